/*
 * Stores the given MainPresenter into a BaseMainActivity's presenter field.
 */
package pl.lanvovio.dietandtraining.ui.main;

public final class MainMembersInjector {
    public static void injectViewModel(BaseMainActivity instance, MainPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
