/*
 * Realm-stored workout of one day, with its media lists, equipment and completion data. Skipped
 * exercises are kept as one joined string that the accessors turn into a list and back.
 * Updater.safeUpdate walks every file the workout reaches and carries over the status and local
 * path already stored for the same id, so writing the workout over the old row keeps download
 * progress.
 */
package pl.lanvovio.dietandtraining.data.database.realm;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The workout of one day (date, "yyyy-MM-dd"), with its exercise groups, audio, ending files and
 * completion state. exercisesSkipped is stored as one comma-separated string (MigrationController).
 */
public class WorkoutDetailsEntity extends RealmObject {
    /**
     * One row per date: writing a workout whose date is already stored replaces that day's row.
     */
    @PrimaryKey
    private String date;
    private String title;
    private String description;
    private int programId;
    private String programName;
    private AudioEntity audio;
    /**
     * The lists start empty so safeUpdate can walk a new unmanaged workout; setters may still
     * store null, which safeUpdate tolerates for the ending lists but not for exerciseGroups.
     */
    private RealmList<TrainingCompletionFileEntity> endingAudio = new RealmList<>();
    private RealmList<TrainingCompletionFileEntity> endingVideo = new RealmList<>();
    private RealmList<TrainingCompletionFileEntity> endingPhotos = new RealmList<>();
    private RealmList<ExerciseGroupEntity> exerciseGroups = new RealmList<>();
    private RealmList<ExerciseEquipmentEntity> requiredEquipment = new RealmList<>();
    private Date workoutDoneAt;
    private String exercisesSkipped;
    private boolean startedDownloading;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getProgramId() { return programId; }
    public void setProgramId(int programId) { this.programId = programId; }
    public String getProgramName() { return programName; }
    public void setProgramName(String programName) { this.programName = programName; }
    public AudioEntity getAudio() { return audio; }
    public void setAudio(AudioEntity audio) { this.audio = audio; }
    public RealmList<TrainingCompletionFileEntity> getEndingAudio() { return endingAudio; }
    public void setEndingAudio(RealmList<TrainingCompletionFileEntity> endingAudio) { this.endingAudio = endingAudio; }
    public RealmList<TrainingCompletionFileEntity> getEndingVideo() { return endingVideo; }
    public void setEndingVideo(RealmList<TrainingCompletionFileEntity> endingVideo) { this.endingVideo = endingVideo; }
    public RealmList<TrainingCompletionFileEntity> getEndingPhotos() { return endingPhotos; }
    public void setEndingPhotos(RealmList<TrainingCompletionFileEntity> endingPhotos) { this.endingPhotos = endingPhotos; }
    public RealmList<ExerciseGroupEntity> getExerciseGroups() { return exerciseGroups; }
    public void setExerciseGroups(RealmList<ExerciseGroupEntity> exerciseGroups) { this.exerciseGroups = exerciseGroups; }
    public RealmList<ExerciseEquipmentEntity> getRequiredEquipment() { return requiredEquipment; }
    public void setRequiredEquipment(RealmList<ExerciseEquipmentEntity> requiredEquipment) { this.requiredEquipment = requiredEquipment; }
    public Date getWorkoutDoneAt() { return workoutDoneAt; }
    public void setWorkoutDoneAt(Date workoutDoneAt) { this.workoutDoneAt = workoutDoneAt; }
    public boolean isStartedDownloading() { return startedDownloading; }
    public void setStartedDownloading(boolean startedDownloading) { this.startedDownloading = startedDownloading; }

    /**
     * Splits on commas into a new list: "12,15" gives [12, 15], while null or "" gives an empty
     * list, and "12,," gives [12] because split drops trailing empties. Changing the returned copy
     * stores nothing until it is passed to the setter.
     */
    public List<String> getExercisesSkipped() {
        return TextUtils.isEmpty(exercisesSkipped) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(exercisesSkipped.split(",")));
    }

    public void setExercisesSkipped(List<String> exercisesSkipped) {
        // Null stores null and an empty list stores "", and both read back as an empty list. Items
        // must not contain commas: ["1,2"] is stored as "1,2" and read back as two items.
        this.exercisesSkipped = exercisesSkipped == null ? null : TextUtils.join(",", exercisesSkipped);
    }

    public static class Mapper {
        /**
         * The workout a day-plan response carries.
         */
        public static WorkoutDetailsEntity from(pl.lanvovio.dietandtraining.ui.training.remote.model.ScreenPresenter presenter) {
            // Builds nothing; returns whatever the presenter's getWorkout gives.
            return presenter.getWorkout();
        }
    }

    public static class Updater {
        /**
         * Prepares a workout for copyToRealmOrUpdate: files already stored under the same id keep
         * their download status and local path, so updating a day does not restart its downloads.
         */
        public static WorkoutDetailsEntity safeUpdate(WorkoutDetailsEntity workout) {
            // Lookups go to the default Realm, which is closed at the end once every needed value
            // has been copied out.
            final Realm realm = Realm.getDefaultInstance();
            // Gathers each FileEntity the workout reaches: its own audio, the three ending lists,
            // and every exercise's video and audio files.
            List<FileEntity> files = new ArrayList<>();
            if (workout.getAudio() != null && workout.getAudio().getFileEntities() != null) {
                files.add(workout.getAudio().getFileEntities());
            }
            for (List<TrainingCompletionFileEntity> ending : Arrays.asList(workout.getEndingAudio(), workout.getEndingVideo(), workout.getEndingPhotos())) {
                if (ending != null) {
                    for (TrainingCompletionFileEntity end : ending) {
                        if (end.getFileEntity() != null) files.add(end.getFileEntity());
                    }
                }
            }
            for (ExerciseGroupEntity group : workout.getExerciseGroups()) {
                for (ExerciseDetailsEntity details : group.getExercises()) {
                    for (VideoEntity video : details.getVideos()) files.addAll(video.getFileEntities());
                    for (AudioEntity audio : details.getAudios()) {
                        if (audio.getFileEntities() != null) files.add(audio.getFileEntities());
                    }
                }
            }
            for (FileEntity file : files) {
                // A file without a date is tagged with this workout's day.
                if (file.getDate() == null) file.setDate(workout.getDate());
                FileEntity stored = realm.where(FileEntity.class).equalTo("id", file.getId()).findFirst();
                if (stored != null) {
                    // Example: the stored file A is "completed" with a local path, and the
                    // incoming A has the default "initialized"; after this step the incoming A is
                    // "completed" with that path. Files with no stored match keep their incoming
                    // status.
                    file.setStatus(stored.getStatus());
                    file.setLocalPath(stored.getLocalPath());
                }
            }
            // Can close before returning because only strings were copied from stored rows, so the
            // workout keeps no reference to what was read here.
            realm.close();
            // Returns the same instance, changed in place, ready to be written.
            return workout;
        }
    }
}
