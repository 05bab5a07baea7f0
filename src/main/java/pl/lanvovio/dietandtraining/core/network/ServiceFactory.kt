/*
 * Builds a DietProgressService bound to the DietProgressApi interface from a scheduler and
 * Retrofit; Java callers reach it through ServiceFactory.
 */
@file:JvmName("ServiceFactory")

package pl.lanvovio.dietandtraining.core.network

import io.reactivex.Scheduler
import pl.lanvovio.dietandtraining.api.diet.DietProgressApi
import pl.lanvovio.dietandtraining.api.diet.DietProgressService
import retrofit2.Retrofit

fun createService(scheduler: Scheduler, retrofit: Retrofit): DietProgressService {
    return DietProgressService(scheduler, retrofit, DietProgressApi::class.java)
}
