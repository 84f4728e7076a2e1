/*
 * Collects callbacks for screens, a customer repository, player listeners and crash analytics
 * setup into one class that holds a target and a kind; each method casts target to the type it
 * expects. Only invoke consults kind. The main logic is in onAvailable: when the deferred
 * analytics value arrives, it registers a crash listener. It then wires one shared breadcrumb
 * receiver and event logger into both that listener and the deferred proxy.
 */
package app.repository.callbacks;

import analytics.AnalyticsService;
import analytics.ListenerHandle;

import analyticslogging.OriginEventLogger;

import breadcrumbhandlers.BreadcrumbHandler;

import breadcrumbs.BlockingEventLogger;
import breadcrumbs.BreadcrumbReceiver;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.techappointments.ui.list.ViewAppointmentsViewModel;
import com.garvotro.epg.ui.authentication.login.LoginAuthPresenter;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.k_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.yellowmessenger.ymchat.BotEventListener;
import com.yellowmessenger.ymchat.YellowBotWebviewFragment;
import com.yellowmessenger.ymchat.models.YMBotEventResponse;

import crashanalytics.AnalyticsDeferredProxy;
import crashanalytics.CrashAnalyticsListener;

import deferred.DeferredValue;
import deferred.ValueProvider;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import lambdas.BinaryCallback;

import playback.PlaybackInfo;

import playeranalytics.AnalyticsListener;

import playerutil.EventListenerSet;
import playerutil.ValueConsumer;

public final class TaggedCallback implements functions.Function, functions.BiConsumer, functions.Action,
        OnFailureListener, OnCompleteListener, EventListenerSet.Event, ValueConsumer, DeferredValue.Handler,
        BotEventListener {

    // selects which captured call this instance forwards to
    public final int kind;
    /**
     * Must match the runtime type that each called method casts it to.
     */
    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object defaultTrackSelectionParameters, Object oldTrackSelectionParameters) {
        ViewAppointmentsViewModel.loadDataCallback((BinaryCallback) target, defaultTrackSelectionParameters, oldTrackSelectionParameters);
    }

    @Override
    public final Object apply(Object throwable) {
        return CustomerRepositoryImpl.recoverAccountDetailsAndSave((CustomerRepositoryImpl) target, (Throwable) throwable);
    }

    @Override
    public final void onAvailable(ValueProvider provider) {
        AnalyticsDeferredProxy holder = (AnalyticsDeferredProxy) target;
        AnalyticsService analytics = (AnalyticsService) provider.get();
        // The same analytics instance backs both the origin logger and the listener registrations
        // below.
        OriginEventLogger originLogger = new OriginEventLogger(analytics);
        CrashAnalyticsListener crashListener = new CrashAnalyticsListener();
        ListenerHandle existing = analytics.registerListener("clx", crashListener);
        // "crash" is only tried when registering under "clx" returned no handle
        if ((existing == null ? analytics.registerListener("crash", crashListener) : existing) != null) {
            BreadcrumbReceiver receiver = new BreadcrumbReceiver();
            // The blocking logger wraps the origin logger and is given milliseconds as its time
            // unit.
            BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // The holder is locked while its pending handlers are read and its fields are set, so
            // code that synchronizes on the same holder sees all of them change together.
            synchronized (holder) {
                Iterator iterator = holder.pendingHandlers.iterator();
                // Each pending handler overwrites receiver.handler, so only the last one in
                // iteration order remains, and an empty list leaves the field untouched.
                while (iterator.hasNext()) {
                    receiver.handler = (BreadcrumbHandler) iterator.next();
                }
                // The listener and the holder end up sharing one receiver instance and one event
                // logger instance.
                crashListener.breadcrumbReceiver = receiver;
                crashListener.eventLogger = eventLogger;
                holder.breadcrumbSource = receiver;
                holder.eventLogger = eventLogger;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 6 passes playbackInfo.playbackError to onPlayerErrorChanged, and any other kind
        // expects an AnalyticsListener instead.
        switch (this.kind) {
            case 6:
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                Player.Listener playerListener = (Player.Listener) listener;
                int sharedConstant = k_2.l0;
                playerListener.onPlayerErrorChanged(playbackInfo.playbackError);
                break;
            default:
                ((AnalyticsListener) listener).getClass();
                break;
        }

    }

    @Override
    public final void onComplete(Task task) {
        SettingsActivity.onFirebaseTokenFetched((SettingsActivity) target, task);
    }

    @Override
    public final void onFailure(Exception exception) {
        MyAccountActivity.onDeregisterFailed((MyAccountActivity) target, exception);
    }

    @Override
    public final void onSuccess(YMBotEventResponse response) {
        YellowBotWebviewFragment.q((YellowBotWebviewFragment) target, response);
    }

    @Override
    public final void run() {
        LoginAuthPresenter.runHideLoadingUnchecked((LoginAuthPresenter) target);
    }

    @Override
    public final void accept(Object listener) {
        // Here target holds the exception itself rather than an owning object.
        Exception exception = (Exception) target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) listener).e(exception);
    }
}
