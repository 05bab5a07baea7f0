/*
 * Defines one entry of the additional menu as a Room row that Gson can also fill. The icon's two
 * fields are stored as columns of the same row, and children holds nested entries.
 */
package pl.lanvovio.dietandtraining.data.database.room.entities.additional

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import pl.lanvovio.dietandtraining.BaseApplication

@Entity(tableName = "additional_menu")
data class AdditionalMenu(
        @PrimaryKey(autoGenerate = true)
        val position: Int = 0,
        val url: String,
        val title: String,
        @Embedded
        val icon: AdditionalMenuIcon,
        val type: String,
        @SerializedName("tab-name")
        val tabName: String,
        val children: List<AdditionalMenu>?
) {
    /**
     * The locale manager's front host is put in front of the url only when the url is not empty.
     * An empty url stays empty rather than becoming the bare host. iconBaseUrl below follows the
     * same rule.
     */
    val baseUrl: String
        get() = if (url.isNotEmpty()) BaseApplication.getComponent().getLocaleManager().frontHost+url else url

    val iconBaseUrl: String
        get() = if (icon.base.isNotEmpty()) BaseApplication.getComponent().getLocaleManager().frontHost+icon.base else icon.base

    companion object {
        const val tabSync = "sync"
        const val tabBuyDiet = "buy-diet"
        const val typeNative = "native"
        const val typeWebView = "webview"
        const val typeParent = "parent"
    }
}
