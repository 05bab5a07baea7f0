package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper handed to Apollo; parsing always starts at the operation's Data, through the root
 * reader each operation passes: GoogleRegisterMutation.Data.parse,
 * HuaweiRegisterMutation.Data.DataMapper.map, SubmitFeedbackMutation.Data.read and
 * ProductVariantsQuery.ProductVariantsData.mapper.read (its sale field).
 */
class DataFieldMapper<D>(private val read: (ResponseReader) -> D) : ResponseFieldMapper<D> {
  override fun map(responseReader: ResponseReader): D = read(responseReader)
}
