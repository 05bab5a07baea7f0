/*
 * Builds a new MorePresenter, which needs no dependencies, on every call.
 */
package pl.lanvovio.dietandtraining.screens.more;

/**
 * Creates MorePresenter for DaggerAppComponent.
 */
public final class HomePresenterFactory {
    private HomePresenterFactory() {
    }

    public static MorePresenter newInstance() {
        return new MorePresenter();
    }
}
