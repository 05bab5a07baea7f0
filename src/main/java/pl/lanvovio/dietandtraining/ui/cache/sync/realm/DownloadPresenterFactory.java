/*
 * Builds a RealmSyncJob from eight providers. get() reads seven of them, a Realm among them,
 * passes them to the constructor through newInstance, then hands the error-message resolver to
 * ErrorMapperInjector as a member injection. create only stores the providers so a component can
 * call get() for each new job. newInstance serves callers that already hold the seven values and
 * want no error mapper set here. The shape matches the TrainingSyncJob factory, with an
 * EventBroadcaster, a Realm and an ActivityDelegate added and the ActivityHandler left out.
 */
package pl.lanvovio.dietandtraining.ui.cache.sync.realm;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.activity.ActivityDelegate;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;

/**
 * Dagger-style factory for RealmSyncJob, used by DaggerAppComponent.
 */
public final class DownloadPresenterFactory implements Factory<RealmSyncJob> {
    private final Provider<WorkoutStore> workoutStoreProvider;
    private final Provider<EventBroadcaster> downloadProgressEventsProvider;
    /**
     * A Realm is taken from this provider on every get(), so each job receives whatever instance
     * the provider returns at that moment. This class never closes it.
     */
    private final Provider<Realm> realmProvider;
    private final Provider<PreferencesStore> preferencesProvider;
    private final Provider<AnalyticsTracker> analyticManagerProvider;
    private final Provider<DayPlanLoader> trainingsDataServiceProvider;
    private final Provider<ActivityDelegate> inAppReviewProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    public DownloadPresenterFactory(Provider<WorkoutStore> workoutStoreProvider, Provider<EventBroadcaster> downloadProgressEventsProvider, Provider<Realm> realmProvider, Provider<PreferencesStore> preferencesProvider, Provider<AnalyticsTracker> analyticManagerProvider, Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<ActivityDelegate> inAppReviewProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.workoutStoreProvider = workoutStoreProvider;
        this.downloadProgressEventsProvider = downloadProgressEventsProvider;
        this.realmProvider = realmProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.trainingsDataServiceProvider = trainingsDataServiceProvider;
        this.inAppReviewProvider = inAppReviewProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    @Override
    public RealmSyncJob get() {
        // Arguments follow the field order, with the resolver left out because it is not a
        // constructor argument.
        RealmSyncJob instance = newInstance(workoutStoreProvider.get(), downloadProgressEventsProvider.get(), realmProvider.get(), preferencesProvider.get(), analyticManagerProvider.get(), trainingsDataServiceProvider.get(), inAppReviewProvider.get());
        // Set only after construction, so nothing in the RealmSyncJob constructor can use the
        // mapper this class provides.
        ErrorMapperInjector.injectErrorMapper(instance, errorMessageResolverProvider.get());
        return instance;
    }

    public static DownloadPresenterFactory create(Provider<WorkoutStore> workoutStoreProvider, Provider<EventBroadcaster> downloadProgressEventsProvider, Provider<Realm> realmProvider, Provider<PreferencesStore> preferencesProvider, Provider<AnalyticsTracker> analyticManagerProvider, Provider<DayPlanLoader> trainingsDataServiceProvider, Provider<ActivityDelegate> inAppReviewProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new DownloadPresenterFactory(workoutStoreProvider, downloadProgressEventsProvider, realmProvider, preferencesProvider, analyticManagerProvider, trainingsDataServiceProvider, inAppReviewProvider, errorMessageResolverProvider);
    }

    public static RealmSyncJob newInstance(WorkoutStore workoutStore, EventBroadcaster downloadProgressEvents, Realm realm, PreferencesStore preferences, AnalyticsTracker analyticManager, DayPlanLoader trainingsDataService, ActivityDelegate inAppReview) {
        return new RealmSyncJob(workoutStore, downloadProgressEvents, realm, preferences, analyticManager, trainingsDataService, inAppReview);
    }
}
