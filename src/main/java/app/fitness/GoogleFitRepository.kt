package app.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.data.c
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import java.util.UUID
import java.util.concurrent.TimeUnit

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.listeners.TransferListener

class GoogleFitRepository(
        private val context: Context,
        private val crashReporter: CrashReporter
) : TransferListener {

    /**
     * Start and end times are epoch milliseconds. Each of the three raw sources takes the workout
     * name as a suffix, so different names give different sources.
     */
    override fun saveWorkout(name: String, description: String, trainingStartTime: Long, trainingEndTime: Long, caloriesBurned: Int) {
        val activitySource = DataSource.Builder()
                .b(context.packageName)
                .c(DataType.m)
                .d("$name - activity")
                .e(DataSource.TYPE_RAW)
                .a()
        val caloriesSource = DataSource.Builder()
                .b(context.packageName)
                .c(DataType.o)
                .d("$name - calories")
                .e(DataSource.TYPE_RAW)
                .a()
        val workoutSource = DataSource.Builder()
                .b(context.packageName)
                .c(DataType.I)
                .d("$name - workout")
                .e(DataSource.TYPE_RAW)
                .a()

        // An IllegalArgumentException from building the data sets, session or request is only
        // logged, and nothing is written.
        try {
            val activitySet = DataSet.i(activitySource).also { dataSet ->
                dataSet.j()
                        .r(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also { it.q(c.i).l("aerobics") }
                        .also { dataSet.h(it) }
            }

            val caloriesDataSet = DataSet.i(caloriesSource).also { dataSet ->
                dataSet.j()
                        .r(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also { it.q(c.C).m(caloriesBurned) }
                        .also { dataSet.h(it) }
            }

            val workoutDataSet = DataSet.i(workoutSource).also { dataSet ->
                dataSet.j()
                        .r(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also {
                            // The value is (end - start) / 60, truncated to Int; a 30-minute
                            // workout of 1,800,000 ms gives 30,000.
                            it.q(c.l).n(((trainingEndTime - trainingStartTime) / 60).toInt())
                            it.q(c.I).q(name)
                        }
                        .also { dataSet.h(it) }
            }

            // The identifier is a fresh random UUID on every call, so saving the same workout
            // twice creates two sessions.
            val session = Session.Builder()
                    .f(name)
                    .c(description)
                    .b("other")
                    .e(UUID.randomUUID().toString())
                    .g(trainingStartTime, TimeUnit.MILLISECONDS)
                    .d(trainingEndTime, TimeUnit.MILLISECONDS)
                    .a()

            val request = h.c.a.d.b.e.a.a_2()
                    .c(session)
                    .a(activitySet)
                    .a(caloriesDataSet)
                    .a(workoutDataSet)
                    .b()

            // With no signed-in account this is null, and the request is skipped without any log
            // or report.
            val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
            googleAccount?.let {
                h.c.a.d.b.a.a(context, googleAccount)
                        .p(request)
                        .addOnSuccessListener(SaveWorkoutSuccessListener)
                        .addOnFailureListener(object : OnFailureListener {
                            // The insert runs asynchronously; its failure goes only to the crash
                            // reporter and never reaches the caller.
                            override fun onFailure(e: Exception) {
                                crashReporter.recordException(e)
                            }
                        })
            }
        } catch (e: IllegalArgumentException) {
            val errorMessage = "GoogleFitRepository::saveWorkout threw an exception for training: '$name'."
                    .plus(" Start time: $trainingStartTime, end time: $trainingEndTime, calories: $caloriesBurned")
            r.a.a.b(errorMessage)
        }
    }

    /**
     * A single shared instance serves every save; it only logs.
     */
    object SaveWorkoutSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(v: Void?) {
            r.a.a.a("GoogleFitRepository::saveWorkout successfully inserted data!")
        }
    }
}
