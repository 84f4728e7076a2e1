package com.garvotro.epg.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

/**
 * Class to handle exception and send info to the developer with email.
 */

public abstract class ErrorUtil implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "ErrorUtil";
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Gives a stamp of date then time, used in heap dump and crash log file names.
     */
    private static final DateFormat DATEFORMAT = new SimpleDateFormat("yyyyMMdd'_'HHmmss");
    private static final DateFormat TIMEFORMAT = new SimpleDateFormat("HH:mm:ss");
    /**
     * Static and overwritten by every constructor, so the last ErrorUtil built decides debug
     * behaviour for all.
     */
    private static boolean sDebug = false;

    /**
     * Created by the first registration in debug mode and null until then. Every reader checks for
     * null.
     */
    private static Stack<WeakReference<Activity>> sActivityStack;

    protected String mTag;
    protected WeakReference<Context> mAppContext;
    protected Thread.UncaughtExceptionHandler mDefaultHandler;

    public ErrorUtil(Context appContext, Thread.UncaughtExceptionHandler defaultHandler, boolean debug,
                     String tag) {
        // Held weakly so this handler does not keep the context alive.
        mAppContext = new WeakReference<Context>(appContext);
        mDefaultHandler = defaultHandler;
        sDebug = debug;
        mTag = tag;
    }

    /**
     * Get if debug flag is on or off and an email intent will be handled
     * for the purpose of sending crash report.
     *
     * @return true if debugging on.
     */
    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * Helper function for debugging.
     * It creates an "anonymous dump" file and add that to
     * the indicated folder of the the sdcard.
     * You can then analyze it using JHAT tool.
     *
     * @param dirName the name of the directory to save the heap dump report (under sdcard).
     */
    public static void dumpHeap(String dirName) {
        try {
            // The directory is created if missing. The dump is written only when the storage root
            // is writable.
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard, dirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            if (sdCard.canWrite()) {
                String createdHeapFile = dir.getAbsolutePath() + "/heapdump_" + DATEFORMAT.format
                        (new Date()) + ".hprof";
                // The file is heapdump_<stamp>.hprof inside dirName. Any failure, including
                // missing storage permission, is swallowed.
                Debug.dumpHprofData(createdHeapFile);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Launch the email application to send the email for crash report.
     *
     * @param utility the error util itself
     * @param isCrash indicate if the mail is sent from a crash or manual trigger.
     */
    public static void emailLog(ErrorUtil utility, boolean isCrash) {
        if (utility.mAppContext != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crash-reports@example.com"});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, utility.mTag + " Crash/Issue report");

            // The log is written first so its path can be attached. A null path means no
            // attachment.
            String path = writeLogToFile(utility);
            if (isCrash) {
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Crash log attached. Please describe your latest action and send the email.");
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Describe the issue below and send the email:\n");
            }
            if (null != path) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
            // After a crash the process is killed right after this returns. The user therefore
            // gets a notification to send from later, not a chooser now.
            if (isCrash) {
                sendNotification(utility, path, sendIntent);
            } else {
                Intent intentChooser = Intent.createChooser(sendIntent, utility.mTag + " Issue Report: Choose Gmail.");
                // Started from the application context, outside any activity task, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                utility.mAppContext.get().startActivity(intentChooser);
            }
        }
    }

    /**
     * Close all the activities registered to this helper in order to quit.
     */
    public static void finishAllActivities() {
        // Activities are tracked only in debug mode. The stack is emptied top first, and every
        // activity still alive is finished.
        if (sDebug && null != sActivityStack) {
            while (!sActivityStack.empty()) {
                WeakReference<Activity> actRef = sActivityStack.pop();
                Activity act = actRef.get();
                if (null != act) {
                    act.finish();
                }
            }
        }
    }

    /**
     * return a string containing the stack trace from an exception.
     *
     * @param t the exception that should be parsed
     * @return the actual stack trace
     */
    public static String getStackTrace(Throwable t) {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // Writing into a StringWriter captures the full printed trace, causes included, as text.
        t.printStackTrace(printWriter);
        return result.toString();
    }

    /**
     * Pop the activity from the stack.
     */
    public static void popFromErrorHandlingStack() {
        // Removes the top entry whoever calls. Callers must pop in reverse order of registration
        // to keep the stack accurate.
        if ((null != sActivityStack) && (!sActivityStack.empty())) {
            sActivityStack.pop();
        }
    }

    /**
     * Query heap information for the current application.
     */
    public static void printHeapInfo() {
        // The maximum memory the VM will attempt to use.
        long mem = Runtime.getRuntime().maxMemory();
        Debug.MemoryInfo memInfoAfter = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfoAfter);
        long alloc = Debug.getNativeHeapAllocatedSize() / 1000;
        long size = Debug.getNativeHeapAllocatedSize() / 1000;
    }

    /**
     * Add the current activity to the the helper to be tracked.
     *
     * @param activity the activity to be tracked.
     */
    public static void registerForErrorHandling(Activity activity) {
        // Does nothing unless debug was on at the time of the call.
        if (sDebug) {
            if (sActivityStack == null) {
                sActivityStack = new Stack<WeakReference<Activity>>();
            }
            sActivityStack.push(new WeakReference<Activity>(activity));
        }
    }

    //launch notification to be clicked by the user manually and then send out email
    private static void sendNotification(ErrorUtil utility, String path, Intent sendIntent) {
        String text = "The app crashed at " + TIMEFORMAT.format(new Date()) + ". Please click me and choose Gmail!";
        NotificationManager notif;
        notif = (NotificationManager) utility.mAppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        final RemoteViews view = new RemoteViews(utility.mAppContext.get().getPackageName(), utility.getNotificationLayout());
        view.setTextViewText(utility.getNotificationText(), text);
        Notification newMessageNotification = new Notification();
        newMessageNotification.icon = utility.getNotificationIcon();
        newMessageNotification.tickerText = text;
        newMessageNotification.when = 0;
        // The random value is both the pending intent request code and the notification id, so
        // each crash gets its own notification.
        SecureRandom random = new SecureRandom();
        int requestCode = random.nextInt();
        newMessageNotification.contentIntent = PendingIntent.getActivity(utility.mAppContext.get(), requestCode, sendIntent,
                PendingIntent.FLAG_IMMUTABLE);
        newMessageNotification.contentView = view;
        newMessageNotification.defaults = newMessageNotification.defaults
                | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        // Auto-cancel removes the notification once it is tapped.
        newMessageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        notif.notify(requestCode, newMessageNotification);
    }

    /**
     * Write log to a file by collecting from logcat.
     *
     * @param utility the error util itself
     * @return the path of the file.
     */
    public static String writeLogToFile(ErrorUtil utility) {
        String path = null;
        Process process = null;
        BufferedReader reader = null;
        BufferedWriter bWriter = null;
        try {
            // -d dumps the current buffer and exits, so readLine reaches the end. -s silences
            // every tag except the one named.
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-s", "GarvotroEPGApp:*"});
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            File log;
            File sdCard = Environment.getExternalStorageDirectory();
            String name = "crash_log_" + DATEFORMAT.format(new Date()) + ".txt";
            File dir = new File(sdCard, utility.mTag);
            if (dir.exists() == false) {
                dir.mkdir();
            }
            log = new File(dir, name);
            // The file is crash_log_<stamp>.txt in a folder named by mTag under external storage.
            // Any failure leaves path null.
            log.createNewFile();

            FileWriter writer = new FileWriter(log);
            bWriter = new BufferedWriter(writer);
            String line;

            while ((line = reader.readLine()) != null) {
                bWriter.write(line);
                bWriter.write(LINE_SEPARATOR);
            }
            bWriter.close();
            path = "file://" + Environment.getExternalStorageDirectory() + "/"
                    + utility.mTag + "/" + name;
        } catch (Throwable e) {
            //ignore
        } finally {
            try {
                if (bWriter != null) {
                    bWriter.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
            }
            if (process != null) {
                process.destroy();
            }
        }
        return path;
    }

    /**
     * define some details information get before crash for error log
     */
    public abstract int getNotificationIcon();

    /**
     * Layout resource for the crash notification.
     */
    public abstract int getNotificationLayout();

    /**
     * Id of the text view in that layout that receives the crash message.
     */
    public abstract int getNotificationText();

    /**
     * Debug order: stage the log notification, finish tracked activities, then kill the process.
     * The previous handler is never called.
     */
    public void handleDebugCrash(final Thread thread, final Throwable ex) {
        emailLog(this, true);
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Hands the crash to the handler that was installed before this one.
     */
    public void handleProductionCrash(final Thread thread, final Throwable ex) {
        mDefaultHandler.uncaughtException(thread, ex);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // With a live context, handling runs on a new thread and this call returns at once.
        // Without one, the previous handler runs directly.
        if (mAppContext != null && mAppContext.get() != null) {
            new Thread() {
                @Override
                public void run() {
                    if (ErrorUtil.isDebug()) {
                        handleDebugCrash(thread, ex);
                    } else {
                        handleProductionCrash(thread, ex);
                    }
                }
            }.start();
        } else {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
