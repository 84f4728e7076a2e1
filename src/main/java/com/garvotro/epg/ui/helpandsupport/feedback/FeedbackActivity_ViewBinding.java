/*
 * Connects FeedbackActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id under a root view, stores it in the activity's field, and
 * wraps each click method in a DebouncingOnClickListener. The clickable views are also kept here
 * so unbind can detach their listeners. unbind nulls the activity's fields and can run only once,
 * since a second call throws.
 */
package com.garvotro.epg.ui.helpandsupport.feedback;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private FeedbackActivity target;

  /**
   * Clickable views held here so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View submitFeedbackView;
  private View upsetView;
  private View sadView;
  private View smileView;
  private View happyView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.editTextFeedbackComment = Utils.findRequiredViewAsType(source, R.id.feedback_comment, "field 'editTextFeedbackComment'", EditText.class);
    target.radioCustomerType = Utils.findRequiredViewAsType(source, R.id.customer_type, "field 'radioCustomerType'", RadioGroup.class);
    // The description strings name the field and method for the error raised when a required view
    // is absent.
    view = Utils.findRequiredView(source, R.id.submit_feedback, "field 'buttonSubmitFeedback' and method 'doSubmitFeedback'");
    target.buttonSubmitFeedback = Utils.castView(view, R.id.submit_feedback, "field 'buttonSubmitFeedback'", Button.class);
    submitFeedbackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has been
    // handled, so quick double taps on submit call doSubmitFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button, the parameter type of doSubmitFeedback.
        target.doSubmitFeedback(Utils.castParam(p0, "doClick", 0, "doSubmitFeedback", 0, Button.class));
      }
    });
    target.tvHowDoYou = Utils.findRequiredViewAsType(source, R.id.tv_how_do_you, "field 'tvHowDoYou'", TextView.class);
    target.tvWhatCustomer = Utils.findRequiredViewAsType(source, R.id.tv_what_customer, "field 'tvWhatCustomer'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_feedback_comments, "field 'tvComment'", TextView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    // All four rating buttons share one handler, and ratingButtonClick tells them apart by the
    // sender's tag.
    view = Utils.findRequiredView(source, R.id.feedback_upset, "method 'ratingButtonClick'");
    upsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ratingButtonClick(Utils.castParam(p0, "doClick", 0, "ratingButtonClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_sad, "method 'ratingButtonClick'");
    sadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ratingButtonClick(Utils.castParam(p0, "doClick", 0, "ratingButtonClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_smile, "method 'ratingButtonClick'");
    smileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ratingButtonClick(Utils.castParam(p0, "doClick", 0, "ratingButtonClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_happy, "method 'ratingButtonClick'");
    happyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ratingButtonClick(Utils.castParam(p0, "doClick", 0, "ratingButtonClick", 0, ImageButton.class));
      }
    });
    // The list is filled in the order upset, sad, smile, happy, which sets the indexes
    // FeedbackActivity uses for selectedPosition.
    target.ratingTypes = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.feedback_upset, "field 'ratingTypes'", ImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_sad, "field 'ratingTypes'", ImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_smile, "field 'ratingTypes'", ImageButton.class),
        Utils.findRequiredViewAsType(source, R.id.feedback_happy, "field 'ratingTypes'", ImageButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextFeedbackComment = null;
    target.radioCustomerType = null;
    target.buttonSubmitFeedback = null;
    target.tvHowDoYou = null;
    target.tvWhatCustomer = null;
    target.tvComment = null;
    target.mLayoutLoading = null;
    target.ratingTypes = null;

    // Removing the listeners drops their captured references to the activity.
    submitFeedbackView.setOnClickListener(null);
    submitFeedbackView = null;
    upsetView.setOnClickListener(null);
    upsetView = null;
    sadView.setOnClickListener(null);
    sadView = null;
    smileView.setOnClickListener(null);
    smileView = null;
    happyView.setOnClickListener(null);
    happyView = null;
  }
}
