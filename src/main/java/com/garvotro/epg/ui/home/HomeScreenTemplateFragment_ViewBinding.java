/*
 * Binds a template page's text views, buttons and images to HomeScreenTemplateFragment fields and
 * wires clicks on both buttons. The constructor runs on the UI thread over the page's inflated
 * view. Every lookup is required, so a layout lacking any of the ids fails at bind time. unbind
 * reverses the work: it clears every field, detaches both click listeners and may run only once.
 */
package com.garvotro.epg.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class HomeScreenTemplateFragment_ViewBinding implements Unbinder {
  private HomeScreenTemplateFragment target;

  /**
   * Kept so unbind can detach the listener installed here; the fragment's own button field is
   * nulled separately.
   */
  private View primaryButtonView;

  private View secondaryButtonView;

  @UiThread
  public HomeScreenTemplateFragment_ViewBinding(final HomeScreenTemplateFragment target,
      View source) {
    this.target = target;

    View view;
    target.home_title = Utils.castView(Utils.findRequiredView(source, R.id.home_title, "field 'home_title'"), R.id.home_title, "field 'home_title'", TextView.class);
    target.home_description = Utils.castView(Utils.findRequiredView(source, R.id.home_description, "field 'home_description'"), R.id.home_description, "field 'home_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_primary_button, "field 'home_primary_button' and method 'handlePrimaryButtonClick'");
    target.home_primary_button = Utils.castView(view, R.id.home_primary_button, "field 'home_primary_button'", Button.class);
    primaryButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlePrimaryButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_secondary_button, "field 'home_secondary_button' and method 'handlePrimaryButtonClick'");
    target.home_secondary_button = Utils.castView(view, R.id.home_secondary_button, "field 'home_secondary_button'", Button.class);
    secondaryButtonView = view;
    // The secondary button routes to the same handler as the primary one; the clicked view passed
    // as v is the only thing that tells the two calls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlePrimaryButtonClick(v);
      }
    });
    target.home_tc = Utils.castView(Utils.findRequiredView(source, R.id.home_tc, "field 'home_tc'"), R.id.home_tc, "field 'home_tc'", TextView.class);
    target.hbo_content_text = Utils.castView(Utils.findRequiredView(source, R.id.hbo_content_text, "field 'hbo_content_text'"), R.id.hbo_content_text, "field 'hbo_content_text'", TextView.class);
    target.program_content_text = Utils.castView(Utils.findRequiredView(source, R.id.program_content_text, "field 'program_content_text'"), R.id.program_content_text, "field 'program_content_text'", TextView.class);
    target.hbo_content_image = Utils.castView(Utils.findRequiredView(source, R.id.hbo_content_image, "field 'hbo_content_image'"), R.id.hbo_content_image, "field 'hbo_content_image'", ImageView.class);
    target.program_content_image = Utils.castView(Utils.findRequiredView(source, R.id.program_content_image, "field 'program_content_image'"), R.id.program_content_image, "field 'program_content_image'", ImageView.class);
    target.homeTemplateOverlayView = Utils.castView(Utils.findRequiredView(source, R.id.home_template_overlay_view, "field 'homeTemplateOverlayView'"), R.id.home_template_overlay_view, "field 'homeTemplateOverlayView'", ImageView.class);
    target.parent_home_template_back_img = Utils.castView(Utils.findRequiredView(source, R.id.home_temp_container_back_img, "field 'parent_home_template_back_img'"), R.id.home_temp_container_back_img, "field 'parent_home_template_back_img'", ImageView.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one so the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeScreenTemplateFragment target = this.target;
    // Clearing target first makes any repeat call fail here rather than touching fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_title = null;
    target.home_description = null;
    target.home_primary_button = null;
    target.home_secondary_button = null;
    target.home_tc = null;
    target.hbo_content_text = null;
    target.program_content_text = null;
    target.hbo_content_image = null;
    target.program_content_image = null;
    target.homeTemplateOverlayView = null;
    target.parent_home_template_back_img = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so the button
    // views no longer reference it.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
  }
}
