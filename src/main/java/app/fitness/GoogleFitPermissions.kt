package app.fitness

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataType
import h.c.a.d.b.b

import pl.lanvovio.dietandtraining.listeners.ActivityHandler

class GoogleFitPermissions : ActivityHandler {

    /**
     * Built once per instance. The same options are used both to check and to request permissions,
     * so the check covers exactly the requested types.
     */
    private val fitnessOptions: b = b.b().apply {
        a(DataType.m, b.ACCESS_WRITE)
        a(DataType.o, b.ACCESS_WRITE)
        a(DataType.I, b.ACCESS_WRITE)
        a(DataType.G, b.ACCESS_WRITE)
        a(DataType.H, b.ACCESS_WRITE)
        a(DataType.s, b.ACCESS_WRITE)
        a(DataType.T, b.ACCESS_READ)
        a(DataType.P, b.ACCESS_READ)
        a(DataType.j, b.ACCESS_READ)
        a(DataType.k, b.ACCESS_READ)
        a(DataType.TYPE_STEP_COUNT_CUMULATIVE, b.ACCESS_READ)
        a(DataType.J, b.ACCESS_READ)
    }.b()

    override fun ensureFitnessAccess(activity: Activity) {
        val account = GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
        // If every type is already granted, the activity finishes at once. Otherwise the result
        // returns to the activity under code 2169, and the activity stays open.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    activity,
                    2169, // request code of the Google Fit permission request
                    account,
                    fitnessOptions
            )
        } else {
            activity.finish()
        }
    }
}
