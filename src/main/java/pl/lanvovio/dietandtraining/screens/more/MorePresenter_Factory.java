package pl.lanvovio.dietandtraining.screens.more;

/**
 * Creates MorePresenter; called from DaggerAppComponent.
 */
public final class MorePresenter_Factory {
    private MorePresenter_Factory() {
    }

    public static MorePresenter newInstance() {
        return new MorePresenter();
    }
}
