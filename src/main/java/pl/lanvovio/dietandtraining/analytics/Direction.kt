/*
 * Two traversal directions, each carrying a lowercase string id.
 */
package pl.lanvovio.dietandtraining.analytics

enum class Direction(val id: String) {
    FORWARD("forward"),
    BACKWARD("backward");
}
