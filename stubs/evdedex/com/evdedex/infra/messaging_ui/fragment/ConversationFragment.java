/*
 * Stand-in for the messaging SDK's conversation screen (com.evdedex): a plain screen with a
 * greeting, the transcript kept by EvdeDex and a box to send a message. No agent answers.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdedex.messaging.sdk.api.EvdeDex;
import com.evdedex.messaging.sdk.api.model.ConsumerProfile;

public class ConversationFragment extends Fragment {

    private TextView transcript;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView greeting = new TextView(getContext());
        ConsumerProfile profile = EvdeDex.getUserProfile();
        String name = profile == null ? null : profile.getFirstName();
        greeting.setText(TextUtils.isEmpty(name) ? "Hello" : "Hello " + name);
        greeting.setPadding(24, 24, 24, 24);
        root.addView(greeting);

        ScrollView scroll = new ScrollView(getContext());
        scroll.setBackgroundColor(Color.WHITE);
        transcript = new TextView(getContext());
        transcript.setTextColor(Color.BLACK);
        transcript.setPadding(24, 24, 24, 24);
        transcript.setText(TextUtils.join("\n", EvdeDex.getTranscript()));
        scroll.addView(transcript);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(getContext());
        input = new EditText(getContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> send());
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    /** Sends the typed message and shows the transcript again; blank input sends nothing. */
    private void send() {
        String message = input.getText().toString().trim();
        if (!message.isEmpty()) {
            EvdeDex.sendMessage(message);
            transcript.setText(TextUtils.join("\n", EvdeDex.getTranscript()));
            input.setText("");
        }
    }

    /** True when the screen used the back press itself; this screen has nothing to close, so false. */
    public boolean onBackPressed() {
        return false;
    }
}
