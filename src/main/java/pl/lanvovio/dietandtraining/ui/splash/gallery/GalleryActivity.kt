/*
 * Declares an empty platform Activity subclass with no behavior of its own.
 */
package pl.lanvovio.dietandtraining.ui.splash.gallery

import android.app.Activity

class GalleryActivity : Activity()
