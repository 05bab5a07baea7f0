/*
 * Describes a parcelable equipment item that TrainingExercise.equipment refers to; its icon and
 * thumbnail may be null.
 */
package pl.lanvovio.dietandtraining.training.exercise

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainingExerciseEquipment(
    val id: Int,
    val name: String,
    val icon: String?,
    val thumbnail: String?
) : Parcelable
