/*
 * A menu entry of id, url and a string resource title, made Parcelable so a list of entries can
 * travel in fragment arguments. Equality and hashing use all three fields. writeToParcel writes
 * id, url, titleRes in that order, and MenuItemCreator reads them back in the same order.
 */
package pl.lanvovio.dietandtraining.submenu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class MenuItem(
    val id: String,
    val url: String,
    @StringRes val titleRes: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?) = this === other || other is MenuItem &&
            id == other.id &&
            url == other.url &&
            titleRes == other.titleRes

    override fun hashCode() = 31 * (31 * id.hashCode() + url.hashCode()) + titleRes

    override fun toString() = "MenuItem(id=$id, url=$url, titleRes=$titleRes)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(url)
            writeInt(titleRes)
        }
    }

    class MenuItemCreator : Parcelable.Creator<MenuItem> {
        /**
         * The reads must follow the write order. A null string read here makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            MenuItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<MenuItem>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = MenuItemCreator()
    }

}
