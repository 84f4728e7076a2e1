/*
 * Binds the views of SetUpDirectDebitBankActivity's layout to that activity's fields by resource
 * id, and later clears them, as a ButterKnife Unbinder. The one-argument constructor searches from
 * the activity window's decor view, and the two-argument form searches from any given root. Each
 * lookup fails at once if the id is absent or the view has a different type, so a layout change
 * surfaces when binding runs, not later. unbind sets every bound field to null and may be called
 * only once.
 */
package com.garvotro.epg.ui.directdebit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.google.android.material.textfield.TextInputLayout;

public class SetUpDirectDebitBankActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private SetUpDirectDebitBankActivity target;

  @UiThread
  public SetUpDirectDebitBankActivity_ViewBinding(SetUpDirectDebitBankActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpDirectDebitBankActivity_ViewBinding(SetUpDirectDebitBankActivity target, View source) {
    this.target = target;

    // Each line finds the required view under source, then casts it to the field's type. The
    // quoted field description goes into the exception thrown when the view is missing or has the
    // wrong type.
    target.mAccNameET = Utils.castView(Utils.findRequiredView(source, R.id.inputDirectDebitBankDetailsName, "field 'mAccNameET'"), R.id.inputDirectDebitBankDetailsName, "field 'mAccNameET'", EditText.class);
    target.mBsbNumberET = Utils.castView(Utils.findRequiredView(source, R.id.inputDirectDebitBsbNumber, "field 'mBsbNumberET'"), R.id.inputDirectDebitBsbNumber, "field 'mBsbNumberET'", EditText.class);
    target.mAccNumET = Utils.castView(Utils.findRequiredView(source, R.id.inputDirectDebitCardAccountNumber, "field 'mAccNumET'"), R.id.inputDirectDebitCardAccountNumber, "field 'mAccNumET'", EditText.class);
    // Bound as a LinearLayout, so the view with this id in the layout must be a LinearLayout for
    // the cast to succeed.
    target.mImgCardIcon = Utils.castView(Utils.findRequiredView(source, R.id.ll_image, "field 'mImgCardIcon'"), R.id.ll_image, "field 'mImgCardIcon'", LinearLayout.class);
    target.mTxtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title_info, "field 'mTxtTitle'"), R.id.txt_title_info, "field 'mTxtTitle'", TextView.class);
    target.mSubmitButton = Utils.castView(Utils.findRequiredView(source, R.id.btnSetUpDirectDebit, "field 'mSubmitButton'"), R.id.btnSetUpDirectDebit, "field 'mSubmitButton'", Button.class);
    target.mReplaceButton = Utils.castView(Utils.findRequiredView(source, R.id.replace_button, "field 'mReplaceButton'"), R.id.replace_button, "field 'mReplaceButton'", Button.class);
    target.mRemoveDirectDebitBtn = Utils.castView(Utils.findRequiredView(source, R.id.btn_remove_direct_btn, "field 'mRemoveDirectDebitBtn'"), R.id.btn_remove_direct_btn, "field 'mRemoveDirectDebitBtn'", Button.class);
    // The TextInputLayout and the EditText inside it are bound as separate fields.
    target.branchNameLayout = Utils.castView(Utils.findRequiredView(source, R.id.inputDirectDebitBranchName_layout, "field 'branchNameLayout'"), R.id.inputDirectDebitBranchName_layout, "field 'branchNameLayout'", TextInputLayout.class);
    target.branchNameET = Utils.castView(Utils.findRequiredView(source, R.id.inputDirectDebitBranchName, "field 'branchNameET'"), R.id.inputDirectDebitBranchName, "field 'branchNameET'", EditText.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imgEditOption = Utils.castView(Utils.findRequiredView(source, R.id.imgview_edit, "field 'imgEditOption'"), R.id.imgview_edit, "field 'imgEditOption'", ImageView.class);
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'"), R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpDirectDebitBankActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here matches one bound in the constructor. After unbind, any code in the
    // activity that touches these fields gets a NullPointerException.
    target.mAccNameET = null;
    target.mBsbNumberET = null;
    target.mAccNumET = null;
    target.mImgCardIcon = null;
    target.mTxtTitle = null;
    target.mSubmitButton = null;
    target.mReplaceButton = null;
    target.mRemoveDirectDebitBtn = null;
    target.branchNameLayout = null;
    target.branchNameET = null;
    target.mToolbar = null;
    target.imgEditOption = null;
    target.mTitle = null;
    target.mLayoutLoading = null;
  }
}
