/*
 * Looks up the OK button in the fragment's view and stores it in the fragment's field; unbind
 * clears that reference.
 */
package com.garvotro.epg.ui.offline;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    this.target = target;

    target.mButtonOk = Utils.castView(Utils.findRequiredView(source, R.id.buttonOk, "field 'mButtonOk'"), R.id.buttonOk, "field 'mButtonOk'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    // A second unbind fails fast because the target was already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonOk = null;
  }
}
