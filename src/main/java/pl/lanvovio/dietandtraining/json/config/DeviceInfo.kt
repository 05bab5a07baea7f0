/*
 * Reads manufacturer, model and SDK level from android.os.Build, and the description joins the
 * first two with " - ".
 */
package pl.lanvovio.dietandtraining.json.config

import android.os.Build

object DeviceInfo {
    fun getDeviceDescription(): String = "${getManufacturer()} - ${getModel()}"
    fun getManufacturer(): String = Build.MANUFACTURER
    fun getModel(): String = Build.MODEL
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT
}
