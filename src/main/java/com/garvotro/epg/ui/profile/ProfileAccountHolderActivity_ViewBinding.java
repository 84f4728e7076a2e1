/*
 * Connects ProfileAccountHolderActivity's bound fields to views found under a source view, and
 * sends clicks on the four click targets to its onClick. Each lookup uses Utils.findRequiredView,
 * which throws when the id is absent, and castView then checks the view's type. The four clickable
 * views are also kept here so that unbind can remove their listeners. unbind nulls every target
 * field and may run only once.
 */
package com.garvotro.epg.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class ProfileAccountHolderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ProfileAccountHolderActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View viewSaveInformation;

  private View viewAddNewPhoneNumber;

  private View viewImgCross;

  private View viewEditOption;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * window or the required lookups throw.
   */
  public ProfileAccountHolderActivity_ViewBinding(ProfileAccountHolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileAccountHolderActivity_ViewBinding(final ProfileAccountHolderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so the error says what needed the view
    // if it is missing.
    view = Utils.findRequiredView(source, R.id.btn_save_account_holder_information, "field 'mSaveInformation' and method 'onClick'");
    target.mSaveInformation = Utils.castView(view, R.id.btn_save_account_holder_information, "field 'mSaveInformation'", Button.class);
    viewSaveInformation = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick, so a fast double tap on save submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAccountId = Utils.castView(Utils.findRequiredView(source, R.id.input_account_id, "field 'mAccountId'"), R.id.input_account_id, "field 'mAccountId'", EditText.class);
    target.mInputEmail = Utils.castView(Utils.findRequiredView(source, R.id.input_profile_email, "field 'mInputEmail'"), R.id.input_profile_email, "field 'mInputEmail'", EditText.class);
    target.mPhoneNumber1 = Utils.castView(Utils.findRequiredView(source, R.id.input_profile_phone, "field 'mPhoneNumber1'"), R.id.input_profile_phone, "field 'mPhoneNumber1'", EditText.class);
    target.mPhoneNumber2 = Utils.castView(Utils.findRequiredView(source, R.id.input_profile_phone2, "field 'mPhoneNumber2'"), R.id.input_profile_phone2, "field 'mPhoneNumber2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_add_phone_number, "field 'mAddNewPhoneNumber' and method 'onClick'");
    target.mAddNewPhoneNumber = Utils.castView(view, R.id.txt_add_phone_number, "field 'mAddNewPhoneNumber'", TextView.class);
    viewAddNewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No cast is needed here because the field is declared as a plain View.
    target.mDividerAddNewPhoneNumber = Utils.findRequiredView(source, R.id.divider_new_phone_number, "field 'mDividerAddNewPhoneNumber'");
    target.mLayoutForSecondPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.layout_for_secound_phone_number, "field 'mLayoutForSecondPhoneNumber'"), R.id.layout_for_secound_phone_number, "field 'mLayoutForSecondPhoneNumber'", RelativeLayout.class);
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cross_icon, "field 'mImgCross' and method 'onClick'");
    target.mImgCross = Utils.castView(view, R.id.img_cross_icon, "field 'mImgCross'", ImageView.class);
    viewImgCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imgview_edit, "field 'imgEditOption' and method 'onClick'");
    target.imgEditOption = Utils.castView(view, R.id.imgview_edit, "field 'imgEditOption'", ImageView.class);
    viewEditOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'"), R.id.toolbar_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws. Nulling the fields releases the activity's view
    // references, and the listeners are cleared on the kept click views.
    ProfileAccountHolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveInformation = null;
    target.mAccountId = null;
    target.mInputEmail = null;
    target.mPhoneNumber1 = null;
    target.mPhoneNumber2 = null;
    target.mAddNewPhoneNumber = null;
    target.mDividerAddNewPhoneNumber = null;
    target.mLayoutForSecondPhoneNumber = null;
    target.mLayoutLoading = null;
    target.mImgCross = null;
    target.mToolbar = null;
    target.imgEditOption = null;
    target.mTitle = null;

    viewSaveInformation.setOnClickListener(null);
    viewSaveInformation = null;
    viewAddNewPhoneNumber.setOnClickListener(null);
    viewAddNewPhoneNumber = null;
    viewImgCross.setOnClickListener(null);
    viewImgCross = null;
    viewEditOption.setOnClickListener(null);
    viewEditOption = null;
  }
}
