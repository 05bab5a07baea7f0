/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package pl.lanvovio.dietandtraining.core

import androidx.core.content.FileProvider

class DietFileProvider : FileProvider()
