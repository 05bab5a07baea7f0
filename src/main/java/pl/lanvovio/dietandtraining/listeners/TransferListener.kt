/*
 * Callback receiving an event's category, action, time and endTime values, and a response code.
 */
package pl.lanvovio.dietandtraining.listeners

interface TransferListener {
    fun trackEvent(category: String, action: String, time: Long, endTime: Long, responseCode: Int)
}
