package pl.lanvovio.dietandtraining.data.exceptions

/**
 * A failed sign-up reply; the message is the server's error body.
 */
class RegistrationException(message: String) : RuntimeException(message)
