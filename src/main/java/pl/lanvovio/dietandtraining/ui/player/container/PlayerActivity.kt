/*
 * Hosts the player screen. It keeps the display awake, tints the status bar and injects itself. On
 * first creation it puts a PlayerFragment, built from the extra_date string extra, into
 * fl_container. Back presses are routed through that fragment's allowsBackNavigation check.
 */
package pl.lanvovio.dietandtraining.ui.player.container

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.screens.player.PlayerFragment

class PlayerActivity : BaseActivity<BaseView>(), BaseView {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorGray)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BaseApplication.getComponent().injectPlayerActivity(this)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_player)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            // A missing extra gives null, which is passed to newInstance unchanged.
            val date = intent.getStringExtra("extra_date")
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, PlayerFragment.newInstance(date)).commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment != null) {
            // Whatever sits in fl_container must be a BaseFragment. The default back action runs
            // only when allowsBackNavigation returns false.
            if (!(fragment as BaseFragment<*>).allowsBackNavigation()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun getScreenName(): String {
        return PlayerActivity::class.java.simpleName
    }

    companion object {
        const val EXTRA_DATE = "extra_date"
    }
}
