package providers

import io.reactivex.android.schedulers.AndroidSchedulers
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer
import pl.lanvovio.dietandtraining.json.config.AppVersion
import timber.log.Timber

/**
 * Compares the remote config's forced-update version code with this build; when the remote one is
 * newer, the listener gets the store URL from the remote config.
 */
class ForceUpdateChecker : RemoteConfigConsumer() {
    override fun checkForUpdates(updateListener: UpdateListener) {
        remoteConfigProvider.getVersionCode()
            .filter { it > AppVersion.getBuildNumber() }
            .flatMap { remoteConfigProvider.getSubtitle() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateListener.onUpdateAvailable(it) }, { Timber.e(it) })
    }
}
