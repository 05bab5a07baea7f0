package pl.lanvovio.dietandtraining.ui.start;

import pl.lanvovio.dietandtraining.ui.splash.SplashTarget;

public final class SplashDestinationSwitchMap {
    /**
     * Covers the three listed SplashTarget values, with NOTHING as case 3. Any other constant
     * in the enum stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashTarget = new int[SplashTarget.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashTarget[SplashTarget.PRICING.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashTarget[SplashTarget.SPECIAL_OFFER.ordinal()] = 2;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashTarget[SplashTarget.NOTHING.ordinal()] = 3;
    }
}
