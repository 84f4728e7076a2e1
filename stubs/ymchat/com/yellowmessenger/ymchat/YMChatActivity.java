/*
 * The yellow.ai chat stand-in's own plain chat screen (the SDK is not served here). It shows the
 * bot's name and description in the theme's colours, the status bar in the config's colour, the
 * messages the user sends, and a close button on the header. No bot server is reached, so no
 * replies come.
 */
package com.yellowmessenger.ymchat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yellowmessenger.ymchat.models.YMTheme;

public class YMChatActivity extends Activity {

    private TextView transcript;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YMConfig config = YMChat.getInstance().config;
        YMTheme theme = config != null && config.theme != null ? config.theme : new YMTheme();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(color(theme.primaryColor, Color.DKGRAY));
        header.setPadding(24, 24, 24, 24);
        Button close = new Button(this);
        close.setText("Close");
        close.setTextColor(color(config != null ? config.closeButtonColorFromHex : null, Color.WHITE));
        // The close button is drawn on the header's colour, which its text colour is chosen
        // against, not on a button's own light grey.
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setOnClickListener(v -> finish());
        header.addView(close);
        TextView name = new TextView(this);
        name.setText(theme.botName);
        name.setTextColor(Color.WHITE);
        header.addView(name);
        TextView description = new TextView(this);
        description.setText(theme.botDesc);
        description.setTextColor(Color.WHITE);
        header.addView(description);
        root.addView(header);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(color(theme.secondaryColor, Color.WHITE));
        transcript = new TextView(this);
        transcript.setTextColor(Color.BLACK);
        transcript.setPadding(24, 24, 24, 24);
        scroll.addView(transcript);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        inputRow.addView(send);
        root.addView(inputRow);

        setContentView(root);
        if (config != null && config.statusBarColor != 0) {
            getWindow().setStatusBarColor(getResources().getColor(config.statusBarColor, getTheme()));
        }
    }

    /** Adds the typed message to the transcript and clears the input; blank input sends nothing. */
    private void send() {
        String message = input.getText().toString().trim();
        if (!message.isEmpty()) {
            transcript.append((transcript.length() > 0 ? "\n" : "") + "You: " + message);
            input.setText("");
        }
    }

    private static int color(String hex, int fallback) {
        if (TextUtils.isEmpty(hex)) {
            return fallback;
        }
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
