package com.garvotro.epg.ui.base;

import android.app.Dialog;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.garvotro.epg.data.event.EPGEventBus;

/**
 * Base dialog: keeps a tracking name, listens for events only while resumed, sizes the window on
 * each resume and unbinds views on destroy.
 */
public class BaseDialogFragment extends DialogFragment implements MenuPopoverFragment {

    private String mFragmentName;

    protected Unbinder unbinder;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Returns the screen name used for tracking.
     *
     * @return the tracking screen name.
     */
    public String getFragmentName() {
        return mFragmentName;
    }

    /**
     * Sets the screen name used for tracking.
     *
     * @param screenName the tracking screen name.
     */
    @Override
    public void setFragmentName(String screenName) {
        mFragmentName = screenName;
    }

    /**
     * Returns the {@link BaseFragmentActivity} hosting this fragment.
     *
     * @return BaseFragmentActivity if there is one. Null if there isn't.
     */
    public BaseFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        } else {
            // Throws ClassCastException if the host activity is not a BaseFragmentActivity.
            return (BaseFragmentActivity) activity;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused are not delivered to this dialog.
        EPGEventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EPGEventBus.register(this);

        Dialog dialog = getDialog();

        if (dialog != null) {
            Point size = getDialogSize();
            int width = size.x;
            int height = size.y;

            // The size is reapplied on every resume, so a getDialogSize override takes effect
            // after returning from another screen.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDestroy() {
        // A subclass sets unbinder when it binds views; it stays null if nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public Point getDialogSize() {
        // Wraps content in both directions unless a subclass overrides this.
        return new Point(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
