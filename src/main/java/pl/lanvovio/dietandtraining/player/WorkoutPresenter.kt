package pl.lanvovio.dietandtraining.player

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.Realm

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.common.PausableTimer
import pl.lanvovio.dietandtraining.core.model.Audio
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.data.database.realm.AudioEntity
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseDetailsEntity
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseGroupEntity
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import pl.lanvovio.dietandtraining.usecase.training.SaveWorkout
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.Direction
import pl.lanvovio.dietandtraining.listeners.TransferListener
import pl.lanvovio.dietandtraining.training.TrainingControlScreenSingleton
import pl.lanvovio.dietandtraining.training.exercise.ExerciseType

class WorkoutPresenter(private val realm: Realm,
                       private val preferences: PreferencesStore,
                       private val workoutJobManager: WorkoutStore,
                       private val spotifyService: SpotifyService,
                       private val analyticManager: AnalyticsTracker,
                       private val fitRepository: TransferListener,
                       private val sendTrainingDone: SaveWorkout)
    : BasePresenter<PlayerView>() {

    private lateinit var date: String
    private var currentExercise = 0
    private var currentGroup = 0
    private var energyExpenditure = 0
    /**
     * Stays 0 until loadWorkout runs; saveWorkoutStats needs it above 0.
     */
    private var start = 0L
    private var workoutDetailsEntity: WorkoutDetailsEntity? = null
    /**
     * Set by onLeave and onExit; while false, startTitleTimer also calls finishTraining.
     */
    private var trainingFinished = false
    private var groups: List<ExerciseGroupEntity> = ArrayList()
    private val rxTimer = PausableTimer()
    /**
     * Kept so disposeTimers can cancel pending countdowns before the position changes.
     */
    private val timerDisposables: MutableList<Disposable> = ArrayList()
    /**
     * Ids sent with SaveWorkout. Filled from storage on load, added on forward skip, removed on
     * going back.
     */
    private val exercisesSkipped: MutableList<String> = ArrayList()

    private fun outOfRange(): Boolean {
        return !isValidPosition(currentGroup, currentExercise)
    }

    private fun applyPreferences() {
        val showController = preferences.getBoolean("pref-program-spotify-enable", false)
        val lectorMode = preferences.getBoolean("pref-program-lector", true)
        view!!.setControlsVisible(showController)
        view!!.setRepeatMode(lectorMode)
    }

    private fun finishWorkout() {
        finishAnalytics()
        view?.resumePlayback()
        view?.skipNext()
    }

    private fun startExercise() {
        val exerciseDetailsEntity = groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?
        prepareExercise(currentExercise, currentGroup)
        view!!.finishTraining()
        view?.updateControls(isFirstExercise(), isLastExercise())
        // Break exercises skip the countdown and go straight to the end dialog.
        if (exerciseDetailsEntity!!.exerciseType != ExerciseType.BREAK) {
            rxTimer.startTimer()
                    .doOnSubscribe {
                        view!!.showMessage(exerciseDetailsEntity.title)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(10)
                    .filter { t ->
                        t == 9L
                    }
                    .subscribe({
                        view!!.pausePlayback()
                    }, { _ -> }, {
                        view!!.showLoading()
                        view!!.openUrl(exerciseDetailsEntity.title)
                        view!!.navigateToTrainingEnd()
                    })
                    .apply {
                        timerDisposables.add(this)
                    }
        } else {
            view!!.showEndDialog()
            view!!.openUrl(exerciseDetailsEntity.title)
            view!!.navigateToTrainingEnd()
        }
    }

    /**
     * Returns null when there is no file entity or the file cannot be opened. Callers skip null
     * sources.
     */
    private fun buildAudioSource(audio: AudioEntity): MediaSource? {
        if (audio.fileEntities != null) {
            return try {
                buildMediaSource(File(audio.fileEntities.localPath))
            } catch (e: FileDataSource.FileDataSourceException) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private fun prepareExercise(exercisePosition: Int, groupPosition: Int) {
        view?.stopPlayback()
        val exercise = groups[groupPosition].exercises[exercisePosition] as ExerciseDetailsEntity?
        val videoSource = buildVideoSource(exercise)
        view?.prepareSource(videoSource)
        exercise?.audios?.forEach {
            val source = buildAudioSource(it)
            if (source != null) {
                // Start and end audio are flagged as prelude for the view.
                val isPrelude = it.typeSlug == Audio.TYPE_EXERCISE_START || it.typeSlug == Audio.TYPE_EXERCISE_END
                view!!.playMediaSource(source, it.start, isPrelude)
            }
        }
        // An exercise that is null counts as 0 duration here.
        view?.seekTo(exercise?.durationWithPreview ?: 0, calculateRemainingDuration())
        view?.showExerciseGroupTitle(groups[currentGroup].title)
    }

    private fun buildVideoSource(exercise: ExerciseDetailsEntity?): MediaSource {
        // One source per video, each looped on its own and played in video order.
        val combinedSource = ConcatenatingMediaSource()
        exercise!!.videos.forEach { video ->
            val movieSource = ConcatenatingMediaSource()
            video.fileEntities.forEach { theMovie ->
                try {
                    movieSource.addMediaSource(buildMediaSource(File(theMovie.localPath)))
                } catch (e: FileDataSource.FileDataSourceException) {
                    timber.log.Timber.e("Problem with setting up a file media source")
                    e.printStackTrace()
                }
            }
            // A repeat of -1 means loop effectively without end and is capped at 1000 passes; any
            // other value is the pass count, so repeat 3 plays the video's files three times in a
            // row.
            val numberOfRepeats = if (video.repeat == -1) 1000 else video.repeat
            combinedSource.addMediaSource(LoopingMediaSource(movieSource, numberOfRepeats))
        }
        return combinedSource
    }

    private fun unskipExercise(firstExercise: ExerciseDetailsEntity?) {
        workoutJobManager.removeExerciseSkipped(workoutDetailsEntity!!.date, firstExercise!!.id)
        exercisesSkipped.remove(firstExercise.id)
    }

    private fun saveWorkoutStats() {
        // Stats are saved only after some energy was counted and loadWorkout has set start.
        if (energyExpenditure > 0 && start > 0) {
            if (view != null) {
                val activity: Activity? = view?.baseActivity
                if (activity != null && activity.applicationContext != null) {
                    fitRepository.trackEvent(workoutDetailsEntity?.title
                            ?: "", workoutDetailsEntity?.description
                            ?: "", start, System.currentTimeMillis(), energyExpenditure)
                }
            }
        }
    }

    private fun sendWorkoutDone() {
        // The pattern ends in 'z' (time zone name) and uses the default locale; line 186 parses
        // with the same pattern and locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val theDate = formatter.format(calendar.time)
        disposables.add(sendTrainingDone
                .execute(SaveWorkout.ProgramWorkoutSave(workoutDetailsEntity!!.programId, date, theDate, exercisesSkipped))
                .subscribe({
                    realm.executeTransaction {
                        // Parsing back the string that was sent keeps the stored time identical to
                        // it, at one-second precision.
                        workoutDetailsEntity?.workoutDoneAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault()).parse(theDate)
                        workoutDetailsEntity?.exercisesSkipped = exercisesSkipped
                    }
                }, { e -> timber.log.Timber.e(e) })
        )
    }

    fun isLastExercise(): Boolean {
        return currentGroup == groups.size - 1 && currentExercise == groups[currentGroup].exercises.size - 1
    }

    /**
     * Fires only when the exercise being left is the first in its group. It reads currentGroup, so
     * callers call it before moving.
     */
    private fun trackGroupStart(isFirstExerciseInGroup: Boolean) {
        if (!isFirstExerciseInGroup) return
        if (groups[currentGroup].isWarmUp) {
            analyticManager.logTrainingWarmUp(date)
        } else if (groups[currentGroup].isMainTraining) {
            // Main-training start is tracked only for groups at index 0 to 3.
            if (currentGroup > 3) return
            analyticManager.logTrainingMain(date)
        } else if (groups[currentGroup].isStretching) {
            analyticManager.logTrainingStretch(date)
        }
    }

    private fun logExerciseEvent(direction: Direction, exerciseTitle: String, programTitle: String) {
        val params = Bundle()
        params.putString("skip", direction.id)
        params.putString("exercise", exerciseTitle)
        params.putString("trainingplan", programTitle)
        analyticManager.logEvent(null, TrainingControlScreenSingleton, params)
    }

    private fun finishAnalytics() {
        analyticManager.logTrainingEnd(date)
        sendWorkoutDone()
        saveWorkoutStats()
    }

    private fun disposeTimers() {
        timerDisposables.forEach {
            it.dispose()
        }
    }

    private fun refreshAfterSave() {
        saveWorkoutStats()
        view?.skipNext()
    }

    private fun markExerciseDone(exercise: ExerciseDetailsEntity?) {
        workoutJobManager.setExerciseDone(workoutDetailsEntity!!.date, exercise!!.id)
    }

    private fun markExerciseSkipped(exercise: ExerciseDetailsEntity?) {
        workoutJobManager.setExerciseSkipped(workoutDetailsEntity!!.date, exercise!!.id)
        exercisesSkipped.add(exercise.id)
    }

    /**
     * Sums durationWithPreview from the current exercise to the end of the workout. With groups of
     * sizes [3, 2] at group 0, exercise 1, it adds exercises 1 and 2 of group 0 and both exercises
     * of group 1.
     */
    private fun calculateRemainingDuration(): Int {
        var duration = 0
        for (group in currentGroup until groups.size) {
            // Only the current group starts part-way through; every later group counts from its
            // first exercise.
            val firstExercise = if (group == currentGroup) currentExercise else 0
            for (exercise in firstExercise until groups[group].exercises.size) {
                duration += groups[group].exercises[exercise]!!.durationWithPreview
            }
        }
        return duration
    }

    private fun saveCurrentGroupType() {
        // Skipped once the position is past the last group, so finishing the workout does not
        // index past the list.
        if (currentGroup <= groups.size - 1) {
            preferences.putString("pref_current_group_type", groups[currentGroup].type.name)
            view!!.hidePlayer()
        }
    }

    /**
     * The file is opened here, so an unreadable file throws FileDataSourceException at build time
     * and the caller can leave it out. The factory hands back this same opened instance every
     * time.
     */
    private fun buildMediaSource(vidFile: File): MediaSource {
        val factory = DefaultExtractorsFactory()
        val dataSpec = DataSpec(Uri.fromFile(vidFile))
        val fileDataSource = FileDataSource()
        fileDataSource.open(dataSpec)
        return ProgressiveMediaSource.Factory(DataSource.Factory { fileDataSource }, factory).createMediaSource(fileDataSource.uri!!)
    }

    private fun isAtEnd(): Boolean {
        if (groups.size <= currentGroup) {
            return true
        }
        return groups[currentGroup].exercises.size <= currentExercise
    }

    /**
     * After the last exercise of a group this moves to exercise 0 of the next group. After the
     * last group, currentGroup equals groups.size, which outOfRange reports.
     */
    private fun advance(isLastExerciseOfGroup: Boolean) {
        if (isLastExerciseOfGroup) {
            currentGroup++
            currentExercise = 0
        } else {
            currentExercise++
        }
    }

    /**
     * Moves to the last exercise of the previous group. Callers must not be at group 0, exercise
     * 0, or the group index becomes -1.
     */
    private fun rewind(isFirstExerciseOfGroup: Boolean) {
        if (isFirstExerciseOfGroup) {
            currentGroup--
            currentExercise = groups[currentGroup].exercises.size - 1
        } else {
            currentExercise--
        }
    }

    /**
     * Leaves the position at the first exercise that is neither done nor skipped. If every
     * exercise is done or skipped, the position goes back to the first exercise.
     */
    private fun restoreProgress(theWorkout: WorkoutDetailsEntity) {
        for ((groupPos, group) in theWorkout.exerciseGroups.withIndex()) {
            currentGroup = groupPos
            currentExercise = 0
            for ((exercisePos, exercise) in group.exercises.withIndex()) {
                val exerciseDone = workoutJobManager.isExerciseDone(exercise.id, theWorkout.date)
                if ((!exerciseDone) && (!workoutJobManager.isExerciseSkipped(exercise.id, theWorkout.date))) {
                    return
                }
                currentExercise++
            }
        }
        currentGroup = 0
        currentExercise = 0
    }

    private fun loadSkippedIds() {
        exercisesSkipped.clear()
        workoutDetailsEntity?.exerciseGroups?.forEach { group ->
            group.exercises.forEach { exercise ->
                if (workoutJobManager.isExerciseSkipped(exercise.id, date)) {
                    exercisesSkipped.add(exercise.id)
                }
            }
        }
    }

    /**
     * The group test comes first, so groups[currentGroup] is only indexed once the group index is
     * below groups.size.
     */
    private fun isValidPosition(currentGroup: Int, currentExercise: Int) =
            currentGroup <= groups.size - 1 && currentExercise <= groups[currentGroup].exercises.size - 1

    /**
     * Energy is added and the exercise marked done before moving on. The next exercise starts only
     * if the new position is still in range; otherwise the workout finishes.
     */
    fun onNext() {
        if (isAtEnd()) return
        val exercise = groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?
        if (exercise != null) {
            energyExpenditure += exercise.energyExpenditure
        }
        markExerciseDone(groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?)
        // Both flags must be read before advance changes the position.
        val isFirstExerciseInGroup = currentExercise == 0
        val isLastExerciseInGroup = groups[currentGroup].exercises.size - 1 == currentExercise
        trackGroupStart(isFirstExerciseInGroup)
        advance(isLastExerciseInGroup)
        saveCurrentGroupType()
        if (!outOfRange()) {
            startExercise()
        } else {
            finishWorkout()
        }
    }

    fun startTitleTimer() {
        val theTitle = workoutDetailsEntity!!.exerciseGroups[currentGroup]!!.exercises[currentExercise]!!.title
        timerDisposables.add(rxTimer.startTimer()
                .doOnSubscribe {
                    view!!.showTitle(theTitle)
                    view!!.setPlaying(true)
                    if (!trainingFinished) {
                        view!!.finishTraining()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .take(10)
                .filter { it == 9L }
                .subscribe({
                    view!!.pausePlayback()
                }, { _ -> }, {
                    view!!.showLoading()
                    view!!.openUrl(theTitle)
                    view!!.navigateToTrainingEnd()
                })
        )
    }

    fun onResume() {
        refreshAfterSave()
    }

    fun onLeave() {
        trainingFinished = true
    }

    fun onStop() {
        rxTimer.pause()
    }

    fun onExit() {
        this.trainingFinished = true
    }

    fun onPrevious() {

        // At the very first exercise there is nothing to go back to, and rewind would step to
        // group -1.
        if (currentExercise == 0 && currentGroup == 0) return

        disposeTimers()

        val isFirstExerciseOfGroup = currentExercise == 0

        trackGroupStart(isFirstExerciseOfGroup)

        logExerciseEvent(Direction.BACKWARD, groups[currentGroup].exercises[currentExercise]!!.title, preferences.getString("pref-program-selected-title", "null")!!)

        rewind(isFirstExerciseOfGroup)

        // The exercise returned to is removed from the skipped list, so it no longer counts as
        // skipped.
        unskipExercise(groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?)

        saveCurrentGroupType()

        startExercise()

    }

    /**
     * code must not be null; the !! throws otherwise.
     */
    fun fetchSpotifyTokens(code: String?) {
        disposables.add(spotifyService.getToken(code!!)
                .subscribe({
                    view!!.saveSpotifyTokens(it)
                }, {
                    view!!.hideLoading2()
                }, {
                    // do nothing
                }))
    }

    /**
     * Resumes rxTimer after the pause from onStop.
     */
    fun stopTimer() {
        rxTimer.resume()
    }

    fun onNextExercise() {

        if (isAtEnd()) return

        // Skipping the final exercise is ignored, so only onNext can finish the workout from
        // there.
        if (/*if last group*/ groups.size - 1 == currentGroup &&  /*and last exercise*/ groups[currentGroup].exercises.size - 1 == currentExercise) {
            return
        }

        disposeTimers()
        markExerciseSkipped(groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?)
        val isFirstExerciseOfGroup = currentExercise == 0
        val isLastExerciseOfGroup = groups[currentGroup].exercises.size - 1 == currentExercise
        trackGroupStart(isFirstExerciseOfGroup)
        logExerciseEvent(Direction.FORWARD, groups[currentGroup].exercises[currentExercise]!!.title, preferences.getString("pref-program-selected-title", "null")!!)
        advance(isLastExerciseOfGroup)
        saveCurrentGroupType()

        if (!outOfRange()) {
            startExercise()
        } else {
            finishWorkout()
        }
    }

    fun resumeOrLoad(resuming: Boolean) {
        if (resuming) {
            view!!.showPauseDialog()
            loadWorkout(date)
        } else {
            applyPreferences()
        }
    }

    fun refreshSpotifyTokens(theRefreshToken: String?) {
        disposables.add(spotifyService.refreshToken(theRefreshToken!!)
                .subscribe({
                    view!!.saveSpotifyTokens(it)
                }, {
                    view!!.hideLoading2()
                }, {
                    // do nothing
                }))
    }

    fun loadWorkout(date: String) {
        // Must be set before loadSkippedIds, which queries by this field.
        this.date = date
        disposeTimers()
        // Reset on every load, including a resume, so the session start in saveWorkoutStats is the
        // latest load time.
        this.start = System.currentTimeMillis()
        workoutDetailsEntity = realm.where(WorkoutDetailsEntity::class.java)
                .equalTo("date", date)
                .findFirst() as WorkoutDetailsEntity?
        if (workoutDetailsEntity != null) {
            loadSkippedIds()
            val isLectorMode = preferences.getBoolean("pref-program-lector", true)
            groups = workoutDetailsEntity!!.exerciseGroups
            // Runs after groups is set, so prepareExercise below sees the restored position.
            restoreProgress(workoutDetailsEntity!!)
            prepareExercise(currentExercise, currentGroup)
            preferences.putString("pref_current_group_type", groups[currentGroup].type.name)
            view!!.hidePlayer()
            val hasAudio = workoutDetailsEntity!!.audio != null && workoutDetailsEntity!!.audio.fileEntities != null
            if (currentGroup == 0 && currentExercise == 0 && hasAudio && isLectorMode) {
                // If lector mode, show title of the training, else start first exercise in the group
                view!!.showSubtitle(workoutDetailsEntity!!.title)
                view!!.setPlaying(false)
                view!!.queueMediaSource(buildAudioSource(workoutDetailsEntity!!.audio))
            } else {
                val exerciseDetailsEntity = groups[currentGroup].exercises[currentExercise] as ExerciseDetailsEntity?
                view!!.finishTraining()
                // Break exercises get no countdown here.
                if (exerciseDetailsEntity!!.exerciseType != ExerciseType.BREAK) {
                    timerDisposables.add(rxTimer.startTimer()
                            .doOnSubscribe {
                                view!!.showMessage(exerciseDetailsEntity.title)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .take(10)
                            .filter { t ->
                                t == 9L
                            }
                            .subscribe({
                                view!!.pausePlayback()
                            }, { _ -> }, {
                                view!!.showLoading()
                                view!!.openUrl(exerciseDetailsEntity.title)
                                view!!.navigateToTrainingEnd()
                            })
                    )
                }
            }
        }
        applyPreferences()
    }

    fun isFirstExercise(): Boolean {
        return currentGroup == 0 && currentExercise == 0
    }
}

// Names the presenter uses for the timer's and the store's calls.
private fun PausableTimer.startTimer() = start()
private fun WorkoutStore.setExerciseDone(date: String, id: String) = markExerciseCompleted(date, id)
private fun WorkoutStore.setExerciseSkipped(date: String, id: String) = markExerciseSkipped(date, id)
private fun WorkoutStore.removeExerciseSkipped(date: String, id: String) = unskipExercise(date, id)
private fun WorkoutStore.isExerciseDone(id: String, date: String) = isExerciseCompleted(id, date)
