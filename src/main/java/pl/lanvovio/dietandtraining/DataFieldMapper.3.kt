package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds Data from the response root for this mutation.
 */
class DataFieldMapper : ResponseFieldMapper<SubmitFeedbackMutation.Data> {
  override fun map(responseReader: ResponseReader): SubmitFeedbackMutation.Data = SubmitFeedbackMutation.Data.read(responseReader)
}
