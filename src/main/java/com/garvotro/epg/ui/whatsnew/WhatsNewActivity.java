/*
 * Shows a paged What's New walkthrough and then moves on to MainActivity. onCreate binds the views
 * and loads the description and paragraph string arrays. It then installs the pager adapter, the
 * zoom-out transformer and the tab dots, in that order. The skip click, the back button and the
 * home menu item each call whatsNewCompleted. That method starts MainActivity with a copy of the
 * intent that launched this screen and then finishes this one. onResume and onPause report the
 * lifecycle to Adobe MobileCore.
 */
package com.garvotro.epg.ui.whatsnew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * <p>
 * Whats new main screen
 */
public class WhatsNewActivity extends BaseAppCompatActivity {

    @BindView(R.id.viewpager_whatsnew)
    ViewPager viewPagerWhatsNew;
    @BindView(R.id.tabdots_whatsnew)
    TabLayout tabDots;
    @BindView(R.id.view_divider)
    View dividerView;
    @BindView(R.id.txt_whatsnew_skip)
    TextView txtViewSkip;

    //Resources array
    String[] whatsNewDescriptionArray;
    /**
     * Both string arrays need at least as many entries as obImageArr, because the page count comes
     * from the images and each position indexes all three arrays.
     */
    String[] whatsNewParagraphArray;

    //Images for view pager
    int[] obImageArr = {
            R.drawable.whatsnew03,
    };

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_whats_new;
    }

    @Override
    public boolean useFrameAsWindow() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        // The arrays are loaded before the adapter is set, since instantiateItem reads them when
        // it builds each page.
        whatsNewDescriptionArray = getResources().getStringArray(R.array.whats_new_description);
        whatsNewParagraphArray = getResources().getStringArray(R.array.whats_new_paragraph);

        //Set view pager
        viewPagerWhatsNew.setAdapter(new WhatsNewFragmentPagerAdapter());
        // The true argument reverses the pagers' drawing order so the transformer's scaling and
        // fading overlap correctly.
        viewPagerWhatsNew.setPageTransformer(true, new ZoomOutPageTransformer());

        // setupWithViewPager creates one tab per adapter page, so the number of dots equals
        // obImageArr.length.
        tabDots.setupWithViewPager(viewPagerWhatsNew);
    }

    //Click listener for what's new completed
    public void skipWhatsNewClick(View view) {
        whatsNewCompleted();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always goes on to MainActivity instead of just closing this
        // screen.
        whatsNewCompleted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            whatsNewCompleted();
        }
        // Every item counts as handled, but only the home item does anything.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set before lifecycleStart; the null argument passes no extra context
        // data.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    /**
     *
     * Method to completed whats new
     *
     */
    private void whatsNewCompleted() {
        // Copying the launch intent carries its extras and data over to MainActivity; setClass
        // only changes which component is targeted.
        Intent  intent = new Intent(getIntent());
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back in MainActivity does not return here.
        finish();
    }

    /**
     * <p>
     * Whats new view pager adapter
     *
     */
    public class WhatsNewFragmentPagerAdapter extends PagerAdapter {

        /**
         * These fields are rebound on every instantiateItem call and are only read inside that
         * call.
         */
        @BindView(R.id.imgview_whatsnewpage)
        ImageView imgWhatsNewPage;

        @BindView(R.id.txtview_whatsnew_description)
        TextView txtViewWhatsNewDescription;
        @BindView(R.id.txtview_whatsnew_paragraph)
        TextView txtViewWhatsNewParagraph;

        public WhatsNewFragmentPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view;

            LayoutInflater inflater = LayoutInflater.from(WhatsNewActivity.this);
            // The view is inflated with no parent; it is added to the container a few lines below.
            view = inflater.inflate(R.layout.view_whatsnew, null);

            ButterKnife.bind(this, view);

            // For example, position 0 shows whatsnew03 together with the first description and the
            // first paragraph.
            imgWhatsNewPage.setImageDrawable(getDrawable(obImageArr[position]));
            txtViewWhatsNewDescription.setText(whatsNewDescriptionArray[position]);
            // Flag 0 is the legacy HTML mode, so markup in the paragraph resource is rendered as
            // styled text.
            txtViewWhatsNewParagraph.setText((Html.fromHtml(whatsNewParagraphArray[position], 0)));

            // Add the newly created View to the ViewPager
            container.addView(view);

            // Return the View
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the View from the ViewPager
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // Only the image array sets the page count; the lengths of the string arrays are never
            // checked.
            return obImageArr.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // matches a page with its view.
            return view == object;
        }
    }
}
