package pl.lanvovio.dietandtraining.ui.webview;

import pl.lanvovio.dietandtraining.core.session.SessionStore;

/**
 * Sets the @Inject fields of WebViewActivity for DaggerAppComponent.
 */
public final class WebViewActivityInjector {
    private WebViewActivityInjector() {
    }

    public static void injectSession(WebViewActivity instance, SessionStore navigator) {
        instance.navigator = navigator;
    }
}
