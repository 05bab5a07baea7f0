package pl.lanvovio.dietandtraining.data.offline;

import pl.lanvovio.dietandtraining.data.offline.OfflineStore;

/**
 * Static helpers that each assign one field of OfflineSynchronisationService. They must run before
 * the service reads those fields.
 */
public final class OfflineSynchronisationInjector {

    public static void injectUserSession(OfflineSynchronisationService instance, h.b.a.b jsonSerialization) {
        instance.jsonSerialization = jsonSerialization;
    }

    public static void injectSyncCallback(OfflineSynchronisationService instance, OfflineStore offlineStore) {
        instance.offlineStore = offlineStore;
    }

    public static void injectOfflineStore(OfflineSynchronisationService instance, OfflineSyncApi offlineStore) {
        instance.api = offlineStore;
    }
}
