/*
 * newIntent puts the day string under EXTRA_DATE, and onCreate reads it back and hands it to
 * ComplimentsFragment, which fills fl_container in the compliments layout. The fragment is added
 * only on a fresh start. After a recreation, the fragment manager's restored fragment is kept
 * instead.
 */
package pl.lanvovio.dietandtraining.ui.compliments.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.FragmentContainerBinding
import pl.lanvovio.dietandtraining.ui.compliments.ComplimentsFragment

/**
 * Container of the compliments shown after a finished workout (layout activity_compliments) for
 * the day in extra_date. The graph injects nothing into it.
 */
class ComplimentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectComplimentsActivity(this)
        DataBindingUtil.setContentView<FragmentContainerBinding>(this, R.layout.activity_compliments)
        if (savedInstanceState == null) {
            // getStringExtra yields null when newIntent was given null or the extra is absent, and
            // that null goes to the fragment unchanged.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, ComplimentsFragment.newInstance(intent.getStringExtra(EXTRA_DATE))).commit()
        }
    }

    companion object {
        const val EXTRA_DATE = "extra_date"

        fun newIntent(context: Context, date: String?): Intent = Intent(context, ComplimentsActivity::class.java).putExtra(EXTRA_DATE, date)
    }
}
