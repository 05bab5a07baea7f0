/*
 * Stores a training file as a Realm object and builds it from TrainingFile values. The Mapper
 * copies id, title and type and wraps the url in a nested FileEntity whose id comes from
 * WorkoutStore.idFromUrl. The raw type string is kept and read back through FileType, which turns
 * unknown or null values into UNKNOWN__.
 */
package pl.lanvovio.dietandtraining.data.database.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.training.exercise.TrainingFile

open class TrainingCompletionFileEntity : RealmObject() {
    @PrimaryKey
    var id: Int = -1
    var title: String? = null
    var type: String? = null
    var fileEntity: FileEntity? = null

    val typeEnum: FileType
        get() = FileType.safeValueOf(type)

    enum class FileType(val rawValue: String) {

        AUDIO("audio"),
        IMAGE("image"),
        VIDEO("video"),
        UNKNOWN__("UNKNOWN__");

        companion object {
            fun safeValueOf(rawValue: String?): FileType {
                val values = values()
                values.forEach {
                    // Compares the exact raw value, so "Audio" falls through to UNKNOWN__, and a
                    // null argument never matches.
                    if (it.rawValue.equals(rawValue)) return it
                }
                return UNKNOWN__
            }
        }
    }

    object Mapper {
        fun from(file: TrainingFile?): TrainingCompletionFileEntity? {
            if (file == null) {
                return null
            }
            val fileEntity = TrainingCompletionFileEntity()
            fileEntity.id = file.id
            fileEntity.title = file.title
            fileEntity.type = file.type

            val entity = FileEntity()
            entity.url = file.url
            // the stored file id is derived from its url
            entity.id = WorkoutStore.idFromUrl(file.url)

            fileEntity.fileEntity = entity
            return fileEntity
        }

        fun from(list: List<TrainingFile>?): RealmList<TrainingCompletionFileEntity>? {
            if (list == null) {
                return null
            }
            val realmList = RealmList<TrainingCompletionFileEntity>()
            list.forEach {
                // The assertion holds because from() returns null only for a null file, and the
                // list's elements are non-null.
                realmList.add(from(it)!!)
            }
            return realmList
        }
    }

}
