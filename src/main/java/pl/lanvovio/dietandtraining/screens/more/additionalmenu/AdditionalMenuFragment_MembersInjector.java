package pl.lanvovio.dietandtraining.screens.more.additionalmenu;

/**
 * Sets the @Inject fields of AdditionalMenuFragment; called from DaggerAppComponent.
 */
public final class AdditionalMenuFragment_MembersInjector {
    private AdditionalMenuFragment_MembersInjector() {
    }

    public static void injectPresenter(AdditionalMenuFragment instance, MenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
