package pl.lanvovio.dietandtraining.ui.start;

import pl.lanvovio.dietandtraining.ui.splash.SplashDestination;

public final class SplashDestinationSwitchMap {
    /**
     * Covers the three listed SplashDestination values, with NOTHING as case 3. Any other constant
     * in the enum stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashDestination = new int[SplashDestination.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashDestination[SplashDestination.PRICING.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashDestination[SplashDestination.SPECIAL_OFFER.ordinal()] = 2;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$splash$SplashDestination[SplashDestination.NOTHING.ordinal()] = 3;
    }
}
