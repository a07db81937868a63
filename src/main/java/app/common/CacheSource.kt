/*
 * Holds a fixed array of twenty language codes; @JvmField makes Java read it as a static field.
 */
package app.common

/** The language codes the app is translated into (the language list of settings and first start). */
object CacheSource {
    @JvmField
    val LANGUAGE_CODES = arrayOf(
        "en", "ar", "bn", "zh", "fr", "de", "hi", "in", "it", "ms",
        "nl", "ru", "ko", "es", "tr", "uk", "pt", "th", "ja", "vi"
    )
}
