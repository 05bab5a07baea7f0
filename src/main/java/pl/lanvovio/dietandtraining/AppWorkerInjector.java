/*
 * Sets the application's worker factory by writing BaseApplication's appWorkerFactory field
 * directly.
 */
package pl.lanvovio.dietandtraining;

import pl.lanvovio.dietandtraining.architecture.billing.AppWorkerFactory;

public final class AppWorkerInjector {

    public static void injectWorkerFactory(BaseApplication baseApplication, AppWorkerFactory appWorkerFactory) {
        baseApplication.appWorkerFactory = appWorkerFactory;
    }
}
