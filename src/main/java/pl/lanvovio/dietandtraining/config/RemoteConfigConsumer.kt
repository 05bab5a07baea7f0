/*
 * Base for components that check remote config for an app update and hand the update URL to a
 * listener.
 */
package pl.lanvovio.dietandtraining.config

import pl.lanvovio.dietandtraining.links.RemoteConfigProvider

abstract class RemoteConfigConsumer {
    /**
     * Must be assigned before any read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigProvider: RemoteConfigProvider

    abstract fun checkForUpdates(updateListener: UpdateListener)

    interface UpdateListener {
        fun onUpdateAvailable(updateUrl: String)
    }
}
