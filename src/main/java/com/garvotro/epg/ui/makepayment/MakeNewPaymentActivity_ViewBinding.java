/*
 * Connects MakeNewPaymentActivity to its views: it looks up the surcharge text view and routes the
 * direct-debit switch's checked changes to checksetUpDebitToggled. The activity constructor uses
 * the window's decor view as the lookup source.
 */
package com.garvotro.epg.ui.makepayment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MakeNewPaymentActivity_ViewBinding implements Unbinder {
  private MakeNewPaymentActivity target;

  private View setupDebitOptionView;

  @UiThread
  public MakeNewPaymentActivity_ViewBinding(MakeNewPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeNewPaymentActivity_ViewBinding(final MakeNewPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout without surcharge_text or setupDebitOption fails at
    // bind time.
    target.surchargeTextView = Utils.findRequiredViewAsType(source, R.id.surcharge_text, "field 'surchargeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setupDebitOption, "method 'checksetUpDebitToggled'");
    setupDebitOptionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checksetUpDebitToggled(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeNewPaymentActivity target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surchargeTextView = null;

    ((CompoundButton) setupDebitOptionView).setOnCheckedChangeListener(null);
    setupDebitOptionView = null;
  }
}
