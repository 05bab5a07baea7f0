/*
 * Screen that hosts the onboarding view pager and serves as the view for OnboardingPresenter. On
 * create it injects dependencies, attaches the presenter, binds the layout and applies transparent
 * and immersive styling. Back presses go to the presenter, which calls isFirstPage and then either
 * close or previousPage.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ViewPagerBinding
import pl.lanvovio.dietandtraining.json.navigation.setResultOkAndFinish
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2

class OnboardingActivity : BaseActivity<OnboardingView>(), OnboardingView {


    private lateinit var binding: ViewPagerBinding

    @Inject
    lateinit var presenter: OnboardingPresenter

    override fun close() {
        finish()
    }

    override fun previousPage() {
        // No lower bound is checked here; the presenter only calls this after isFirstPage returned
        // false.
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reacts only when an activity started with request code 1334 returns RESULT_OK; other
        // results are ignored.
        if (requestCode == 1334 && resultCode == Activity.RESULT_OK) {
            startActivity(RegisterScreen2.createIntent(this))
        }
    }

    override fun onBackPressed() {
        // Super is not called, so the default back handling never runs and the presenter decides.
        presenter.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: presenter is lateinit, and reading it before this would
        // throw.
        BaseApplication.getComponent().injectOnboardingActivity(this)
        attachPresenter(presenter)
        // The binding has to exist before the presenter calls isFirstPage or previousPage.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        setTransparentTheme()
        setImmersiveMode()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
        // Runs on every resume, after the analytics event has been logged.
        setResultOkAndFinish()
        setImmersiveMode()
    }

    override fun isFirstPage(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    companion object Navigator {
        fun createIntent(context: Context): Intent =
                Intent(context, OnboardingActivity::class.java)
    }
}
