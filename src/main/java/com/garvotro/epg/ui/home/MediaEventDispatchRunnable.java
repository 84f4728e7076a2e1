/*
 * Runs one of four deferred actions chosen by kind, casting first and second to the types that
 * branch expects. Kind 0 applies terms-and-conditions text to a template fragment, and kind 1
 * unpacks a Pair and passes both halves to a call on the listener's enclosing instance. Kind 2
 * replaces the texture and surface held by its first argument with ones built from the given
 * SurfaceTexture. Any other kind hands a bot event response to YellowBotWebviewFragment.p.
 * Arguments of the wrong type for the chosen kind throw ClassCastException.
 */
package com.garvotro.epg.ui.home;

import android.graphics.SurfaceTexture;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.t_2;
import com.yellowmessenger.ymchat.YellowBotWebviewFragment;
import com.yellowmessenger.ymchat.models.YMBotEventResponse;

import j4.q_2;

public final class MediaEventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MediaEventDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applyTermsAndConditions((HomeScreenTemplateFragment) this.first, (String) this.second);
                break;
            case 1:
                t_2.a_2 listener = (t_2.a_2) this.first;
                Pair pair = (Pair) this.second;
                // Pair fields are untyped, so the Integer and the second value are cast at the
                // call.
                listener.this$0.h.z((Integer) pair.first, (q_2.b_2) pair.second);
                break;
            case 2:
                f5.j_2 output = (f5.j_2) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture oldTexture = output.n;
                Surface oldSurface = output.o;
                // The new texture and surface are stored and handed to every listener before the
                // previous ones are released; when there are none yet, both old values are null
                // and nothing is released.
                Surface surface = new Surface(surfaceTexture);
                output.n = surfaceTexture;
                output.o = surface;
                for (f5.j_2.b_2 listener2 : output.h) {
                    listener2.s(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            default:
                YellowBotWebviewFragment.p((YellowBotWebviewFragment) this.first, (YMBotEventResponse) this.second);
                break;
        }
    }
}
