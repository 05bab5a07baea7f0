package pl.lanvovio.dietandtraining.ui.splash;

import pl.lanvovio.dietandtraining.ui.splash.SplashTarget;

public final class SplashScreenSwitchMap {
    /**
     * Only PRICING (1) and SPECIAL_OFFER (2) get case numbers. Every other SplashTarget stays 0
     * and matches no case.
     */
    public static final int[] $SwitchMap$pl$lanvovio$dietandtraining$ui$main$SplashTarget = new int[SplashTarget.values().length];

    static {
        $SwitchMap$pl$lanvovio$dietandtraining$ui$main$SplashTarget[SplashTarget.PRICING.ordinal()] = 1;
        $SwitchMap$pl$lanvovio$dietandtraining$ui$main$SplashTarget[SplashTarget.SPECIAL_OFFER.ordinal()] = 2;
    }
}
