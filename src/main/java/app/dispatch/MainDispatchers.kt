package app.dispatch

import kotlinx.coroutines.internal.k_2

/**
 * Holds the [MainDispatcher] used for delays.
 *
 * The main dispatcher is only used when the `kotlinx.coroutines.main.delay` system property is true
 * and the loaded dispatcher is a [MainDispatcher]; otherwise [DefaultMainDispatcher] is used.
 */
internal object MainDispatchers {
    val main: MainDispatcher = initMain()

    private fun initMain(): MainDispatcher {
        // Reading a system property can throw SecurityException, which is treated as if the
        // property were unset.
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        // Any value other than "true" (case-insensitive) keeps the default dispatcher.
        if (property == null || !property.toBoolean()) return DefaultMainDispatcher
        val dispatcher = k_2.a
        dispatcher.checkAvailable()
        return if (dispatcher !is MainDispatcher) DefaultMainDispatcher else dispatcher
    }
}
