/*
 * Builds a ProgramsViewModel from a DayPlanLoader and an AnalyticsTracker. get() takes one value
 * from each provider and passes them to newInstance in constructor order, and no member injection
 * follows. create only wraps the two providers, so a component can keep the factory and call get()
 * whenever it needs a new view model.
 */
package pl.lanvovio.dietandtraining.training.programs;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;

/**
 * Dagger-style factory for ProgramsViewModel, used by DaggerAppComponent.
 */
public final class ProgramViewModelFactory implements Factory<ProgramsViewModel> {
    private final Provider<DayPlanLoader> trainingsDataServiceProvider;
    private final Provider<AnalyticsTracker> analyticManagerProvider;

    public ProgramViewModelFactory(Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<AnalyticsTracker> analyticManagerProvider) {
        this.trainingsDataServiceProvider = trainingsDataServiceProvider;
        this.analyticManagerProvider = analyticManagerProvider;
    }

    @Override
    public ProgramsViewModel get() {
        // Both providers are read on every call, so repeated calls share the loader or tracker
        // only if those providers are scoped.
        return newInstance(trainingsDataServiceProvider.get(), analyticManagerProvider.get());
    }

    public static ProgramViewModelFactory create(Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<AnalyticsTracker> analyticManagerProvider) {
        return new ProgramViewModelFactory(trainingsDataServiceProvider, analyticManagerProvider);
    }

    public static ProgramsViewModel newInstance(DayPlanLoader trainingsDataService, AnalyticsTracker analyticManager) {
        return new ProgramsViewModel(trainingsDataService, analyticManager);
    }
}
