package com.garvotro.epg.ui.tvpacks;

import android.content.Context;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.y_2;

import d5.m_2;

import e5.q_2;

import i3.b_2;

import java.util.Map;

import k3.e_2;

/**
 * Shared callback whose behaviour is chosen by {@code selector}.
 */
public final class TvPacksCallbackAdapter implements AdobeCallback, m_2.a_2, Continuation {
    /**
     * Picks the branch in call() and invoke(). In call(), 0 opens the web view and any other value
     * stores the customer id. In invoke(), 0, 1 and any other value each differ.
     */
    public final int selector;

    public final Object receiver;
    public final Object argument;

    public TvPacksCallbackAdapter(int n, Object object, Object object2) {
        this.selector = n;
        this.receiver = object;
        this.argument = object2;
    }

    /**
     * The receiver and argument types depend on the selector. For 0 they are AddThisTVPackActivity
     * and String, otherwise Map and Context.
     */
    public void call(Object value) {
        int selector = this.selector;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (selector) {
            default: {
                AnalyticsUtil.putCustomerId((Map) receiver, (Context) argument, (String) value);
                return;
            }
            case 0: {
                AddThisTVPackActivity.startWebView((AddThisTVPackActivity) receiver, (String) argument, (String) value);
                return;
            }
        }
    }

    /**
     * The listener is always cast to b_2. The argument is an e_2 for 0 and a q_2 for other values
     * except 1, which ignores it.
     */
    public void invoke(Object listener) {
        int selector = this.selector;
        Object argument = this.argument;
        switch (selector) {
            case 0: {
                ((b_2) listener).a((e_2) argument);
                return;
            }
            case 1: {
                ((b_2) listener).getClass();
                return;
            }
            default: {
                q_2 videoSize = (q_2) argument;
                ((b_2) listener).onVideoSizeChanged(videoSize);
                int width = videoSize.h;
                return;
            }
        }
    }

    public Object then(Task task) {
        y_2 owner = (y_2) this.receiver;
        String key = (String) this.argument;
        // The key is removed while holding the owner's monitor, and the same task is returned
        // unchanged.
        synchronized (owner) {
            owner.b.remove(key);
            return task;
        }
    }
}
