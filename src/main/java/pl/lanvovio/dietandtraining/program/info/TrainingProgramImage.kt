/*
 * Pairs a program id with a named image and an order value, and is parcelable through Android
 * bundles.
 */
package pl.lanvovio.dietandtraining.program.info

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TrainingProgramImage (
    val programId: Int,
    val name: String,
    val image: String,
    val order: Int
) : Parcelable
