/*
 * Holds the Apollo client, offline store and serializer that the offline error handler uses, plus
 * one mutable conflict rule. Callers set that rule on a call chain, and the handler reads it later
 * when a mutation fails.
 */
package pl.lanvovio.dietandtraining.api

import com.apollographql.apollo.api.Response

import com.apollographql.apollo.ApolloClient
import io.reactivex.Observable

import pl.lanvovio.dietandtraining.data.offline.ConflictResolution
import pl.lanvovio.dietandtraining.data.offline.OfflineStore
import pl.lanvovio.dietandtraining.json.JsonSerializer

abstract class OfflineMutationPolicy(internal val api : ApolloClient,
                                     internal val offlineStore: OfflineStore,
                                     internal val jsonSerialization : JsonSerializer) {
    /**
     * Shared by all calls made through this object, so the last rule set wins, and ADD_NEW applies
     * until one is set.
     */
    internal var policy : ConflictResolution = ConflictResolution.ADD_NEW

    // Only records the policy for a later failure; the observable is returned unchanged.
    fun <T> Observable<Response<T>>.withOfflinePolicy(policy : ConflictResolution) : Observable<Response<T>>{
        // The qualified this is needed because plain this here is the observable receiver.
        this@OfflineMutationPolicy.policy = policy
        return this
    }

}
