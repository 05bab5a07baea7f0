package pl.lanvovio.dietandtraining.submenu;

/**
 * Sets the @Inject fields of AdditionalSubMenuFragment; called from DaggerAppComponent.
 */
public final class AdditionalSubMenuFragment_MembersInjector {
    private AdditionalSubMenuFragment_MembersInjector() {
    }

    public static void injectPresenter(AdditionalSubMenuFragment instance, SubMenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
