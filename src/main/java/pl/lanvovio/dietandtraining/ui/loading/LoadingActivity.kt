/*
 * Shows a loading screen whose label counts from 0% to 99% and then closes with an OK result. A
 * coroutine started in onCreate counts off the main thread and switches to the main thread for
 * each label update and for finishing. onDestroy cancels it, so a destroyed screen gets no late
 * updates or finish call.
 */
package pl.lanvovio.dietandtraining.ui.loading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.json.navigation.setResultOkAndFinish
import pl.lanvovio.dietandtraining.binding.TitleBinding
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView

class LoadingActivity : BaseActivity<BaseView>() {

	private var loadingJob: Job? = null

	companion object {
		fun createIntent(context: Context): Intent {
			return Intent(context, LoadingActivity::class.java)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = DataBindingUtil.setContentView(this, R.layout.activity_loading) as TitleBinding
		setTransparentTheme()
		setImmersiveMode()

		// The range gives 100 steps of 30 ms each, about 3 seconds before the result is set.
		loadingJob = CoroutineScope(Dispatchers.IO).launch {
			(0..99).forEach { value ->
				delay(30)
				withContext(Dispatchers.Main) {
					binding.progressText.text = "$value%"
				}
			}
			withContext(Dispatchers.Main) {
				setResultOkAndFinish()
			}
		}
	}

	override fun onDestroy() {
		loadingJob?.cancel()
		super.onDestroy()
	}
}

val TitleBinding.progressText
	get() = title
