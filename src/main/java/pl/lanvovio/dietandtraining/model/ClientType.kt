package pl.lanvovio.dietandtraining.model

/**
 * rawValue is the string sent and received; UNKNOWN__ catches any value not listed here.
 */
enum class ClientType(val rawValue: String) {
  WEB("web"),
  MOBILE("mobile"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object
}
