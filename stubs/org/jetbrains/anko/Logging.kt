// Stands for the logging helpers of Anko (org.jetbrains.anko:anko-commons, not served): classes
// that implement AnkoLogger log under their own tag (loggerTag, the class name cut to Android's
// 23-character tag limit) with info/warn/debug/error, each written only when Log.isLoggable
// allows that level for the tag.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() = getTag(javaClass)
}

fun AnkoLogger(clazz: Class<*>): AnkoLogger = object : AnkoLogger {
    override val loggerTag = getTag(clazz)
}

fun AnkoLogger(tag: String): AnkoLogger = object : AnkoLogger {
    init {
        require(tag.length <= 23) { "The maximum tag length is 23, got $tag" }
    }
    override val loggerTag = tag
}

fun AnkoLogger.verbose(message: Any?, thr: Throwable? = null) = log(this, message, thr, Log.VERBOSE)
fun AnkoLogger.debug(message: Any?, thr: Throwable? = null) = log(this, message, thr, Log.DEBUG)
fun AnkoLogger.info(message: Any?, thr: Throwable? = null) = log(this, message, thr, Log.INFO)
fun AnkoLogger.warn(message: Any?, thr: Throwable? = null) = log(this, message, thr, Log.WARN)
fun AnkoLogger.error(message: Any?, thr: Throwable? = null) = log(this, message, thr, Log.ERROR)

inline fun AnkoLogger.verbose(message: () -> Any?) = logLazy(this, Log.VERBOSE, message)
inline fun AnkoLogger.debug(message: () -> Any?) = logLazy(this, Log.DEBUG, message)
inline fun AnkoLogger.info(message: () -> Any?) = logLazy(this, Log.INFO, message)
inline fun AnkoLogger.warn(message: () -> Any?) = logLazy(this, Log.WARN, message)
inline fun AnkoLogger.error(message: () -> Any?) = logLazy(this, Log.ERROR, message)

/** The message is only built when the level is loggable for the tag. */
inline fun logLazy(logger: AnkoLogger, level: Int, message: () -> Any?) {
    val tag = logger.loggerTag
    if (Log.isLoggable(tag, level)) Log.println(level, tag, message()?.toString() ?: "null")
}

fun log(logger: AnkoLogger, message: Any?, thr: Throwable?, level: Int) {
    val tag = logger.loggerTag
    if (!Log.isLoggable(tag, level)) return
    val text = message?.toString() ?: "null"
    Log.println(level, tag, if (thr != null) text + "\n" + Log.getStackTraceString(thr) else text)
}

private fun getTag(clazz: Class<*>): String {
    val tag = clazz.simpleName
    return if (tag.length <= 23) tag else tag.substring(0, 23)
}
