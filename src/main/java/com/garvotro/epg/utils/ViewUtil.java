package com.garvotro.epg.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.garvotro.epg.R;

/**
 * VIEW related utility methods
 * <p>
 */
public final class ViewUtil {

    private static final int SPINNER_ANIMATION_MAX_LEVEL = 500;

    private ViewUtil() {
        // Prevent instantiation of this class from outside of this class.
    }

    /**
     * Method to check if the application is running on a tablet.
     *
     * @param resources Resources instance to fetch values
     * @return true if running on tablet
     */
    public static boolean isAppRunningOnTablet(Resources resources) {
        // Reads a different boolean resource than isTablet, so the two checks can give different
        // answers on the same device.
        return resources.getBoolean(R.bool.device_is_tablet);
    }


    /**
     * Method to check if application is running on Handheld or Tablet
     *
     * @param context Current android context
     * @return true if running on tablet
     */
    @Deprecated
    public static boolean isTablet(Context context) {
        // Delegates to isTablet(Resources), so both overloads read the same resource.
        return isTablet(context.getResources());
    }

    /**
     * Method to remove a global layout listener
     */
    public static void
    removeGlobalLayoutListener(ViewTreeObserver viewTreeObserver,
                               ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // The observer must still be alive, otherwise ViewTreeObserver throws
        // IllegalStateException. Fetch a fresh one from the view if unsure.
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Method to set the background drawable on an existing view
     */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }


    /**
     * Method to set left compound drawable for given {@link TextView}
     *
     * @param context               Current android context
     * @param textView              Textview to set left compound drawable
     * @param drawableResourceIndex Resource index of drawable to set
     */
    public static void setLeftDrawableForTextView(final Context context,
                                                  final TextView textView,
                                                  final int drawableResourceIndex) {
        final Resources resources = context.getResources();
        // Replaces all four compound drawables, so any drawable already on the top, right or
        // bottom side is removed.
        textView.setCompoundDrawablesWithIntrinsicBounds
                (resources.getDrawable(drawableResourceIndex), null, null, null);
        // After the call above only the left slot is non-null. Every non-null drawable gets the
        // level and, if it is animatable, is started.
        for (final Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setLevel(SPINNER_ANIMATION_MAX_LEVEL);
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }
    }

    /**
     * Method to set top compound drawable for given {@link TextView}
     *
     * @param context               Current android context
     * @param textView              Textview to set top compound drawable
     * @param drawableResourceIndex Resource index of drawable to set
     */
    public static void setTopDrawableForTextView(final Context context,
                                                 final TextView textView,
                                                 final int drawableResourceIndex) {
        final Resources resources = context.getResources();
        // As in the left variant, the other three sides are cleared here.
        textView.setCompoundDrawablesWithIntrinsicBounds
                (null, resources.getDrawable(drawableResourceIndex), null, null);
        for (final Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setLevel(SPINNER_ANIMATION_MAX_LEVEL);
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }
    }

    /**
     * Method to set underline span to the text in given view
     *
     * @param view Given view
     * @param text Given text
     */
    public static void setUnderlineSpanToView(TextView view, String text) {
        SpannableString content = new SpannableString(text);
        // The span covers the whole text. Empty text gives an empty span and no underline.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        view.setText(content);
    }

    /**
     * Method to check if application is running on tablet
     *
     * @param resources Resources instance to fetch values
     * @return <code>true</code> if running on tablet
     */
    @Deprecated
    public static boolean isTablet(Resources resources) {
        return resources.getBoolean(R.bool.app_tablet_mode);
    }
}
