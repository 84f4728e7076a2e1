/*
 * Binds the views of a ChannelFragment with Butter Knife: the constructor looks up each view by id
 * in the given root and assigns it to the fragment's field, and unbind sets those fields back to
 * null. Most lookups use findRequiredView, which throws when the id is absent. The channel name
 * and number text views use plain findViewById, so they can stay null in layouts without them.
 * mButtonFavourite and mLayoutProgress are assigned as plain View with no cast.
 */
package com.garvotro.epg.ui.grid.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.grid.GridDateBar;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  /**
   * Needs the fragment's inflated root view; the string passed with each id names the field in the
   * error raised when a view is missing or has the wrong type.
   */
  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    target.mGridDateBar = Utils.castView(Utils.findRequiredView(source, R.id.channelViewDateBar, "field 'mGridDateBar'"), R.id.channelViewDateBar, "field 'mGridDateBar'", GridDateBar.class);
    target.mImageViewChannelLogo = Utils.castView(Utils.findRequiredView(source, R.id.imageViewChannelLogo, "field 'mImageViewChannelLogo'"), R.id.imageViewChannelLogo, "field 'mImageViewChannelLogo'", ImageView.class);
    target.mButtonFavourite = Utils.findRequiredView(source, R.id.buttonFavourite, "field 'mButtonFavourite'");
    target.mButtonChannelSelect = Utils.castView(Utils.findRequiredView(source, R.id.buttonChannelSelect, "field 'mButtonChannelSelect'"), R.id.buttonChannelSelect, "field 'mButtonChannelSelect'", Button.class);
    target.mButtonChannelSelectPhone = Utils.castView(Utils.findRequiredView(source, R.id.buttonChannelSelect1, "field 'mButtonChannelSelectPhone'"), R.id.buttonChannelSelect1, "field 'mButtonChannelSelectPhone'", RelativeLayout.class);
    target.mListViewEvents = Utils.castView(Utils.findRequiredView(source, R.id.listViewEvents, "field 'mListViewEvents'"), R.id.listViewEvents, "field 'mListViewEvents'", ListView.class);
    target.mButtonPreviousDay = Utils.castView(Utils.findRequiredView(source, R.id.buttonPreviousDay, "field 'mButtonPreviousDay'"), R.id.buttonPreviousDay, "field 'mButtonPreviousDay'", Button.class);
    target.mButtonNextDay = Utils.castView(Utils.findRequiredView(source, R.id.buttonNextDay, "field 'mButtonNextDay'"), R.id.buttonNextDay, "field 'mButtonNextDay'", Button.class);
    // This binding is optional: findViewById may return null, and castView passes null through,
    // leaving the field null.
    target.mTextViewChannelName = Utils.castView(source.findViewById(R.id.textViewChannelName), R.id.textViewChannelName, "field 'mTextViewChannelName'", TextView.class);
    target.mTextViewChannelNumber = Utils.castView(source.findViewById(R.id.textViewChannelNumber), R.id.textViewChannelNumber, "field 'mTextViewChannelNumber'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.layoutProgress, "field 'mLayoutProgress'");
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding is marked as spent before the views are
    // released.
    this.target = null;

    target.mGridDateBar = null;
    target.mImageViewChannelLogo = null;
    target.mButtonFavourite = null;
    target.mButtonChannelSelect = null;
    target.mButtonChannelSelectPhone = null;
    target.mListViewEvents = null;
    target.mButtonPreviousDay = null;
    target.mButtonNextDay = null;
    target.mTextViewChannelName = null;
    target.mTextViewChannelNumber = null;
    target.mLayoutProgress = null;
  }
}
