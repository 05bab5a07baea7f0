/*
 * Error consumer for Apollo mutations. On failure it serialises the operation to JSON and stores
 * it in the policy's offline store, using the conflict rule held in the policy at that moment. It
 * then asks the application to start the offline synchronisation service once the network is back.
 * The stored entry is keyed by the operation id and keeps the operation's class name, so it can be
 * rebuilt from JSON later.
 */
package pl.lanvovio.dietandtraining.api

import android.content.Intent

import com.apollographql.apollo.api.Operation
import io.reactivex.functions.Consumer

import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.data.offline.ConflictResolution
import pl.lanvovio.dietandtraining.data.offline.MutationToRepeat
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService

// A failed data mutation is stored for a later retry and offline synchronisation is scheduled.
class OfflineMutationErrorHandler<T>(
    private val mutationPolicy : OfflineMutationPolicy,
    private val operation : Operation<*, *, *>) : Consumer<Throwable> {
    /**
     * The throwable itself is ignored; every failure of a data operation is handled the same way.
     */
    override fun accept(t: Throwable?) {
        // Only operations whose class is a Kotlin data class are stored or trigger a sync; for any
        // other operation this does nothing.
        if(operation::class.isData){
            val mutationJson = mutationPolicy.jsonSerialization.toJson(operation)
            // The policy is read when the error arrives, so it is whatever withOfflinePolicy set
            // last on the shared policy object.
            when(mutationPolicy.policy){
                ConflictResolution.ADD_NEW -> {
                    mutationPolicy.offlineStore.add(
                        MutationToRepeat(
                            id = operation.operationId(),
                            data = mutationJson,
                            clazzName = operation::class.java.name))
                }

                // Removing by id first leaves at most one stored entry for this operation id,
                // instead of adding a second one.
                ConflictResolution.OVERWRITE_EXISTING -> {
                    mutationPolicy.offlineStore.removeById(operation.operationId())
                    mutationPolicy.offlineStore.add(
                        MutationToRepeat(
                            id = operation.operationId(),
                            data = mutationJson,
                            clazzName = operation::class.java.name))
                }

                else -> {}
            }

            // This runs for any policy, including ones that stored nothing in the branch above.
            BaseApplication.instance.whenNetworkAvailable(OfflineSyncTrigger)

        }


    }

    /**
     * A single shared instance, so the same callback object is passed on every failure.
     */
    object OfflineSyncTrigger : () -> Unit {
        override fun invoke() {
            OfflineSynchronisationService.enqueue(BaseApplication.instance.applicationContext, Intent())
        }

    }

}
