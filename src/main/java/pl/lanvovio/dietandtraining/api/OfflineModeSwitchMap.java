/*
 * Builds a static lookup table, once when the class loads, that turns a ConflictResolution ordinal
 * into a small case number; constants not listed keep the value 0.
 */
package pl.lanvovio.dietandtraining.api;

import pl.lanvovio.dietandtraining.data.offline.ConflictResolution;

public final class OfflineModeSwitchMap {
    // Ordinal-to-case table for switches over OfflineSaveMode.
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$data$offline$OfflineSaveMode = new int[ConflictResolution.values().length];

    static {
        // The table is indexed by ordinal() at load time, so ADD_NEW maps to case 1 and
        // OVERWRITE_EXISTING to case 2 whatever their position in the enum.
        $SwitchMap$pl$lanvovio$dietandtraining$data$offline$OfflineSaveMode[ConflictResolution.ADD_NEW.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$data$offline$OfflineSaveMode[ConflictResolution.OVERWRITE_EXISTING.ordinal()] = 2;
    }
}
