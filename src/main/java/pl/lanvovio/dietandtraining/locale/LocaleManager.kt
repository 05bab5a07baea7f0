/*
 * Keeps the app language in SharedPreferences under "pref-lang" and builds Contexts whose
 * configuration uses it. wrapContext reads the saved language, and applyLanguage writes it back
 * and applies the locale, also as the JVM default. With nothing saved, the system language is used
 * if AppLanguage supports it and HostManager.apiHosts has a non-empty entry for it; otherwise
 * "pl". Available languages are the non-empty apiHosts keys, sorted by AppLanguage.order.
 */
package pl.lanvovio.dietandtraining.locale

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import pl.lanvovio.dietandtraining.network.HostManager
import java.util.Locale

class LocaleManager(private val sharedPreferences: SharedPreferences) {
    /**
     * Example: a device in German with a non-empty DE host entry gives "de", while a device in
     * French gives "pl" because "fr" is not supported.
     */
    private val defaultLanguageCode: String
        get() = if (isSystemLanguageAvailable(systemLanguage)) systemLanguage else "pl"
    private val systemLanguage: String
        get() = Locale.getDefault().language

    @TargetApi(24)
    private fun createLocaleContext(context: Context, code: String): Context {
        // Locale.setDefault changes the process-wide default, not only the returned context.
        val locale = Locale(code).also { Locale.setDefault(it) }
        val configuration = context.resources.configuration.also { it.setLocale(locale) }
        return context.createConfigurationContext(configuration)
    }

    private fun isSystemLanguageAvailable(language: String) =
            AppLanguage.isSupported(systemLanguage) && isLanguageAvailable(AppLanguage.fromName(systemLanguage))

    private fun isLanguageAvailable(language: AppLanguage) =
            availableLanguages.contains(language)

    /**
     * Only used when nothing is saved does the default apply; a stored value that is not an
     * AppLanguage name makes fromName throw IllegalArgumentException.
     */
    private fun getSavedLanguage() =
            AppLanguage.fromName(sharedPreferences.getString("pref-lang", defaultLanguageCode)!!)

    private fun updateLegacyLocale(context: Context, code: String): Context {
        val locale = Locale(code).also { Locale.setDefault(it) }
        val resources = context.resources
        val configuration = resources.configuration.also { it.setLocale(locale) }

        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * Rewrites the saved value on every call through applyLanguage, even when it is unchanged.
     */
    fun wrapContext(baseContext: Context) = applyLanguage(baseContext, getSavedLanguage())

    val language: AppLanguage
        get() = getSavedLanguage()

    fun applyLanguage(baseContext: Context, language: AppLanguage): Context {
        val editor = sharedPreferences.edit()
        editor.putString("pref-lang", language.toString())
        // commit writes synchronously, so a getSavedLanguage call right afterwards already returns
        // the new language.
        editor.commit()

        val isoCode = language.toString().lowercase(Locale.ROOT)
        // On API 24+ a new configuration context is returned; older versions update the given
        // context's resources in place and return that same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(baseContext, isoCode)
        } else
            return updateLegacyLocale(baseContext, isoCode)
    }

    /**
     * Example: entries PL non-empty, CS non-empty and EN empty give [PL, CS].
     */
    val availableLanguages: List<AppLanguage>
        get() = HostManager.apiHosts.entries
                .filterNot { it.value.isEmpty() }
                .map { it.key }.sortedWith(OrderComparator)

    /**
     * Sorts by orderIndex, so [CS, EN, PL] becomes [PL, EN, CS].
     */
    private object OrderComparator : Comparator<AppLanguage> {
        override fun compare(a: AppLanguage, b: AppLanguage) = a.orderIndex().compareTo(b.orderIndex())
    }
}
