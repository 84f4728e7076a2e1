/*
 * Finds the recycler view and the error text view of TVPacksDisplayFragment by id in the given
 * root and assigns them to its fields; the quoted names appear only in the error raised when a
 * view is missing or has the wrong type. unbind clears both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.garvotro.epg.ui.tvpacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class TVPacksDisplayFragment_ViewBinding implements Unbinder {
  private TVPacksDisplayFragment target;

  public TVPacksDisplayFragment_ViewBinding(TVPacksDisplayFragment target, View source) {
    this.target = target;

    target.mTVPackDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_tv_package, "field 'mTVPackDetailsRecyclerView'", RecyclerView.class);
    target.mTxtViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_view_tvpacks_error, "field 'mTxtViewErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TVPacksDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPackDetailsRecyclerView = null;
    target.mTxtViewErrorMessage = null;
  }
}
