/*
 * Offers single-item copying through a context menu. applyCopyCapability registers a context-menu
 * listener on the item view that adds one copy entry, and choosing that entry puts the holder's
 * text on the clipboard. No click listener is provided, selection is never active, and the
 * long-click listener returns false, so a long press is not consumed and the view can go on to
 * show its context menu.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.evdedex.infra.Infra;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;

public class MessagingSimpleMenuCopyBehavior extends CopyBehavior {

    @Override
    public void applyCopyCapability(final int itemId, BaseViewHolder holder) {
        // itemId is unused. The copied text comes from the holder at click time.
        applyListeners(holder);
    }

    @Override
    public View.OnClickListener getOnClickListener(final int itemId, final BaseViewHolder holder) {
        return null;
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener(final int itemId, final BaseViewHolder holder) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        };
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // do nothing
    }

    void applyListeners(final BaseViewHolder holder) {
        holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // A fresh copy entry and listener are added each time the menu is built. The
                // listener reads getTextToCopy() only when clicked, so it copies whatever the
                // holder is bound to at that moment.
                MenuItem copyButton = contextMenu.add(R.string.lp_menu_copy);
                copyButton.setOnMenuItemClickListener(new MyOnMenuItemClickListener(holder));
            }
        });
    }

    private class MyOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
        private BaseViewHolder mHolder;

        MyOnMenuItemClickListener(BaseViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            String copyText = mHolder.getTextToCopy();
            ClipboardManager clipboard = (ClipboardManager) Infra.instance.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", copyText);
            clipboard.setPrimaryClip(clip);
            // Returning true marks the click as handled.
            return true;
        }
    }
}
