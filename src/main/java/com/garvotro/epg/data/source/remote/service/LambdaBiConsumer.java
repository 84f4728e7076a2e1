/*
 * Adapts one object to many callback interfaces from RxJava, Play Services tasks, ExoPlayer
 * listener sets and the event store, so a single class can stand in for many small callbacks. The
 * constructor fixes a target object and an index. Each callback method casts the target to the
 * type it expects and forwards to it. Where the method switches on the index, the index picks the
 * branch. apply holds two branches with real logic of their own: a gzip JSON POST that maps
 * network outcomes to HttpResponse values, and a loop that groups cursor rows by event id into a
 * caller-supplied map.
 */
package com.garvotro.epg.data.source.remote.service;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.t_2;

import backend.CctTransportBackend;

import callbacks.BiCallback;

import com.garvotro.epg.data.source.repository.stb.remote.STBRemoteRepositoryImpl;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.techappointments.data.TimeSlotUiModel;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleViewModel;
import com.garvotro.epg.ui.myaccount.MyAccountPresenter;
import com.garvotro.epg.ui.settings.billingnotifications.BillingNotificationsActivity;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.k_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.j0_2;
import com.google.firebase.messaging.k0_2;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import listener.ListenerSet;

import logging.Logging;

import persistence.EventStore;

import playback.PlaybackInfo;

import reports.ReportingCoordinator;
import reports.SessionReport;

import response.LogResponse;

import transport.Encoding;

/**
 * Shared callback implementation; the index chosen at construction selects which
 * captured target each callback method works on.
 */
public final class LambdaBiConsumer implements Action, t_2, BiConsumer, Function, OnCompleteListener, EventStore.Function, ListenerSet.Event, Continuation {
    /**
     * lambdaIndex picks the branch in apply, invoke and onComplete, and accept, c, run and then
     * ignore it. Each branch casts target to its own type, so a mismatched index and target fails
     * with a ClassCastException.
     */
    public final int lambdaIndex;
    /**
     * The captured object, shared by every callback method. Its runtime type must match what the
     * method invoked and, where relevant, the index expect.
     */
    public final Object target;

    /**
     * Neither argument is checked here. A wrong pairing shows up only later, as a
     * ClassCastException when a callback method runs.
     */
    public LambdaBiConsumer(Object target, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both values pass through unchanged, with target acting as the BiCallback.
        RescheduleViewModel.loadDataCallback((BiCallback) this.target, obj, obj2);
    }

    /**
     * Index 0 and 1 forward a server response, and index 6 performs the POST. Any other index
     * treats target as a Map and supplier as a Cursor.
     */
    @Override
    public final Object apply(Object supplier) {
        // The override declares no checked exceptions, so every Throwable caught below, including
        // IOException from openConnection or getResponseCode, leaves through rethrow without being
        // wrapped.
        try {
            switch (this.lambdaIndex) {
                case 0:
                    MyAccountAPIService myAccountAPIService = (MyAccountAPIService) this.target;
                    APIUpdatedServerResponse serverResponse = (APIUpdatedServerResponse) supplier;
                    return MyAccountAPIService.wrapCancelOnDemandPurchase(myAccountAPIService, serverResponse);
                case 1:
                    STBRemoteRepositoryImpl repository = (STBRemoteRepositoryImpl) this.target;
                    APIUpdatedServerResponse updateResponse = (APIUpdatedServerResponse) supplier;
                    return STBRemoteRepositoryImpl.runUpdateSetTopBox(repository, updateResponse);
                case 6:
                    CctTransportBackend transport = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) supplier;
                    transport.getClass();
                    URL url = request.url;
                    if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms. The read timeout comes from the
                    // transport instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(transport.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // status check below and their Location can be returned to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // This header matches the GZIPOutputStream used for the body below.
                    // Accept-Encoding lets the server compress its reply, which the read path
                    // unwraps.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The key header is sent only when a key is present.
                    if (request.apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", request.apiKey);
                    }
                    // try-with-resources closes the gzip stream before the raw stream, which
                    // finishes the compressed data before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        transport.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.getTag("CctTransportBackend");
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.getTag("CctTransportBackend");
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Failures from this point are not mapped to a status code. They propagate
                    // through the outer catch.
                    final int responseCode = connection.getResponseCode();
                    if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
                        String.format("Status Code: %d", responseCode);
                    }
                    Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // For example, 200 parses the body for nextRequestWaitMillis, 404 gives
                    // HttpResponse(404, null, 0), and 301 gives a redirect. Other 3xx codes, such
                    // as 303 or 308, take the non-200 path.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(inputStream2))).nextRequestWaitMillis);
                        }
                    }
                    // Redirect: hand the new location back to the caller
                    String location = connection.getHeaderField("Location");
                    // An unparsable Location value throws MalformedURLException, which leaves
                    // through the outer catch.
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                default:
                    // Rows are grouped by the event id in column 0, with columns 1 and 2 forming
                    // each Metadata. For example, rows (7,a,x), (7,b,y) and (9,c,z) give {7:
                    // {(a,x), (b,y)}, 9: {(c,z)}}. The long ids are boxed to Long both in get and
                    // in put, so lookups match stored keys.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) supplier;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // Reading starts from the cursor's current position. The cursor is neither
                    // reset nor closed here, so the caller keeps ownership of it.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set set = (Set) map.get(eventId);
                        if (set == null) {
                            set = new HashSet();
                            map.put(eventId, set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result is delivered through the mutated map, not through the return
                    // value.
                    return null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void c(Object obj) {
        // target must be a RescheduleActivity, and the value is cast to TimeSlotUiModel.
        RescheduleActivity.onTimeSlotsUpdated((RescheduleActivity) this.target, (TimeSlotUiModel) obj);
    }

    /**
     * Index 8 reports the suppression reason and 9 the metadata. Any other index treats target as
     * the cue List.
     */
    @Override
    public final void invoke(Object obj) {
        // obj is always the Player.Listener being notified. The index decides which listener
        // callback receives target.
        switch (this.lambdaIndex) {
            case 8: {
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                Player.Listener playerListener = (Player.Listener) obj;
                int initValue = k_2.l0;
                playerListener.onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
                return;
            }
            case 9: {
                MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                Player.Listener playerListener = (Player.Listener) obj;
                int initValue = k_2.l0;
                playerListener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            default:
                ((Player.Listener) obj).onCues((List) this.target);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Index 5 hands the finished task to the activity. Any other index completes the pending
        // request's task with null. trySetResult does nothing if that task is already complete.
        switch (this.lambdaIndex) {
            case 5:
                BillingNotificationsActivity.handleSettingsUpdateTokenFetched((BillingNotificationsActivity) this.target, task);
                return;
            default:
                k0_2.a_2 pendingRequest = (k0_2.a_2) this.target;
                int initValue = j0_2.b;
                pendingRequest.b.trySetResult(null);
                return;
        }
    }

    @Override
    public final void run() {
        MyAccountPresenter.invokeOnLogoutSuccessOrFail((MyAccountPresenter) this.target);
    }

    @Override
    public final Object then(Task task) {
        ((ReportingCoordinator) this.target).getClass();
        // A failed task yields Boolean.FALSE, and its exception is read but not rethrown.
        boolean successful = task.isSuccessful();
        Object result = Boolean.valueOf(successful);
        if (!successful) {
            task.getException();
        } else {
            // getResult is reached only on success, so it does not throw for a failed task here.
            SessionReport report = (SessionReport) task.getResult();
            report.getSessionId();
            File reportFile = report.getReportFile();
            // Whether the delete succeeds or fails, the method returns TRUE.
            if (reportFile.delete()) {
                reportFile.getPath();
            } else {
                reportFile.getPath();
            }
            result = Boolean.TRUE;
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, which lets a checked Throwable
        // escape. The RuntimeException return type lets callers write throw rethrow(th), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
