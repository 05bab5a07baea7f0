/*
 * Gives screen subclasses Serializable without adding members.
 */
package pl.lanvovio.dietandtraining.ui.main

import java.io.Serializable

abstract class SerializableScreen : Serializable
