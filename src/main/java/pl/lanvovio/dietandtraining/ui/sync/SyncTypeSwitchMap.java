/*
 * Table indexed by SyncType ordinal: TRAININGS gives 1, MINDFULNESS gives 2, and every other
 * constant stays 0.
 */
package pl.lanvovio.dietandtraining.ui.sync;

public final class SyncTypeSwitchMap {
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$sync$SyncType = new int[SyncType.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sync$SyncType[SyncType.TRAININGS.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sync$SyncType[SyncType.MINDFULNESS.ordinal()] = 2;
    }
}
