/*
 * Maps each TextAlignment constant, by its ordinal, to a case number: LEFT gives 1, CENTER gives 2
 * and RIGHT gives 3. Any constant not listed keeps 0.
 */
package pl.lanvovio.dietandtraining.ui.sharing;

public final class SharingAlignmentSwitchMap {
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$Align = new int[TextAlignment.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$Align[TextAlignment.LEFT.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$Align[TextAlignment.CENTER.ordinal()] = 2;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$sharing$Align[TextAlignment.RIGHT.ordinal()] = 3;
    }
}
