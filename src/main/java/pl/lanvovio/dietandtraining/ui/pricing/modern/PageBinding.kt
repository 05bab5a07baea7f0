/*
 * Maps a pricing design style and a page index to the colours, visibility flags, accent colour and
 * text gravity that a pricing page binds to. Each getter is recomputed on every read and answers
 * only for MODERN; any other style throws IllegalStateException on first access, not at
 * construction. It implements Serializable, so an instance can be put into a Bundle or Intent
 * extra.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.view.Gravity
import android.view.View
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle
import java.io.Serializable

data class PageBinding(val style: PricingDesignStyle, private val pageIndex: Int) : Serializable {

    /**
     * Returns a colour resource id, not a resolved colour. Pages 0 and 1 get white, and every
     * other index, including negative ones, gets darker gray.
     */
    val backgroundColor: Int
        get() {
            return when (style) {
                PricingDesignStyle.MODERN -> when (pageIndex) {
                    0, 1 -> android.R.color.white
                    else -> android.R.color.darker_gray
                }
                else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
            }
        }

    /**
     * Only page 0 shows first-page content. Together with secondPageVisibility, an index such as 2
     * hides both sections.
     */
    val firstPageVisibility: Int
        get() = when (style) {
            PricingDesignStyle.MODERN -> when (pageIndex) {
                0 -> View.VISIBLE
                else -> View.GONE
            }
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

    val dotVisibility: Int
        get() = when (style) {
            // Dots and arrows are shown on every MODERN page, whatever the index.
            PricingDesignStyle.MODERN -> View.VISIBLE
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

    val arrowVisibility: Int
        get() = when (style) {
            PricingDesignStyle.MODERN -> View.VISIBLE
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

    val secondPageVisibility: Int
        get() = when (style) {
            PricingDesignStyle.MODERN -> when (pageIndex) {
                1 -> View.VISIBLE
                else -> View.GONE
            }
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

    /**
     * Like backgroundColor, this is a resource id that the caller must resolve.
     */
    val accentColor: Int
        get() = when (style) {
            PricingDesignStyle.MODERN -> R.color.on_boarding_blue
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

    val gravity: Int
        get() = when (style) {
            PricingDesignStyle.MODERN -> Gravity.START
            else -> throw IllegalStateException("PageBinding: DesignStyle = YEARLY")
        }

}
