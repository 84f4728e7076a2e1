/*
 * Text view whose glyphs are painted with a horizontal two-colour gradient taken from the
 * grad_left and grad_right colour resources. The gradient is rebuilt in onLayout whenever layout
 * reports a change, so it follows the view's current width.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvotro.epg.R;

import androidx.core.content.ContextCompat;

public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context, null, -1);
    }

    
    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }
    
    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            Paint paint = getPaint();
            float width = getWidth();
            int colorLeft = ContextCompat.getColor(getContext(), R.color.grad_left);
            int colorRight = ContextCompat.getColor(getContext(), R.color.grad_right);
            // The gradient runs along one row from x = 0 to the full width. For a 200 px view, x =
            // 0 is the left colour, x = 100 an even blend and x = 200 the right colour; CLAMP
            // holds the end colours beyond either edge.
            Shader textShader = new LinearGradient(0, 0, width, 0, colorLeft, colorRight, Shader.TileMode.CLAMP);
            paint.setShader(textShader);
        }
    }
}
