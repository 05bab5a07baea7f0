/*
 * Holds one static method that builds a ProgramSettingsPresenter from a user service, Spotify
 * service, preferences, workout store and day-plan loader, handing them to the constructor in that
 * order.
 */
package pl.lanvovio.dietandtraining.program.presenter;

import pl.lanvovio.dietandtraining.api.spotify.SpotifyService;
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.data.database.WorkoutStore;

/**
 * Creates ProgramSettingsPresenter for DaggerAppComponent.
 */
public final class ExercisePresenterFactory {
    private ExercisePresenterFactory() {
    }

    /**
     * Each call returns a new presenter; nothing is cached here.
     */
    public static ProgramSettingsPresenter newInstance(UserService userService, SpotifyService spotifyService, PreferencesStore preferences, WorkoutStore workoutJobManager, DayPlanLoader trainingsDataService) {
        return new ProgramSettingsPresenter(userService, spotifyService, preferences, workoutJobManager, trainingsDataService);
    }
}
