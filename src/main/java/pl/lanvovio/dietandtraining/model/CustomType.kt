/*
 * Maps each GraphQL custom scalar, by the name typeName returns, to the Kotlin class named by
 * className, as Apollo's ScalarType requires; Date and DateTime share the one DateWrapper class,
 * while ID and Token both stay plain strings.
 */
package pl.lanvovio.dietandtraining.model

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATE {
    override fun typeName(): String = "Date"

    override fun className(): String = "pl.lanvovio.dietandtraining.data.offline.DateWrapper"
  },

  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "pl.lanvovio.dietandtraining.data.offline.DateWrapper"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },

  TOKEN {
    override fun typeName(): String = "Token"

    override fun className(): String = "kotlin.String"
  };
}
