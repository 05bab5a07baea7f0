/*
 * Holds the minimum and maximum program length in weeks, and is parcelable through the generated
 * @Parcelize implementation.
 */
package pl.lanvovio.dietandtraining.program.info

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainingProgramLength(
    val minProgramLengthWeeks: Int,
    val maxProgramLengthWeeks: Int
) : Parcelable
