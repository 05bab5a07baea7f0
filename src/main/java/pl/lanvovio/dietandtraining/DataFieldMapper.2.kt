package pl.lanvovio.dietandtraining

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point handed to Apollo; delegates parsing to Data.DataMapper.
 */
class DataFieldMapper : ResponseFieldMapper<HuaweiRegisterMutation.Data> {
    override fun map(responseReader: ResponseReader): HuaweiRegisterMutation.Data {
        return HuaweiRegisterMutation.Data.DataMapper.map(responseReader)
    }
}
