package pl.lanvovio.dietandtraining.screens.more;

import pl.lanvovio.dietandtraining.core.PreferencesStore;

/**
 * Sets the @Inject fields of MoreWrapperFragment; called from DaggerAppComponent.
 */
public final class MoreWrapperFragment_MembersInjector {
    private MoreWrapperFragment_MembersInjector() {
    }

    public static void injectPresenter(MoreWrapperFragment instance, MorePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(MoreWrapperFragment instance, PreferencesStore navigator) {
        instance.navigator = navigator;
    }
}
