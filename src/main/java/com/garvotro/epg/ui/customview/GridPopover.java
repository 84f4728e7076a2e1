/*
 * Base for overlays shown above an activity's content. Subclasses assign mOverlayFrame, and the
 * activity is held only through a weak reference, so the popover does not keep it alive.
 */
package com.garvotro.epg.ui.customview;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class GridPopover {
    protected WeakReference<Activity> mActivityProvider;
    protected View mOverlayFrame;

    public GridPopover(Activity activity) {
        mActivityProvider = new WeakReference<>(activity);
    }

    /**
     * Dereferences the activity without a null check, so call it only after
     * isActivityProviderAlive returns true.
     */
    public int getContentViewTop() {
        return mActivityProvider.get().getWindow().findViewById(android.R.id.content).getTop();
    }

    public boolean isActivityProviderAlive() {
        return mActivityProvider.get() != null && !mActivityProvider.get().isFinishing();
    }

    public boolean isVisible() {
        return (mOverlayFrame != null) && (mOverlayFrame.getVisibility() == View.VISIBLE);
    }

    /**
     * Requires mOverlayFrame to be set. Showing also raises the frame above its siblings, and
     * hiding requests a redraw.
     */
    public void setVisible(boolean visible) {
        mOverlayFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mOverlayFrame.bringToFront();
        } else {
            mOverlayFrame.invalidate();
        }
    }
}
