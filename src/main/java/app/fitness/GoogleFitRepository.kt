/*
 * Writes one finished training to Google Fit as a session. trackEvent builds three raw data
 * sources named after the training and fills each with a single data point spanning the whole
 * training. It then wraps them in a session and inserts it through the Sessions client of the last
 * signed-in Google account. Insert failures go to the crash reporter, and an
 * IllegalArgumentException thrown while building is only logged.
 */
package app.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import java.util.UUID
import java.util.concurrent.TimeUnit

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.listeners.TransferListener
import timber.log.Timber

class GoogleFitRepository(
        private val context: Context,
        private val crashReporter: CrashReporter
) : TransferListener {

    /**
     * Start and end times are in milliseconds, and the calories value is stored as a float data
     * point.
     */
    override fun trackEvent(name: String, description: String, trainingStartTime: Long, trainingEndTime: Long, caloriesBurned: Int) {
        // Each source combines the app package with a stream name derived from the training name,
        // e.g. "Run - activity", "Run - calories" and "Run - workout", so the three streams of one
        // training share a prefix.
        val activitySource = DataSource.Builder()
                .setAppPackageName(context.packageName)
                .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                .setStreamName("$name - activity")
                .setType(DataSource.TYPE_RAW)
                .build()
        val caloriesSource = DataSource.Builder()
                .setAppPackageName(context.packageName)
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setStreamName("$name - calories")
                .setType(DataSource.TYPE_RAW)
                .build()
        val workoutSource = DataSource.Builder()
                .setAppPackageName(context.packageName)
                .setDataType(DataType.TYPE_WORKOUT_EXERCISE)
                .setStreamName("$name - workout")
                .setType(DataSource.TYPE_RAW)
                .build()

        // Any IllegalArgumentException raised while building the data points, the session or the
        // request is caught below and logged instead of reaching the caller.
        try {
            // The activity segment is marked as aerobics over the full interval, while the session
            // itself uses the activity "other".
            val activitySet = DataSet.create(activitySource).also { dataSet ->
                dataSet.createDataPoint()
                        .setTimeInterval(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also { it.getValue(Field.FIELD_ACTIVITY).setActivity("aerobics") }
                        .also { dataSet.add(it) }
            }

            // Calories arrive as an Int and are converted, e.g. 350 becomes 350.0f.
            val caloriesDataSet = DataSet.create(caloriesSource).also { dataSet ->
                dataSet.createDataPoint()
                        .setTimeInterval(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also { it.getValue(Field.FIELD_CALORIES).setFloat(caloriesBurned.toFloat()) }
                        .also { dataSet.add(it) }
            }

            // The duration is the interval length, e.g. a 45-minute training gives 2,700,000 ms,
            // which is then converted to the Int the field takes.
            val workoutDataSet = DataSet.create(workoutSource).also { dataSet ->
                dataSet.createDataPoint()
                        .setTimeInterval(trainingStartTime, trainingEndTime, TimeUnit.MILLISECONDS)
                        .also {
                            // The duration field is in milliseconds.
                            it.getValue(Field.FIELD_DURATION).setInt((trainingEndTime - trainingStartTime).toInt())
                            it.getValue(Field.FIELD_EXERCISE).setString(name)
                        }
                        .also { dataSet.add(it) }
            }

            // A fresh random UUID identifies each session, so repeated calls never reuse an
            // identifier, even for the same times and name.
            val session = Session.Builder()
                    .setName(name)
                    .setDescription(description)
                    .setActivity("other")
                    .setIdentifier(UUID.randomUUID().toString())
                    .setStartTime(trainingStartTime, TimeUnit.MILLISECONDS)
                    .setEndTime(trainingEndTime, TimeUnit.MILLISECONDS)
                    .build()

            // All three data sets go into one insert request together with the session they belong
            // to.
            val request = SessionInsertRequest.Builder()
                    .setSession(session)
                    .addDataSet(activitySet)
                    .addDataSet(caloriesDataSet)
                    .addDataSet(workoutDataSet)
                    .build()

            // When no account has signed in, the request is built but never sent, and neither
            // callback runs.
            val googleAccount = GoogleSignIn.getLastSignedInAccount(context)
            googleAccount?.let {
                Fitness.getSessionsClient(context, googleAccount)
                        .insertSession(request)
                        .addOnSuccessListener(SaveWorkoutSuccessListener)
                        .addOnFailureListener(object : OnFailureListener {
                            override fun onFailure(e: Exception) {
                                // Insert failures are recorded as non-fatal exceptions through the
                                // injected reporter rather than logged through Timber.
                                crashReporter.recordException(e)
                            }
                        })
            }
        } catch (e: IllegalArgumentException) {
            val errorMessage = "GoogleFitRepository::saveWorkout threw an exception for training: '$name'."
                    .plus(" Start time: $trainingStartTime, end time: $trainingEndTime, calories: $caloriesBurned")
            // The error is logged with its throwable, together with the training name, times and
            // calories, so the rejected input can be identified; CrashlyticsTree, when planted,
            // forwards such error-level throwables to Crashlytics.
            Timber.e(e, errorMessage)
        }
    }

    /**
     * The listener is a single shared object without state, and a success only produces a debug
     * log line.
     */
    object SaveWorkoutSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(v: Void?) {
            Timber.d("GoogleFitRepository::saveWorkout successfully inserted data!")
        }
    }
}
