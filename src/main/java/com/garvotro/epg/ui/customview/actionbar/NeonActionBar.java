/*
 * Builds a custom action bar for an Activity out of that activity's own options menu. onCreate
 * asks for either a custom title or no title. onPostCreate then finds the bar's views and calls
 * setupActionItems, which fills a SimpleMenu through the activity's menu callbacks and turns each
 * item into the home icon, logo, title, a tab or a menu button. Menus inflated through
 * getMenuInflater first record each item's showAsAction in mActionMenuItemProperties, and most
 * per-item methods act only on ids found there. Every click is passed to the activity's
 * onMenuItemSelected as an options-panel selection.
 */
package com.garvotro.epg.ui.customview.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.anim.ResizeAnimation;
import com.garvotro.epg.ui.customview.anim.ResizeAnimation.Direction;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NeonActionBar
{

   /**
    * Bit flags for setActionsVisible; each is a distinct power of two so they combine with |, e.g.
    * HOME | TITLE = 1 | 8 = 9.
    */
   public static final int ACTION_FLAG_HOME           = 1;
   public static final int ACTION_FLAG_HOME_SEPARATOR = 2;
   public static final int ACTION_FLAG_LOGO           = 4;
   public static final int ACTION_FLAG_TITLE          = 8;
   public static final int ACTION_FLAG_CUSTOM_TITLE   = 16;
   public static final int ACTION_FLAG_TABS           = 32;
   public static final int ACTION_FLAG_INPUT          = 64;
   public static final int ACTION_FLAG_MENU           = 128;

   /**
    * Tags mark child views so later calls can find them inside a container with findViewWithTag
    * instead of keeping references.
    */
   private static final String TAG_MENU_ITEM_BADGE           = "menuItemBadge";
   private static final String TAG_MENU_ITEM_VIEW            = "menuItemView";
   private static final String TAG_MENU_ITEM_CUSTOM          = "menuItemCustom";
   private static final String TAG_CUSTOM_TITLE              = "customTitle";

   private final Activity                           mActivity;
   /**
    * True puts the bar in the window's custom title area; false makes getContentView wrap the
    * content in a layout that contains the bar.
    */
   private final boolean                            mRequestWindowTitle;
   /**
    * Ids of checkable items shown as tabs, in menu order; setTabItemSelected ignores any id not in
    * this set.
    */
   private final Set<Integer>                       mActionTabIds            = new LinkedHashSet<Integer>();
   /**
    * Keyed by menu item id and filled by WrappedMenuInflater.inflate; the getters and setters for
    * single menu items do nothing, or return null or false, for an id with no entry here.
    */
   private final SparseArray<MenuItemProperties>    mActionMenuItemProperties = new SparseArray<MenuItemProperties>();

   private FrameLayout  mActionCustomTitle;
   private ImageView    mActionHome;
   private View         mActionHomeSeparator;
   private ImageButton  mActionLogo;
   private TextView     mActionTitle;
   private FrameLayout  mActionCustomView;
   private LinearLayout mActionTabs;
   private LinearLayout mActionMenu;

   /**
    * Logo padding as left, top, right, bottom, captured in onPostCreate and put back by
    * setLogoUpEnabled(false) after the background is cleared.
    */
   private int[]        mActionLogoPadding;
   /**
    * Id of the last tab that setTabItemSelected accepted; restoreTabHighlight reapplies it after
    * clearTabHighlight.
    */
   private int          mActionTabSelectedId;

   public NeonActionBar(Activity activity, boolean customTitleSupported)
   {
      mActivity = activity;
      mRequestWindowTitle = customTitleSupported;
   }

   /**
    * Builds one menu button: a FrameLayout holding a text/icon view and a hidden badge. Text is
    * shown when the item has no icon or its properties ask for text; an item with no properties
    * entry shows text only if it has no icon.
    */
   private View createActionMenuItem(MenuItem item)
   {
      Drawable icon = item.getIcon();
      CharSequence label = item.getTitleCondensed();
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(item.getItemId());

      // The container takes the item id, so mActionMenu.findViewById(id) returns this container,
      // not its inner views; the condensed title is its content description, so icon-only buttons
      // still carry a label.
      FrameLayout actionMenuItem = new FrameLayout(mActivity, null, R.attr.actionbarMenuItemContainerStyle);
      actionMenuItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      actionMenuItem.setContentDescription(label);
      actionMenuItem.setId(item.getItemId());

      TextView itemView = new TextView(mActivity, null, R.attr.actionbarMenuItemStyle);
      if (icon == null || (itemProperties != null && itemProperties.isShowText()))
      {
         itemView.setText(label);
         itemView.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(
                  R.dimen.actionbar_item_icon_padding));
      }
      // The icon goes to the left of any text; a null icon leaves only the text.
      itemView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
      itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      itemView.setTag(TAG_MENU_ITEM_VIEW);
      setViewVisible(itemView, true);
      actionMenuItem.addView(itemView);

      TextView badgeView = new TextView(mActivity, null, R.attr.actionbarMenuItemBadgeStyle);
      FrameLayout.LayoutParams badgeLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
               LayoutParams.WRAP_CONTENT);
      // The badge sits in the top-right corner, offset by margins from dimension resources.
      badgeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
      badgeLayoutParams.topMargin = mActivity.getResources().getDimensionPixelSize(
               R.dimen.actionbar_item_badge_top_margin);
      badgeLayoutParams.rightMargin = mActivity.getResources().getDimensionPixelSize(
               R.dimen.actionbar_item_badge_right_margin);
      badgeView.setLayoutParams(badgeLayoutParams);
      badgeView.setTag(TAG_MENU_ITEM_BADGE);
      // The badge stays hidden until setMenuItemBadge gives it a non-null value.
      setViewVisible(badgeView, false);
      actionMenuItem.addView(badgeView);

      // Click handling goes on the container, so taps on the text or the badge reach the same
      // listener.
      processActionItem(actionMenuItem, item, ActionType.MENU);

      return actionMenuItem;
   }

   /**
    * Builds a tab as a TextView with the item's full title, unselected at first; setupActionItems
    * picks the selected tab after all tabs exist.
    */
   private View createActionTabItem(MenuItem item)
   {
      CharSequence label = item.getTitle();

      TextView actionTabItem = new TextView(mActivity, null, R.attr.actionbarTabItemStyle);
      actionTabItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      actionTabItem.setText(label);
      actionTabItem.setId(item.getItemId());
      actionTabItem.setSelected(false);
      setViewVisible(actionTabItem, true);

      processActionItem(actionTabItem, item, ActionType.TAB);

      return actionTabItem;
   }

   /**
    * The argument is whether the caller is about to show something; the custom view is hidden only
    * then, so hiding an element leaves the custom view as it was.
    */
   private void ensureCustomViewInvisible(boolean visible)
   {
      if (visible)
      {
         setViewVisible(mActionCustomView, false);
      }
   }

   private static boolean isViewVisible(View view)
   {
      return view.getVisibility() == View.VISIBLE;
   }

   /**
    * CUSTOM items and disabled items become unclickable and lose their listener. item may be null
    * only with CUSTOM, because the || returns before item.isEnabled() is called.
    */
   private void processActionItem(View actionView, final MenuItem item, final ActionType itemType)
   {
      boolean disabled = itemType == ActionType.CUSTOM || !item.isEnabled();

      actionView.setClickable(!disabled);
      actionView.setOnClickListener(disabled ? null : new OnClickListener()
      {

         @Override
         public void onClick(View v)
         {
            // Tab clicks move the selection highlight before the activity hears about the click.
            if (itemType == ActionType.TAB)
            {
               setTabItemSelected(item.getItemId());
            }
            // Sends the click down the same path as an options menu selection, so the activity
            // handles it in onOptionsItemSelected.
            mActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
         }
      });
   }

   /**
    * False maps to GONE rather than INVISIBLE, so hidden parts take no space in the bar; it
    * returns true only when the visibility really changed.
    */
   private static boolean setViewVisible(View view, boolean visible)
   {
      int visibility = View.GONE;
      if (visible)
      {
         visibility = View.VISIBLE;
      }
      if (view.getVisibility() != visibility)
      {
         view.setVisibility(visibility);
         return true;
      }
      return false;
   }

   private void setupActionItems()
   {
      // Every part starts hidden, so only those the menu names come back.
      setViewVisible(mActionLogo, false);
      setViewVisible(mActionTitle, false);
      setViewVisible(mActionCustomTitle, false);
      setViewVisible(mActionHome, false);
      setViewVisible(mActionHomeSeparator, false);
      setViewVisible(mActionTabs, false);
      setViewVisible(mActionMenu, false);
      setViewVisible(mActionCustomView, false);

      // The menu is built through the activity's own callbacks, as for an options menu;
      // onPrepareOptionsMenu runs before any view is built, so the enabled and visible states it
      // sets take effect.
      Menu menu = new SimpleMenu(mActivity);
      mActivity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
      mActivity.onPrepareOptionsMenu(menu);

      // 0 means "none yet"; tab ids are expected to be nonzero resource ids.
      int firstTabItem = 0;
      int selectedTabItem = 0;
      // Clears tab ids and menu buttons before the loop rebuilds them.
      mActionTabIds.clear();
      mActionMenu.removeAllViews();
      for (int i = 0, size = menu.size(); i < size; i++)
      {
         MenuItem item = menu.getItem(i);
         int itemId = item.getItemId();
         boolean visible = item.isVisible();
         switch (itemId)
         {
            // These reserved ids fill the fixed parts of the bar; any other id becomes a tab or a
            // menu button.
            case R.id.actionbarHome:
               mActionHome.setImageDrawable(item.getIcon());
               processActionItem(mActionHome, item, ActionType.HOME);
               setViewVisible(mActionHome, visible);
               break;
            case R.id.actionbarHomeSeparator:
               setViewVisible(mActionHomeSeparator, visible);
               break;
            case R.id.actionbarLogo:
               mActionLogo.setImageDrawable(item.getIcon());
               processActionItem(mActionLogo, item, ActionType.LOGO);
               setViewVisible(mActionLogo, visible);
               break;
            case R.id.actionbarTitle:
               // The activity title wins; the item's condensed title is used only when the
               // activity title is null.
               CharSequence name = mActivity.getTitle();
               if (name == null)
               {
                  name = item.getTitleCondensed();
               }
               mActionTitle.setText(name);
               setViewVisible(mActionTitle, visible);
               break;
            default:
               // Checkable items become tabs and the rest become buttons; a repeated tab id is
               // skipped.
               if (item.isCheckable())
               {
                  if (!mActionTabIds.contains(itemId))
                  {
                  	View actionTabItem;
                     // The first tab id is kept, and the last checked tab wins, e.g. A unchecked,
                     // B checked, C checked selects C.
                     firstTabItem = firstTabItem == 0 ? itemId : firstTabItem;
                     selectedTabItem = item.isChecked() ? itemId : selectedTabItem;
                     mActionTabIds.add(itemId);
                     actionTabItem = createActionTabItem(item);
                     setViewVisible(actionTabItem, visible);
                     mActionTabs.addView(actionTabItem);
                     // The tab strip is shown as soon as one tab is added, even if that tab is
                     // hidden.
                     setViewVisible(mActionTabs, true);
                  }
               }
               else
               {
                  View actionMenuItem = createActionMenuItem(item);
                  setViewVisible(actionMenuItem, visible);
                  mActionMenu.addView(actionMenuItem);
                  setViewVisible(mActionMenu, true);
               }
               break;
         }
      }

      // With no checked tab, the first tab is selected; with no tabs at all, nothing is selected.
      if (firstTabItem != 0)
      {
         setTabItemSelected(selectedTabItem == 0 ? firstTabItem : selectedTabItem);
      }
   }

   /**
    * Clears the highlight on every tab but keeps mActionTabSelectedId, so restoreTabHighlight can
    * bring it back.
    */
   public void clearTabHighlight()
   {
      if (mActionTabs != null)
      {
         for (int i = 0, count = mActionTabs.getChildCount(); i < count; i++)
         {
            mActionTabs.getChildAt(i).setSelected(false);
         }
      }
   }

   /**
    * Inflates with no parent, so layout_ attributes on the layout's root element are not applied.
    */
   public View getContentView(int layoutResId)
   {
      View contentView = LayoutInflater.from(mActivity).inflate(layoutResId, null);
      return getContentView(contentView);
   }

   /**
    * Without a custom title, the content goes into the layoutWindowContent frame of
    * actionbar_activity, and the caller sets the returned wrapper as content. With a custom title,
    * the bar lives in the title area, so the view comes back as given.
    */
   public View getContentView(View view)
   {
      if (!mRequestWindowTitle)
      {
         RelativeLayout headerView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.actionbar_activity,
                  null);
         FrameLayout contentView = (FrameLayout) headerView.findViewById(R.id.layoutWindowContent);
         contentView.addView(view);
         return headerView;
      }
      return view;
   }

   /**
    * Layout params are set first, so they apply when the view is added to the wrapper frame.
    */
   public View getContentView(View view, LayoutParams layoutParams)
   {
      view.setLayoutParams(layoutParams);
      return getContentView(view);
   }

   /**
    * Read from a dimension resource, not measured, so the value is the same before and after
    * layout.
    */
   public int getHeight()
   {
      return mActivity.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
   }

   /**
    * The inflater passed in does the real inflation; the wrapper only records the item properties
    * that the per-item methods need.
    */
   public MenuInflater getMenuInflater(MenuInflater inflater)
   {
      return new WrappedMenuInflater(mActivity, inflater);
   }

   /**
    * Returns null before onPostCreate or for ids not from the wrapped inflater.
    */
   public View getMenuItem(int id)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null)
      {
         View itemView = mActionMenu.findViewById(id);
         return itemView;
      }
      return null;
   }

   /**
    * Returns null when the badge is missing, has no text or has empty text.
    */
   public CharSequence getMenuItemBadge(int id)
   {
      if (mActionMenu != null)
      {
         View itemView = mActionMenu.findViewById(id);
         if (itemView != null)
         {
            TextView badgeView = (TextView) itemView.findViewWithTag(TAG_MENU_ITEM_BADGE);
            if (badgeView != null && badgeView.getText() != null && badgeView.getText().length() > 0)
            {
               return badgeView.getText();
            }
         }
      }
      return null;
   }

   /**
    * Reports the selected state of the button container, as set by setMenuItemSelected.
    */
   public boolean isMenuItemSelected(int id)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null)
      {
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         return itemView.isSelected();
      }
      return false;
   }

   public boolean isMenuItemVisible(int id)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null)
      {
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         return isViewVisible(itemView);
      }
      return false;
   }

   /**
    * Must run before the activity sets its content view, because Android accepts
    * requestWindowFeature only before content is added.
    */
   public void onCreate(Bundle savedInstanceState)
   {
      mActivity.requestWindowFeature(mRequestWindowTitle ? Window.FEATURE_CUSTOM_TITLE : Window.FEATURE_NO_TITLE);
   }

   /**
    * Must run after the content view is set, because the bar's views are found with findViewById;
    * with a custom title, setFeatureInt installs the bar layout before that lookup.
    */
   public void onPostCreate(Bundle savedInstanceState)
   {
      if (mRequestWindowTitle)
      {
         mActivity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.actionbar);
      }

      mActionHome = (ImageView) mActivity.findViewById(R.id.actionbarHome);
      mActionHomeSeparator = mActivity.findViewById(R.id.actionbarHomeSeparator);
      mActionLogo = (ImageButton) mActivity.findViewById(R.id.actionbarLogo);
      mActionTitle = (TextView) mActivity.findViewById(R.id.actionbarTitle);
      mActionCustomTitle = (FrameLayout) mActivity.findViewById(R.id.actionbarCustomTitle);
      mActionTabs = (LinearLayout) mActivity.findViewById(R.id.actionbarTabs);
      mActionMenu = (LinearLayout) mActivity.findViewById(R.id.actionbarMenu);
      mActionCustomView = (FrameLayout) mActivity.findViewById(R.id.actionbarCustomView);

      // Captured before any up-affordance background is applied, so setLogoUpEnabled(false) can
      // restore the layout's own padding.
      mActionLogoPadding = new int[] { mActionLogo.getPaddingLeft(), mActionLogo.getPaddingTop(),
               mActionLogo.getPaddingRight(), mActionLogo.getPaddingBottom() };

      setupActionItems();
   }

   /**
    * Only the title text changes here.
    */
   public void onTitleChanged(CharSequence title, int color)
   {
      if (mActionTitle != null)
      {
         mActionTitle.setText(title);
      }
   }

   public void restoreTabHighlight()
   {
      if (mActionTabs != null)
      {
         setTabItemSelected(mActionTabSelectedId);
      }
   }

   /**
    * Each bit shows or hides one part, e.g. flags 9 shows home and title and hides logo, tabs and
    * menu. Bits other than these five have no effect here.
    */
   public void setActionsVisible(int flags)
   {
      setHomeVisible((flags & ACTION_FLAG_HOME) == ACTION_FLAG_HOME);
      setLogoVisible((flags & ACTION_FLAG_LOGO) == ACTION_FLAG_LOGO);
      setTitleVisible((flags & ACTION_FLAG_TITLE) == ACTION_FLAG_TITLE);
      setTabsVisible((flags & ACTION_FLAG_TABS) == ACTION_FLAG_TABS);
      setMenuVisible((flags & ACTION_FLAG_MENU) == ACTION_FLAG_MENU);
   }

   /**
    * Replaces the button's text view and badge with customView and marks the id as custom. From
    * then on, setMenuItemSelected and setMenuItemVisible skip this id, and
    * setCustomMenuItemVisible and its animated form act on it. Passing clearOnClickListener makes
    * the container unclickable.
    */
   public void setCustomMenuItemView(int id, View customView, boolean clearOnClickListener)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null)
      {
         customView.setTag(TAG_MENU_ITEM_CUSTOM);
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         if (clearOnClickListener)
         {
            processActionItem(itemView, null, ActionType.CUSTOM);
         }
         itemView.removeAllViews();
         itemView.addView(customView);
         mActionMenuItemProperties.get(id).setCustomView(true);
      }
   }

   /**
    * A width above 0 overrides the custom view's width; 0 or less keeps its current width. Only
    * the container's visibility is toggled.
    */
   public void setCustomMenuItemVisible(int id, boolean visible, int width)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null && itemProperties.isCustomView())
      {
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         View customView = itemView.findViewWithTag(TAG_MENU_ITEM_CUSTOM);
         if (customView != null)
         {
            if (width > 0)
            {
               customView.getLayoutParams().width = width;
            }
            setViewVisible(itemView, visible);
         }
      }
   }

   public void setCustomMenuItemVisibleAnimated(int id, boolean visible, int width)
   {
      setCustomMenuItemVisibleAnimated(id, visible, width, null);
   }

   /**
    * Sets the custom view's width, sizes the container to 0, and animates it from 0 to width when
    * showing or from width to 0 when hiding, over 400 ms. task, if given, runs after the animation
    * ends in both cases.
    */
   public void setCustomMenuItemVisibleAnimated(int id, final boolean visible, int width, final Runnable task)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null && itemProperties.isCustomView())
      {
         final ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         View customView = itemView.findViewWithTag(TAG_MENU_ITEM_CUSTOM);
         if (customView != null)
         {
            final Direction direction = Direction.HORIZONTAL;
            customView.getLayoutParams().width = width;
            ResizeAnimation.setSize(itemView, direction, 0);
            Animation anim = new ResizeAnimation(itemView, direction, visible ? 0 : width, visible ? width : 0);
            anim.setDuration(400);
            anim.setAnimationListener(new Animation.AnimationListener()
            {

               @Override
               public void onAnimationEnd(Animation animation)
               {
                  // Hiding takes effect only after the shrink ends, so the item stays visible
                  // while it shrinks.
                  if (!visible)
                  {
                     setViewVisible(itemView, false);
                  }
                  if (task != null)
                  {
                     task.run();
                  }
               }

               @Override
               public void onAnimationRepeat(Animation animation)
               {
               }

               @Override
               public void onAnimationStart(Animation animation)
               {
                  // Showing takes effect at the start, so the grow can be seen.
                  if (visible)
                  {
                     setViewVisible(itemView, true);
                  }
               }
            });
            itemView.startAnimation(anim);
         }
      }
   }

   /**
    * Replaces any earlier custom title; with clearOnClickListener the title frame becomes
    * unclickable.
    */
   public void setCustomTitleView(View customView, boolean clearOnClickListener)
   {
      if (mActionCustomTitle != null)
      {
         customView.setTag(TAG_CUSTOM_TITLE);
         if (clearOnClickListener)
         {
            processActionItem(mActionCustomTitle, null, ActionType.CUSTOM);
         }
         mActionCustomTitle.removeAllViews();
         mActionCustomTitle.addView(customView);
      }
   }

   /**
    * Showing the custom title hides the custom view first.
    */
   public void setCustomTitleVisible(boolean visible)
   {
      if (mActionCustomTitle != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionCustomTitle, visible);
      }
   }

   /**
    * Appends to the custom view frame; views added before stay.
    */
   public void setCustomView(View customView)
   {
      mActionCustomView.addView(customView);
   }

   /**
    * Showing the custom view hides every other part; hiding it restores none of them, which needs
    * setActionsVisible or the single setters.
    */
   public void setCustomViewVisible(boolean visible)
   {
      if (visible)
      {
         setViewVisible(mActionLogo, false);
         setViewVisible(mActionTitle, false);
         setViewVisible(mActionCustomTitle, false);
         setViewVisible(mActionHome, false);
         setViewVisible(mActionHomeSeparator, false);
         setViewVisible(mActionTabs, false);
         setViewVisible(mActionMenu, false);
      }
      setViewVisible(mActionCustomView, visible);
   }

   public void setHomeSeparatorVisible(boolean visible)
   {
      if (mActionHomeSeparator != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionHomeSeparator, visible);
      }
   }

   public void setHomeVisible(boolean visible)
   {
      if (mActionHome != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionHome, visible);
      }
   }

   /**
    * Changes only clickability; the listener set by setupActionItems stays.
    */
   public void setLogoEnabled(boolean enabled)
   {
      if (mActionLogo != null)
      {
         mActionLogo.setClickable(enabled);
      }
   }

   /**
    * Enabled adds the up-affordance background; disabled removes it with resource 0 and restores
    * the saved padding.
    */
   public void setLogoUpEnabled(boolean enabled)
   {
      if (mActionLogo != null)
      {
         mActionLogo.setBackgroundResource(enabled ? R.drawable.bg_actionbar_up_affordance_selector : 0);
         if (!enabled && mActionLogoPadding != null)
         {
            mActionLogo.setPadding(mActionLogoPadding[0], mActionLogoPadding[1], mActionLogoPadding[2],
                     mActionLogoPadding[3]);
         }
      }
   }

   public void setLogoVisible(boolean visible)
   {
      if (mActionLogo != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionLogo, visible);
      }
   }

   /**
    * Null hides the badge. An empty string shows an empty badge, yet getMenuItemBadge returns null
    * for it.
    */
   public void setMenuItemBadge(int id, CharSequence value)
   {
      if (mActionMenu != null)
      {
         View itemView = mActionMenu.findViewById(id);
         if (itemView != null)
         {
            TextView badgeView = (TextView) itemView.findViewWithTag(TAG_MENU_ITEM_BADGE);
            if (badgeView != null)
            {
               boolean visible = value != null;
               badgeView.setText(value);
               setViewVisible(badgeView, visible);
            }
         }
      }
   }

   /**
    * Custom items are skipped; the selected state goes on the button container.
    */
   public void setMenuItemSelected(int id, boolean selected)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null && !itemProperties.isCustomView())
      {
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         itemView.setSelected(selected);
      }
   }

   /**
    * Custom items are skipped here; their visibility goes through setCustomMenuItemVisible.
    */
   public void setMenuItemVisible(int id, boolean visible)
   {
      MenuItemProperties itemProperties = mActionMenuItemProperties.get(id);
      if (mActionMenu != null && itemProperties != null && !itemProperties.isCustomView())
      {
         ViewGroup itemView = (ViewGroup) mActionMenu.findViewById(id);
         setViewVisible(itemView, visible);
      }
   }

   public void setMenuVisible(boolean visible)
   {
      if (mActionMenu != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionMenu, visible);
      }
   }

   /**
    * Selects exactly one tab, e.g. tabs 10 and 20 with id 20 unselect 10, select 20 and save 20.
    * Ids that are not tabs change nothing.
    */
   public void setTabItemSelected(int id)
   {
      if (mActionTabs != null && mActionTabIds.contains(id))
      {
         for (int i = 0, count = mActionTabs.getChildCount(); i < count; i++)
         {
            View tabItem = mActionTabs.getChildAt(i);
            tabItem.setSelected(id == tabItem.getId());
         }
         mActionTabSelectedId = id;
      }
   }

   public void setTabsVisible(boolean visible)
   {
      if (mActionTabs != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionTabs, visible);
      }
   }

   public void setTitleVisible(boolean visible)
   {
      if (mActionTitle != null)
      {
         ensureCustomViewInvisible(visible);
         setViewVisible(mActionTitle, visible);
      }
   }

   /**
    * Only TAB and CUSTOM change what processActionItem does; the other values are passed to it as
    * labels.
    */
   private enum ActionType
   {
      HOME,
      LOGO,
      TITLE,
      CUSTOM_TITLE,
      TAB,
      MENU,
      CUSTOM;
   }

   /**
    * Per-item display choices read from the menu XML, plus whether setCustomMenuItemView replaced
    * the item's content.
    */
   protected static class MenuItemProperties
   {

      /**
       * Maps the raw showAsAction value. NEVER and WITH_TEXT show text, and any other value shows
       * icon only. For example, a missing attribute (-1) or ifRoom|withText (1|4 = 5) hits the
       * default case.
       */
      public static MenuItemProperties newInstance(int showAsAction)
      {
         MenuItemProperties properties = new MenuItemProperties();
         switch (showAsAction)
         {
            case MenuItem.SHOW_AS_ACTION_NEVER:
               properties.mShowAction = false;
               properties.mShowText = true;
               break;
            case MenuItem.SHOW_AS_ACTION_WITH_TEXT:
               properties.mShowAction = true;
               properties.mShowText = true;
               break;
            default:
               properties.mShowAction = true;
               properties.mShowText = false;
               break;
         }
         return properties;
      }

      private boolean mCustomView;
      private boolean mShowAction;
      private boolean mShowText;

      public boolean isCustomView()
      {
         return mCustomView;
      }

      public boolean isShowAction()
      {
         return mShowAction;
      }

      public boolean isShowText()
      {
         return mShowText;
      }

      public void setCustomView(boolean customView)
      {
         mCustomView = customView;
      }
   }

   /**
    * MenuInflater that reads showAsAction data from the menu XML and then hands inflation to the
    * wrapped inflater.
    */
   private class WrappedMenuInflater extends MenuInflater
   {

      private static final String MENU_ATTR_ID = "id";
      private static final String MENU_ATTR_SHOW_AS_ACTION = "showAsAction";
      /**
       * Android attribute namespace used to read the id and showAsAction attributes of each item.
       */
      private static final String MENU_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";

      MenuInflater mInflater;

      public WrappedMenuInflater(Context context, MenuInflater inflater)
      {
         super(context);
         mInflater = inflater;
      }

      /**
       * Walks the XML events up to END_DOCUMENT and stores properties for every item tag with an
       * id, including items in nested submenus. Parse and IO errors become InflateException, as
       * the platform inflater reports them.
       */
      private void loadActionBarMetadata(int menuResId)
      {
         XmlResourceParser parser = null;
         try
         {
            parser = mActivity.getResources().getXml(menuResId);
            int eventType = parser.getEventType();

            String tagName;
            boolean eof = false;
            while (!eof)
            {
               switch (eventType)
               {
                  case XmlPullParser.START_TAG:
                     tagName = parser.getName();
                     if (tagName.equals("item"))
                     {
                        // 0 is returned when the id attribute is missing or not a resource
                        // reference, and such items are skipped.
                        int itemId = parser.getAttributeResourceValue(MENU_RES_NAMESPACE, MENU_ATTR_ID, 0);
                        if (itemId != 0)
                        {
                           // -1 marks a missing showAsAction and takes the default icon-only case.
                           int showAsAction = parser.getAttributeIntValue(MENU_RES_NAMESPACE, MENU_ATTR_SHOW_AS_ACTION,
                                    -1);
                           mActionMenuItemProperties.put(itemId, MenuItemProperties.newInstance(showAsAction));
                        }
                     }
                     break;
                  case XmlPullParser.END_DOCUMENT:
                     eof = true;
                     break;
               }
               eventType = parser.next();
            }
         }
         catch (XmlPullParserException e)
         {
            throw new InflateException("Error inflating menu XML", e);
         }
         catch (IOException e)
         {
            throw new InflateException("Error inflating menu XML", e);
         }
         finally
         {
            // The parser is closed on success and on error alike.
            if (parser != null)
            {
               parser.close();
            }
         }
      }

      @Override
      public void inflate(int menuRes, Menu menu)
      {
         // Clearing first leaves only the most recently inflated menu's items known; the metadata
         // is loaded before delegating, so the properties exist by the time items are built.
         mActionMenuItemProperties.clear();
         loadActionBarMetadata(menuRes);
         mInflater.inflate(menuRes, menu);
      }

   }

}
