/*
 * Describes one program tag with its icon and background colour, and parcels it by hand.
 * writeToParcel writes its four fields in order, and the Creator reads them back in the same
 * order.
 */
package pl.lanvovio.dietandtraining.program.info

import android.os.Parcel
import android.os.Parcelable

public data class TrainingProgramTag(
    public val id: Int,
    public val name: String,
    public val icon: String,
    public val backgroundColor: String,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun toString(): String =
        "TrainingProgramTag(id=${id}, name=${name}, icon=${icon}, backgroundColor=${backgroundColor})"

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(backgroundColor)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TrainingProgramTag> = Creator()
    }

    public class Creator : Parcelable.Creator<TrainingProgramTag> {

        /**
         * Reads id, name, icon and backgroundColor in write order, and each !! throws if a string
         * slot holds null.
         */
        public override fun createFromParcel(source: Parcel): TrainingProgramTag {
            val id = source.readInt()
            val name = source.readString()!!
            val icon = source.readString()!!
            val backgroundColor = source.readString()!!
            return TrainingProgramTag(id, name, icon, backgroundColor)
        }

        /**
         * Used when an array of tags is read from a parcel, and every slot starts as null.
         */
        public override fun newArray(size: Int): Array<TrainingProgramTag?> = arrayOfNulls(size)
    }
}
