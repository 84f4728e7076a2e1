/*
 * Binds five views of a SearchActivity to its fields by resource id, and clears those fields again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root view. findRequiredView throws if an id is absent from
 * the layout, and castView throws if the view has another type, so a layout mismatch shows up at
 * bind time.
 */
package com.garvotro.epg.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mToolBarView = Utils.castView(
        Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBarView'"), R.id.toolbar, "field 'mToolBarView'", Toolbar.class);
    target.mEditTextSearch = Utils.castView(
        Utils.findRequiredView(source, R.id.editTextSearch, "field 'mEditTextSearch'"), R.id.editTextSearch, "field 'mEditTextSearch'", EditText.class);
    target.mImageButtonSearchClear = Utils.castView(
        Utils.findRequiredView(source, R.id.imageButtonSearchClear, "field 'mImageButtonSearchClear'"), R.id.imageButtonSearchClear, "field 'mImageButtonSearchClear'", ImageButton.class);
    target.mBack = Utils.castView(
        Utils.findRequiredView(source, R.id.actionbarHomeSearch, "field 'mBack'"), R.id.actionbarHomeSearch, "field 'mBack'", ImageButton.class);
    target.mImageButtonSearchRefine = Utils.castView(
        Utils.findRequiredView(source, R.id.imageButtonSearchRefine, "field 'mImageButtonSearchRefine'"), R.id.imageButtonSearchRefine, "field 'mImageButtonSearchRefine'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarView = null;
    target.mEditTextSearch = null;
    target.mImageButtonSearchClear = null;
    target.mBack = null;
    target.mImageButtonSearchRefine = null;
  }
}
