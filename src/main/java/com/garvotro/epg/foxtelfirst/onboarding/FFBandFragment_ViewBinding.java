/*
 * Looks up the band ImageView by id in the given view and assigns it to the fragment; unbind
 * clears that field and the stored target.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFBandFragment_ViewBinding implements Unbinder {
  private FFBandFragment target;

  public FFBandFragment_ViewBinding(FFBandFragment target, View source) {
    this.target = target;

    target.bandImageView = Utils.castView(Utils.findRequiredView(source, R.id.bandImgView, "field 'bandImageView'"), R.id.bandImgView, "field 'bandImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FFBandFragment target = this.target;
    if (target == null) {
      // Reached on any unbind after the first, since the target was cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bandImageView = null;
  }
}
