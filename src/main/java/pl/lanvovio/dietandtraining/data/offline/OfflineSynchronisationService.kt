/*
 * Replays queued offline mutations through Apollo when the job runs. Each entry is first removed
 * from OfflineStore. It is then rebuilt from its JSON and class name, cloned and sent. If sending
 * fails, the error handler puts an equal entry back, so it is retried on a later run. Field
 * injection happens in onCreate, before onHandleWork reads the fields.
 */
package pl.lanvovio.dietandtraining.data.offline

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.api.toObservable
import pl.lanvovio.dietandtraining.json.JsonSerializer
import timber.log.Timber
import javax.inject.Inject
import kotlin.reflect.full.instanceParameter
import kotlin.reflect.full.memberFunctions

class OfflineSynchronisationService : JobIntentService() {

    @Inject
    lateinit var api: ApolloClient
    @Inject
    lateinit var offlineStore: OfflineStore
    @Inject
    lateinit var jsonSerialization: JsonSerializer

    companion object {

        fun enqueue(context: Context, intent: Intent) {
            // 1000 is the job id that every enqueue of this service shares.
            enqueueWork(context, OfflineSynchronisationService::class.java, 1000, intent)
        }
    }

    /**
     * Copies a data class instance by calling its generated copy() with only the receiver bound.
     */
    private fun <T : Any> T.clone(): T {
        if (!this::class.isData) {
            println(this)
            throw Error("clone is only supported for data classes")
        }
        // Passing only the receiver lets every other copy parameter take its default, which is the
        // current property value, so the result equals the original.
        val copy = this::class.memberFunctions.first { it.name == "copy" }
        val instanceParam = copy.instanceParameter!!
        @Suppress("UNCHECKED_CAST")
        return copy.callBy(mapOf(instanceParam to this)) as T
    }

    override fun onHandleWork(intent: Intent) {
        // Iterates the queue loaded once here. removeById reloads and rewrites its own copy, so
        // removals do not disturb this loop.
        offlineStore.loadQueue()?.forEach { mutationToRepeat ->
            offlineStore.removeById(mutationToRepeat.id)
            val jsonData = mutationToRepeat.data
            // A null result skips the entry, which has already been removed from the store.
            val mutation: Any? = jsonSerialization.fromJson(jsonData, TypeToken.get(Class.forName(mutationToRepeat.clazzName)))
            mutation?.clone()?.let { clonedMutation ->
                api.mutate(clonedMutation as Mutation<*, *, *>).toObservable()
                        .doOnError(SyncErrorHandler(mutationToRepeat, this))
                        .doOnComplete(SyncCompletionHandler(mutationToRepeat, this))
                        .subscribe()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        BaseApplication.getComponent().injectOfflineSync(this)
    }

    private class SyncCompletionHandler(private val mutationToRepeat: MutationToRepeat,
                                        private val service: OfflineSynchronisationService) : Action {

        override fun run() {
            Timber.e("${service.javaClass.simpleName} has synchronised ${mutationToRepeat.id}")
        }
    }

    private class SyncErrorHandler(private val mutationToRepeat: MutationToRepeat,
                                   private val service: OfflineSynchronisationService) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            // A new entry with the same id, data and class name goes to the end of the stored
            // queue, ready for the next run.
            service.offlineStore.add(
                    MutationToRepeat(mutationToRepeat.id, mutationToRepeat.data, mutationToRepeat.clazzName))
        }
    }
}
