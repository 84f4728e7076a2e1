/*
 * Static logging front end that writes to a replaceable local logger and also reports to the
 * remote Loggos collector. Debug and info logs, and warnings, go only into the collector's queue
 * for later sending, while errors are sent to it straight away. Local output is switched by a
 * debug flag, but remote reporting happens whatever that flag is, and is skipped only when the
 * infrastructure has no Loggos instance.
 */
package com.evdedex.infra.log;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.logreporter.loggos.Loggos;
import com.evdedex.infra.log.logreporter.loggos.LoggosMessage;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LPMobileLog {
    public static final String ERROR = "ERROR";
    public static final String INFO = "INFO";
    public static final String LOGGOS_CONTEXT = "AndroidSdk";
    private static final String TAG = "Evdedex";
    public static final String WARNING = "WARNING";
    /**
     * Gates only local output; the Loggos calls below run regardless of this flag.
     */
    private static boolean DEBUG = true;
    /**
     * Every local tag becomes "Evdedex **namespace**", e.g. namespace Loggos gives "Evdedex
     * **Loggos**".
     */
    private static ILogger logger = new DefaultAndroidLogger();

    /**
     * Queues without sending; contrast sendToLoggosNow, which asks Loggos to send at once.
     */
    private static void addToLoggos(String namespace, String msg, String level) {
        LoggosMessage loggosMessage = new LoggosMessage(level, LOGGOS_CONTEXT, msg, namespace);
        Loggos loggos = Infra.instance.getLoggos();
        if (loggos != null)
            loggos.addMessage(loggosMessage);
    }

    /**
     * Debug messages are never reported to Loggos, only logged locally.
     */
    public static void d(String namespace, String msg) {
        if (DEBUG)
            logger.d(TAG + " **" + namespace + "**", msg);
    }

    public static void e(String namespace, String msg) {
        if (DEBUG)
            logger.e(TAG + " **" + namespace + "**", msg);
        sendToLoggosNow(namespace, msg, ERROR);
    }

    /**
     * Local output gets only the message text, but the remote report carries the full stack trace
     * text.
     */
    public static void e(String namespace, Throwable e) {
        if (DEBUG) {
            logger.e(TAG + " **" + namespace + "**", "ERROR " + e.getMessage());
            e.printStackTrace();
        }
        sendToLoggosNow(namespace, getStackTrace(e), ERROR);
    }

    /**
     * Renders the trace into a string instead of the error stream so it can be put into a
     * LoggosMessage.
     */
    private static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static void i(String namespace, String msg) {
        if (DEBUG)
            logger.i(TAG + " **" + namespace + "**", msg);
        addToLoggos(namespace, msg, INFO);
    }

    private static void sendToLoggosNow(String namespace, String msg, String logLevel) {
        LoggosMessage loggosMessage = new LoggosMessage(logLevel, LOGGOS_CONTEXT, msg, namespace);
        Loggos loggos = Infra.instance.getLoggos();
        if (loggos != null)
            loggos.sendMessageImmediately(loggosMessage);
    }

    public static void setDebugMode(boolean debug) {
        DEBUG = debug;
    }

    public static void setLogger(ILogger aLogger) {
        logger = aLogger;
    }

    public static void w(String namespace, String msg) {
        if (DEBUG)
            logger.w(TAG + " **" + namespace + "**", msg);
        addToLoggos(namespace, msg, WARNING);
    }

    /**
     * Queued, not sent immediately, unlike the Throwable form of e.
     */
    public static void w(String namespace, Throwable e) {
        if (DEBUG) {
            logger.w(TAG + " **" + namespace + "**", "WARNING " + e.getMessage());
        }
        addToLoggos(namespace, getStackTrace(e), WARNING);
    }
}
