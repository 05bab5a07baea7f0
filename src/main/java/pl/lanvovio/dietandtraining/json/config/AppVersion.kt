/*
 * Supplies the fixed version name and build number, and getFullVersion joins them as "1.3.6g
 * (6345)".
 */
package pl.lanvovio.dietandtraining.json.config

object AppVersion {
    fun getVersionName(): String = "1.3.6g"
    fun getBuildNumber(): Int = 6345
    fun getFullVersion(): String = "${getVersionName()} (${getBuildNumber()})"

    /**
     * JvmName stops this getter clashing with getVersionName() on the JVM.
     */
    @get:JvmName("versionNameValue")
    val versionName: String
        get() = getVersionName()

    @get:JvmName("buildNumberValue")
    val buildNumber: Int
        get() = getBuildNumber()
}
