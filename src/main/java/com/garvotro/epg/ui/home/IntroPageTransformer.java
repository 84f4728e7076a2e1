/*
 * Animates a carousel page's contents while the page is partly on screen: each listed child slides
 * horizontally in proportion to the page's position and fades as it moves off centre. ViewPager
 * calls transformPage for each visible page, with position measured in page widths and 0 meaning
 * centred. Pages at or beyond one width away, and a page exactly at 0, are not touched.
 */
package com.garvotro.epg.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;

class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        float absPosition = Math.abs(position);

        // Only the open range between -1 and 1, minus 0 itself, is animated.
        if (position <= -1 || position >= 1) {
            //NOT REQUIRED FOR THE TIME BEING
        } else if (position == 0) {
            //NOT REQUIRED FOR THE TIME BEING
        } else {
            // Each lookup is used without a null check, so every page passed here must contain all
            // nine ids.
            TextView homeTitle = (TextView) view.findViewById(R.id.home_title);
            // Dividing by a factor below 1 moves the title farther than the page itself: for width
            // 1080 and position 0.5, translation is 1080 / 0.8 * 0.5 = 675 px, and alpha is 1 -
            // 0.5 = 0.5.
            homeTitle.setTranslationX(pageWidth / 0.8f * position);
            homeTitle.setAlpha(1 - absPosition);

            TextView homeDescription = (TextView) view.findViewById(R.id.home_description);
            // A larger divisor gives a smaller shift, so the elements move at different speeds:
            // with the same numbers the description moves 1080 / 1.1 * 0.5 ≈ 490.9 px.
            homeDescription.setTranslationX(pageWidth / 1.1f * position);
            homeDescription.setAlpha(1 - absPosition);

            TextView homeTC = (TextView) view.findViewById(R.id.home_tc);
            homeTC.setTranslationX(pageWidth / 1.3f * position);
            homeTC.setAlpha(1 - absPosition);

            // Buttons are held through their TextView superclass and get the smallest shift: 1080
            // / 1.6 * 0.5 = 337.5 px.
            TextView primaryButton = (Button) view.findViewById(R.id.home_primary_button);
            primaryButton.setTranslationX(pageWidth / 1.6f * position);
            primaryButton.setAlpha(1 - absPosition);

            TextView secondaryButton = (Button) view.findViewById(R.id.home_secondary_button);
            secondaryButton.setTranslationX(pageWidth / 1.6f * position);
            secondaryButton.setAlpha(1 - absPosition);

            // The remaining text and image views share the 1.3 divisor, so they move together at
            // 1080 / 1.3 * 0.5 ≈ 415.4 px.
            TextView programContentText = (TextView) view.findViewById(R.id.program_content_text);
            programContentText.setTranslationX(pageWidth / 1.3f * position);
            programContentText.setAlpha(1 - absPosition);

            TextView hboContentText = (TextView) view.findViewById(R.id.hbo_content_text);
            hboContentText.setTranslationX(pageWidth / 1.3f * position);
            hboContentText.setAlpha(1 - absPosition);

            ImageView hboContentImage = (ImageView) view.findViewById(R.id.hbo_content_image);
            hboContentImage.setTranslationX(pageWidth / 1.3f * position);
            hboContentImage.setAlpha(1 - absPosition);

            ImageView programContentImage = (ImageView) view.findViewById(R.id.program_content_image);
            programContentImage.setTranslationX(pageWidth / 1.3f * position);
            programContentImage.setAlpha(1 - absPosition);
        }
    }

    /**
     * Holds no state, so one instance can serve every page.
     */
    public IntroPageTransformer() {}
}
