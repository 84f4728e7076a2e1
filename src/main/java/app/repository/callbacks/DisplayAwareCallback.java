/*
 * Gathers several unrelated single-method callbacks behind one class; each instance holds a target
 * and a kind, and each method casts target to the type it needs before forwarding. Only apply and
 * invoke consult kind, while the display, action and continuation methods each cast target to one
 * fixed type. The display method derives vsync timing for a FrameReleaseTimer. The cursor branch
 * marks stored events as dropped, and the continuation copies a finished Task's outcome into a
 * TaskCompletionSource.
 */
package app.repository.callbacks;

import android.database.Cursor;
import android.view.Display;

import com.garvotro.epg.data.source.repository.customer.CustomerRepositoryImpl;
import com.garvotro.epg.ui.authentication.login.LoginAuthPresenter;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.m_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import encoding.PayloadEncoding;

import events.DroppedEvent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import persistence.EventStore;

import playback.PlaybackInfo;

import playerutil.EventListenerSet;
import playerutil.PlayerLog;

import remoteconfig.TaskExecutors;

import subtitles.CueGroup;

import video.FrameReleaseTimer;

public final class DisplayAwareCallback implements functions.Function, functions.Action, EventStore.CursorFunction,
        m_2.e_2, EventListenerSet.Event, FrameReleaseTimer.DisplayHelper.Listener, Continuation {

    // selects which captured call this instance forwards to
    public final int kind;
    /**
     * Its runtime type must match whichever method is called, because a mismatch raises
     * ClassCastException at that method's cast.
     */
    public final Object target;

    public DisplayAwareCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void updateForDisplay(Display display) {
        final FrameReleaseTimer timer = (FrameReleaseTimer) target;
        if (display != null) {
            // One vsync period in nanoseconds comes from the refresh rate in hertz. At 60 Hz this
            // is 1e9 / 60, truncated to 16,666,666, and the offset below becomes 16,666,666 * 80 /
            // 100 = 13,333,332.
            timer.vsyncDurationNs = (long) (1_000_000_000.0 / (double) display.getRefreshRate());
            // the offset is 80% of one vsync period
            timer.vsyncOffsetNs = (long) (timer.vsyncDurationNs * (long) 80 / 100);
        } else {
            // Without a display no refresh rate can be read, so both timer fields get the same
            // fixed negative value instead of computed periods.
            PlayerLog.warn();
            timer.vsyncDurationNs = -9223372036854775807L;
            timer.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return CustomerRepositoryImpl.recoverGarvotroAccountId((CustomerRepositoryImpl) target, (Throwable) o);
            default: {
                EventStore storage = (EventStore) target;
                Cursor cursor = (Cursor) o;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                // Each row is read as an integer id from column 0 and a string from column 1, and
                // it is recorded as dropped with the MAX_RETRIES_REACHED reason. An empty cursor
                // records nothing, and null is returned either way.
                while (cursor.moveToNext()) {
                    int messageId = cursor.getInt(0);
                    String content = cursor.getString(1);
                    storage.recordDropped(messageId, DroppedEvent.Reason.MAX_RETRIES_REACHED, content);
                }
                return null;
            }
        }

    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 5:
                PlaybackInfo playbackHelper = (PlaybackInfo) target;
                Player.Listener playerListener = (Player.Listener) listener;
                int sharedConstant = com.google.android.exoplayer2.k_2.l0;
                playerListener.onPlaybackStateChanged(playbackHelper.playbackState);
                break;
            default:
                CueGroup cueGroup = (CueGroup) target;
                ((Player.Listener) listener).onCues(cueGroup);
                break;
        }

    }

    @Override
    public final void run() {
        LoginAuthPresenter.runLogoutCompletion((LoginAuthPresenter) target);
    }

    @Override
    public final Object then(Task completedTask) {
        TaskCompletionSource completion = (TaskCompletionSource) target;
        ExecutorService executor = TaskExecutors.EXECUTOR;
        // trySetResult and trySetException leave a source that is already complete unchanged
        // instead of throwing.
        if (completedTask.isSuccessful()) {
            completion.trySetResult(completedTask.getResult());
            return null;
        } else {
            Exception exception = completedTask.getException();
            // A failed task that carries no exception, such as a cancelled one, makes this throw
            // NullPointerException and leaves the source incomplete.
            Objects.requireNonNull(exception);
            completion.trySetException(exception);
            return null;
        }
    }
}
