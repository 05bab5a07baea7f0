/*
 * Sends the mark-training-done GraphQL mutation under the offline handling of
 * OfflineMutationPolicy and reduces the reply to a Boolean. The two date strings are parsed into
 * DateWrapper values, the mutation runs through the Apollo client, and on failure this service and
 * the mutation are handed to OfflineMutationErrorHandler. Skipped exercises are sent as an
 * optional input.
 */
package pl.lanvovio.dietandtraining.api.training

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import io.reactivex.Observable
import io.reactivex.functions.Function
import pl.lanvovio.dietandtraining.TrainingMarkDoneMutation
import pl.lanvovio.dietandtraining.api.OfflineMutationErrorHandler
import pl.lanvovio.dietandtraining.api.OfflineMutationPolicy
import pl.lanvovio.dietandtraining.api.toObservable
import pl.lanvovio.dietandtraining.data.offline.ConflictResolution
import pl.lanvovio.dietandtraining.data.offline.DateWrapper
import pl.lanvovio.dietandtraining.data.offline.OfflineStore
import pl.lanvovio.dietandtraining.json.JsonSerializer
import pl.lanvovio.dietandtraining.json.navigation.isNotNull
import java.text.SimpleDateFormat
import java.util.Locale

class TrainingMarkDoneService(api: ApolloClient, offlineStore: OfflineStore, jsonSerialization: JsonSerializer)
    : OfflineMutationPolicy(api, offlineStore, jsonSerialization) {

    /**
     * workoutDate must match yyyy-MM-dd, and doneAt must match yyyy-MM-dd'T'HH:mm:ss followed by a
     * time zone; a string that does not parse makes parse throw ParseException before any request
     * is built.
     */
    fun markTrainingDone(id: Int, workoutDate: String, doneAt: String, exercisesSkipped: List<String>): Observable<Boolean> {
        return with(TrainingMarkDoneMutation(
                id,
                DateWrapper(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(workoutDate)!!),
                DateWrapper(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault()).parse(doneAt)!!),
                Input.optional(exercisesSkipped))) {

            // Inside with, this is the mutation, so the same object is sent and later passed to
            // the error handler.
            api.mutate(this).toObservable()
                    .also { it.withOfflinePolicy(ConflictResolution.ADD_NEW) }
                    .doOnError(OfflineMutationErrorHandler<TrainingMarkDoneMutation.Data>(this@TrainingMarkDoneService, this))
                    .map(MarkDoneResultMapper)
        }
    }

    /**
     * Returns true only when videoWorkoutMarkDone is the BasicMutationSuccess variant; missing
     * data, a missing field or any other variant gives false.
     */
    private object MarkDoneResultMapper : Function<Response<TrainingMarkDoneMutation.Data>, Boolean> {
        override fun apply(response: Response<TrainingMarkDoneMutation.Data>): Boolean {
            val result = response.data?.videoWorkout?.videoWorkoutMarkDone
            if (isNotNull(result?.asBasicMutationSuccess)) {
                return true
            }
            // The error part is checked, but only a present success part counts as done.
            isNotNull(result?.asValidationException)
            return false
        }
    }

}
