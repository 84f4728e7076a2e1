/*
 * Packs many small callbacks for screens, repositories, player listeners and remote config into
 * one class; each instance carries a target object and a kind. Every method casts target to its
 * own expected type; apply, invoke, run and the two-argument accept switch on kind to pick a
 * branch, and the others ignore kind. Most of the logic sits in two places. The default
 * two-argument accept logs a personalization assignment at most once per key and choice, and the
 * cursor branch of apply marks stored events as dropped.
 */
package app.repository.callbacks;

import analytics.AnalyticsService;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.data.source.repository.markertingpref.remote.MarketingPreferenceRemoteRepositoryImpl;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse;
import com.garvotro.epg.techappointments.data.TechAppointmentUIModel;
import com.garvotro.epg.techappointments.ui.list.TechAppointmentsActivity;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleViewModel;
import com.garvotro.epg.ui.authentication.login.LoginAuthPresenter;
import com.garvotro.epg.ui.billing.history.ViewBillPaymentPresenter;
import com.garvotro.epg.ui.myaccount.MyAccountPresenter;
import com.garvotro.epg.ui.settings.billingnotifications.BillingNotificationsActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.k_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigContainer;

import deferred.DeferredValue;
import deferred.ValueProvider;

import encoding.PayloadEncoding;

import events.DroppedEvent;

import extractor.BinarySearchSeeker;
import extractor.StreamMetadata;

import java.util.Map;

import metadata.MetadataEntries;

import nativecomponents.ComponentDeferredProxy;
import nativecomponents.NativeComponent;

import org.json.JSONObject;

import persistence.EventStore;

import playback.PlaybackInfo;

import playeranalytics.AnalyticsListener;

import playerutil.EventListenerSet;
import playerutil.PlayerUtil;

import remoteconfig.PersonalizationLogger;

public final class MultiTargetCallback implements functions.Function, Observer, functions.BiConsumer,
        functions.Consumer, functions.Action, OnCompleteListener, EventStore.CursorFunction, EventListenerSet.Event,
        BinarySearchSeeker.TimestampConverter, DeferredValue.Handler, BiConsumer {

    // selects which captured call this instance forwards to
    public final int kind;
    /**
     * Whoever builds an instance must pair target with the kind and the interface it will be
     * called through, because each method casts it without checking.
     */
    public final Object target;

    public MultiTargetCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long toTargetTime(long timeUs) {
        StreamMetadata mediaInfo = (StreamMetadata) target;
        // Converts microseconds to a sample index, multiplying before dividing to keep sub-second
        // precision: 1,500,000 us at 44,100 Hz gives 66,150. The value is then passed to
        // PlayerUtil.clamp with bounds 0 and totalSamples - 1.
        long position = timeUs * mediaInfo.sampleRate / 1_000_000L;
        return PlayerUtil.clamp(position, 0L, mediaInfo.totalSamples - 1L);
    }

    @Override
    public final void accept(Object o) {
        LoginAuthPresenter.runLogoutErrorFallback((LoginAuthPresenter) target, (Throwable) o);
    }

    @Override
    public final Object apply(Object args) {
        // Kinds 0 and 1 forward to repositories, and any other kind reads the argument as a
        // Cursor.
        switch (kind) {
            case 0:
                return CustomerRepositoryImpl.buildUpdateResponse((CustomerRepositoryImpl) target, (CustomerAccountVO) args);
            case 1:
                return MarketingPreferenceRemoteRepositoryImpl.callUpdateMarketingPreferences((MarketingPreferenceRemoteRepositoryImpl) target, (APIUpdatedServerResponse) args);
            default: {
                EventStore eventStore = (EventStore) target;
                Cursor cursor = (Cursor) args;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                // Each row's column 0 is read as an integer id and column 1 as a string, and the
                // row is recorded as dropped with the MESSAGE_TOO_OLD reason. An empty cursor
                // records nothing, and null is returned either way.
                while (cursor.moveToNext()) {
                    int messageId = cursor.getInt(0);
                    String content = cursor.getString(1);
                    eventStore.recordDropped(messageId, DroppedEvent.Reason.MESSAGE_TOO_OLD, content);
                }
                return null;
            }
        }
    }

    @Override
    public final void onAvailable(ValueProvider provider) {
        ComponentDeferredProxy holder = (ComponentDeferredProxy) target;
        NativeComponent component = (NativeComponent) provider.get();
        // A provider value that is not a NativeComponent fails at the cast with ClassCastException
        // before anything is stored in the holder.
        holder.availableComponent.set(component);
    }

    @Override
    public final void onChanged(Object arg) {
        TechAppointmentsActivity.onAppointmentUiModelChanged((TechAppointmentsActivity) target, (TechAppointmentUIModel) arg);
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 9:
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                Player.Listener playerListener = (Player.Listener) listener;
                int sharedConstant = k_2.l0;
                playerListener.onTracksChanged(playbackInfo.trackSelectorResult.tracks);
                break;
            case 10:
                MetadataEntries entries = (MetadataEntries) target;
                ((Player.Listener) listener).onMetadata(entries);
                break;
            default:
                ((AnalyticsListener) listener).getClass();
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        BillingNotificationsActivity.handleSettingsTokenFetched((BillingNotificationsActivity) target, task);
    }

    @Override
    public final void run() {
        // Kind 5 hides loading on a bill payment presenter and every other kind hides it on an
        // account presenter, so target's type must follow that choice.
        switch (kind) {
            case 5:
                ViewBillPaymentPresenter.hideLoading((ViewBillPaymentPresenter) target);
                break;
            default:
                MyAccountPresenter.invokeHideLoadingIndicator((MyAccountPresenter) target);
                break;
        }

    }

    @Override
    public final void accept(Object response, Object throwable) {
        // Kind 3 treats the pair as a reschedule response and its error. Any other kind reads it
        // as an experiment key and a ConfigContainer for personalization logging.
        switch (kind) {
            case 3:
                RescheduleViewModel.rescheduleAppointmentCallback((RescheduleViewModel) target, (RescheduleAppointmentResponse) response, (Throwable) throwable);
                return;
            default: {
                PersonalizationLogger experiment = (PersonalizationLogger) target;
                String experimentId = (String) response;
                ConfigContainer variant = (ConfigContainer) throwable;
                // When the provider yields null there is no analytics service to log to, so the
                // method returns before the logged-choice map is touched.
                AnalyticsService fb = (AnalyticsService) ((ValueProvider) experiment.analyticsProvider).get();
                if (fb == null) {
                    return;
                }
                JSONObject experiments = variant.personalizationMetadata;
                // Each check below returns silently: empty personalization metadata, empty
                // configs, no entry for experimentId, or an entry whose choiceId is missing or
                // empty, which optString reports as an empty string.
                if (experiments.length() < 1) {
                    return;
                }
                JSONObject metadata = variant.configs;
                if (metadata.length() < 1) {
                    return;
                }
                JSONObject assignment = experiments.optJSONObject(experimentId);
                if (assignment == null) {
                    return;
                }
                String currentVariant = assignment.optString("choiceId");
                if (currentVariant.isEmpty()) {
                    return;
                }
                // each choice is logged only once per key
                Map map = (Map) experiment.loggedChoiceIds;
                // The check and the update happen under the map's lock, so two concurrent calls
                // with the same key and choice cannot both pass. For key k, choice A is stored and
                // logged, a repeated A returns here, and a later B replaces it and is logged
                // again.
                synchronized (map) {
                    if (!currentVariant.equals(map.get(experimentId))) {
                        map.put(experimentId, currentVariant);
                    } else return;
                }

                // The assignment event carries the key, the key's value from configs, and the
                // entry's personalizationId, group and armIndex; armIndex defaults to -1 when it
                // is absent.
                Bundle bundle = new Bundle();
                bundle.putString("arm_key", experimentId);
                bundle.putString("arm_value", metadata.optString(experimentId));
                bundle.putString("personalization_id", assignment.optString("personalizationId"));
                bundle.putInt("arm_index", assignment.optInt("armIndex", -1));
                bundle.putString("group", assignment.optString("group"));
                fb.logEvent("fp", "personalization_assignment", bundle);

                // A second, separate event carries only the choice id and is logged after the
                // assignment event.
                Bundle bundle2 = new Bundle();
                bundle2.putString("_fpid", currentVariant);
                fb.logEvent("fp", "_fpc", bundle2);
                return;
            }
        }

    }
}
