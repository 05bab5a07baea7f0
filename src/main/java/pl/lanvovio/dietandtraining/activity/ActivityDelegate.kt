/*
 * Contract for attaching an Activity and detaching it later; BaseActivity calls attach from
 * onResume.
 */
package pl.lanvovio.dietandtraining.activity

import android.app.Activity

interface ActivityDelegate {
    fun attach(activity: Activity)
    fun detach()
}
