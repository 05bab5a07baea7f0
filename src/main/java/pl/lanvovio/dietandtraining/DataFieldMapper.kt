package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper for this mutation; parsing always starts at Data's top-level fields.
 */
class DataFieldMapper : ResponseFieldMapper<GoogleRegisterMutation.Data> {
  override fun map(responseReader: ResponseReader): GoogleRegisterMutation.Data =
      GoogleRegisterMutation.Data.parse(responseReader)
}
