package pl.lanvovio.dietandtraining.core.model

import android.os.Parcel
import android.os.Parcelable

class ProductPlanItem : BaseObject(), Parcelable {
    var purchaseId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var header: String? = null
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
     * Renamed accessors keep the Int property's getter from clashing with isSubscription():
     * Boolean on the JVM.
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
        // An empty string counts as having no trial.
        return freeTrialPeriod != null && freeTrialPeriod!!.isNotEmpty()
    }

    /**
     * Input is in micro-units, for example 4990000 becomes 4.99.
     */
    fun setMicroPrice(price: Double) {
        this.price = price / 1E6
    }


    override fun toString(): String {
        // price is printed under the label "full".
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

    // Only a presence marker is written; the fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPlanItem?> =
            object : Parcelable.Creator<ProductPlanItem?> {
                override fun createFromParcel(`in`: Parcel): ProductPlanItem? {
                    // Any non-zero marker yields a new item with default field values; zero yields
                    // null.
                    return if (`in`.readInt() != 0) {
                        ProductPlanItem()
                    } else null
                }

                override fun newArray(size: Int): Array<ProductPlanItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
    //endregion
}
