package pl.lanvovio.dietandtraining.ui.webview;

import pl.lanvovio.dietandtraining.core.session.SessionStore;

/**
 * Sets the @Inject fields of WebViewActivity; called from DaggerAppComponent.
 */
public final class WebViewActivity_MembersInjector {
    private WebViewActivity_MembersInjector() {
    }

    public static void injectNavigator(WebViewActivity instance, SessionStore navigator) {
        instance.navigator = navigator;
    }
}
