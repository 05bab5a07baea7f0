package pl.lanvovio.dietandtraining.submenu;

/**
 * Sets the @Inject fields of AdditionalSubMenuFragment for DaggerAppComponent.
 */
public final class AdditionalMenuFragmentInjector {
    private AdditionalMenuFragmentInjector() {
    }

    public static void injectPresenter(AdditionalSubMenuFragment instance, SubMenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
