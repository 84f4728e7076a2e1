package com.garvotro.epg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.biometrics.BiometricManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (README): what the device does to run the program, and no more. It starts the stand-in server
 * and points the setting epg.server at it (TestApp), starts the manifest's launcher through EPGApplication, and then
 * takes steps, one a line, from its arguments or, without arguments, from standard input:
 * {@code tap <id or text>}, {@code hold <id or text>}, {@code tap <x>,<y>}, {@code hold <x>,<y>}, {@code type <id, hint
 * or text>=<text>}, {@code back}, {@code wait [seconds]}, {@code open <url>} (a link opened outside the app),
 * {@code push <key>=<value>[,...]} (a data message), {@code network off|on} (the phone loses its connection or gets it
 * back), {@code launch} (the user starts the app from its icon, also after it has closed), {@code finger [other]} (the
 * enrolled finger, or one that is not, on the shown fingerprint prompt; the phone has a fingerprint enrolled). After
 * each step it prints the current screen's class and its visible texts, a shown web page's URL, a shown fingerprint
 * prompt and new notifications, and saves a PNG of the screen in the folder named by -Dscreens (default
 * target/screens).
 * The device's settings and clock: {@code allow alarms} (the switch for exact alarms), {@code later <minutes>} (the clock
 * moves on); the program's alarms go off when they fall due.
 * It is run on request only (its name is no test's name): see main.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {StartCommand.JobQueue.class, FingerprintSensor.class})
public class StartCommand {

    private static final long SETTLE_MILLIS = 1500;

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Each screen's request code and the screen that gets its result. */
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Activity> resultTargets = new ArrayList<>();
    private String lastToast;
    private String lastSms;
    private final List<Notification> notified = new ArrayList<>();
    private StatusBarNotification notification;
    private int stepNumber;
    /** How far later steps have moved the device's wall clock on past the clock that the program reads, in milliseconds. */
    private long clockAhead;
    /** The phone's network while it has a connection, kept while it has none. */
    private NetworkInfo network;

    /** Runs the program under Robolectric: java ... com.garvotro.epg.StartCommand [step ...]. */
    public static void main(String[] args) {
        System.setProperty("steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(StartCommand.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void server() {
        System.out.println("Stand-in server at " + TestApp.server().url());
    }

    @Test
    public void run() throws IOException {
        TestApp.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        // The phone has a fingerprint enrolled.
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        launch();
        settle(SETTLE_MILLIS);
        show("start");
        String steps = System.getProperty("steps", "");
        BufferedReader input = steps.isEmpty() ? new BufferedReader(new InputStreamReader(System.in)) : new BufferedReader(new StringReader(steps));
        for (String step; (step = input.readLine()) != null; ) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                show(step.trim());
            }
        }
    }

    private void step(String step) {
        String[] parts = step.split("\\s+", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        if (screens.isEmpty() && !List.of("wait", "open", "push", "network", "launch").contains(parts[0])) {
            System.out.println("! nothing is shown: " + step);
            return;
        }
        Activity activity = screens.isEmpty() ? null : top();
        switch (parts[0]) {
            case "tap":
            case "hold":
                boolean hold = parts[0].equals("hold");
                if (argument.matches("\\d+,\\d+")) {
                    touch(argument.split(","), hold);
                    break;
                }
                View view = find(argument, false);
                // The touch goes to the view that takes it: a clickable one, else the list row that holds the view.
                while (view != null && !(hold ? view.isLongClickable() : view.isClickable()) && !(view.getParent() instanceof AbsListView)
                        && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!press(view, hold) && (hold || !tapNotification(argument))) {
                    System.out.println("! nothing to " + parts[0] + ": " + argument);
                }
                break;
            case "type":
                int equals = argument.indexOf('=');
                View field = equals < 0 ? null : find(argument.substring(0, equals), true);
                if (field instanceof EditText) {
                    field.requestFocus();
                    ((EditText) field).setText(argument.substring(equals + 1));
                } else {
                    System.out.println("! no field: " + argument);
                }
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                settle(argument.isEmpty() ? 1000 : (long) (Double.parseDouble(argument) * 1000));
                return;
            case "open":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(argument)), -1);
                break;
            case "push":
                push(argument);
                break;
            case "allow":
                if (!argument.equals("alarms")) {
                    System.out.println("! nothing to allow: " + argument);
                    return;
                }
                // The settings switch "Alarms & reminders" that the program's exact-alarm request opens.
                ShadowAlarmManager.setCanScheduleExactAlarms(true);
                break;
            case "later":
                later(Double.parseDouble(argument));
                break;
            case "network":
                if (!argument.matches("on|off")) {
                    System.out.println("! network off|on");
                    return;
                }
                network(argument.equals("on"));
                break;
            case "launch":
                launch();
                break;
            case "finger":
                if (!(argument.equals("other") ? FingerprintSensor.otherFinger() : FingerprintSensor.enrolledFinger())) {
                    System.out.println("! no fingerprint prompt");
                }
                break;
            default:
                System.out.println("! steps: tap <id, text or x,y>, hold <id, text or x,y>, type <id, hint or text>=<text>, back, "
                        + "wait [seconds], open <url>, push <key>=<value>[,...], allow alarms, later <minutes>, network off|on, launch, finger [other]");
                return;
        }
        settle(SETTLE_MILLIS);
    }

    /** Clicks (or long-clicks) an enabled view; a list row's click is the list's item click. A toggled check box counts. */
    private static boolean press(View view, boolean hold) {
        if (view == null || !view.isEnabled()) {
            return false;
        }
        if (hold) {
            return view.performLongClick();
        }
        if (!view.isClickable() && view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            return list.getAdapter().isEnabled(position) && list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        boolean checked = view instanceof Checkable && ((Checkable) view).isChecked();
        return view.performClick() || view instanceof Checkable && ((Checkable) view).isChecked() != checked;
    }

    /** A finger down at a point of the window (the PNG's pixels) and up again, after the long-press timeout for a hold. */
    private void touch(String[] point, boolean hold) {
        View root = window();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 2L * ViewConfiguration.getLongPressTimeout() : 50));
            }
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, Float.parseFloat(point[0]), Float.parseFloat(point[1]), 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Acts on the last posted notification as the device does: its content (title or text) or the action with that title. */
    private boolean tapNotification(String what) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        if (notification == null || List.of(manager.getActiveNotifications()).stream().noneMatch(s -> s.getNotification() == notification.getNotification())) {
            return false;
        }
        Notification shown = notification.getNotification();
        PendingIntent intent = null;
        for (Notification.Action action : shown.actions != null ? shown.actions : new Notification.Action[0]) {
            intent = what.equalsIgnoreCase(String.valueOf(action.title)) ? action.actionIntent : intent;
        }
        if (intent == null && (what.equalsIgnoreCase(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))
                || what.equalsIgnoreCase(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))))) {
            intent = shown.contentIntent;
            if ((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
        try {
            if (intent != null) {
                intent.send();
            }
            return intent != null;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }

    /** Delivers a data message to the manifest's messaging service, as Google's services do. */
    private void push(String data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "start-" + stepNumber);
        for (String pair : data.split(",")) {
            String[] field = pair.split("=", 2);
            message.putExtra(field[0].trim(), field.length > 1 ? field[1].trim() : "");
        }
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        try {
            Class<?> type = Class.forName(services.get(0).serviceInfo.name);
            ((FirebaseMessagingService) Robolectric.buildService(type.asSubclass(Service.class)).create().get()).handleIntent(message);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the device's clocks on by the minutes, as for a phone left alone: the main looper runs what falls due meanwhile. */
    private void later(double minutes) {
        Duration span = Duration.ofMillis((long) (minutes * 60000));
        clockAhead += span.toMillis();
        shadowOf(Looper.getMainLooper()).idleFor(span);
    }

    /**
     * Delivers the program's alarms that are due, as the device's AlarmManager does: a wall-clock (RTC) alarm by the time
     * the program reads (the JVM's clock, which Robolectric leaves alone in the program's classes) plus the minutes of the
     * later steps, any other by SystemClock's elapsed time.
     */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        scheduled.sort(null);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() + clockAhead : SystemClock.elapsedRealtime();
            // An alarm that an earlier one's receiver cancelled is no longer there.
            if (alarm.getTriggerAtMs() <= now && alarms.getScheduledAlarms().contains(alarm)) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    /**
     * The phone loses its connection or gets it back: the active network that ConnectivityManager reports, the
     * connectivity broadcast, and the phone's requests, which reach no server without a connection.
     */
    private void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        if (connectivity.getActiveNetworkInfo() != null) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
        TestApp.server().setPhoneConnected(on);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The user taps the app's icon: the launcher intent in a new task starts the app, or brings its task, whose screens
     * are shown as they are, to the front.
     */
    private void launch() {
        if (screens.isEmpty()) {
            Application app = RuntimeEnvironment.getApplication();
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        }
    }

    /** Runs the main looper (and its clock) while background replies come back, following started and finished screens. */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    private void follow() {
        for (boolean moved = true; moved; ) {
            // Robolectric hands the started screens back last first: they start in the order the program started them,
            // above the screen that started them, also when that screen is finishing; the ones that they start in turn
            // start before any screen goes.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; !screens.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                start(next.intent, next.requestCode);
            }
            moved = !started.isEmpty();
            if (moved) {
                continue;
            }
            // Then the finishing screens go, wherever they are, and the screen left on top comes back.
            ActivityController<? extends Activity> last = screens.isEmpty() ? null : screens.get(screens.size() - 1);
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (!screens.get(i).get().isFinishing()) {
                    continue;
                }
                ActivityController<? extends Activity> finished = screens.remove(i);
                int requestCode = requestCodes.remove(i);
                Activity target = resultTargets.remove(i);
                ShadowActivity result = shadowOf(finished.get());
                finished.pause().stop().destroy();
                if (requestCode >= 0 && screens.stream().anyMatch(c -> c.get() == target)) {
                    shadowOf(target).callOnActivityResult(requestCode, result.getResultCode(), result.getResultIntent());
                }
                moved = true;
            }
            if (!screens.isEmpty() && screens.get(screens.size() - 1) != last) {
                screens.get(screens.size() - 1).restart().resume();
            }
        }
        // The screens started in this moment start before a queued job's work (which goes on in the background) ends.
        runJobs();
        fireAlarms();
    }

    /** Robolectric's JobScheduler, keeping the work items that the program enqueues (Robolectric's drops them). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final Map<JobInfo, List<Intent>> WORK = new LinkedHashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.computeIfAbsent(job, id -> new ArrayList<>()).add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    /** Runs the JobIntentService jobs that the program queued with their work items, as the device's JobScheduler does. */
    private void runJobs() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (JobInfo job : new ArrayList<>(JobQueue.WORK.keySet())) {
            try {
                Class<?> type = Class.forName(job.getService().getClassName());
                if (JobIntentService.class.isAssignableFrom(type)) {
                    if (scheduler.getPendingJob(job.getId()) == job) {
                        scheduler.cancel(job.getId());
                    }
                    Service service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
                    Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                    work.setAccessible(true);
                    for (Intent intent : JobQueue.WORK.remove(job)) {
                        work.invoke(service, intent);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a screen of the program as the device does, or says which other app the intent goes to. */
    private void start(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("-> to another app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A new task, or the screen's own earlier instance, takes the place of the screens above it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                    || ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && screens.subList(0, i + 1).stream().anyMatch(c -> c.get().getClass() == type))) {
                screens.remove(i).pause().stop().destroy();
                requestCodes.remove(i);
                resultTargets.remove(i);
            }
        }
        Activity resultTarget = screens.isEmpty() ? null : top();
        if (!screens.isEmpty() && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            // The new screen answers the request that its starter was started with.
            requestCode = requestCodes.set(screens.size() - 1, -1);
            resultTarget = resultTargets.get(screens.size() - 1);
        }
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).stop();
        }
        screens.add(controller);
        requestCodes.add(requestCode);
        resultTargets.add(resultTarget);
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The first shown view with the id name, else with the text (or hint, or description), in the dialog or screen on top. */
    private View find(String what, boolean field) {
        View root = window();
        int id = root.getResources().getIdentifier(what, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (id != 0 && view.getId() == id) {
                return view;
            }
        }
        for (View view : views) {
            CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
            if (field && !(view instanceof EditText)) {
                continue;
            }
            if (what.equalsIgnoreCase(text(view).replace('\n', ' ')) || (hint != null && what.equalsIgnoreCase(hint.toString()))
                    || (view.getContentDescription() != null && what.equalsIgnoreCase(view.getContentDescription().toString()))) {
                return view;
            }
        }
        return null;
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static String text(View view) {
        return view instanceof TextView && ((TextView) view).getText() != null ? ((TextView) view).getText().toString().trim() : "";
    }

    /** Prints the screen's class and visible texts, and saves its PNG. */
    private void show(String step) throws IOException {
        stepNumber++;
        System.out.println("== " + stepNumber + ". " + step);
        if (screens.isEmpty()) {
            System.out.println("(the program has closed)");
            return;
        }
        Dialog dialog = dialog();
        System.out.println("screen: " + top().getClass().getName() + (dialog != null ? " + dialog " + dialog.getClass().getSimpleName() : ""));
        List<View> views = new ArrayList<>();
        collect(window(), views);
        for (View view : views) {
            String text = text(view);
            if (view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                System.out.println("  [" + id + "] " + (text.isEmpty() && hint != null ? "(" + hint + ")" : text));
            } else if (!text.isEmpty()) {
                System.out.println("  " + text.replace('\n', ' '));
            } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
                System.out.println("web: " + ((WebView) view).getUrl());
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        // The phone's fingerprint prompt, drawn by the system over the screen.
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            System.out.println("prompt: " + ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        }
        // The SMS code the program has the server send reaches the user's phone: the device shows it.
        String sms = TestApp.server().smsSentTo(SampleAppStorage.getInstance(RuntimeEnvironment.getApplication()).getUserName());
        if (sms != null && !sms.equals(lastSms)) {
            System.out.println("sms: " + sms);
        }
        lastSms = sms;
        for (StatusBarNotification posted : RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification shown = posted.getNotification();
            if (!notified.contains(shown)) {
                notified.add(shown);
                notification = posted;
                StringBuilder line = new StringBuilder("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
                for (Notification.Action action : shown.actions != null ? shown.actions : new Notification.Action[0]) {
                    line.append(" [").append(action.title).append(']');
                }
                System.out.println(line);
            }
        }
        View root = window();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File folder = new File(System.getProperty("screens", "target/screens"));
            folder.mkdirs();
            File png = new File(folder, String.format("%02d.png", stepNumber));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getPath());
        }
    }
}
