/*
 * Keeps pending MutationToRepeat entries as one JSON array under a single preferences key. Every
 * change reloads the whole queue, edits it, and writes it back. An empty queue deletes the key
 * rather than storing an empty array. add and removeById are synchronized on the instance, but
 * loadQueue is not.
 */
package pl.lanvovio.dietandtraining.data.offline

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pl.lanvovio.dietandtraining.core.PreferencesStore
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue

class OfflineStore(private val preferences: PreferencesStore,
                   private val gson: Gson) {

    companion object {
        private const val QUEUE_KEY = "pref_offline_mutations_queue"
    }

    private class QueueTypeToken : TypeToken<Queue<MutationToRepeat>>()

    @Synchronized
    fun removeById(id: String): Boolean {
        loadQueue()?.also { queue ->
            val isRemoved = queue.find { it.id == id }?.let { queue.remove(it) } ?: false
            if (isRemoved) {
                Timber.e("OfflineStore - mutation $id removed from queue")
            }
            // The queue is rewritten even when nothing matched, which also drops the key if the
            // stored queue was empty.
            persistQueue(queue)
            return isRemoved
        }
        return false
    }

    fun loadQueue(): Queue<MutationToRepeat>? {
        if (preferences.hasKey(QUEUE_KEY)) {
            // QueueTypeToken keeps the element type through Gson. The result is a fresh object, so
            // changing it has no effect until persistQueue runs.
            return gson.fromJson(preferences.getString(QUEUE_KEY, ""), QueueTypeToken().type)
        }
        return null
    }

    @Synchronized
    fun add(mutationToRepeat: MutationToRepeat) {
        val queue = loadQueue() ?: LinkedList<MutationToRepeat>()
        queue.add(mutationToRepeat)
        persistQueue(queue)
        Timber.e("OfflineStore - mutation ${mutationToRepeat.id} queued")
    }

    private fun persistQueue(queue: Queue<MutationToRepeat>) {
        if (!queue.isEmpty()) {
            preferences.putString(QUEUE_KEY, gson.toJson(queue))
        } else {
            preferences.remove(QUEUE_KEY)
        }
    }
}
