package com.garvotro.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.AndroidKeyStore;
import standin.StandInServer;

/**
 * What the device does for the program under Robolectric: the stand-in server that the setting points at,
 * androidx.startup's provider from the manifest (WorkManager, ProcessLifecycleOwner), which Robolectric does
 * not create by itself, and the main looper run while the program's background replies come back.
 */
public final class TestApp {

    /** The seed's primary user (stubs/server data.json). */
    public static final String USER = "demo";
    public static final String PASSWORD = "demo-password";

    private static final long TIMEOUT_MILLIS = 15000;

    private TestApp() {
    }

    /** Starts the stand-in server once per JVM and points config.AppConfig's setting at it: call it in @BeforeClass. */
    public static StandInServer server() {
        retrofitAsOnTheDevice();
        return StandInServer.start();
    }

    /**
     * Retrofit picks its platform once, from the VM's name: on the device (Dalvik) a Call's callbacks come on the
     * main thread, where the program's callbacks touch its views; on the JVM they would come on OkHttp's threads.
     * Retrofit sets up here seeing the device's VM name (only while it sets up).
     */
    private static void retrofitAsOnTheDevice() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Creates the manifest's androidx.startup and Firebase providers for this test's Application and installs the
     * device's keystore, as the device does before the first screen. androidx.startup, WorkManager and Firebase
     * keep their instances in statics that outlive a test's Application, so the previous test's are dropped first.
     */
    public static void startProviders() {
        try {
            clearStatic(AppInitializer.class, "sInstance");
            clearStatic(WorkManagerImpl.class, "sDefaultInstance");
            WorkManagerImpl.setDelegate(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The device's keystore (stubs/keystore), which the device installs as its process starts: each test's phone
        // has a new, empty one.
        AndroidKeyStore.install();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.garvotro.epg.androidx-startup");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.garvotro.epg.firebaseinitprovider");
    }

    /**
     * Drops a program singleton that a previous test built over its own Application (the program builds one per
     * process), so that this test's builds it again.
     */
    public static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The login service over this test's repositories: the service keeps those of the Application it was first built over. */
    public static AuthenticationAPIService auth() {
        try {
            clearStatic(AuthenticationAPIService.class, "apiService");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return AuthenticationAPIService.getInstance(Inject.getCustomerRepository(RuntimeEnvironment.getApplication()),
                Inject.getSharedPrefRepo());
    }

    /** As the login screen does: sign in with the customer's details, then mark the user signed in. */
    public static void logIn(String user, String password) {
        auth().doLoginWithCustomerInfo(user, password).blockingGet();
        SampleAppStorage.getInstance(RuntimeEnvironment.getApplication()).setIsUserLoggedIn(true);
    }

    /** Runs the main looper until the condition holds (background replies are posted there), or fails. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper until the activity starts another screen, and returns that screen's intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil("a screen started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen that the activity starts next, set up as the device does. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
