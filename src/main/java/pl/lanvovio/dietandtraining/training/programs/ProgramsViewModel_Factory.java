package pl.lanvovio.dietandtraining.training.programs;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;

/**
 * Provider-based factory for ProgramsViewModel; called from DaggerAppComponent.
 */
public final class ProgramsViewModel_Factory implements Factory<ProgramsViewModel> {
    private final Provider<DayPlanLoader> trainingsDataServiceProvider;
    private final Provider<AnalyticsTracker> analyticManagerProvider;

    public ProgramsViewModel_Factory(Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<AnalyticsTracker> analyticManagerProvider) {
        this.trainingsDataServiceProvider = trainingsDataServiceProvider;
        this.analyticManagerProvider = analyticManagerProvider;
    }

    @Override
    public ProgramsViewModel get() {
        return newInstance(trainingsDataServiceProvider.get(), analyticManagerProvider.get());
    }

    public static ProgramsViewModel_Factory create(Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<AnalyticsTracker> analyticManagerProvider) {
        return new ProgramsViewModel_Factory(trainingsDataServiceProvider, analyticManagerProvider);
    }

    public static ProgramsViewModel newInstance(DayPlanLoader trainingsDataService, AnalyticsTracker analyticManager) {
        return new ProgramsViewModel(trainingsDataService, analyticManager);
    }
}
