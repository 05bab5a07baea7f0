package pl.lanvovio.dietandtraining.data.exceptions

/**
 * The server refused a Google or Facebook token (an OAuth exception in the auth mutation's reply).
 */
class ClientAuthException : RuntimeException()
