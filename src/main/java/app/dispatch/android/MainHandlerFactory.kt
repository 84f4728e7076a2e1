package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Eagerly creates the dispatcher for the main looper; any failure is ignored.
        try {
            HandlerMainDispatcher(initHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
        }
    }

    /**
     * Creates an asynchronous [Handler] for [looper]:
     *  - On API 28 and above through the factory method `Handler.createAsync(Looper)`.
     *  - Otherwise through the `Handler(Looper, Callback, boolean)` constructor,
     *    or a plain [Handler] if that constructor is missing.
     */
    @JvmStatic
    fun initHandler(looper: Looper): Handler {
        // On 28 and above a missing createAsync throws; there is no fallback on this branch.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // This fallback gives a synchronous handler.
                return Handler(looper)
            }
            // The trailing true is the async flag, and the null callback leaves messages to
            // handleMessage.
            ctor.newInstance(looper, null, true)
        }
    }
}
