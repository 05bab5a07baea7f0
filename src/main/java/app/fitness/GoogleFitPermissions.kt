/*
 * Makes sure the signed-in Google account holds the Google Fit access the app uses: write access
 * for the workout-related types and read access for body and movement measurements. When bound to
 * an activity, it either starts the permission request or, if access is already granted, finishes
 * that activity at once.
 */
package app.fitness

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

import pl.lanvovio.dietandtraining.listeners.ActivityHandler

class GoogleFitPermissions : ActivityHandler {

    /**
     * Built once per instance and reused for both the account lookup and the permission check, so
     * the request asks for exactly the set that was tested.
     */
    private val fitnessOptions: FitnessOptions = FitnessOptions.builder().apply {
        addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
        addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
        addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
        addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
        addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
        addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_READ)
    }.build()

    override fun bindActivity(activity: Activity?) {
        // A null activity is ignored and no permission check runs.
        if (activity == null) return
        val account = GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            // The activity stays open here, and the outcome of the request comes back to it under
            // request code 2169.
            GoogleSignIn.requestPermissions(
                    activity,
                    2169, // request code of the Google Fit permission request
                    account,
                    fitnessOptions
            )
        } else {
            // With every permission already granted there is nothing left to request, so the host
            // activity is closed at once.
            activity.finish()
        }
    }
}
