/*
 * Realm record pairing an exercise id with a date string. init sets the primary key to
 * "exerciseId:date", so one row exists per pair.
 */
package pl.lanvovio.dietandtraining.data.database.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ExerciseCompletionEntity : RealmObject() {

    lateinit var exerciseId: String
    lateinit var date: String
    @PrimaryKey
    lateinit var exerciseWithDateId: String

    fun init(exerciseId: String, date: String) {
        this.exerciseWithDateId = "$exerciseId:$date"
        this.exerciseId = exerciseId
        this.date = date
    }
}
