/*
 * Two static setters put a LocaleManager into languageManager and a StartPresenter into presenter
 * of a BaseStartActivity. Each is a bare assignment that overwrites the field.
 */
package pl.lanvovio.dietandtraining.ui.start;

import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class StartFieldInjector {
    public static void setRemoteConfig(BaseStartActivity baseStartActivity, LocaleManager localeManager) {
        baseStartActivity.languageManager = localeManager;
    }

    public static void setStartViewModel(BaseStartActivity baseStartActivity, StartPresenter startViewModel) {
        baseStartActivity.presenter = startViewModel;
    }

}
