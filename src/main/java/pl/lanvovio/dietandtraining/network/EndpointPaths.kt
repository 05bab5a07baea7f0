/*
 * Shared relative path constants, plus a check on whether two paths share their first segment; for
 * example, "/knowledge/a" and "/knowledge" both give "knowledge".
 */
package pl.lanvovio.dietandtraining.network

abstract class EndpointPaths {
    fun String.isEndpointResourceTheSame(second: String): Boolean {
        return this.substringAfter("/").substringBefore("/") ==
                second.substringAfter("/").substringBefore("/")
    }

    companion object {
        /**
         * The member extension needs an EndpointPaths instance as its receiver, and KnowledgePaths
         * serves as that receiver.
         */
        fun isSameEndpointResource(first: String, second: String) =
            with(KnowledgePaths) { first.isEndpointResourceTheSame(second) }
    }

    val termsOfServicePath: String
        get() = "/terms-of-service"

    val privacyPolicyPath: String
        get() = "/privacy-policy"

    val dietSettingsPath: String
        get() = "/diet-settings"

    val paymentInfoPath: String
        get() = "/payment-info"
}
