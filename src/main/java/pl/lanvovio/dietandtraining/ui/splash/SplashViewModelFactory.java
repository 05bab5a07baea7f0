/*
 * Creates a fresh SplashPresenter on each call from the session store, the preferences store and
 * the intent resolver, handed to the constructor in the received order without checks.
 */
package pl.lanvovio.dietandtraining.ui.splash;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.json.intents.IntentResolver;

public final class SplashViewModelFactory {
    public static SplashPresenter newInstance(SessionStore sessionStore, PreferencesStore preferencesStore, IntentResolver intentResolver) {
        return new SplashPresenter(sessionStore, preferencesStore, intentResolver);
    }
}
