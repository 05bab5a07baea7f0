/*
 * Hosts a single AnnouncementFragment built from the AnnouncementAction passed in the launching
 * intent under "extra-announcement-action", and returns the user's choice to the caller as an
 * activity result. onCreate injects dependencies, applies the fullscreen theme and layout, and
 * titles the toolbar from the action. It then either adds a new fragment or, after recreation,
 * re-registers itself as both listeners on the restored one. The primary action returns RESULT_OK
 * with the action, the secondary returns result code 2 with the original intent, and both finish
 * the activity.
 */
package pl.lanvovio.dietandtraining.ui.announcement.container

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.BaseLayoutBinding
import pl.lanvovio.dietandtraining.json.navigation.setMargins
import pl.lanvovio.dietandtraining.json.navigation.show
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementAction
import pl.lanvovio.dietandtraining.ui.announcement.AnnouncementFragment
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView

class AnnouncementActivity : BaseActivity<BaseView>(), BaseView, AnnouncementFragment.Companion.PrimaryActionListener, AnnouncementFragment.Companion.SecondaryActionListener {
    /**
     * Set once in onCreate; setupToolbar reaches it through safe calls, so a null binding skips
     * the toolbar setup instead of throwing.
     */
    private var binding: BaseLayoutBinding? = null
    override val loggerTag: String
        get() = AnnouncementActivity::class.java.simpleName

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectAnnouncementActivity(this)
        setFullscreenTheme()
        // The status bar gets dark icons only when the app's theme does not use a dark action bar.
        setLightStatusBar(!resources.getBoolean(R.bool.have_dark_action_bar))
        binding = DataBindingUtil.setContentView<BaseLayoutBinding>(this@AnnouncementActivity, R.layout.activity_announcement)
        // The extra is required here: a missing extra throws at !!, and a Parcelable of another
        // type fails the cast.
        val action: AnnouncementAction = this.intent.getParcelableExtra<Parcelable>("extra-announcement-action")!! as AnnouncementAction
        setupToolbar(action.toolbarTitleRes)

        // On a fresh start a new fragment is created; after recreation the fragment manager has
        // already restored it, so replacing it again would discard that state.
        if (savedInstanceState == null) {
            val announcementFragment: AnnouncementFragment = AnnouncementFragment.Companion.newInstance(action)
            announcementFragment.primaryActionListener = this
            announcementFragment.secondaryActionListener = this
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_container, announcementFragment)
            transaction.commit()
        } else {
            // The listeners must point at this new activity instance. The safe cast yields null if
            // the container holds no AnnouncementFragment, and then nothing is wired.
            val restoredFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? AnnouncementFragment
            restoredFragment?.primaryActionListener = this
            restoredFragment?.secondaryActionListener = this
        }
    }

    override fun onPrimaryAction() {
        // The same extra is read again, nullable this time, so a null action is passed back rather
        // than throwing.
        val action: AnnouncementAction? =
            this.intent.getParcelableExtra<Parcelable>("extra-announcement-action") as AnnouncementAction?
        val result = Intent()
        result.putExtra("extra-announcement-action", action)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onSecondaryAction() {
        // Code 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell the
        // secondary choice apart. It gets back the unchanged launching intent.
        setResult(2, this.getIntent())
        finish()
    }

    private fun setupToolbar(titleResId: Int) {
        // A top margin equal to the status bar height keeps the toolbar clear of the status bar
        // under the fullscreen theme.
        binding?.layoutToolbar?.toolbar?.setMargins(0, statusBarHeight, 0, 0)
        binding?.layoutToolbar?.setShowBackButton(true)
        binding?.layoutToolbar?.logoView?.show()
        // Tapping the logo behaves like the system back button.
        binding?.layoutToolbar?.logoView?.setOnClickListener(View.OnClickListener { view: View? -> this.onBackPressed() })
        binding?.layoutToolbar?.titleView?.setText(getString(titleResId))
    }

    /**
     * Up navigation finishes without calling setResult, so the caller receives no announcement
     * action.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
