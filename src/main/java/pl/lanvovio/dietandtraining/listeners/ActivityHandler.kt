/*
 * Contract for binding a possibly null Activity; the companion object has no members.
 */
package pl.lanvovio.dietandtraining.listeners

import android.app.Activity

interface ActivityHandler {
    fun bindActivity(activity: Activity?)
    companion object DefaultActivityListener
}
