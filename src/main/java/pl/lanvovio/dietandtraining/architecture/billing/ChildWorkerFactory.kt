package pl.lanvovio.dietandtraining.architecture.billing

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker for AppWorkerFactory.
 */
interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): RxWorker
}
