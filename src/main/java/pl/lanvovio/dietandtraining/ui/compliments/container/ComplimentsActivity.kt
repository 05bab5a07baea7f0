package pl.lanvovio.dietandtraining.ui.compliments.container

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView

/**
 * Container screen of activity_compliments (toolbar and fl_container), injected through
 * AppComponent.injectComplimentsActivity.
 */
class ComplimentsActivity : BaseActivity<BaseView>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectComplimentsActivity(this)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_compliments)
    }
}
