package pl.lanvovio.dietandtraining.ui.compliments.container

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.FragmentContainerBinding

/**
 * Container of the compliments shown after a finished workout (layout activity_compliments). The
 * graph injects nothing into it.
 */
class ComplimentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectComplimentsActivity(this)
        DataBindingUtil.setContentView<FragmentContainerBinding>(this, R.layout.activity_compliments)
    }
}
