/*
 * Stores the given SharingPresenter in the activity's presenter field, replacing any earlier
 * value.
 */
package pl.lanvovio.dietandtraining.ui.sharing;

public final class SharingFieldInjector {
    public static void setSharingViewModel(SharingBaseActivity sharingBaseActivity, SharingPresenter sharingViewModel) {
        sharingBaseActivity.presenter = sharingViewModel;
    }

}
