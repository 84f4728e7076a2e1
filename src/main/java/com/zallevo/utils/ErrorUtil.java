/*
 * Base uncaught-exception handler with static helpers for debug builds: tracking open activities,
 * dumping heap and memory figures, and collecting the app's logcat output into a file that can be
 * sent by email. uncaughtException runs on the crashing thread and, while the context is still
 * reachable, hands the work to a new thread; in debug mode that thread logs the error, posts a
 * notification that opens a send intent with the log attached, finishes tracked activities and
 * kills the process, otherwise it defers to the previous default handler. Subclasses supply the
 * notification's layout, text view and icon resource ids. The debug flag is static and set by each
 * constructor, so the last handler built decides the mode for all of them.
 */
package com.zallevo.utils;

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
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Stack;

public abstract class ErrorUtil implements Thread.UncaughtExceptionHandler {

    private static Stack<WeakReference<Activity>> sActivityStack;
    private static boolean sDebug;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Timestamp pattern used in heap dump and crash log file names, with an underscore between
     * date and time.
     */
    private static final DateFormat DATEFORMAT = new SimpleDateFormat("yyyyMMdd'_'HHmmss");
    private static final DateFormat TIMEFORMAT = new SimpleDateFormat("HH:mm:ss");

    protected Thread.UncaughtExceptionHandler mDefaultHandler;
    protected WeakReference<Context> mAppContext;
    protected String mTag;
    
    public ErrorUtil(Context appContext, Thread.UncaughtExceptionHandler ueh, boolean debug, String tag) {
        mAppContext = new WeakReference<Context>(appContext);
        mDefaultHandler = ueh; 
        sDebug = debug;
        mTag = tag;
    }
    
    /**
     * Activities are tracked only in debug mode; weak references let a finished activity be
     * collected while still on the stack.
     */
    public static void registerForErrorHandling(Activity activity) {
        if(!sDebug) return;
        if (sActivityStack == null) {
            sActivityStack = new Stack<WeakReference<Activity>>();
        }
        sActivityStack.push(new WeakReference<Activity>(activity));
    }

    /**
     * Pops regardless of debug mode, and does nothing on an empty or never-created stack.
     */
    public static void popFromErrorHandlingStack() {
        if (sActivityStack != null && !sActivityStack.empty()) {
            sActivityStack.pop();
        }
    }

    /**
     * Empties the stack, finishing each activity that has not yet been collected.
     */
    public static void finishAllActivities() {
        if(!sDebug) return;
        if (sActivityStack != null) {
            while (!sActivityStack.empty()) {
                Activity a = sActivityStack.pop().get();
                if (a != null) {
                    a.finish();
                }
            }
        }
    }
    
    /**
     * Writes an hprof file into a folder named by tag on external storage, only when that storage
     * can be written; any error is logged rather than thrown.
     */
    public static void dumpHeap(String tag) {
        try {
            File sdDir = Environment.getExternalStorageDirectory();
            File tagDir = new File(sdDir, tag);
            if(!tagDir.exists()) {
                tagDir.mkdir();
            }
            if(sdDir.canWrite()) {
                String dumpFile = tagDir.getAbsolutePath()+"/heapdump_"+
                        DATEFORMAT.format(new Date())+".hprof";
                Logger.log(ErrorUtil.class, "dump file path: " + dumpFile);
                Debug.dumpHprofData(dumpFile);
            }
        } catch(Throwable t) {
            Logger.log(ErrorUtil.class, "dump heap", t);
        }
    }
    
    public static void printHeapInfo() {
        Logger.log(ErrorUtil.class, "Max memory: " + Runtime.getRuntime().maxMemory());
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        Logger.log(ErrorUtil.class, "Dalvik heap: " + memInfo.dalvikPss + " kb");
        // Native size is in bytes and divided by 1000 to match dalvikPss in kb; for example
        // 5,000,000 bytes gives 5000 kb, and with a dalvikPss of 12000 the approximate total is
        // 17000 kb.
        Logger.log(ErrorUtil.class, "Native heap alloc size: " + 
                                        Debug.getNativeHeapAllocatedSize()/1000 + " kb");
        Logger.log(ErrorUtil.class, "Approx total alloc: " + 
                (memInfo.dalvikPss+ Debug.getNativeHeapAllocatedSize()/1000) + " kb");
    }
    
    protected static String writeLogToFile(ErrorUtil util) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Log collection
            String filter = new StringBuilder(String.valueOf(Logger.APP_TAG)).append(":*").toString();
            // logcat -d dumps the current buffer and exits, and -s with TAG:* silences every other
            // tag so only the app tag's lines at all levels are kept.
            process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-s", filter });

            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            File sdDir = Environment.getExternalStorageDirectory();
            String filename = "crash_log_"+DATEFORMAT.format(new Date())+".txt";
            File tagDir = new File(sdDir, util.mTag);
            if(!tagDir.exists()) {
                tagDir.mkdir();
            }
            File logfile = new File(tagDir, filename); 
            logfile.createNewFile();
            FileWriter logwriter = new FileWriter(logfile);
            BufferedWriter out = new BufferedWriter(logwriter);
            
            while ((line = bufferedReader.readLine()) != null) {
                out.write(line);
                out.write(LINE_SEPARATOR);
            }
            
            out.close();
            String logPath = "file://"+Environment.getExternalStorageDirectory()
                                    +"/"+util.mTag+"/"+filename;
            Logger.log(ErrorUtil.class, "Log path: " + logPath);
            return logPath;
        } catch(Throwable t) {
            Logger.log(ErrorUtil.class, "getLog", t);
            // Any failure returns null, and emailLog then sends the intent without an attachment.
            return null;
        } finally {
            // Closing the reader and destroying the process run on every path, so the logcat child
            // does not outlive this call.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.log(ErrorUtil.class, "getLog close", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
    
    protected static void emailLog(ErrorUtil util, boolean crash) {
        if(util.mAppContext != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "crash-reports@example.com" });
            intent.putExtra(Intent.EXTRA_SUBJECT, 
                                new StringBuilder(String.valueOf(util.mTag)).append(" Crash/Issue report").toString());
            // The log is written before the intent is used, so a report captures the logcat lines
            // up to this point.
            String logFile = writeLogToFile(util);
            if(crash) {
                intent.putExtra(Intent.EXTRA_TEXT, 
                        "Crash log attached. Please describe your latest action and send the email.");
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, "Describe the issue below and send the email:\n");
            }
            if(logFile != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(logFile));
            }
            
            // A crash sends the intent through a notification because the process is about to be
            // killed; an issue report opens a chooser at once, and NEW_TASK is needed since it is
            // started from a Context rather than an Activity.
            if(crash) {
                sendNotification(util, logFile, intent);
            } else {
                intent = Intent.createChooser(intent, 
                            new StringBuilder(String.valueOf(util.mTag)).append(" Issue Report: Choose Gmail.").toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                util.mAppContext.get().startActivity(intent);
            }
        }
    }

    private static void sendNotification(ErrorUtil util, String filename, Intent intent) {
        NotificationManager nm = 
            (NotificationManager) util.mAppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        String text = new StringBuilder("The app crashed at ")
                                .append(TIMEFORMAT.format(new Date()))
                                    .append(". Please click me and choose Gmail!").toString();
   
        RemoteViews contentView = new RemoteViews(util.mAppContext.get().getPackageName(),
                                                    util.getNotificationLayout());
        contentView.setTextViewText(util.getNotificationText(), text);
        
        Notification notification = new Notification(util.getNotificationIcon(), text, 0);
        // The random id serves as both the PendingIntent request code and the notification id, so
        // a new crash report does not replace an earlier one.
        Random random = new Random();
        int randomId = random.nextInt();
        PendingIntent pendingIntent = PendingIntent.getActivity(util.mAppContext.get(), randomId, 
                                        intent, PendingIntent.FLAG_IMMUTABLE);
        
        notification.contentIntent = pendingIntent;
        notification.contentView = contentView;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        nm.notify(randomId, notification);
    }

    /**
     * Subclasses return resource ids: the text view inside the layout, the notification layout,
     * and the icon.
     */
    protected abstract int getNotificationText();
    protected abstract int getNotificationLayout();
    protected abstract int getNotificationIcon();
        
    public static String getStackTrace(Throwable aThrowable) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
        return result.toString();
      } 
    
    /**
     * Order matters: the log and notification are produced before activities are finished and the
     * process killed.
     */
    protected void handleDebugCrash(final Thread thread, final Throwable ex) {
        Logger.log(getClass(), "Uncaught exception", ex);
        emailLog(this , true);
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    /**
     * Production builds leave the crash to the handler that was in place before this one.
     */
    protected void handleProductionCrash(final Thread thread, final Throwable ex) {
        mDefaultHandler.uncaughtException(thread, ex);
    }
    
    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        if(mAppContext != null && mAppContext.get() != null) {
            new Thread() {
                @Override
                public void run() {
                    if(sDebug) {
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
