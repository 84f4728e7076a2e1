/*
 * Routes callbacks for a customer repository, a work scheduler, player listeners and two
 * presenters through one class that holds a target and a kind. Only accept consults kind: 1 goes
 * to the login presenter's subscription hook, and any other value goes to the account presenter's
 * error handler.
 */
package app.repository.callbacks;

import codec.CodecAdapter;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.ui.authentication.login.LoginAuthPresenter;
import com.garvotro.epg.ui.myaccount.MyAccountPresenter;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;

import disposables.Disposable;

import playerutil.EventListenerSet;

import scheduling.WorkScheduler;

import source.MediaLoader;

import sync.Guard;

public final class PresenterCallback implements functions.Function, functions.Consumer, Guard.Block,
        EventListenerSet.Event, MediaLoader.Callback, CodecAdapter.Callback {

    // selects which captured call this instance forwards to
    public final int kind;
    /**
     * Each method casts this without checking, so it must match the method the instance is handed
     * to.
     */
    public final Object target;

    public PresenterCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object error) {
        return CustomerRepositoryImpl.recoverCustomer((CustomerRepositoryImpl) target, (Throwable) error);
    }

    /**
     * Runs as a guarded block: it starts cleanup on the scheduler's event store and returns null
     * because the block has no result.
     */
    @Override
    public final Object execute() {
        ((WorkScheduler) target).eventStore.cleanUp();
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        DeviceInfo info = (DeviceInfo) target;
        ((Player.Listener) listener).onDeviceInfoChanged(info);
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 1:
                LoginAuthPresenter.onSubscribed((LoginAuthPresenter) target, (Disposable) arg);
                return;
            default:
                MyAccountPresenter.onRequestError((MyAccountPresenter) target, (Throwable) arg);
                return;
        }

    }
}
