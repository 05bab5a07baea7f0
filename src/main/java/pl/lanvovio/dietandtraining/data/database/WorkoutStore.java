/*
 * Realm-backed storage for workout days. It collects a day's file records for the download
 * classes, records which exercises were completed or skipped on a date, wipes stored data together
 * with downloaded files, and saves workout plans. Every method opens the default Realm instance
 * and closes it before returning, so entities handed out are detached copies. Saving a plan marks
 * it as started and immediately enqueues its download through FilesService.
 */
package pl.lanvovio.dietandtraining.data.database;

import android.content.Context;
import android.util.Base64;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import android.net.Uri;

import io.reactivex.Observable;

import pl.lanvovio.dietandtraining.data.database.realm.AudioEntity;
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseCompletionEntity;
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseDetailsEntity;
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseEquipmentEntity;
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseGroupEntity;
import pl.lanvovio.dietandtraining.data.database.realm.ExerciseSkippedEntity;
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity;
import pl.lanvovio.dietandtraining.data.database.realm.TrainingCompletionFileEntity;
import pl.lanvovio.dietandtraining.data.database.realm.VideoEntity;
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity;

public class WorkoutStore {
    /**
     * Used to locate the app's files directory and to start FilesService.
     */
    private Context context;

    public WorkoutStore(Context context, Realm realm) {
        this.context = context;
    }

    /**
     * Collects the day's files in a fixed order: the workout audio, then the ending audio, photos
     * and videos, then for each exercise its videos' files and audio files. Returns an empty list
     * when no workout is stored for the date. Each entry is copied out of Realm, so the list stays
     * usable after the realm closes and on other threads. Null entries are kept as null.
     */
    public static List<FileEntity> getFilesForDate(String date) {
        final Realm realm = Realm.getDefaultInstance();
        List<FileEntity> filesList = new ArrayList<>();

        RealmQuery<WorkoutDetailsEntity> query1 = realm.where(WorkoutDetailsEntity.class);
        query1.equalTo("date", date);
        WorkoutDetailsEntity workoutDetailsEntity = query1.findFirst();

        if (workoutDetailsEntity != null) {
            if (workoutDetailsEntity.getAudio() != null && workoutDetailsEntity.getAudio().getFileEntities() != null) {
                // The audio's getFileEntities is added with add, so it yields a single FileEntity,
                // while the videos' version at 694 yields a collection added with addAll.
                filesList.add(workoutDetailsEntity.getAudio().getFileEntities());
            }

            if (workoutDetailsEntity.getEndingAudio() != null) {
                for (TrainingCompletionFileEntity end : workoutDetailsEntity.getEndingAudio())
                    filesList.add(end.getFileEntity());
            }
            if (workoutDetailsEntity.getEndingPhotos() != null) {
                for (TrainingCompletionFileEntity end : workoutDetailsEntity.getEndingPhotos())
                    filesList.add(end.getFileEntity());
            }
            if (workoutDetailsEntity.getEndingVideo() != null) {
                for (TrainingCompletionFileEntity end : workoutDetailsEntity.getEndingVideo())
                    filesList.add(end.getFileEntity());
            }

            for (ExerciseGroupEntity group : workoutDetailsEntity.getExerciseGroups()) {
                for (ExerciseDetailsEntity details : group.getExercises()) {
                    for (VideoEntity videoEntity : details.getVideos()) {
                        filesList.addAll(videoEntity.getFileEntities());
                    }

                    for (AudioEntity audioEntity : details.getAudios()) {
                        filesList.add(audioEntity.getFileEntities());
                    }
                }
            }
        }

        // Copies are taken before realm.close, because managed objects become invalid once their
        // instance is closed.
        List<FileEntity> detachedFiles = new ArrayList<>();
        for (FileEntity file : filesList) {
            detachedFiles.add(file == null ? null : realm.copyFromRealm(file));
        }

        realm.close();

        return detachedFiles;
    }

    /**
     * The id under which a media file is stored: the last segment of its url's path.
     */
    public static String idFromUrl(String url) {
        // Returns the last path segment, with any query string left out. For a path of
        // /media/clip.mp4 this gives "clip.mp4".
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * Encodes the message's UTF-8 bytes with Base64.DEFAULT, which wraps lines and ends with a
     * newline. For example, "ab" becomes "YWI=\n".
     */
    public static String encodeToBase64(String message) {
        try {
            byte[] data = message.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);

            return base64;
        } catch (UnsupportedEncodingException e) {
            return "";
            // impossible
        }
    }

    /**
     * Deletes depth-first. The results for the children are ignored, so the return value reflects
     * only whether the top entry itself was removed, which fails for a directory that still holds
     * anything.
     */
    private boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child: file.listFiles()) {
                deleteRecursively(child);
            }
        }

        return file.delete();
    }

    /**
     * Inserts a completion marker only if none exists for this id and date. The check and the
     * insert use separate Realm instances, not one transaction.
     */
    public void markExerciseCompleted(String date, String identifier) {
        if (!isExerciseCompleted(identifier, date)) {
            final Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();

            ExerciseCompletionEntity exerciseEntity = new ExerciseCompletionEntity();
            exerciseEntity.init(identifier, date);

            realm.copyToRealm(exerciseEntity);

            realm.commitTransaction();
            realm.close();
        }
    }

    public void markExerciseSkipped(String date, String identifier) {
        if (!isExerciseSkipped(identifier, date)) {
            final Realm realm = Realm.getDefaultInstance();

            realm.beginTransaction();

            ExerciseSkippedEntity exerciseEntity = new ExerciseSkippedEntity();
            exerciseEntity.init(identifier, date);

            realm.copyToRealm(exerciseEntity);

            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Deletes the completion and skip markers for all dates, then wipes workouts and files. The
     * result is whatever clearDatabase returns.
     */
    public boolean clearProgress() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ExerciseSkippedEntity.class);
        realm.delete(ExerciseCompletionEntity.class);
        realm.commitTransaction();
        realm.close();

        return clearDatabase();
    }

    public Observable<Boolean> clearProgressObservable() {
        // fromCallable defers the work until subscription and runs it on whichever scheduler the
        // subscriber chooses.
        return Observable.fromCallable(this::clearProgress);
    }

    /**
     * True only when a completion marker matches both the exercise id and the date.
     */
    public boolean isExerciseCompleted(String exerciseUuid, String date) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<ExerciseCompletionEntity> query1 = realm.where(ExerciseCompletionEntity.class);
        query1.equalTo("exerciseId", exerciseUuid);

        query1.equalTo("date", date);

        ExerciseCompletionEntity exercise = query1.findFirst();

        realm.close();

        return exercise != null;
    }

    public boolean isExerciseSkipped(String exerciseUuid, String date) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<ExerciseSkippedEntity> query1 = realm.where(ExerciseSkippedEntity.class);
        query1.equalTo("exerciseId", exerciseUuid);

        query1.equalTo("date", date);

        ExerciseSkippedEntity exercise = query1.findFirst();

        realm.close();

        return exercise != null;
    }

    public void unskipExercise(String date, String identifier) {
        final Realm realm = Realm.getDefaultInstance();

        // executeTransaction commits on return and cancels if the lambda throws. Only the first
        // matching marker is deleted.
        realm.executeTransaction(threadRealm -> {
            RealmQuery<ExerciseSkippedEntity> query = threadRealm.where(ExerciseSkippedEntity.class);
            query.equalTo("date", date);
            query.equalTo("exerciseId", identifier);

            ExerciseSkippedEntity exercise = query.findFirst();
            if (exercise != null) {
                exercise.deleteFromRealm();
            }
        });

        realm.close();
    }

    /**
     * Deletes the listed entity classes, leaving completion and skip markers in place, then
     * removes the whole "<filesDir>/files" tree, where DayDownloader and FilesJobService store
     * each day. Returns false if that top directory could not be deleted, for example because it
     * did not exist.
     */
    public boolean clearDatabase() {
        final Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        realm.delete(AudioEntity.class);
        realm.delete(ExerciseDetailsEntity.class);
        realm.delete(ExerciseEquipmentEntity.class);
        realm.delete(ExerciseGroupEntity.class);
        realm.delete(FileEntity.class);
        realm.delete(VideoEntity.class);
        realm.delete(WorkoutDetailsEntity.class);
        realm.commitTransaction();
        realm.close();

        File filesDir = new File(context.getFilesDir().getAbsolutePath() + "/files");
        return deleteRecursively(filesDir);
    }

    /**
     * Add a new workout to database or update existing one.
     */
    public WorkoutDetailsEntity upsertWorkoutDetails(WorkoutDetailsEntity workoutDetailsEntity) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Inserts the prepared entity or replaces the stored one with the same primary key. The
        // returned object is managed and valid only while the realm is open.
        WorkoutDetailsEntity realmEntity = realm.copyToRealmOrUpdate(WorkoutDetailsEntity.Updater.safeUpdate(workoutDetailsEntity));
        // The started flag is what restartUnfinishedDownloads checks before it resumes a day.
        realmEntity.setStartedDownloading(true);

        realm.commitTransaction();
        // Copied after the commit, so the caller gets the saved state, including the flag, as a
        // plain object.
        WorkoutDetailsEntity detachedEntity = realm.copyFromRealm(realmEntity);
        realm.close();
        // The day's files are fetched as soon as its plan is stored.
        FilesService.enqueueDownload(context, detachedEntity.getDate(), true);

        return detachedEntity;
    }

}
