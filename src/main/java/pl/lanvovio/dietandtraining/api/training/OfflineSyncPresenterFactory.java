package pl.lanvovio.dietandtraining.api.training;

import i.a.d;

/**
 * Each get() builds a new DayPlanLoader from both providers. The api value goes first and the
 * scheduler second, matching the constructor.
 */
public final class OfflineSyncPresenterFactory implements d<DayPlanLoader> {
    private final n.a.a<h.b.a.b> apiProvider;
    private final n.a.a<m.a.w.a> schedulerProvider;

    public OfflineSyncPresenterFactory(n.a.a<h.b.a.b> apiProvider, n.a.a<m.a.w.a> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static OfflineSyncPresenterFactory create(n.a.a<h.b.a.b> apiProvider, n.a.a<m.a.w.a> schedulerProvider) {
        return new OfflineSyncPresenterFactory(apiProvider, schedulerProvider);
    }

    @Override
    public DayPlanLoader get() {
        return new DayPlanLoader(this.apiProvider.get(), this.schedulerProvider.get());
    }
}
