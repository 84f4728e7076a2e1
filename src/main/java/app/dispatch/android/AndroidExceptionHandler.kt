package app.dispatch.android

import android.os.Build
import app.dispatch.ExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import m9.a_2
import m9.f_2

/**
 * [ExceptionHandler] for Android.
 * On SDK versions 26 and 27 it forwards the exception to the thread's uncaught exception pre-handler,
 * looked up once via reflection.
 */

internal class AndroidExceptionHandler : a_2(ExceptionHandler.Key), ExceptionHandler {
    /** The reflected `Thread.getUncaughtExceptionPreHandler` method; `this` until looked up, null if unavailable. */
   @Volatile
   private var _preHandler: Any? = this

    override fun handleException(context: f_2, exception: Throwable) {
        // Outside API 26–27 this handler does nothing with the exception.
        if (Build.VERSION.SDK_INT in 26..27) {
            val preHandler = _preHandler
            // `this` marks "not looked up yet", because null already means the lookup failed.
            // Racing first calls may each reflect, but they store the same result.
            val method = if (preHandler !== this) {
                preHandler as Method?
            } else {
                val declared = try {
                    Thread::class.java
                            .getDeclaredMethod("getUncaughtExceptionPreHandler")
                            .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                } catch (e: Throwable) {
                    null
                }
                _preHandler = declared
                declared
            }
            // Nothing is reported if the method is missing, returns null, or returns something
            // that isn't an UncaughtExceptionHandler.
            method?.invoke(null)
                    ?.let { it as? Thread.UncaughtExceptionHandler }
                    ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
