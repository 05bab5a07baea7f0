/*
 * Runs the training day-plan GraphQL query for one date and reports the outcome through callbacks
 * instead of returning a stream. The subscription goes into the CompositeDisposable passed in, so
 * pending loads end when that shared container's owner clears or disposes it.
 */
package pl.lanvovio.dietandtraining.api.training

import com.apollographql.apollo.ApolloClient
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.AnkoLogger
import pl.lanvovio.dietandtraining.api.toObservable
import pl.lanvovio.dietandtraining.data.offline.DateWrapper
import pl.lanvovio.dietandtraining.presentation.training.program.model.ProgramResponse
import pl.lanvovio.dietandtraining.ui.training.remote.model.ScreenPresenter
import java.util.Date

class DayPlanLoader(apolloClient: ApolloClient, compositeDisposable: CompositeDisposable) : AnkoLogger {

    private val apolloClient = apolloClient
    private val compositeDisposable = compositeDisposable

    // Loads the day's plan; a failed request or a day without a plan calls onError.
    fun loadDayPlan(date: Date, onNext: (ProgramResponse) -> Unit, onError: () -> Unit) {
        // The Date is wrapped in DateWrapper to become the query variable, and the toObservable
        // extension turns the Apollo call into an Rx stream.
        compositeDisposable.add(apolloClient.query(TrainingDayPlanQuery(DateWrapper(date))).toObservable()
            .subscribe({ response ->
                val workout = response.data?.workout
                // A valid workout reaches onNext wrapped first in ScreenPresenter, then in
                // ProgramResponse; because a missing plan and a network error share one
                // argument-less onError, callers cannot tell them apart.
                if (workout != null) onNext(ProgramResponse(ScreenPresenter(workout))) else onError()
            }, { onError() }))
    }

}
