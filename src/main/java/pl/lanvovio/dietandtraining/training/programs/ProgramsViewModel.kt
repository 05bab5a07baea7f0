/*
 * A BaseViewModel built from a DayPlanLoader and an AnalyticsTracker. Both are plain constructor
 * parameters, so neither is stored as a property.
 */
package pl.lanvovio.dietandtraining.training.programs

import androidx.lifecycle.MutableLiveData
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.mvp.BaseViewModel
import pl.lanvovio.dietandtraining.training.programsfilter.ProgramsFilterView

class ProgramsViewModel(
        trainingsDataService: DayPlanLoader,
        analyticManager: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Runs once per construction and seeds each LiveData with an all-default view object.
     */
    init {
        // Initial view states
        MutableLiveData(ProgramsView())
        MutableLiveData(ProgramsFilterView())
        emptyList<Any>()
    }
}
