/*
 * Holds one static method that builds a new WorkoutPresenter from the seven dependencies it is
 * given, passing them to the constructor in the same order.
 */
package pl.lanvovio.dietandtraining.player;

import io.realm.Realm;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;
import pl.lanvovio.dietandtraining.listeners.TransferListener;
import pl.lanvovio.dietandtraining.usecase.training.SaveWorkout;

/**
 * Creates WorkoutPresenter for DaggerAppComponent.
 */
public final class ProfilePresenterFactory {
    /**
     * Private, so the class is used only through its static method.
     */
    private ProfilePresenterFactory() {
    }

    /**
     * Argument position, not parameter name, decides which constructor slot each value fills.
     */
    public static WorkoutPresenter newInstance(Realm realm, PreferencesStore preferences, WorkoutStore workoutJobManager, SpotifyService spotifyService, AnalyticsTracker analyticManager, TransferListener fitRepository, SaveWorkout sendTrainingDone) {
        return new WorkoutPresenter(realm, preferences, workoutJobManager, spotifyService, analyticManager, fitRepository, sendTrainingDone);
    }
}
