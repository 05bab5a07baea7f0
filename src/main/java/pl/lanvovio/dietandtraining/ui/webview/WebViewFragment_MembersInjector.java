package pl.lanvovio.dietandtraining.ui.webview;

import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.HostManager;

/**
 * Sets the @Inject fields of WebViewFragment; called from DaggerAppComponent.
 */
public final class WebViewFragment_MembersInjector {
    private WebViewFragment_MembersInjector() {
    }

    public static void injectAccountManager(WebViewFragment instance, SessionStore accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectHostManager(WebViewFragment instance, HostManager hostManager) {
        instance.hostManager = hostManager;
    }
}
