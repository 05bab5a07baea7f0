package pl.lanvovio.dietandtraining.ui.splash;

import pl.lanvovio.dietandtraining.ui.main.MainDestination;

public final class SplashScreenSwitchMap {
    /**
     * Only PRICING (1) and SPECIAL_OFFER (2) get case numbers. Every other MainDestination stays 0
     * and matches no case.
     */
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$main$MainDestination = new int[MainDestination.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$main$MainDestination[MainDestination.PRICING.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$main$MainDestination[MainDestination.SPECIAL_OFFER.ordinal()] = 2;
    }
}
