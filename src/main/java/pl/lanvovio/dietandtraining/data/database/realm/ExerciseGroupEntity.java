/*
 * Realm-stored group of exercises whose type is kept as an ExerciseGroupType name and turned back
 * into the enum on each read, which the three is-checks rely on.
 */
package pl.lanvovio.dietandtraining.data.database.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pl.lanvovio.dietandtraining.training.exercise.ExerciseGroupType;

/**
 * A group of exercises; type holds an ExerciseGroupType name (see MigrationController).
 */
public class ExerciseGroupEntity extends RealmObject {
    @PrimaryKey
    private int id;
    private String title;
    /**
     * Raw enum name; read and write it only through getType and setType.
     */
    private String type;
    private RealmList<ExerciseDetailsEntity> exercises = new RealmList<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant and
     * NullPointerException when no type was ever set, so every is-check below throws too.
     */
    public ExerciseGroupType getType() { return ExerciseGroupType.valueOf(type); }
    public void setType(ExerciseGroupType type) { this.type = type.name(); }
    public RealmList<ExerciseDetailsEntity> getExercises() { return exercises; }
    public void setExercises(RealmList<ExerciseDetailsEntity> exercises) { this.exercises = exercises; }

    public boolean isWarmUp() { return getType() == ExerciseGroupType.WARMUP; }
    public boolean isMainTraining() { return getType() == ExerciseGroupType.MAINTRAINING; }
    public boolean isStretching() { return getType() == ExerciseGroupType.STRETCHING; }
}
