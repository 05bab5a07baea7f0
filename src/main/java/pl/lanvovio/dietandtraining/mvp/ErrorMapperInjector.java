/*
 * Sets the errorCodeHelper field of a BasePresenter to the given ErrorMessageResolver; it works
 * for a presenter of any BaseView type.
 */
package pl.lanvovio.dietandtraining.mvp;

import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;

public final class ErrorMapperInjector {

    public static <V extends BaseView> void injectErrorMapper(BasePresenter<V> presenter, ErrorMessageResolver errorCodeHelper) {
        presenter.errorCodeHelper = errorCodeHelper;
    }

}
