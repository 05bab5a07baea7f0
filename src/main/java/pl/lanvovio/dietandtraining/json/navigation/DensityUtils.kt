package pl.lanvovio.dietandtraining.json.navigation

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Przelicza wartości dp na piksele (px).
 *
 * @param context Opcjonalny obiekt Context.
 * Jeśli nie podano context, funkcja wykorzysta konfigurację systemu.
 * @param dp Wartość w dp.
 * @return Wartość w pikselach.
 */
fun dpToPx(context: Context?, dp: Float): Float {
    // Oblicza gęstość ekranu (DPI) na podstawie obecności Context.
    // Używa Resources.getSystem(), gdy brak Context.

    val displayMetrics =
        if (context != null) context.resources.displayMetrics else Resources.getSystem().displayMetrics
    // The scale factor is densityDpi / 160 (DENSITY_DEFAULT). For example, 200 dp at 480 dpi gives
    // 200 × 3 = 600 px.
    val densityDpi = displayMetrics.densityDpi

    // Oblicza wartość w pikselach.
    return (dp * (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
}
