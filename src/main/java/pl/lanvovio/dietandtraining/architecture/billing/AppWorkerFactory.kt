/*
 * Lets WorkManager build RxWorker subclasses through injected factories, taken from a map keyed by
 * worker class, so workers can receive constructor dependencies.
 */
package pl.lanvovio.dietandtraining.architecture.billing

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class AppWorkerFactory(
        private val workerFactories: Map<Class<out RxWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>) : WorkerFactory() {

    // picks the factory registered for the worker class with the given canonical name
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val foundClass = workerFactories.keys.find { it.canonicalName == workerClassName }
        // If no key matches, foundClass is null and the lookup yields null. Returning null makes
        // WorkManager try its default reflective creation. The Provider supplies the factory on
        // each call.
        return workerFactories[foundClass]?.get()?.create(appContext, workerParameters)
    }

}
