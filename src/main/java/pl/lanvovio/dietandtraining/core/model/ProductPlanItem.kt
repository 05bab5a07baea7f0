/*
 * Describes a purchasable plan with its price, currency, subscription and trial settings, and
 * carries it between Android components as a Parcelable. writeToParcel writes a marker int, the
 * id, thirteen strings in one array, the price and four ints in one array. CREATOR reads them back
 * in that same order, so the two methods must change together. The subscription flag is stored as
 * an int and read through isSubscription(), while setMicroPrice converts micro-unit prices into
 * the price field.
 */
package pl.lanvovio.dietandtraining.core.model

import android.os.Parcel
import android.os.Parcelable

class ProductPlanItem : BaseObject(), Parcelable {
    var purchaseId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var header: String? = null
        /**
         * Only code inside this class, such as the parcel reader, can assign header.
         */
        private set
    var productCardTitle:String? = null
    var shortDescription: String? = null
    var price = 0.0
    var currency: String? = null
    var category: String? = null
    var duration = 0
    var type: String? = null
    var subscriptionPeriod: String? = null
    var freeTrialPeriod: String? = null
    var paymentFrequency: String? = null
    var displaySkuPrice: String? = null
    var isBestseller = false
    /**
     * Renamed JVM accessors keep the int property's getter from clashing with the Boolean
     * isSubscription() function.
     */
    @get:JvmName("getIsSubscription")
    @set:JvmName("setIsSubscription")
    var isSubscription = 0 //0=false 1=true
    var trialDuration = 0

    fun isSubscription(): Boolean {
        return isSubscription == 1
    }

    //helper
    fun hasTrialPeriod(): Boolean {
        // A null period string and an empty one both mean no trial.
        return freeTrialPeriod != null && freeTrialPeriod!!.isNotEmpty()
    }

    fun setMicroPrice(price: Double) {
        // Converts micro units to whole units: 1990000.0 becomes 1.99.
        this.price = price / 1E6
    }


    /**
     * Only some fields appear, and price is labelled full.
     */
    override fun toString(): String {
        return "ProductPlanItem{" +
                "purchaseId='" + purchaseId + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", full=" + price +
                ", currency='" + currency + '\'' +
                ", duration=" + duration +
                ", type='" + type + '\'' +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                '}'
    }


    //region PARCELABLE TYPES
    override fun describeContents(): Int {
        return 0
    }

    // A presence marker, then every field in the order createFromParcel reads them.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeLong(id)
        // Positions in this array are the indices createFromParcel reads, so entries must not be
        // reordered.
        parcel.writeStringArray(arrayOf(purchaseId, title, subtitle, header, productCardTitle,
            shortDescription, currency, category, type, subscriptionPeriod, freeTrialPeriod,
            paymentFrequency, displaySkuPrice))
        parcel.writeDouble(price)
        // The Boolean bestseller flag travels as 1 or 0.
        parcel.writeIntArray(intArrayOf(duration, if (isBestseller) 1 else 0, isSubscription, trialDuration))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPlanItem?> =
            object : Parcelable.Creator<ProductPlanItem?> {
                override fun createFromParcel(`in`: Parcel): ProductPlanItem? {
                    // Any non-zero marker yields an item with the parcelled fields; zero yields
                    // null.
                    return if (`in`.readInt() != 0) {
                        ProductPlanItem().apply {
                            id = `in`.readLong()
                            // A null array here throws NullPointerException.
                            val texts = `in`.createStringArray()!!
                            purchaseId = texts[0]; title = texts[1]; subtitle = texts[2]; header = texts[3]
                            productCardTitle = texts[4]; shortDescription = texts[5]; currency = texts[6]
                            category = texts[7]; type = texts[8]; subscriptionPeriod = texts[9]
                            freeTrialPeriod = texts[10]; paymentFrequency = texts[11]; displaySkuPrice = texts[12]
                            price = `in`.readDouble()
                            val numbers = `in`.createIntArray()!!
                            // Only exactly 1 restores isBestseller as true.
                            duration = numbers[0]; isBestseller = numbers[1] == 1
                            isSubscription = numbers[2]; trialDuration = numbers[3]
                        }
                    } else null
                }

                // Returns an array of the given size filled with nulls.
                override fun newArray(size: Int): Array<ProductPlanItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
    //endregion
}
