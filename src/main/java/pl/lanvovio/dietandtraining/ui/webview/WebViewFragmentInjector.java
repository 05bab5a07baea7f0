/*
 * Two static setters write the session store and the host manager straight into the fragment's
 * fields. Each writes one field, so they can run in either order. The private constructor keeps
 * the class from being instantiated.
 */
package pl.lanvovio.dietandtraining.ui.webview;

import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.HostManager;

/**
 * Sets the @Inject fields of WebViewFragment for DaggerAppComponent.
 */
public final class WebViewFragmentInjector {
    private WebViewFragmentInjector() {
    }

    public static void injectSession(WebViewFragment instance, SessionStore accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectApiConfig(WebViewFragment instance, HostManager hostManager) {
        instance.hostManager = hostManager;
    }
}
