/*
 * Builds one ViewPager page per onboarding screen in the list. Each page inflates the onboarding
 * layout, binds its image and two text views onto this adapter's fields with ButterKnife, and
 * fills them from the list entry at that position. The image comes from a tablet or phone URL, and
 * the colours fall back to black. The page View itself is the key object the pager tracks, so
 * isViewFromObject compares by identity and destroyItem removes that same View. The bound fields
 * are shared, so after each instantiateItem they point at the views of the page built most
 * recently.
 */
package com.garvotro.epg.ui.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.model.onboarding.OnboardingScreens;
import com.garvotro.epg.utils.ViewUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import com.squareup.picasso.Picasso;

class OnBoardingPagerAdapter extends PagerAdapter {

    private Context mContext;

    private List<OnboardingScreens> mOnboardingScreensList;

    /**
     * These three fields are overwritten on every instantiateItem call, so they refer to the last
     * page created rather than to any particular position.
     */
    @BindView(R.id.ob_image)
    ImageView obImage;

    @BindView(R.id.ob_screen_heading)
    TextView obHeaderText;

    @BindView(R.id.txt_ob_msg)
    TextView obSubHeader;

    public OnBoardingPagerAdapter(Context context, List<OnboardingScreens> onboardingScreensList) {
        mContext = context;
        mOnboardingScreensList = onboardingScreensList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View as its key, so a page matches its key only when
        // they are the same instance.
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count is the size of the list reference passed to the constructor.
        return mOnboardingScreensList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The layout is inflated with no parent, so it is not attached here; it is added to the
        // container explicitly further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_onboarding, null);
        // Binding must run before the fields are used below, otherwise they would still point at
        // the previous page's views or be null on the first page.
        ButterKnife.bind(this, view);
        OnboardingScreens onboardingContent = mOnboardingScreensList.get(position);
        // On tablets the tabletPortrait URL is used, and on phones the phonePortrait URL.
        setHomeTemplateBackgroundImage(ViewUtil.isAppRunningOnTablet(mContext.getResources()) ? onboardingContent.getTabletPortrait() : onboardingContent.getPhonePortrait());
        obHeaderText.setText(onboardingContent.getTitle());
        obHeaderText.setTextColor(getColor(onboardingContent.getTitleTextColor()));
        obSubHeader.setText(onboardingContent.getDescription());
        obSubHeader.setTextColor(getColor(onboardingContent.getDescTextColor()));
        // The pager expects the page to be in the container once this method returns; destroyItem
        // undoes this.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Method to get the default fallback color if the received color value is empty
     *
     * @param color
     * @return int color
     */
    private int getColor(String color) {
        // A value that Color.parseColor rejects, such as a malformed hex string, throws, is
        // caught, and ends at the black fallback below. "#FF0000" parses to opaque red.
        try {
            // A null or blank value falls back to black.
            if (color == null || StringUtils.isBlank(color)) {
                return mContext.getResources().getColor(R.color.black);
            }
            return Color.parseColor(color);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
        return mContext.getResources().getColor(R.color.black);
    }

    /**
     * Method to set the background image of home template to the view.
     *
     * @param url url of the image
     */
    private void setHomeTemplateBackgroundImage(String url) {

        // An image is requested only for a non-empty string that URLUtil accepts as a URL;
        // otherwise the image view is left as the layout set it. Picasso loads asynchronously into
        // the view, with no callback.
        if (url != null && !TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {

            if (obImage != null) {
                // The background is cleared before loading, so only the loaded image shows.
                obImage.setBackground(null);
                Picasso.get()
                        .load(url)
                        .into(obImage, null);
            }
        }

    }

}
