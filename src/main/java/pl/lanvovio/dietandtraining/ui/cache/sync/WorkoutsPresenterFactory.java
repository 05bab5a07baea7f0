/*
 * Builds a TrainingSyncJob from six providers. get() reads five of them for the constructor, in
 * the order newInstance expects, then passes the error-message resolver to ErrorMapperInjector, so
 * the job gets that dependency only after it is built. create just stores the providers, letting a
 * component keep one factory and call get() for each new job. newInstance skips both the providers
 * and the member injection, so a job built through it alone gets no error mapper from this class.
 */
package pl.lanvovio.dietandtraining.ui.cache.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;

/**
 * Dagger-style factory for TrainingSyncJob, used by DaggerAppComponent.
 */
public final class WorkoutsPresenterFactory implements Factory<TrainingSyncJob> {
    private final Provider<WorkoutStore> workoutStoreProvider;
    private final Provider<DayPlanLoader> trainingsDataServiceProvider;
    private final Provider<PreferencesStore> preferencesProvider;
    private final Provider<AnalyticsTracker> analyticManagerProvider;
    private final Provider<ActivityHandler> fitSynchronizerProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    public WorkoutsPresenterFactory(Provider<WorkoutStore> workoutStoreProvider, Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<PreferencesStore> preferencesProvider, Provider<AnalyticsTracker> analyticManagerProvider, Provider<ActivityHandler> fitSynchronizerProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.workoutStoreProvider = workoutStoreProvider;
        this.trainingsDataServiceProvider = trainingsDataServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.fitSynchronizerProvider = fitSynchronizerProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    @Override
    public TrainingSyncJob get() {
        // The arguments follow the constructor's order: workout store, day-plan loader,
        // preferences, tracker, then the ActivityHandler.
        TrainingSyncJob instance = newInstance(workoutStoreProvider.get(), trainingsDataServiceProvider.get(), preferencesProvider.get(), analyticManagerProvider.get(), fitSynchronizerProvider.get());
        // The resolver is assigned to the finished instance rather than passed to the constructor,
        // so it is the one provider read after the job exists. The constructor cannot rely on it.
        ErrorMapperInjector.injectErrorMapper(instance, errorMessageResolverProvider.get());
        return instance;
    }

    public static WorkoutsPresenterFactory create(Provider<WorkoutStore> workoutStoreProvider, Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<PreferencesStore> preferencesProvider, Provider<AnalyticsTracker> analyticManagerProvider, Provider<ActivityHandler> fitSynchronizerProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new WorkoutsPresenterFactory(workoutStoreProvider, trainingsDataServiceProvider, preferencesProvider, analyticManagerProvider, fitSynchronizerProvider, errorMessageResolverProvider);
    }

    public static TrainingSyncJob newInstance(WorkoutStore workoutStore, DayPlanLoader trainingsDataService, PreferencesStore preferences, AnalyticsTracker analyticManager, ActivityHandler fitSynchronizer) {
        return new TrainingSyncJob(workoutStore, trainingsDataService, preferences, analyticManager, fitSynchronizer);
    }
}
