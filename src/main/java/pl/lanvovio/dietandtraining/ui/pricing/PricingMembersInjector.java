/*
 * Fills three fields of a PricingBaseActivity, one per static method: compositeDisposable, prefs
 * and remoteConfigProvider. The assignments are independent, so they may run in any order, and
 * each call replaces the previous value.
 */
package pl.lanvovio.dietandtraining.ui.pricing;

import io.reactivex.disposables.CompositeDisposable;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class PricingMembersInjector {
    /**
     * Assigns the CompositeDisposable itself; nothing here adds or clears disposables.
     */
    public static void injectPurchaseCallback(PricingBaseActivity instance, CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectPreferences(PricingBaseActivity instance, PreferencesStore preferences) {
        instance.prefs = preferences;
    }

    /**
     * Sets the RemoteConfigProvider, whatever the method name suggests.
     */
    public static void injectNavigator(PricingBaseActivity instance, RemoteConfigProvider navigator) {
        instance.remoteConfigProvider = navigator;
    }
}
