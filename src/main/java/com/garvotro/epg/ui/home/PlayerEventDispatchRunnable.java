/*
 * Runs one of seven deferred actions chosen by kind, casting first and second as that branch
 * needs. Kind 0 applies the HBO content image to a template fragment, and 1 delivers a player
 * message, then calls b(true) on it. Kind 2 passes an exception to a call on the listener's b
 * field, and 3 calls onVideoSizeChanged with a video size. Kind 4 gives an event to a map entry's
 * key, 5 completes a TaskCompletionSource from FirebaseMessaging, and any other kind goes to
 * YMChat.b. A mismatched argument type throws ClassCastException.
 */
package com.garvotro.epg.ui.home;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.x_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.b0_2;
import com.yellowmessenger.ymchat.YMChat;
import com.yellowmessenger.ymchat.models.YellowDataCallback;
import com.yellowmessenger.ymchat.models.YellowUnreadMessageResponse;

import d5.h0_2;

import e5.p_2;
import e5.q_2;

import java.util.Map;

public final class PlayerEventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PlayerEventDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applyHboContentImage((HomeScreenTemplateFragment) this.first, (String) this.second);
                break;
            case 1:
                m_2 player = (m_2) this.first;
                x_2 message = (x_2) this.second;
                player.getClass();
                try {
                    synchronized (message) {
                    }
                    // The finally block calls message.b(true) whether or not delivery throws.
                    try {
                        message.a.m(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    break;
                } catch (ExoPlaybackException e) {
                    d5.n_2.c("Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                com.google.android.exoplayer2.audio.b_2.a_2 listener = (com.google.android.exoplayer2.audio.b_2.a_2) this.first;
                Exception exception = (Exception) this.second;
                listener.getClass();
                int sdkInt = h0_2.a;
                listener.b.g(exception);
                break;
            case 3:
                p_2.a_2 listener2 = (p_2.a_2) this.first;
                q_2 videoSize = (q_2) this.second;
                listener2.getClass();
                int sdkInt2 = h0_2.a;
                listener2.b.onVideoSizeChanged(videoSize);
                break;
            case 4:
                Map.Entry entry = (Map.Entry) this.first;
                n7.a_2 event = (n7.a_2) this.second;
                ((n7.b_2) entry.getKey()).a(event);
                break;
            case 5:
                FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                b0_2 type = FirebaseMessaging.m;
                messaging.getClass();
                // Any exception from messaging.a() completes the task with that exception instead
                // of escaping run, so callers waiting on the task get either a result or the
                // failure.
                try {
                    source.setResult(messaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            default:
                // Kind 6 and any other unmatched value reach YMChat.b with the callback and the
                // unread-message response.
                YMChat.b((YellowDataCallback) this.first, (YellowUnreadMessageResponse) this.second);
                break;
        }
    }
}
