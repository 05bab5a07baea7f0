/*
 * Holds the id and name of a training program label, with the Parcelable code generated by
 * @Parcelize.
 */
package pl.lanvovio.dietandtraining.program.info

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainingProgramLabel(
    val id: Int,
    val name: String
) : Parcelable
