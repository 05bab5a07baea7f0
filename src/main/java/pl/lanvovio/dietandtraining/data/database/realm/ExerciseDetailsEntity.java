/*
 * Realm-stored record of one exercise entry and its media lists; through getExerciseType, its slug
 * decides whether the entry counts as a break or an exercise.
 */
package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pl.lanvovio.dietandtraining.training.exercise.ExerciseType;

/**
 * One exercise (or break) of a group. typeSlug is "exercise" or "break".
 */
public class ExerciseDetailsEntity extends RealmObject {
    /**
     * Key matched by copyToRealmOrUpdate, so an entity with the same id replaces the stored row.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String typeSlug;
    private int durationWithPreview;
    private int energyExpenditure;
    /**
     * Empty rather than null for a new unmanaged entity, so Updater.safeUpdate can iterate it
     * without a check.
     */
    private RealmList<VideoEntity> videos = new RealmList<>();
    private RealmList<AudioEntity> audios = new RealmList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTypeSlug() { return typeSlug; }
    public void setTypeSlug(String typeSlug) { this.typeSlug = typeSlug; }
    public int getDurationWithPreview() { return durationWithPreview; }
    public void setDurationWithPreview(int durationWithPreview) { this.durationWithPreview = durationWithPreview; }
    public int getEnergyExpenditure() { return energyExpenditure; }
    public void setEnergyExpenditure(int energyExpenditure) { this.energyExpenditure = energyExpenditure; }
    public RealmList<VideoEntity> getVideos() { return videos; }
    public void setVideos(RealmList<VideoEntity> videos) { this.videos = videos; }
    public RealmList<AudioEntity> getAudios() { return audios; }
    public void setAudios(RealmList<AudioEntity> audios) { this.audios = audios; }

    /**
     * Only the exact slug "break" yields BREAK; "exercise", "Break", null or anything else yields
     * EXERCISE, and calling equals on the literal keeps a null slug from throwing.
     */
    public ExerciseType getExerciseType() {
        return "break".equals(typeSlug) ? ExerciseType.BREAK : ExerciseType.EXERCISE;
    }
}
