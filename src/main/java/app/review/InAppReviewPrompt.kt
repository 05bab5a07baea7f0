/*
 * Shows the Play in-app review dialog through activity delegate callbacks. Detach creates a
 * ReviewManager and requests a ReviewInfo, storing it when the request succeeds. A later attach
 * uses the stored ReviewInfo to launch the review flow on the given activity. If attach runs
 * before any ReviewInfo is stored, it reschedules itself every two seconds from a shared attempt
 * budget and stops silently once the budget is spent. Launch outcomes are only logged.
 */
package app.review

import android.app.Activity
import android.os.Handler
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.Task
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import timber.log.Timber

class InAppReviewPrompt : ActivityDelegate {

    /**
     * Replaced on every detach; while null, the ?. chain in attach skips the launch without error.
     */
    private var reviewManager: ReviewManager? = null

    /**
     * Kept until another request succeeds, so a failed later request leaves the earlier ReviewInfo
     * in use.
     */
    private var reviewInfo: com.google.android.play.core.review.ReviewInfo? = null

    /**
     * Shared by all attach calls and never refilled: starting at 3, calls decrement it to 2, 1 and
     * 0, so a run gets at most three delayed retries, about six seconds, before giving up.
     */
    private var requestAttempts = 3

    override fun attach(activity: Activity) {
        // A destroyed or finishing activity gets neither a launch nor a retry.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (reviewInfo == null) {
                // review flow request has not yet resolved
                if (requestAttempts <= 0) {
                    // maximum attempts reached
                    return
                }
                requestAttempts--
                // retry in 2 sec.
                Handler().postDelayed(
                    object : Runnable {
                        override fun run() {
                            attach(activity) // trying again
                        }
                    },
                    2000,
                )
                return
            }
            // The !! holds because the null case returned above.
            reviewManager?.launchReviewFlow(activity, reviewInfo!!)?.also {
                it.addOnSuccessListener(ReviewLaunchSuccessListener)
                it.addOnFailureListener(ReviewLaunchFailureListener)
            }
        }
    }

    override fun detach() {
        reviewManager = ReviewManagerFactory.create(BaseApplication.instance.applicationContext)
        reviewManager?.requestReviewFlow()?.apply {
            addOnCompleteListener(
                object : OnCompleteListener<ReviewInfo> {
                    override fun onComplete(task: Task<ReviewInfo>) {
                        if (task.isSuccessful) {
                            this@InAppReviewPrompt.reviewInfo = task.result
                        } else {
                            Timber.d("Review flow request failed")
                        }
                    }
                },
            )
        }
    }

    private object ReviewLaunchFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.d("Launching in-app review dialog failed")
        }
    }

    private object ReviewLaunchSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {
            Timber.d("Launching in-app review dialog succeeded")
        }
    }
}
