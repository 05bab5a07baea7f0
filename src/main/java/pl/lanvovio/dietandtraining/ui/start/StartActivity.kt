/*
 * Concrete start screen that shows a four-page onboarding pager over an animation whose progress
 * follows scrolling. onCreate binds the layout, wires the pager, the buttons and the language
 * picker, then plays a short intro animation. After that, the presenter's view callbacks read and
 * change the binding. Results from screens launched with codes 1334 to 1338 lead to the next step
 * in onActivityResult, and navigation is locked while the loading screen is open.
 */
package pl.lanvovio.dietandtraining.ui.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication as App
import pl.lanvovio.dietandtraining.binding.OnboardingBinding
import pl.lanvovio.dietandtraining.json.navigation.setVisibleWithFade
import pl.lanvovio.dietandtraining.locale.AppLanguage
import pl.lanvovio.dietandtraining.ui.loading.LoadingActivity

class StartActivity : BaseStartActivity() {

    /**
     * Assigned in onCreate only after super.onCreate returns, so a view callback that runs before
     * then finds it uninitialized.
     */
    lateinit var binding: OnboardingBinding

    override fun setCurrentPosition(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.signInButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override val currentPosition: Int
        get() = binding.viewPager.currentItem

    override fun setTimerRunning(running: Boolean) {
        // Shows the progress indicator and hides the page content, passing fade durations of 100
        // and 500 to the helper; false reverses both.
        binding.progress.setVisibleWithFade(running, 100)
        binding.containerFragment.setVisibleWithFade(!running, 500)
    }

    override fun showPageContent() {
        setCurrentPosition(0)
    }

    override fun setPremiumVisible(visible: Boolean) {
        // Sign-up is shown only when visible is true and the user is unregistered; a registered
        // user never sees it.
        binding.signUpButton.visibility =
                if (!presenter.isUserRegistered(App.instance.applicationContext) && visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate injects the presenter and already handles the dynamic action before
        // binding exists.
        super.onCreate(savedInstanceState)

        setLightStatusBar(true)
        setupWindow()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start)

        // One fragment is created per StartModel in the companion's onboardingPages.
        binding.viewPager.adapter = StartPagerAdapter(supportFragmentManager, 1, this)
        binding.viewPager.setScrollDurationFactor(2000.0)
        // The listener reports page views to the presenter and moves the animation while the user
        // swipes.
        binding.viewPager.addOnPageChangeListener(StartPageChangeListener(binding, this))

        binding.pagerIndicator.setViewPager(binding.viewPager)

        binding.signInButton.setOnClickListener { openLogin() }
        binding.signUpButton.setOnClickListener { showRegistration() }
        binding.buttonNext.setOnClickListener { presenter.onNextClicked() }
        // The language button names the current language in that language, through displayName.
        findViewById<Button>(R.id.change_lang).apply {
            text = languageManager.language.displayName()
            setOnClickListener { showLanguageDialog() }
        }

        binding.animationView.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.progress.start()

        // The intro takes the animation from 0 toward 0.25, and swiping then carries it from 0.25
        // up to 1.0.
        animateProgress { progress ->
            binding.animationView.progress = progress
        }
    }

    override fun onResume() {
        super.onResume()
        setLightStatusBar(true)
    }

    fun openLoadingScreen() {
        val intent = LoadingActivity.createIntent(this)
        // Its OK result, code 1336, unlocks navigation and goes on to pricing.
        startActivityForResult(intent, 1336)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
    }

    // The languages the app has hosts for; the chosen one is saved and the screen recreated in it.
    private fun showLanguageDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_language, null)
        view.findViewById<android.widget.TextView>(R.id.title).setText(R.string.language_dialog_title)
        val group = view.findViewById<RadioGroup>(R.id.radio_group)
        // Each option keeps its AppLanguage in tag and gets a generated id, so the checked id maps
        // back to a language.
        languageManager.availableLanguages.forEach { language ->
            group.addView(RadioButton(this).apply {
                id = View.generateViewId()
                tag = language
                text = language.displayName()
                isChecked = language == languageManager.language
            })
        }
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<Button>(R.id.button).apply {
            setText(R.string.language_dialog_confirm)
            setOnClickListener {
                dialog.dismiss()
                // If nothing is checked the id is -1, the lookup gives null and chosen is null, so
                // the dialog only closes.
                val chosen = group.findViewById<View>(group.checkedRadioButtonId)?.tag as AppLanguage?
                if (chosen != null && chosen != languageManager.language) {
                    languageManager.applyLanguage(this@StartActivity, chosen)
                    // Recreating rebuilds the screen so its resources load in the newly applied
                    // language.
                    recreate()
                }
            }
        }
        dialog.show()
    }

    /**
     * Gives a language's name in that same language, capitalized by its own locale, so a lang of
     * "pl" gives "Polski".
     */
    private fun AppLanguage.displayName() = java.util.Locale(lang).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.titlecase(it) } }

    // Steps the intro animation in 100 increments, reporting each value on the main thread
    private fun animateProgress(from: Float = 0f, to: Float = 0.25f, onProgress: (Float) -> Unit) {
        // Tied to the screen's lifecycle, so the steps end when the screen is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Each of the 100 steps waits 5 ms, so the run takes at least half a second.
            for (i in 0..99) {
                delay(5)
                withContext(Dispatchers.Main) {
                    // Only the span to minus from scales the step: with the defaults, i = 40 gives
                    // 0.1 and the last step, i = 99, gives 0.2475.
                    val value = (to - from) * i / 100f
                    onProgress(value)
                }
            }
        }
    }

    class StartPagerAdapter(fm: FragmentManager, behavior: Int, activity: StartActivity) : FragmentStatePagerAdapter(fm, behavior) {

        override fun getCount(): Int {
            return onboardingPages.size
        }

        /**
         * FragmentStatePagerAdapter may destroy these fragments and ask for them again, so each
         * call builds a fresh instance.
         */
        override fun getItem(position: Int): Fragment {
            val page = onboardingPages[position]
            return StartPageFragment.newInstance(page)
        }

    }

    class StartPageChangeListener(private val binding: OnboardingBinding, private val activity: StartActivity) : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {
            activity.presenter.trackPageView(position)

            // The button reads start-diet on the last page and next on every other page.
            binding.buttonNext.text = activity.getString(if (activity.presenter.isLastPage()) R.string.on_boarding_start_diet else R.string.on_boarding_next)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }


        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Each page adds a quarter after the intro's 0.25: page 1 scrolled halfway gives 0.25
            // + 1.5 / 4 = 0.625, and page 3 at rest gives 1.0.
            activity.binding.animationView.progress = 0.25f + (position + positionOffset) / 4f
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                // OK results lead on: pricing to registration, registration to login, login to
                // onboarding, onboarding to loading, and loading to pricing.
                when (requestCode) {
                    1334 -> showRegistration()
                    1335 -> {
                        openLoadingScreen()
                        // Navigation stays locked while the loading screen is open and is unlocked
                        // when that screen returns OK.
                        presenter.setNavigationLocked(true)
                    }
                    1336 -> {
                        presenter.setNavigationLocked(false)
                        startPricingActivity()
                    }
                    1337 -> navigateToMain()
                    1338 -> openLogin()
                }
            }
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    // A cancelled pricing screen reports visibility false to the presenter; any
                    // other cancellation does nothing.
                    1334 -> presenter.onVisibilityChanged(false)
                }
            }
        }


    }

    companion object {

        val pages
            get() = onboardingPages

        /**
         * Four pages, each a title, subtitle and description string resource; the adapter's page
         * count is the size of this list.
         */
        val onboardingPages = listOf(
                StartModel(R.string.on_boarding_title_1, R.string.on_boarding_subtitle_1, R.string.on_boarding_description_1),
                StartModel(R.string.on_boarding_title_2, R.string.on_boarding_subtitle_2, R.string.on_boarding_description_2),
                StartModel(R.string.on_boarding_title_3, R.string.on_boarding_subtitle_3, R.string.on_boarding_description_3),
                StartModel(R.string.on_boarding_title_4, R.string.on_boarding_subtitle_4, R.string.on_boarding_description_4)
        )

    }

}

/**
 * Exposes containerLayout under the name that setTimerRunning uses.
 */
val OnboardingBinding.containerFragment
    get() = containerLayout
