/*
 * Backs the program settings screen: it reads and writes the program flags and intensity in
 * PreferencesStore, trades a Spotify access code for tokens, and turns an intensity change into a
 * server call followed by a fresh day-plan download. That plan is mapped to a
 * WorkoutDetailsEntity, stamped with `date` and upserted into the workout store. Every
 * subscription goes into the inherited `disposables`. `date` must be assigned before saveSettings
 * sends a changed intensity, because the reload chain parses it.
 */
package pl.lanvovio.dietandtraining.program.presenter

import java.text.SimpleDateFormat
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.utils.UtilString
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.ui.training.program.settings.model.Intensity
import pl.lanvovio.dietandtraining.ui.training.remote.model.ScreenPresenter


class ProgramSettingsPresenter(

        private val userService: UserService,
        private val spotifyService: SpotifyService,
        private val preferences: PreferencesStore,
        private val workoutJobManager: WorkoutStore,
        private val trainingsDataService: DayPlanLoader

) : BasePresenter<ProgramSettingsView>() {

    /**
     * Expected as "yyyy-MM-dd"; saveSettings parses it to pick the day plan and also copies the
     * raw string onto the saved entity.
     */
    lateinit var date: String

    fun authorizeSpotify(accessCode: String?) {
        // `!!` throws on a null code before any request starts. The error handler dismisses
        // dialogs and hides progress, and completion does nothing.
        disposables.add(spotifyService.getToken(accessCode!!)
                .doOnSubscribe(Consumer {
                    view!!.showDisconnected() })
                .subscribe(Consumer {
                    view!!.dismissDialogs()
                    view!!.showTokens(it!!)
                }, Consumer {
                    it.printStackTrace()
                    view!!.dismissDialogs()
                    view!!.hideProgress()
                }, Action {}))
    }

    fun loadPreferences() {
        // Defaults when nothing is stored yet: lector on, Spotify off, intensity 0.
        val lector =  preferences.getBoolean("pref-program-lector", true)
        val spotifyEnabled =  preferences.getBoolean("pref-program-spotify-enable", false)

        // Nothing is pushed to the screen when no view is attached.
        view?.let {
            view!!.showProgress(preferences.getInt("pref-program-intensity", 0))
            view!!.setConnected(lector)
            view!!.setEnabled(spotifyEnabled)
        }
    }

    fun loadWorkout() {
        // The store call runs on the io scheduler and its items are delivered on the main thread;
        // each emitted item closes the progress dialog and shows the login error.
        disposables.add(
                workoutJobManager.clearProgressObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(Consumer { view!!.showProgressDialog() })
                        .subscribe(Consumer {
                            view!!.hideProgressDialog()
                            view!!.showLoginError()
                        }))
    }

    fun saveSettings(musicEnabled: Boolean, intensityLevel: Int, spotifyEnabled: Boolean) {
        // Both flags are written at once, whichever intensity branch follows; `musicEnabled` goes
        // under the lector key that loadPreferences passes to setConnected.
        preferences.putBoolean("pref-program-spotify-enable", spotifyEnabled)
        preferences.putBoolean("pref-program-lector", musicEnabled)
        // The request runs only when the level differs from the stored one. A level never saved
        // counts as Intensity.LOW.order. Yoga programs pass -1 (no intensity) and send nothing.
        if (intensityLevel >= 0 && preferences.getInt("pref-program-intensity", Intensity.LOW.order) != intensityLevel) {
            // The numeric level is turned into an Intensity, and that value's name is the string
            // sent to the user service.
            val intensityValue = Intensity.orderOf(intensityLevel).getName()
            disposables.add(
                    userService.setVideoWorkoutIntensity(intensityValue)
                            .doOnSubscribe(Consumer {
                                view?.showMessage(UtilString.getString(R.string.global_saving_in_progress))
                                view?.clearErrors()
                            })
                            // Reloads the plan for the current date so the stored workout follows the new intensity
                            .flatMap { it ->
                                Observable.create(ObservableOnSubscribe<ScreenPresenter> { emitter ->
                                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                    // On success the plan's data is emitted and the stream
                                    // completes; on failure the dialog is hidden and a plain
                                    // Exception goes to the error consumer below.
                                    trainingsDataService.loadDayPlan(format.parse(date)!!,
                                            { response ->
                                                emitter.onNext(response.data)
                                                emitter.onComplete()
                                            },
                                            {
                                                view?.hideProgressDialog()
                                                emitter.onError(Exception())
                                            })
                                }).subscribeOn(Schedulers.io())
                            }
                            .map(io.reactivex.functions.Function<ScreenPresenter, WorkoutDetailsEntity> { WorkoutDetailsEntity.Mapper.from(it) })
                            .map(io.reactivex.functions.Function<WorkoutDetailsEntity, WorkoutDetailsEntity> {
                                    // The mapped entity gets this presenter's date before the
                                    // upsert, and the upsert's result continues down the chain.
                                    it.date = date
                                    workoutJobManager.upsertWorkoutDetails(it)
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                // The new level is stored only after the plan is saved. With 1
                                // stored and 2 chosen, a failure keeps 1, so saving 2 again
                                // repeats the request.
                                preferences.putInt("pref-program-intensity", intensityLevel)
                                view?.dismissDialogs()
                                view?.setSpotifyLoading(true)
                            }, Consumer {
                                view?.dismissDialogs()
                                // Errors from the request, the reload or the upsert all end here
                                // after the dialogs close.
                                handleError(it)
                            }))

        } else {
            // Reached for an unchanged or negative level; this passes false, while a successful
            // save passes true.
            view?.setSpotifyLoading(false)
        }

    }

}
