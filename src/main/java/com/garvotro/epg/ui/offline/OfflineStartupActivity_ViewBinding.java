/*
 * Wires the try-connecting button into OfflineStartupActivity. It stores the button in the
 * activity's field and routes its clicks to tryConnecting through ButterKnife's debouncing
 * listener, which drops repeated taps that arrive in quick succession.
 */
package com.garvotro.epg.ui.offline;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class OfflineStartupActivity_ViewBinding implements Unbinder {
  private OfflineStartupActivity target;

  private View buttonTryConnectingView;

  public OfflineStartupActivity_ViewBinding(OfflineStartupActivity activity) {
    // Uses the window's decor view as the root so the lookup covers the whole content.
    this(activity, activity.getWindow().getDecorView());
  }

  public OfflineStartupActivity_ViewBinding(final OfflineStartupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonTryConnecting, "field 'mButtonTryConnecting' and method 'tryConnecting'");
    target.mButtonTryConnecting = Utils.castView(view, R.id.buttonTryConnecting, "field 'mButtonTryConnecting'", Button.class);
    // Kept so that unbind can detach the click listener.
    buttonTryConnectingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tryConnecting(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OfflineStartupActivity target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonTryConnecting = null;

    buttonTryConnectingView.setOnClickListener(null);
    buttonTryConnectingView = null;
  }
}
