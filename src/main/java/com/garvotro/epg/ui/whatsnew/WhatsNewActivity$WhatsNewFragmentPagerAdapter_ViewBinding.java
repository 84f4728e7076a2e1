/*
 * Butter Knife binding for the What's New pager adapter. It looks up the page image and its two
 * text views in a given page view and stores them in the adapter's fields, and unbind sets those
 * fields back to null. The constructor runs once for each page the adapter inflates, so the fields
 * always point at the most recently bound page. A binding can be cleared only once.
 */
package com.garvotro.epg.ui.whatsnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class WhatsNewActivity$WhatsNewFragmentPagerAdapter_ViewBinding implements Unbinder {
  private WhatsNewActivity.WhatsNewFragmentPagerAdapter target;

  public WhatsNewActivity$WhatsNewFragmentPagerAdapter_ViewBinding(WhatsNewActivity.WhatsNewFragmentPagerAdapter target, View source) {
    this.target = target;

    // findRequiredView fails with an exception if the page layout lacks the id, and castView fails
    // if the view has a different type.
    target.imgWhatsNewPage = Utils.castView(Utils.findRequiredView(source, R.id.imgview_whatsnewpage, "field 'imgWhatsNewPage'"), R.id.imgview_whatsnewpage, "field 'imgWhatsNewPage'", ImageView.class);
    target.txtViewWhatsNewDescription = Utils.castView(Utils.findRequiredView(source, R.id.txtview_whatsnew_description, "field 'txtViewWhatsNewDescription'"), R.id.txtview_whatsnew_description, "field 'txtViewWhatsNewDescription'", TextView.class);
    target.txtViewWhatsNewParagraph = Utils.castView(Utils.findRequiredView(source, R.id.txtview_whatsnew_paragraph, "field 'txtViewWhatsNewParagraph'"), R.id.txtview_whatsnew_paragraph, "field 'txtViewWhatsNewParagraph'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewActivity.WhatsNewFragmentPagerAdapter target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWhatsNewPage = null;
    target.txtViewWhatsNewDescription = null;
    target.txtViewWhatsNewParagraph = null;
  }
}
