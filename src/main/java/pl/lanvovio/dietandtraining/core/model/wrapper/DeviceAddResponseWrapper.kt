package pl.lanvovio.dietandtraining.core.model.wrapper

/**
 * Reply to adding a device; an empty instance stands for a failed or skipped registration.
 */
data class DeviceAddResponseWrapper(
    var message: String? = null,
)
