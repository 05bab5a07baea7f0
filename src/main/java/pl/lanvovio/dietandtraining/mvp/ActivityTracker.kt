/*
 * Lifecycle callback that tracks resumed activities: each one is added on resume and removed on
 * pause, stop or destroy. currentActivity reports one of them, or null when none is resumed.
 */
package pl.lanvovio.dietandtraining.mvp

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Strong references are held only between resume and pause, so paused activities are not kept
     * here.
     */
    private val activities = HashSet<Activity>()

    val currentActivity: Activity?
        get() = if (activities.isNotEmpty()) activities.iterator().next() else null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        activities += activity
    }

    override fun onActivityPaused(activity: Activity) {
        activities -= activity
    }

    override fun onActivityStopped(activity: Activity) {
        activities -= activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }
}
