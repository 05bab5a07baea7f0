package pl.lanvovio.dietandtraining.ui.pricing;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class PricingMembersInjector {
    /**
     * Stores the disposable container in compositeDisposable, whatever the method name suggests.
     */
    public static void injectPurchaseCallback(PricingBaseActivity instance, m.a.w.a compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectPreferences(PricingBaseActivity instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }

    /**
     * The RemoteConfigProvider ends up in the navigator field.
     */
    public static void injectNavigator(PricingBaseActivity instance, RemoteConfigProvider navigator) {
        instance.navigator = navigator;
    }
}
