package app.dispatch.android

import app.dispatch.CoroutineDispatcher
import app.dispatch.MainDispatcher

/**
 * Base class for the main-thread dispatchers on Android.
 */
internal abstract class AndroidMainDispatcher : CoroutineDispatcher(), MainDispatcher
