/*
 * Shows a screen of six fixed FAQ questions in an ExpandableListView, each expanding to one answer
 * read from string resources. onCreate builds the header list and the header-to-answer map, then
 * hands both to the inner adapter, which keeps the same references and looks answers up by header
 * text. Rendering an answer decorates it with links or styling at hard-coded character offsets
 * chosen per group position, so those offsets are tied to the exact resource text. Resume and
 * pause report lifecycle to MobileCore, and expanded headers send click analytics as they are
 * drawn.
 */
package com.garvotro.epg.ui.helpandsupport.faq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQsActivity extends BaseAppCompatActivity {
    private ExpandableListAdapter mListAdapter;
    private ExpandableListView mExpListView;
    /**
     * Header order is group order: position n here is groupPosition n in the adapter.
     */
    private List<String> mListDataHeader;
    /**
     * Keyed by header text, with one single-item answer list per header.
     */
    private HashMap<String, ArrayList<String>> mFinalData;

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setColor(getResources().getColor(R.color.blue));
            ds.setUnderlineText(true); // set to false to remove underline
        }

        @Override
        public void onClick(View widget) {

        }
    };

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_faq_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.label_myfoxtel_faqs));

        // get the listview
        mExpListView = findViewById(R.id.expandable_faq_list);
        // preparing list data
        prepareListData();

        // Must follow prepareListData, because the adapter stores these two references as they are
        // at construction.
        mListAdapter = new FAQsListAdapter(mListDataHeader, mFinalData);
        // added adapter to expandable listview
        mExpListView.setAdapter(mListAdapter);
    }

    /*
     * Builds the six FAQ questions as headers, each mapped to a list holding its answer.
     */
    private void prepareListData() {
        // Headers are the map keys, so if two questions had identical text the later put would win
        // and both headers would show that one answer.
        mListDataHeader = new ArrayList<String>();
        mFinalData = new HashMap<String, ArrayList<String>>();

        mListDataHeader.add(getResources().getString(R.string.faqs_que_one));
        mListDataHeader.add(getResources().getString(R.string.faqs_que_two));
        mListDataHeader.add(getResources().getString(R.string.faqs_que_three));
        mListDataHeader.add(getResources().getString(R.string.faqs_que_four));
        mListDataHeader.add(getResources().getString(R.string.faqs_que_five));
        mListDataHeader.add(getResources().getString(R.string.faqs_que_six));

        ArrayList<String> mContentAnswerOne = new ArrayList<String>();
        mContentAnswerOne.add(getResources().getString(R.string.faqs_ans_one));

        ArrayList<String> mContentAnswerTwo = new ArrayList<String>();
        mContentAnswerTwo.add(getResources().getString(R.string.faqs_ans_two));

        ArrayList<String> mContentAnswerThree = new ArrayList<String>();
        mContentAnswerThree.add(getResources().getString(R.string.faqs_ans_three));

        ArrayList<String> mContentAnswerFour = new ArrayList<String>();
        mContentAnswerFour.add(getResources().getString(R.string.faqs_ans_four));

        ArrayList<String> mContentAnswerFive = new ArrayList<String>();
        mContentAnswerFive.add(getResources().getString(R.string.faqs_ans_five));

        ArrayList<String> mContentAnswerSix = new ArrayList<String>();
        mContentAnswerSix.add(getResources().getString(R.string.faqs_ans_six));

        mFinalData.put(mListDataHeader.get(0), mContentAnswerOne);
        mFinalData.put(mListDataHeader.get(1), mContentAnswerTwo);
        mFinalData.put(mListDataHeader.get(2), mContentAnswerThree);
        mFinalData.put(mListDataHeader.get(3), mContentAnswerFour);
        mFinalData.put(mListDataHeader.get(4), mContentAnswerFive);
        mFinalData.put(mListDataHeader.get(5), mContentAnswerSix);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        // Pause is reported before super.onPause, the reverse of onResume, where lifecycleStart
        // comes after super.onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    /**
     * Each resume registers the application with MobileCore before MobileCore.lifecycleStart is called. The FAQ
     * view analytics is sent on every resume, not only on first open.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "H&S - FAQ view", null);
    }

    public class FAQsListAdapter extends BaseExpandableListAdapter {

        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, ArrayList<String>> _listDataChild;

        public FAQsListAdapter(List<String> listDataHeader, HashMap<String, ArrayList<String>> listChildData) {
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public String getChild(int groupPosition, int childPosititon) {
            // Throws NullPointerException if the header has no map entry; prepareListData gives
            // every header one.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions and hasStableIds returns false, so the list does not track
            // items across data changes.
            return childPosition;
        }

        /**
         * Reuses convertView when given, then formats the answer by groupPosition: groups 0, 2 and
         * 5 always, and group 1 when non-empty, replace the text with a SpannableString built from
         * the raw answer, while groups 3 and 4 keep the HTML-rendered text.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            String childText = getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null root the inflated view's own layout_ attributes are not applied; the
                // list supplies its own params.
                convertView = infalInflater.inflate(R.layout.faqs_list_item_child_view, null);
            }

            TextView txtListChild = (TextView) convertView.findViewById(R.id.txt_faq_list_child_details);
            // Sets HTML-rendered text for every group; the spannable branches below then overwrite
            // it with the raw string, markup included.
            EpgTextUtils.setHTMLText(txtListChild, childText);

            // LinkMovementMethod is needed for taps on a ClickableSpan or URLSpan to reach its
            // onClick.
            if (groupPosition == 0) {
                /********* Question & Answer 1 **********/
                txtListChild.setMovementMethod(LinkMovementMethod.getInstance());

                Spannable spannable = new SpannableString(childText);
                // The link covers the range length minus 26 up to length minus 1, the 25
                // characters before the last one; for a 200-character answer that is 174 to 199,
                // leaving character 199 plain. An answer shorter than 26 characters gives a
                // negative start and setSpan throws.
                int mSearchTextStart = childText.length() - 26;
                int mSearchTextEnd = childText.length() - 1;

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        ds.setColor(getResources().getColor(R.color.textBlue));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        openUrlInInternalWebview(getResources().getString(R.string.title_myfoxtel_support),
                                "https://help.example/sub-section/32662084976285/32662093638173/my-app?isWrapper=true");
                    }
                };

                spannable.setSpan(clickableSpan, mSearchTextStart, mSearchTextEnd, 0);
                txtListChild.setText(spannable);

            } else if (groupPosition == 1) {
                /********* Question & Answer 2 **********/
                if (!TextUtils.isEmpty(childText)) {
                    txtListChild.setMovementMethod(LinkMovementMethod.getInstance());

                    Spannable spannable = new SpannableString(childText);
                    // Fixed offsets, not searches: the answer must be at least 406 characters or
                    // the second setSpan throws IndexOutOfBoundsException, and any edit to the
                    // text before these positions shifts the links onto other words.
                    int mSearchTextStart = 358;
                    int mSearchTextEnd = 366;

                    // URLSpan opens its URL with an ACTION_VIEW intent on tap, so the tel: scheme
                    // is handed to a dialer app.
                    spannable.setSpan(new URLSpan("tel:555000"), mSearchTextStart, mSearchTextEnd, 0);

                    mSearchTextStart = 382;
                    mSearchTextEnd = 406;

                    spannable.setSpan(new URLSpan("http://account.example/myaccount"), mSearchTextStart, mSearchTextEnd, 0);

                    txtListChild.setText(spannable);
                }

            } else if (groupPosition == 2) {
                /********* Question & Answer 3 **********/

                Spannable spannable = new SpannableString(childText);
                // Five end-exclusive style ranges at fixed offsets, the last ending at 349, plus a
                // closing link; SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from spreading to text
                // inserted at its edges.
                int mSearchTextStart = 12;
                int mSearchTextEnd = 21;

                spannable.setSpan(new StyleSpan(Typeface.ITALIC), mSearchTextStart, mSearchTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mSearchTextStart = 66;
                mSearchTextEnd = 73;
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), mSearchTextStart, mSearchTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mSearchTextStart = 91;
                mSearchTextEnd = 103;
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), mSearchTextStart, mSearchTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mSearchTextStart = 185;
                mSearchTextEnd = 190;
                spannable.setSpan(new StyleSpan(Typeface.BOLD), mSearchTextStart, mSearchTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mSearchTextStart = 341;
                mSearchTextEnd = 349;
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), mSearchTextStart, mSearchTextEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtListChild.setMovementMethod(LinkMovementMethod.getInstance());
                // Unlike group 0, the start is length minus 27, so this link is 26 characters
                // long; for a 400-character answer it spans 373 to 399.
                mSearchTextStart = childText.length() - 27;
                mSearchTextEnd = childText.length() - 1;

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        ds.setColor(getResources().getColor(R.color.textBlue));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        openUrlInInternalWebview(getResources().getString(R.string.title_myfoxtel_support),
                                "https://help.example/sub-section/32662084976285/32662093638173/my-app?isWrapper=true");
                    }
                };

                spannable.setSpan(clickableSpan, mSearchTextStart, mSearchTextEnd, 0);
                txtListChild.setText(spannable);
            } else if (groupPosition == 5) {
                /********* Question & Answer 6 **********/

                txtListChild.setMovementMethod(LinkMovementMethod.getInstance());

                Spannable spannable = new SpannableString(childText);
                // Each link needs its own ClickableSpan because each instance carries its own
                // onClick target; the ranges 46 to 56, 108 to 118 and 191 to 213 need an answer of
                // at least 213 characters.
                int mSearchTextStart1 = 46, mSearchTextEnd1 = 56;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.textBlue));
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        openUrlInInternalWebview(getResources().getString(R.string.forgot_password_activity), Urls.FORGET_PASSWORD_WEBPAGE);
                    }
                };
                spannable.setSpan(clickableSpan, mSearchTextStart1, mSearchTextEnd1, 0);

                int mSearchTextStart2 = 108, mSearchTextEnd2 = 118;
                // Reusing the variable works because setSpan already holds the previous instance.
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.textBlue));
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        openUrlInInternalWebview(getResources().getString(R.string.forgot_username_activity), Urls.FORGET_USERNAME_WEBPAGE);
                    }
                };
                spannable.setSpan(clickableSpan, mSearchTextStart2, mSearchTextEnd2, 0);

                int mSearchTextStart3 = 191, mSearchTextEnd3 = 213;
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.textBlue));
                        ds.setUnderlineText(true);
                    }
                    @Override
                    public void onClick(View widget) {
                        openUrlInInternalWebview(getResources().getString(R.string.title_garvotro_id_support),
                                "https://help.example/sub-section/32662084976285/32662100883101/creating-an-id?isWrapper=true");
                    }
                };
                spannable.setSpan(clickableSpan, mSearchTextStart3, mSearchTextEnd3, 0);

                txtListChild.setText(spannable);

            } else {
                // Reached by groups 3 and 4 and any position above 5; the HTML text is the same as
                // the text set before the branches.
                if (!TextUtils.isEmpty(childText))
                    EpgTextUtils.setHTMLText(txtListChild, childText);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each answer list from prepareListData holds one string, so this gives 1 per group.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Header rows are recycled like answer rows; the arrow icon is set in both branches so a
         * reused row never keeps the other state.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.faqs_list_item_group_view, null);
            }

            TextView lblListHeader = (TextView) convertView.findViewById(R.id.txt_faqs_list_group_title);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_arrow);
            // With an empty title the TextView is left as it was, which for a reused row is the
            // previous header's text.
            if (!TextUtils.isEmpty(headerTitle))
                lblListHeader.setText(headerTitle);

            if (isExpanded) {
                // Sent each time an expanded header is drawn, not once per expand, so scrolling or
                // redrawing an open group sends it again.
                AnalyticsUtil.buttonClickAnalytics(headerTitle, "H&S - FAQ view");
                imageView.setImageResource(R.drawable.ic_arrow_up_small);
            } else {
                imageView.setImageResource(R.drawable.ic_arrow_down_small);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
