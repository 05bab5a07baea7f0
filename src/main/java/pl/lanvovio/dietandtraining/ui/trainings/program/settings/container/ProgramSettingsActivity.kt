/*
 * newIntent stores the day under a private key, so only this class reads it. onCreate passes that
 * day, with false, to ProgramSettingsSimpleFragment's date factory and places the fragment in
 * fl_container.
 */
package pl.lanvovio.dietandtraining.ui.trainings.program.settings.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.program.presenter.ProgramSettingsSimpleFragment

/**
 * Program settings for one day, opened from the workout player. The fragment sets the result
 * ("extra-changed-intensity") and finishes this activity once the settings are saved.
 */
class ProgramSettingsActivity : BaseActivity<BaseView>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_program_settings)
        // Only on a fresh start: after a configuration change the fragment manager restores the
        // existing fragment, and replacing it would discard that fragment's restored state.
        if (savedInstanceState == null) {
            val fragment = ProgramSettingsSimpleFragment.newInstanceWithDate(intent.getStringExtra(EXTRA_DATE), false)
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_DATE = "extra-date"

        fun newIntent(context: Context?, date: String?): Intent =
            Intent(context, ProgramSettingsActivity::class.java).putExtra(EXTRA_DATE, date)
    }
}
