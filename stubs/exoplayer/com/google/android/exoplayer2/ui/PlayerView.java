/*
 * Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui), which no registry here
 * serves. Like the real view it lays itself out from the app's exo_player_view layout and puts the
 * app's exo_player_control_view in place of exo_controller_placeholder. It shows no picture (the
 * stand-in player renders nothing); it shows the custom error message, the shutter colour and the
 * controller, whose play and pause buttons drive the player.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    public static final int SHOW_BUFFERING_NEVER = 0;
    public static final int SHOW_BUFFERING_WHEN_PLAYING = 1;
    public static final int SHOW_BUFFERING_ALWAYS = 2;

    private Player player;
    private View controller;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int playerLayout = resourceId("exo_player_view", "layout");
        if (playerLayout != 0) {
            LayoutInflater.from(context).inflate(playerLayout, this);
        }
        View placeholder = findViewById(resourceId("exo_controller_placeholder", "id"));
        int controlLayout = resourceId("exo_player_control_view", "layout");
        if (placeholder != null && controlLayout != 0) {
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            controller = LayoutInflater.from(context).inflate(controlLayout, parent, false);
            parent.addView(controller, index, placeholder.getLayoutParams());
            setButton("exo_play", true);
            setButton("exo_pause", false);
        }
        // No error until the player reports one.
        setCustomErrorMessage(null);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /** Shows the message over the video, or hides it when null. */
    public void setCustomErrorMessage(CharSequence message) {
        View view = findViewById(resourceId("exo_error_message", "id"));
        if (view instanceof TextView) {
            ((TextView) view).setText(message);
            view.setVisibility(message != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setUseController(boolean useController) {
        if (controller != null) {
            controller.setVisibility(useController ? View.VISIBLE : View.GONE);
        }
    }

    /** The stand-in player never buffers, so under every mode the buffering spinner stays hidden. */
    public void setShowBuffering(int showBuffering) {
        View buffering = findViewById(resourceId("exo_buffering", "id"));
        if (buffering != null) {
            buffering.setVisibility(View.GONE);
        }
    }

    public void setShutterBackgroundColor(int color) {
        View shutter = findViewById(resourceId("exo_shutter", "id"));
        if (shutter != null) {
            shutter.setBackgroundColor(color);
        }
    }

    private void setButton(String name, boolean playWhenReady) {
        View button = controller.findViewById(resourceId(name, "id"));
        if (button != null) {
            button.setOnClickListener(v -> {
                if (player != null) {
                    player.setPlayWhenReady(playWhenReady);
                }
            });
        }
    }

    /** The layouts and ids are the app's, found by name as the library's overridden ones would be. */
    private int resourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }
}
