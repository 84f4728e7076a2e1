/*
 * Bundles several callback interfaces into one object that forwards each call to a static method
 * or field reached through the stored target. The selector picks which target type to cast to in
 * accept, invoke and onComplete, while onActivityResult, execute and run ignore it and always cast
 * target to one fixed type. An instance only serves the callbacks matching the target it was built
 * with; a target of another type makes the cast throw ClassCastException.
 */
package com.garvotro.epg.ui.authentication.login;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import c3.SyncTask;

import com.garvotro.epg.ui.billing.history.ViewBillPaymentPresenter;
import com.garvotro.epg.ui.myaccount.MyAccountPresenter;
import com.garvotro.epg.ui.settings.billingnotifications.BillingNotificationsActivity;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.i0_2;
import com.yellowmessenger.ymchat.YellowBotWebviewFragment;

import d5.ResultHolder;

import h3.PlayerHolder;

import s8.ActionCallback;
import s8.ValueCallback;

import w2.SyncItem;

import e3.Loader;

import r8.Resource;

/**
 * Shared callback that forwards each call to its target, chosen by the selector.
 */
public final class MultiCallbackAdapter implements ValueCallback, ActionCallback, OnCompleteListener, Loader.Listener,
ResultHolder.Callback, ActivityResultCallback {
    /**
     * Chooses the branch in accept, invoke and onComplete; any value other than the matched case
     * falls to the default, so in accept selector 1 goes to ViewBillPaymentPresenter and 0 or 7 go
     * to MyAccountPresenter.
     */
    private final int selector;
    private final Object target;

    public MultiCallbackAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Ignores selector; the result object must be a Boolean or the cast fails.
        YellowBotWebviewFragment.v((YellowBotWebviewFragment) target, (Boolean) object);
    }

    @Override
    public final void accept(Object object) {
        switch (selector) {
            case 1:
                ViewBillPaymentPresenter.showLoading((ViewBillPaymentPresenter) target,
                        (Resource) object);
                break;
            default:
                MyAccountPresenter.invokeShowLoadingIndicator((MyAccountPresenter) target,
                        (Resource) object);
                break;
        }
    }

    @Override
    public final Object execute() {
        // Ignores selector and treats target as a SyncTask.
        SyncTask syncTask = (SyncTask) target;
        SyncItem[] syncItems = syncTask.repository.getItems();
        // Schedules each item the repository returns, in array order, with the argument 1; an
        // empty array schedules nothing, and the method always returns null.
        for (SyncItem syncItem : syncItems) {
            syncTask.scheduler.schedule(syncItem, 1);
        }
        return null;
    }

    @Override
    public final void invoke(Object object) {
        switch (selector) {
            case 5:
                PlayerHolder playerHolder = (PlayerHolder) target;
                Player.c_2 listener = (Player.c_2) object;
                int i = k_2.l0;
                // Hands the error held by the target to the listener passed in.
                listener.onPlayerError(playerHolder.error);
                break;
            default:
                k_2.b_2 metadataHolder = (k_2.b_2) target;
                ((Player.c_2) object).onMediaMetadataChanged(metadataHolder.this$0.O);
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (selector) {
            case 3:
                // Passes the completed task on unchanged; the activity reads its result.
                BillingNotificationsActivity.handleDeviceTokenRegistered((BillingNotificationsActivity) target, task);
                break;
            default:
                // The default branch treats target as an Intent and does not use the task.
                i0_2.a((Intent) target);
                break;
        }
    }

    @Override
    public final void run() {
        // Ignores selector, so this callback needs a LoginAuthPresenter target.
        LoginAuthPresenter.runLogoutSuccess((LoginAuthPresenter) target);
    }
}
