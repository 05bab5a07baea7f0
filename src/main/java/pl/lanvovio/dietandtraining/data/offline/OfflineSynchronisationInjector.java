/*
 * Member-injection helpers that set the api, offlineStore and jsonSerialization fields of an
 * OfflineSynchronisationService directly.
 */
package pl.lanvovio.dietandtraining.data.offline;

import com.apollographql.apollo.ApolloClient;
import pl.lanvovio.dietandtraining.data.offline.OfflineStore;
import pl.lanvovio.dietandtraining.json.JsonSerializer;

public final class OfflineSynchronisationInjector {

    public static void injectUserSession(OfflineSynchronisationService instance, ApolloClient api) {
        instance.api = api;
    }

    /**
     * Each helper sets exactly one field, so they can be called in any order; none of them checks
     * for null.
     */
    public static void injectSyncCallback(OfflineSynchronisationService instance, OfflineStore offlineStore) {
        instance.offlineStore = offlineStore;
    }

    public static void injectOfflineStore(OfflineSynchronisationService instance, JsonSerializer jsonSerialization) {
        instance.jsonSerialization = jsonSerialization;
    }
}
