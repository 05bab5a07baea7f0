/*
 * Injects a RemoteConfigProvider into a RemoteConfigConsumer by assigning its field directly, as
 * one member-injection step.
 */
package pl.lanvovio.dietandtraining.config;

import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class ViewModelInjector {
    public static void injectDelegate(RemoteConfigConsumer instance,
                                   RemoteConfigProvider remoteConfigProvider) {
        instance.remoteConfigProvider = remoteConfigProvider;
    }
}
