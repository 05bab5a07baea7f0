package pl.lanvovio.dietandtraining.core.model

/**
 * Base of the REST models that carry the server's numeric id.
 */
open class BaseObject {
    var id: Long = 0
}
