/*
 * Assigns the ActivityDelegate to MainActivity's inAppReview field, overwriting any earlier value.
 */
package pl.lanvovio.dietandtraining.ui.main;

import pl.lanvovio.dietandtraining.activity.ActivityDelegate;

public final class MainActivityInjector {
    public static void injectAppComponent(MainActivity instance, ActivityDelegate appComponent) {
        instance.inAppReview = appComponent;
    }
}
