/*
 * Upgrades a stored Realm database schema to the newest version in one pass. migrate checks the
 * stored version against each version constant in rising order and calls the matching private step
 * for every version the stored data has not reached yet. Each step edits class definitions through
 * the RealmSchema. Starting with the version 5 step, the steps also delete rows through the
 * DynamicRealm. The steps must run in this order, because later ones change classes that earlier
 * ones create, such as ExerciseSkippedEntity.
 */
package pl.lanvovio.dietandtraining.data.database.realm.migration

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema
import pl.lanvovio.dietandtraining.training.exercise.ExerciseGroupType
import java.util.Date

class MigrationController : RealmMigration {
    /**
     * fromVersion moves up after each step, so several steps can run in one call. For example,
     * oldVersion 3 runs the steps for versions 4, 5 and 6, while oldVersion 0 runs all of them.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var fromVersion = oldVersion
        val schema = realm.schema
        if (fromVersion < DB_VER_NEW_TRAININGS) {
            fromVersion = DB_VER_NEW_TRAININGS
            migrateExerciseGroupEntityToV1(schema)
            migrateWorkoutDetailsEntityToV1(schema)
            migrateExerciseSkippedEntityToV1(schema)

        }

        if (fromVersion < DB_VER_FIT) {
            fromVersion = DB_VER_FIT
            migrateExerciseDetailsEntityToV2(schema)
        }

        if (fromVersion < DB_VER_OFFLINE_SUPPORT) {
            fromVersion = DB_VER_OFFLINE_SUPPORT
            migrateWorkoutDetailsEntityToV3(schema)
        }

        if (fromVersion < DB_VER_TRAINING_ENDING) {
            fromVersion = DB_VER_TRAINING_ENDING
            migrateWorkoutDetailsEntityToV4(schema)
        }

        if (fromVersion < DB_VER_WORKOUTS_DONE_SYNC) {
            fromVersion = DB_VER_WORKOUTS_DONE_SYNC
            migrateWorkoutDetailsEntityToV5(realm, schema)
        }

        if (fromVersion < DB_VER_COMPLETION_FIXES) {
            migrateWorkoutDetailsEntityToV6(realm, schema)
        }
    }

    /**
     * Each step's version number sits here, and SCHEMA_VERSION_RECENT points at the last one. A
     * new step needs a new constant, a new if block at the end of migrate, and
     * SCHEMA_VERSION_RECENT moved to the new constant.
     */
    companion object {
        const val DB_VER_NEW_TRAININGS = 1.toLong()
        const val DB_VER_FIT = 2.toLong()
        const val DB_VER_OFFLINE_SUPPORT = 3.toLong()
        const val DB_VER_TRAINING_ENDING = 4.toLong()
        const val DB_VER_WORKOUTS_DONE_SYNC = 5.toLong()
        const val DB_VER_COMPLETION_FIXES = 6.toLong()
        const val SCHEMA_VERSION_RECENT = DB_VER_COMPLETION_FIXES
    }

    private fun migrateExerciseGroupEntityToV1(schema: RealmSchema) {
        val exerciseGroupEntitySchema = schema["ExerciseGroupEntity"]
        exerciseGroupEntitySchema?.let {
            // The type field goes from an int to a string in four stages: add a temporary typeV2
            // field, fill it, drop the old field, then rename typeV2. The rename has to come after
            // the removal, because the name "type" is taken until then.
            it.addField("typeV2", String::class.java)
                .transform {
                    val oldTypeValue = it.getInt("type")

                    // Codes 1 to 4 map to named groups, and any other stored value, 0 included,
                    // becomes YOGA. For example, 3 is stored as "STRETCHING".
                    it.setString("typeV2", when (oldTypeValue) {
                        1 -> ExerciseGroupType.WARMUP
                        2 -> ExerciseGroupType.MAINTRAINING
                        3 -> ExerciseGroupType.STRETCHING
                        4 -> ExerciseGroupType.BREAK
                        else -> ExerciseGroupType.YOGA
                    }.name)
                }
                .removeField("type")
                .renameField("typeV2", "type")
        }
    }

    private fun migrateWorkoutDetailsEntityToV1(schema: RealmSchema) {
        val workoutDetailsEntitySchema = schema["WorkoutDetailsEntity"]

        // ExerciseEquipmentEntity is created before the list field below, because that field needs
        // the new class as its element type.
        val ExerciseEquipmentSchema = schema.create("ExerciseEquipmentEntity").apply {
            addField("id", Int::class.java)
            addField("name", String::class.java)
            addField("icon", String::class.java)
        }

        workoutDetailsEntitySchema?.let {
            // Dropping the old field discards its values, so every existing workout starts with an
            // empty equipment list.
            it.removeField("requiredEquipment")
            it.addRealmListField("requiredEquipment", ExerciseEquipmentSchema)
        }
    }

    private fun migrateExerciseSkippedEntityToV1(schema: RealmSchema) {
        // This check makes the step skip creation when the class is already in the schema.
        if (!schema.contains("ExerciseSkippedEntity")) {
            schema.create("ExerciseSkippedEntity").apply {
                addField("id", String::class.java).addPrimaryKey("id")
                addField("exerciseId", Int::class.java)
                addField("exerciseIndex", Int::class.java)
                addField("groupIndex", Int::class.java)
                addField("date", String::class.java)
            }
        }
    }

    private fun migrateExerciseDetailsEntityToV2(schema: RealmSchema) {
        val exerciseDetailsEntitySchema = schema["ExerciseDetailsEntity"]

        exerciseDetailsEntitySchema?.let {
            // With a primitive int type the field cannot hold null, and every existing row is then
            // set to 0.
            it.addField("energyExpenditure", Int::class.javaPrimitiveType)
                .transform {
                    it.setInt("energyExpenditure", 0)
                }
        }
    }

    private fun migrateWorkoutDetailsEntityToV3(schema: RealmSchema) {
        val workoutDetailsEntitySchema = schema.get("WorkoutDetailsEntity")
        workoutDetailsEntitySchema?.let {
            // programId is a primitive int, so it cannot be null, while programName is a nullable
            // string.
            it.addField("programId", Int::class.javaPrimitiveType)
                    .addField("programName", String::class.java)
        }
    }

    private fun migrateWorkoutDetailsEntityToV4(schema: RealmSchema) {
        // The new class gets an int primary key and a link to the existing FileEntity class. It
        // has to exist before the three list fields on WorkoutDetailsEntity can refer to it.
        val trainingCompletionFileEntitySchema = schema.create("TrainingCompletionFileEntity").apply {
            addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
            addField("title", String::class.java)
            addField("type", String::class.java)
            addRealmObjectField("fileEntity", schema.get("FileEntity"))
        }

        schema.get("WorkoutDetailsEntity")?.let {
            it.addRealmListField("endingAudio", trainingCompletionFileEntitySchema)
            it.addRealmListField("endingVideo", trainingCompletionFileEntitySchema)
            it.addRealmListField("endingPhotos", trainingCompletionFileEntitySchema)
        }
    }

    private fun migrateWorkoutDetailsEntityToV5(realm: DynamicRealm, schema: RealmSchema) {
        // Each class is cleared before its keys change, so no existing object has to be given a
        // new, unique key value. The same pattern repeats for every class this step touches.
        realm.delete("ExerciseGroupEntity")

        val exerciseGroupEntitySchema = schema["ExerciseGroupEntity"]
        exerciseGroupEntitySchema?.let {
            it.addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
        }
        realm.delete("ExerciseSkippedEntity")
        val ExerciseSkippedEntitySchema = schema["ExerciseSkippedEntity"]
        ExerciseSkippedEntitySchema?.let {
            it.removePrimaryKey()
            it.removeField("id")

            it.removeField("exerciseId")
            // exerciseId turns from its old type into a required string and becomes the primary
            // key in place of the removed id.
            it.addField("exerciseId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
        }
        realm.delete("ExerciseCompletionEntity")
        val ExerciseCompletionEntitySchema = schema["ExerciseCompletionEntity"]
        ExerciseCompletionEntitySchema?.let {
            it.removePrimaryKey()
            it.removeField("id")

            it.removeField("exerciseId")
            it.addField("exerciseId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
        }
        realm.delete("ExerciseDetailsEntity")
        val ExerciseDetailsEntitySchema = schema["ExerciseDetailsEntity"]
        ExerciseDetailsEntitySchema?.let {
            it.removePrimaryKey()
            it.removeField("id")

            it.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
        }

        val workoutDetailsEntitySchema = schema.get("WorkoutDetailsEntity")
        workoutDetailsEntitySchema?.let {
            it.addField("workoutDoneAt", Date::class.java)
            it.addField("exercisesSkipped", String::class.java)
        }

        realm.delete("ExerciseEquipmentEntity")
        val ExerciseEquipmentEntitySchema = schema.get("ExerciseEquipmentEntity")
        ExerciseEquipmentEntitySchema?.let {
            // The existing id field becomes the primary key only after the table has been emptied
            // above.
            it.addPrimaryKey("id")
        }
    }

    private fun migrateWorkoutDetailsEntityToV6(realm: DynamicRealm, schema: RealmSchema) {
        realm.delete("ExerciseSkippedEntity")
        val ExerciseSkippedEntitySchema = schema["ExerciseSkippedEntity"]
        ExerciseSkippedEntitySchema?.let {
            it.removePrimaryKey()
            it.removeField("exerciseId")
            it.removeField("exerciseIndex")
            it.removeField("groupIndex")
            it.removeField("date")
            // After the rows are deleted, the class is rebuilt. exerciseWithDateId becomes the
            // required primary key, exerciseId and date are re-added as required strings, and the
            // two index fields are gone. ExerciseCompletionEntity below gets the same shape.
            it.addField("exerciseWithDateId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            it.addField("exerciseId", String::class.java, FieldAttribute.REQUIRED)
            it.addField("date", String::class.java, FieldAttribute.REQUIRED)
        }
        realm.delete("ExerciseCompletionEntity")
        val ExerciseCompletionEntitySchema = schema["ExerciseCompletionEntity"]
        ExerciseCompletionEntitySchema?.let {
            it.removePrimaryKey()
            it.removeField("exerciseId")
            it.removeField("exerciseIndex")
            it.removeField("groupIndex")
            it.removeField("date")
            it.addField("exerciseWithDateId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            it.addField("exerciseId", String::class.java, FieldAttribute.REQUIRED)
            it.addField("date", String::class.java, FieldAttribute.REQUIRED)
        }
    }
}
