package pl.lanvovio.dietandtraining.core.model.wrapper

/**
 * Reply to removing a device.
 */
data class DeviceRemoveResponseWrapper(
    var message: String? = null,
)
