/*
 * Builds a Message from each cursor row and shows every row with the same middle chat bubble
 * layout. extractFromCursor reads the row's columns by name, onCreate inflates the bubble into a
 * MiddleViewHolder, and onBind leaves that view as inflated.
 */
package com.evdedex.infra.ui.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.R;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.utils.EncryptionVersion;

public abstract class RecyclerViewCursorAdapter extends BaseRecyclerViewCursorAdapter<Message, MiddleViewHolder> {
    public static final String TAG = RecyclerViewCursorAdapter.class.getSimpleName();

    public RecyclerViewCursorAdapter(Context context , Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public Message extractFromCursor(Cursor cursor) {
        // Each column is looked up by name on every row, so the cursor must include all seven
        // names; getColumnIndex returns -1 for a column that is absent.
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String originatorId = cursor.getString(cursor.getColumnIndex("originatorId"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
        String convId = cursor.getString(cursor.getColumnIndex("convID"));
        String eventId = cursor.getString(cursor.getColumnIndex("eventId"));
        int encryptVer = cursor.getInt(cursor.getColumnIndex("encryptVer"));

        // The stored integer encryption version is turned back into an EncryptionVersion before
        // the Message is built.
        Message message = new Message(originatorId, text, timeStamp, convId, eventId, EncryptionVersion.fromInt(encryptVer));
        // The row's _id is set separately because the constructor takes no id.
        message.setMessageId(id);
        return message;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type of 0, onCreate always receives 0 and every row gets the same
        // holder.
        return 0;
    }

    @Override
    public void onBind(MiddleViewHolder viewHolder, Message item, int position, int viewType) {
    }

    @Override
    public MiddleViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lpinfra_ui_chat_bubble_middle, parent, false);
        return new MiddleViewHolder(v);
    }
}
