/*
 * Holds two tables indexed by SharingBaseActivity.PendingAction ordinal. Both give sharing case 1
 * and saving case 2, and any other constant keeps 0. The two tables end up with equal contents.
 * The first is created where it is declared, while the second is only created inside the static
 * block, so it exists once the class is initialized.
 */
package pl.lanvovio.dietandtraining.ui.sharing;

public final class SharingModeSwitchMap {
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode = new int[SharingBaseActivity.PendingAction.values().length];
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode$;

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode[SharingBaseActivity.PendingAction.sharing.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode[SharingBaseActivity.PendingAction.saving.ordinal()] = 2;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode$ = new int[SharingBaseActivity.PendingAction.values().length];
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode$[SharingBaseActivity.PendingAction.sharing.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$SharingBaseActivity$Mode$[SharingBaseActivity.PendingAction.saving.ordinal()] = 2;
    }
}
