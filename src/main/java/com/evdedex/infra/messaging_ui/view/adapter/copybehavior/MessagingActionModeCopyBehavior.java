/*
 * Copies the text of one or more message items through a contextual action mode. A long press on
 * an unselected list starts the mode and selects that item; later taps toggle items; and the copy
 * action joins the selected texts and puts them on the clipboard. The selected item ids and their
 * texts live in a map that outlives individual holders, so rebinding a holder restores its
 * highlight. Destroying the action mode clears the selection. The activity provider and menu
 * callback must be set before the first long press, because both are dereferenced when selection
 * starts.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

public class MessagingActionModeCopyBehavior extends CopyBehavior {

    /**
     * Holds the live action mode from onCreateActionMode until onDestroyActionMode, so an emptied
     * selection can finish it.
     */
    private ActionMode mMode;

    /**
     * Maps item id to the text captured when the item was selected. SparseArray keeps keys in
     * ascending order, so copied text follows id order, not tap order.
     */
    private SparseArray<String> mSelectedItemIds = new SparseArray<>();
    private boolean mIsSelectable = false;

    private static final String TAG = MessagingActionModeCopyBehavior.class.getSimpleName();

    /******************************** Protected/Private Methods ****************************************/

    private void clearAll() {
        // Runs from onDestroyActionMode, which sets mMode to null only after this returns.
        mSelectedItemIds.clear();
        setSelectable(false);
    }

    private boolean isSelected(int itemId) {
        return (mSelectedItemIds.get(itemId) != null);
    }

    private void setSelectable(boolean selectable) {
        // Acts only on a real change, so repeated calls neither restart nor re-finish the mode.
        // The flag is set before startActionMode because onCreateActionMode refuses to create the
        // mode unless isSelectable() is already true.
        if (mIsSelectable != selectable) {
            mIsSelectable = selectable;
            if (mIsSelectable) {
                mActivityProvider.getActivity().startActionMode(callback);
            } else if (mMode != null) {
                mMode.finish();
            }
            LPMobileLog.d(TAG, "set Selectable : " + selectable);
        }
    }

    private void setSelected(int itemId, boolean isSelected, String text) {
        if (isSelected) {
            mSelectedItemIds.put(itemId, text);
            LPMobileLog.d(TAG, "Adding position : " + itemId);
        } else {
            mSelectedItemIds.delete(itemId);
            LPMobileLog.d(TAG, "Removing position : " + itemId);
        }
        // Deselecting the last item leaves selection mode. For example, with ids 3 and 7 selected,
        // tapping 7 leaves size 1, and tapping 3 leaves size 0, which finishes the action mode.
        if (mSelectedItemIds.size() == 0) {
            setSelectable(false);
        }
    }

    ActionMode.Callback callback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Returning false when not selectable cancels creation of the action mode.
            boolean handled = false;

            // Inflate menu items
            if (isSelectable()) {
                mMode = actionMode;
                mMenuCallback.onMenuOpen();
                mActivityProvider.getActivity().getMenuInflater().inflate(R.menu.lpmessaging_ui_item_copy_menu, menu);
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // False tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            LPMobileLog.i(TAG, "Copying text");
            // The clicked menu item is not checked, so any item in this menu copies. Finishing the
            // mode afterwards triggers onDestroyActionMode, which clears the selection.
            String copyText = getSelectionTextToCopy();
            ClipboardManager clipboard = (ClipboardManager) Infra.instance.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", copyText);
            clipboard.setPrimaryClip(clip);
            actionMode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            clearAll();
            mMenuCallback.onMenuClose();
            mMode = null;
        }
    };

    /******************************** Public Methods ****************************************/

    @Override
    public void applyCopyCapability(int itemId, BaseViewHolder holder) {
        // The holder may now be bound to a different id, so its highlight is first reset from the
        // map before the listeners are attached.
        setSelected(itemId, holder);
        setOnLongClickListener(itemId, holder);
        setOnClickListener(itemId, holder);
    }

    @Override
    public View.OnClickListener getOnClickListener(final int itemId, final BaseViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectable()) {
                    boolean wasSelected = holder.itemView.isSelected();
                    holder.itemView.setSelected(!wasSelected);
                    setSelected(itemId, holder.itemView.isSelected(), holder.getTextToCopy());
                }
            }
        };
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener(final int itemId, final BaseViewHolder holder) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press only when it starts selection mode. During selection it
                // returns false.
                boolean longClickHandled = false;
                if (!isSelectable()) {
                    longClickHandled = true;
                    setSelectable(true);
                    holder.itemView.setSelected(true);
                    setSelected(itemId, true, holder.getTextToCopy());
                }
                return longClickHandled;
            }
        };
    }

    /**
     * Joins the stored texts in key order with newlines. For example, 2→"Hi" and 5→"There" give
     * "Hi\nThere". An empty selection gives "".
     */
    public String getSelectionTextToCopy() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < mSelectedItemIds.size(); i++) {
            LPMobileLog.d(TAG, "mSelectedPositions.keyAt(i) = " + mSelectedItemIds.keyAt(i));
            builder.append(mSelectedItemIds.get(mSelectedItemIds.keyAt(i)));
            if (i < mSelectedItemIds.size() - 1) builder.append('\n');
        }
        return builder.toString();
    }

    @Override
    public boolean isSelectable() {
        return mIsSelectable;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Turns off long-click on the recycled view.
        holder.itemView.setLongClickable(false);
    }

    public void setOnClickListener(final int itemId, final BaseViewHolder holder) {
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectable()) {
                    boolean wasSelected = holder.itemView.isSelected();
                    holder.itemView.setSelected(!wasSelected);
                    setSelected(itemId, holder.itemView.isSelected(), holder.getTextToCopy());
                }
            }
        });
    }

    public void setOnLongClickListener(final int itemId, final BaseViewHolder holder) {
        holder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean longClickHandled = false;
                if (!isSelectable()) {
                    longClickHandled = true;
                    setSelectable(true);
                    holder.itemView.setSelected(true);
                    setSelected(itemId, true, holder.getTextToCopy());
                }
                return longClickHandled;
            }
        });
    }

    /**
     * Sets the view's selected state from the map, independent of whatever state the view last
     * showed.
     */
    public void setSelected(int itemId, BaseViewHolder holder) {
        holder.itemView.setSelected(isSelected(itemId));
    }
}
