/*
 * Assigns FilesService's package-visible eventBus and store fields from outside the instance,
 * which works because both classes are in the same package.
 */
package pl.lanvovio.dietandtraining.data.database;

import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;

public final class FilesServiceInjector {
    public static void injectEventBus(FilesService injectee, EventBroadcaster annotatedField) {
        injectee.eventBus = annotatedField;
    }

    public static void injectStore(FilesService injectee, WorkoutStore annotatedField) {
        injectee.store = annotatedField;
    }
}
