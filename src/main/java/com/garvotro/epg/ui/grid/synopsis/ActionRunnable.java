/*
 * A deferred action that runs one of seven calls on the thread that executes it, chosen by branch.
 * Branch 0 sets a synopsis channel icon drawable, branch 1 applies home-screen primary button
 * text, and branches 2 to 5 hand argument to other objects. Any other value falls through to the
 * YMChat call. Each case casts target and argument to the types its call expects, so a mismatched
 * pair only fails, with ClassCastException, when run() executes.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.graphics.drawable.Drawable;

import com.garvotro.epg.ui.home.HomeScreenTemplateFragment;
import com.google.android.exoplayer2.audio.b_2;
import com.google.android.exoplayer2.drm.c_2;
import com.yellowmessenger.ymchat.YMChat;
import com.yellowmessenger.ymchat.models.YellowCallback;

import e5.p_2;

import k3.e_2;

import u6.o_2;

public final class ActionRunnable implements Runnable{

    public final Object target;
    public final Object argument;
    public final int branch;
    /**
     * All three fields are final and set only here; the caller must pair the branch with a target
     * and argument of the types that case casts to.
     */
    public ActionRunnable(int branch, Object target, Object argument) {
        this.branch = branch;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // branch selects which deferred action runs on target with argument
        switch (this.branch) {
            case 0:
            SynopsisFragment.setChannelIconDrawable((SynopsisFragment) this.target, (Drawable) this.argument);
            return;
            case 1:
            HomeScreenTemplateFragment.applyPrimaryButtonText((HomeScreenTemplateFragment) this.target, (String) this.argument);
            return;
            case 2: {
            b_2.a_2 dispatcher = (b_2.a_2) this.target;
            dispatcher.b.q((e_2) this.argument);
            return;
            }
            case 3: {
            c_2.a_2 entry = (c_2.a_2) this.target;
            ((c_2) this.argument).A(entry.a, entry.b);
            return;
            }
            case 4: {
            p_2.a_2 dispatcher = (p_2.a_2) this.target;
            dispatcher.b.k((e_2) this.argument);
            return;
            }
            case 5: {
            o_2 collection = (o_2) this.target;
            q7.b_2 provider = (q7.b_2) this.argument;
            // The null test on b and the add run under collection's monitor, so another thread
            // locking the same object cannot change b between them. While b is null the provider
            // itself is stored in a; otherwise the result of provider.get() is added to b.
            synchronized (collection) {
                if (collection.b == null) {
                    collection.a.add(provider);
                } else {
                    collection.b.add(provider.get());
                }
            }
            return;
            }
        }
        // Every case above returns, so only branch values outside 0 to 5 reach this call, negative
        // values included.
        YMChat.c((YellowCallback) this.target, (String) this.argument);
    }
}
