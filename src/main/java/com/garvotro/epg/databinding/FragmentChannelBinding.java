/*
 * Binds the layout R.layout.fragment_channel, rooted at a RelativeLayout, to nine child
 * references. These are two BetterButtons, a GridDateBar, a ListView, two FrameLayouts, a footer
 * RelativeLayout, a plain View and a nested SectionChannelMenuBinding. inflate creates the tree
 * and passes it to bind. bind resolves each ID in order and wraps the menu child in its own
 * binding. Only when all nine are found does it hand them to the private constructor.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.grid.GridDateBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View because bind applies no cast to it, so any view type under R.id.buffer is
   * accepted.
   */
  @NonNull
  public final View buffer;

  @NonNull
  public final BetterButton buttonNextDay;

  @NonNull
  public final BetterButton buttonPreviousDay;

  @NonNull
  public final GridDateBar channelViewDateBar;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final ListView listViewEvents;

  /**
   * A nested binding rather than a view; code reaches the menu's inner views through this object,
   * and the menu's root view through its getRoot().
   */
  @NonNull
  public final SectionChannelMenuBinding sectionChannelMenu;

  @NonNull
  public final FrameLayout sliderHolder;

  private FragmentChannelBinding(@NonNull RelativeLayout rootView, @NonNull View buffer,
      @NonNull BetterButton buttonNextDay, @NonNull BetterButton buttonPreviousDay,
      @NonNull GridDateBar channelViewDateBar, @NonNull RelativeLayout footer,
      @NonNull FrameLayout layoutProgress, @NonNull ListView listViewEvents,
      @NonNull SectionChannelMenuBinding sectionChannelMenu, @NonNull FrameLayout sliderHolder) {
    this.rootView = rootView;
    this.buffer = buffer;
    this.buttonNextDay = buttonNextDay;
    this.buttonPreviousDay = buttonPreviousDay;
    this.channelViewDateBar = channelViewDateBar;
    this.footer = footer;
    this.layoutProgress = layoutProgress;
    this.listViewEvents = listViewEvents;
    this.sectionChannelMenu = sectionChannelMenu;
    this.sliderHolder = sliderHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView does it and then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its ID.
    int id;
    // A break anywhere inside this block jumps past the return to the error path, carrying the
    // current value of id.
    missingId: {
      id = R.id.buffer;
      View buffer = ViewBindings.findChildViewById(rootView, id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.buttonNextDay;
      BetterButton buttonNextDay = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNextDay == null) {
        break missingId;
      }

      id = R.id.buttonPreviousDay;
      BetterButton buttonPreviousDay = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousDay == null) {
        break missingId;
      }

      id = R.id.channelViewDateBar;
      GridDateBar channelViewDateBar = (GridDateBar) ViewBindings.findChildViewById(rootView, id);
      if (channelViewDateBar == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      FrameLayout layoutProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.listViewEvents;
      ListView listViewEvents = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listViewEvents == null) {
        break missingId;
      }

      id = R.id.sectionChannelMenu;
      // Looked up as a plain View and null-checked before SectionChannelMenuBinding.bind wraps it,
      // so the wrapper always gets an existing view.
      View sectionChannelMenu = ViewBindings.findChildViewById(rootView, id);
      if (sectionChannelMenu == null) {
        break missingId;
      }
      SectionChannelMenuBinding binding_sectionChannelMenu = SectionChannelMenuBinding.bind(sectionChannelMenu);

      id = R.id.sliderHolder;
      FrameLayout sliderHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderHolder == null) {
        break missingId;
      }

      // All nine locals were checked non-null above; casting the root to RelativeLayout throws
      // ClassCastException if the layout's root is another type.
      return new FragmentChannelBinding((RelativeLayout) rootView, buffer, buttonNextDay,
          buttonPreviousDay, channelViewDateBar, footer, layoutProgress, listViewEvents,
          binding_sectionChannelMenu, sliderHolder);
    }
    // id holds the last ID assigned before the failed lookup. For example, with buffer present but
    // buttonNextDay absent, the message names buttonNextDay and the remaining seven IDs are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
