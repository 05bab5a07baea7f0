/*
 * Holds three integer resource identifiers for one onboarding page and makes them Parcelable, so
 * they can travel in a fragment's argument Bundle.
 */
package pl.lanvovio.dietandtraining.ui.start

import android.os.Parcel
import android.os.Parcelable

data class StartModel(
    val titleId: Int = 0,
    val subtitleId: Int = 0,
    val descriptionId: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleId)
        dest.writeInt(subtitleId)
        dest.writeInt(descriptionId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StartModel> {
        override fun createFromParcel(source: Parcel): StartModel {
            // Reads the ints in the same order writeToParcel writes them (title, subtitle,
            // description); reordering either side swaps the fields silently.
            return StartModel(source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<StartModel?>(size)
    }
}
