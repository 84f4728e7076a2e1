/*
 * Builds and starts the chat UI client through one lazily created instance. launchSalesforceSdk
 * first gets the deployment configuration from SFChatUtil and stops with a toast if that throws
 * IllegalArgumentException. If a session is already flagged active, it only shows a toast.
 * Otherwise it wraps the configuration in a UI configuration, fills the unset fields of the client
 * builder with defaults (including nested notification, services, executor and resolver builders),
 * and hands the built client to a loader. The loader's callback stores the result and starts it on
 * the calling activity. logoutIMChatSession uses that stored client, so it does nothing until a
 * launch has completed.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.salesforce;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.widget.q_2;
import androidx.core.app.s_2;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;

import g9.a_2;

import i9.b_2;

import java.util.concurrent.Executors;

import k9.j_2;

import ld.x_2;

import m9.f_2;

import nb.e_2;

import o8.c_2;
import o8.d_2;
import o8.g_2;

import o9.h_2;
import o9.m_2;

public class SFChatConfigLauncher {
    private final static String TAG = SFChatConfigLauncher.class.getName();

    /**
     * getInstance and initInstance are both static synchronized and so lock on the class;
     * concurrent first calls therefore create only one instance.
     */
    private static SFChatConfigLauncher sInstance;
    /**
     * Set only by the loader callback in launchSalesforceSdk. It stays null until a launch
     * completes, which makes logoutIMChatSession a no-op before then.
     */
    private b_2 mChatUIClient;
    private c_2 mChatClient;


    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private SFChatConfigLauncher() {
    }

    /**
     * Returns the single instance, creating it on first use.
     */
    public synchronized static SFChatConfigLauncher getInstance() {
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    private static synchronized void initInstance() {
        sInstance = new SFChatConfigLauncher();
    }


    /*----------------------------------------------------------------------------------------------
        IM Support Methods [Start]
    ----------------------------------------------------------------------------------------------*/

    /**
     * Configure the SDK, which will launch the chat client.
     */
    public void launchSalesforceSdk(Context context) {

        d_2.a_2 configurationBuilder;
        i9.c_2.a_2 chatUiConfigBuilder;
        d_2 chatConfiguration;
        // An IllegalArgumentException while building or checking the deployment configuration ends
        // the launch after a toast, and the active-session check is never reached.
        try {
            configurationBuilder = SFChatUtil.getChatConfigurationBuilder(context);
            vb.a_2.c(configurationBuilder.a, "Organization ID");
            vb.a_2.c(configurationBuilder.b, "Button ID");
            vb.a_2.c(configurationBuilder.c, "Deployment ID");
            vb.a_2.b(configurationBuilder.d);

            chatConfiguration = new d_2(configurationBuilder);
        } catch (IllegalArgumentException e) {
            e.getMessage();
            Toast.makeText(context, "error while initializing chat!!", Toast.LENGTH_SHORT).show();
            return;
        }

        // If a session is already flagged active, no second client is built and the user sees only
        // a toast.
        if (isIMChatAlreadyActive()) {
            Toast.makeText(context, "Chat session is already active!!", Toast.LENGTH_SHORT).show();
        } else {
            i9.c_2 chatUiConfiguration;
            chatUiConfigBuilder = SFChatUtil.getChatUIConfigurationBuilder(context, chatConfiguration);
            // SFChatUtil sets chatUiConfigBuilder.a to chatConfiguration, so this check receives
            // the configuration built above.
            vb.a_2.a(chatUiConfigBuilder.a, "Please provide a ChatConfiguration instance.");
            chatUiConfiguration = new i9.c_2(chatUiConfigBuilder);

            f_2.a_2 clientBuilder = new f_2.a_2();
            // The client builder is given the application context rather than the calling
            // activity.
            Context appContext = context.getApplicationContext();
            lb.c_2 loader = new lb.c_2();
            clientBuilder.a = appContext;
            clientBuilder.c = chatUiConfiguration;

            // Calling getClass() on a null reference throws NullPointerException, so these lines
            // fail fast when the context or UI configuration is missing.
            clientBuilder.a.getClass();
            clientBuilder.c.getClass();

            // Each default below is created only while its field is still null, which keeps any
            // value the builder already holds.
            if (clientBuilder.d == null)
                clientBuilder.d = new e_2();

            if (clientBuilder.b == null)
                clientBuilder.b = new g_2(clientBuilder.c.a, new a_2(new v8.b_2.a_2(), new e_2(), new q_2()));

            if (clientBuilder.e == null)
                clientBuilder.e = new ea.b_2();

            if (clientBuilder.f == null)
                clientBuilder.f = new ea.a_2(clientBuilder.a);

            if (clientBuilder.g == null)
                clientBuilder.g = new t9.d_2();

            // h is built from g, so g must be filled first; the component builder copies g and
            // null-checks it with getClass().
            if (clientBuilder.h == null) {
                t9.e_2.a_2 componentBuilder = new t9.e_2.a_2();
                componentBuilder.a = clientBuilder.g;
                componentBuilder.a.getClass();
                clientBuilder.h = new t9.e_2(componentBuilder);
            }

            if (clientBuilder.i == null)
                clientBuilder.i = new da.c_2.a_2();

            if (clientBuilder.j == null)
                clientBuilder.j = new ga.d_2.a_2();

            if (clientBuilder.k == null)
                clientBuilder.k = new kb.b_2();

            if (clientBuilder.l == null)
                clientBuilder.l = new u9.a_2.a_3();

            if (clientBuilder.o == null)
                clientBuilder.o = new ba.d_2.a_2();

            // p wraps k, filled just above, together with a Handler on the main looper; moving
            // this block above the k block would pass a null k.
            if (clientBuilder.p == null)
                clientBuilder.p = new nb.c_2(clientBuilder.k, new Handler(Looper.getMainLooper()));

            // The notification component is built only when the UI configuration's j flag is true;
            // SFChatUtil sets the builder's j to false.
            if (clientBuilder.m == null && clientBuilder.c.j == true) {
                aa.a_2.a_3 notificationBuilder = new aa.a_2.a_3();
                notificationBuilder.c = clientBuilder.g;
                notificationBuilder.d = clientBuilder.k;

                notificationBuilder.b = clientBuilder.a;
                Context context2 = notificationBuilder.b;
                context2.getClass();

                notificationBuilder.c.getClass();

                notificationBuilder.d.getClass();

                if (notificationBuilder.e == null)
                    notificationBuilder.e = new nb.c_2(notificationBuilder.d, new Handler(Looper.getMainLooper()));

                if (notificationBuilder.f == null)
                    notificationBuilder.f = new ob.e_2(notificationBuilder.b.getString(R.string.chat_message_notification_channel_id), notificationBuilder.b.getString(R.string.chat_message_notification_channel_name), 4);

                if (notificationBuilder.g == null)
                    notificationBuilder.g = new ob.f_2(notificationBuilder.b);

                // The channel id is read from f, which the previous block filled; a null id
                // becomes "miscellaneous" only on API 26 and above.
                if (notificationBuilder.h == null) {
                    String s = null;
                    ob.e_2 channel = notificationBuilder.f;
                    if (channel != null)
                        s = channel.a();


                    Context context3 = notificationBuilder.b;
                    String s2 = s;
                    // Without a channel id, fall back to the default channel on Android O and above
                    if (s == null) {
                        s2 = s;
                        if (Build.VERSION.SDK_INT >= 26)
                            s2 = "miscellaneous";
                    }
                    notificationBuilder.h = new ob.d_2(new s_2(context3, s2));
                }

                if (notificationBuilder.i == null) {
                    // The agent avatar is preferred; if it cannot be loaded, the chat service icon
                    // is used instead.
                    Drawable drawable = e.a_2.a(notificationBuilder.b, R.drawable.salesforce_agent_avatar);
                    Drawable drawable2 = drawable;
                    if (drawable == null)
                        drawable2 = e.a_2.a(notificationBuilder.b, R.drawable.salesforce_chat_service_icon);

                    // The drawable is drawn at its intrinsic size onto an ARGB_8888 bitmap, e.g.
                    // 48x48 in gives 48x48 out. createBitmap throws IllegalArgumentException when
                    // a dimension is zero or negative, and a drawable with no intrinsic size
                    // reports -1.
                    Bitmap bitmap = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable2.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable2.draw(canvas);
                    notificationBuilder.i = bitmap;

                }

                if (notificationBuilder.j == null) {
                    // Tapping the notification opens the app's launch activity. FLAG_IMMUTABLE
                    // sets the mutability that Android 12 and above require, and
                    // FLAG_UPDATE_CURRENT reuses the request-code-0 PendingIntent while replacing
                    // its extras.
                    Intent launchIntentForPackage = notificationBuilder.b.getPackageManager().getLaunchIntentForPackage(notificationBuilder.b.getPackageName());

                    Context context4 = notificationBuilder.b;
                    notificationBuilder.a.getClass();
                    notificationBuilder.j = PendingIntent.getActivity(context4, 0, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                }


                clientBuilder.m = new aa.a_2(notificationBuilder);
            }

            if (clientBuilder.n == null) {
                o9.d_2.a_2 servicesBuilder = new o9.d_2.a_2();
                servicesBuilder.a = clientBuilder.a;
                clientBuilder.c.getClass();
                // f stays null here, and the resolver block below copies it into mb.c_2.
                servicesBuilder.f = null;
                servicesBuilder.a.getClass();

                if (servicesBuilder.b == null)
                    servicesBuilder.b = new o9.c_2();


                // The executor component takes b, created just above, and runs on a cached thread
                // pool built with the thread factory ub.e_2.
                if (servicesBuilder.c == null) {
                    m_2.a_2 executorBuilder = new m_2.a_2();
                    Context context6 = servicesBuilder.a;
                    executorBuilder.a = context6;
                    executorBuilder.b = servicesBuilder.b;
                    context6.getClass();
                    executorBuilder.b.getClass();

                    if (executorBuilder.c == null)
                        executorBuilder.c = new ub.d_2(Executors.newCachedThreadPool(new ub.e_2()));


                    servicesBuilder.c = new m_2(executorBuilder);
                }

                if (servicesBuilder.d == null) {
                    h_2.a_2 resolverBuilder = new h_2.a_2();
                    resolverBuilder.a = servicesBuilder.a;
                    String s3 = servicesBuilder.f;

                    resolverBuilder.g = new mb.c_2<>(s3);
                    resolverBuilder.a.getClass();

                    if (resolverBuilder.b == null) {
                        o9.b_2.a_2 innerBuilder = new o9.b_2.a_2();
                        if (innerBuilder.a == null)
                            innerBuilder.a = new o9.b_2.b_3();

                        resolverBuilder.b = new o9.b_2(innerBuilder);
                    }

                    // The content resolver is taken from the application context set on the
                    // services builder.
                    if (resolverBuilder.c == null)
                        resolverBuilder.c = resolverBuilder.a.getContentResolver();


                    if (resolverBuilder.d == null)
                        resolverBuilder.d = new j_2();


                    if (resolverBuilder.e == null)
                        resolverBuilder.e = new x_2();


                    if (resolverBuilder.f == null)
                        resolverBuilder.f = new o9.a_2();


                    servicesBuilder.d = new h_2(resolverBuilder);
                }

                // The queue component takes both b and c, so this block must come after the two
                // blocks that fill them.
                if (servicesBuilder.e == null) {
                    o9.q_2.b_2 queueBuilder = new o9.q_2.b_2();
                    queueBuilder.b = servicesBuilder.b;
                    queueBuilder.a = servicesBuilder.c;
                    queueBuilder.a.getClass();

                    queueBuilder.b.getClass();

                    servicesBuilder.e = new o9.q_2(queueBuilder);
                }

                clientBuilder.n = new o9.d_2(servicesBuilder);
            }

            if (clientBuilder.q == null) {
                clientBuilder.c.getClass();
                clientBuilder.q = new s9.g_2();
            }

            if (clientBuilder.r == null) {
                clientBuilder.c.getClass();
                clientBuilder.r = new s9.f_2();
            }

            if (clientBuilder.s == null) {
                clientBuilder.c.getClass();
                clientBuilder.s = new s9.c_2();
            }

            // The built f_2 goes to the loader, and the callback registered with b receives the
            // resulting b_2.
            loader.p_3(new f_2(clientBuilder));
            loader.b(new lb.a_2.d_2<b_2>() {
                @Override
                public void handleResult(lb.a_2<?> task, b_2 result) {
                    // The client is stored for logoutIMChatSession before being started. The
                    // context passed to launchSalesforceSdk must be a BaseAppCompatActivity, or
                    // this cast throws ClassCastException.
                    setChatUIClient(result);
                    result.c((BaseAppCompatActivity) context);
                }
            });
        }
    }

    /**
     * The answer comes from the static field l of a_2, not from state held by this launcher.
     */
    private boolean isIMChatAlreadyActive() {
        return a_2.l;

    }


    private void setChatUIClient(b_2 chatUIClient) {
        mChatUIClient = chatUIClient;

    }

    private b_2 getChatUIClient() {
        return mChatUIClient;
    }

    /*----------------------------------------------------------------------------------------------
        IM Support Methods [End]
    ----------------------------------------------------------------------------------------------*/

    public void logoutIMChatSession(Context context) {
        // If no launch has completed, the stored client is null and nothing is called.
        if (getChatUIClient() != null) {
            getChatUIClient().b();
        }
    }


}
