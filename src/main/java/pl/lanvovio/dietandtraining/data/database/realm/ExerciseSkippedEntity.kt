/*
 * Realm record shaped like the completion one. init joins id and date with a colon into the key,
 * so "e7" and "x" give "e7:x".
 */
package pl.lanvovio.dietandtraining.data.database.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ExerciseSkippedEntity : RealmObject() {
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
