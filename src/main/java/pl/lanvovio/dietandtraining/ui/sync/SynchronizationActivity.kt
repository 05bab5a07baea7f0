/*
 * createIntent puts the SyncType in the intent. onCreate injects the presenter and attaches it,
 * then binds the layout and picks the subtitle from that type. A tap on connect hands this
 * activity to the presenter, and the activity's own onActivityResult watches for the outcome.
 */
package pl.lanvovio.dietandtraining.ui.sync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ConnectDialogBinding
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView

/**
 * Google Fit connection screen. The connect button asks for the Fit permissions; a granted
 * request (code 2169) closes the screen with RESULT_OK, the close button closes it.
 */
class SynchronizationActivity : BaseActivity<BaseView>() {

    /**
     * Set by injectSynchronizationActivity in onCreate, and reading it earlier throws, so the
     * injection has to run before attachPresenter.
     */
    lateinit var presenter: SynchronizationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectSynchronizationActivity(this)
        attachPresenter(presenter)

        val binding = DataBindingUtil.setContentView<ConnectDialogBinding>(this, R.layout.activity_synchronization)
        // A missing extra, or one of another type such as from an intent not built by
        // createIntent, falls back to TRAININGS.
        val syncType = intent.getSerializableExtra(EXTRA_SYNC_TYPE) as? SyncType ?: SyncType.TRAININGS
        binding.subtitleText.setText(when (syncType) {
            SyncType.TRAININGS -> R.string.sync_trainings_subtitle
            SyncType.MINDFULNESS -> R.string.sync_mindfulness_subtitle
        })
        binding.connectButton.setText(R.string.sync_connect)
        binding.connectButton.setOnClickListener { presenter.connect(this) }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the screen open so the user can
        // try again or close it.
        if (requestCode == 2169 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_SYNC_TYPE = "extra-sync-type"

        fun createIntent(context: Context, syncType: SyncType): Intent =
            Intent(context, SynchronizationActivity::class.java).putExtra(EXTRA_SYNC_TYPE, syncType)
    }
}
