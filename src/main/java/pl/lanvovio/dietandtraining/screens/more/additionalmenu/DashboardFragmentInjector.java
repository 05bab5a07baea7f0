package pl.lanvovio.dietandtraining.screens.more.additionalmenu;

/**
 * Sets the @Inject fields of AdditionalMenuFragment for DaggerAppComponent.
 */
public final class DashboardFragmentInjector {
    private DashboardFragmentInjector() {
    }

    public static void injectPresenter(AdditionalMenuFragment instance, MenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
