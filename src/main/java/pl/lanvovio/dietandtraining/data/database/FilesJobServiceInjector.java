/*
 * Assigns the package-visible eventBus field of a FilesJobService from outside the instance.
 */
package pl.lanvovio.dietandtraining.data.database;

import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;

public final class FilesJobServiceInjector {
    public static void injectEventBus(FilesJobService injectee, EventBroadcaster annotatedField) {
        injectee.eventBus = annotatedField;
    }
}
