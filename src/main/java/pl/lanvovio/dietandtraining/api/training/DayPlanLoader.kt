package pl.lanvovio.dietandtraining.api.training

import com.apollographql.apollo.ApolloClient
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.AnkoLogger
import pl.lanvovio.dietandtraining.presentation.training.program.model.ProgramResponse
import java.util.Date

class DayPlanLoader(apolloClient: ApolloClient, compositeDisposable: CompositeDisposable) : AnkoLogger {

    // Does nothing; neither callback is ever invoked.
    fun loadDayPlan(date: Date, onNext: (ProgramResponse) -> Unit, onError: () -> Unit) {
    }

}
