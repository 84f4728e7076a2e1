/*
 * Shows a restricted-content message, with words in it optionally made tappable. newInstance packs
 * the caller code, the message and the customer type into the fragment arguments, and onCreateView
 * reads them back. onViewCreated chooses plain text or linked text from the caller and the
 * customer type, and onResume sends an analytics event named after the caller. setLinkText builds
 * a SpannableString whose clickable spans open a URL and, for some customers, the phone dialer.
 */
package com.garvotro.epg.ui.outage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ContentRestrictedFragment extends Fragment {

    private static final String TAG = "ContentRestrictedFragment";

    /**
     * The fragment argument for which page this fragment is called from.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Argument keys for the body message and the customer type.
     */
    private static final String ARG_BODY_MSG = "body_msg";
    private static final String ARG_CLIENT_TYPE = "client_type";

    /**
     * Caller codes are stored in the arguments. Code 4, 0 and any other value take the default
     * path in onViewCreated and send no analytics event.
     */
    public static final int CALLED_FROM_STORE = 1;
    public static final int CALLED_FROM_TVPACKS = 2;
    public static final int CALLED_FROM_BILLING = 3;
    public static final int CALLED_FROM_OTHER_CTA = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface CalledFrom {
    }

    /**
     * Without arguments these defaults stand: caller 0 and type 0 show mBodyMsg as plain text,
     * which is empty.
     */
    private int mCalledFrom = 0;
    private TextView mTxtViewBodyMessage;
    private String mBodyMsg = "";
    private int mCustomerType = 0;


    public ContentRestrictedFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static ContentRestrictedFragment newInstance(int calledFrom, String sectionMessage, int customerType) {
        // The values go into the arguments bundle, which the framework keeps when it recreates the
        // fragment, rather than into fields.
        ContentRestrictedFragment fragment = new ContentRestrictedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, calledFrom);
        args.putString(ARG_BODY_MSG, sectionMessage);
        args.putInt(ARG_CLIENT_TYPE, customerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The fragment supplies empty creation extras to its default ViewModel factory.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unavailable_garvotro, container, false);
        // The arguments are read here, before onViewCreated uses them to choose the text.
        if (getArguments() != null) {
            mCalledFrom = getArguments().getInt(ARG_SECTION_NUMBER);
            mBodyMsg = getArguments().getString(ARG_BODY_MSG);
            mCustomerType = getArguments().getInt(ARG_CLIENT_TYPE);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> map = new HashMap<>();
        map.put("category.android.resume", "ContentRestrictedFragment");

        // Each of the three known callers maps to its own analytics label. Exceptions from the
        // analytics call are caught so that resuming never fails on them.
        try {
            switch (mCalledFrom) {
                case CALLED_FROM_STORE:
                    AnalyticsUtil.analytics(false, "Store - User-driven Content view", null);
                    break;
                case CALLED_FROM_TVPACKS:
                    AnalyticsUtil.analytics(false, "TV Package - User-driven Content view", null);
                    break;
                case CALLED_FROM_BILLING:
                    AnalyticsUtil.analytics(false, "Billing - User-driven Content view", null);
                    break;
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxtViewBodyMessage = view.findViewById(R.id.txtViewContentRestrictedBodyMessage);
        // LinkMovementMethod is needed for taps on ClickableSpans to reach their onClick.
        mTxtViewBodyMessage.setMovementMethod(LinkMovementMethod.getInstance());

        // Customer type 3 links a word to a homepage URL; the store caller uses a resource word,
        // while TV packs and billing link the literal "Account". Type 4 links a resource word to a
        // homepage and also links a phone number. Every other type shows the message unchanged;
        // for example, caller 2 with type 1 shows plain text.
        switch (mCalledFrom) {
            case CALLED_FROM_STORE:
                // Set specific text for now customers
                if (mCustomerType == 3) {
                    setLinkText(getResources().getText(R.string.word_to_link_now_user).toString(), null, getResources().getText(R.string.now_url_homepage).toString(), mCalledFrom);
                } // Set specific text for customer type 4
                else if (mCustomerType == 4) {
                    setLinkText(getResources().getText(R.string.word_to_link_telstra_user).toString(), getResources().getText(R.string.telstra_phone_number).toString(), getResources().getText(R.string.telstra_url_homepage).toString(), mCalledFrom);
                } else {
                    mTxtViewBodyMessage.setText(mBodyMsg);
                }
                break;
            case CALLED_FROM_TVPACKS:
                // Set specific text for FApp customers
                if (mCustomerType == 3) {
                    setLinkText("Account", null, getResources().getText(R.string.f_go_play_url_homepage).toString(), mCalledFrom);
                } // Set specific text for customer type 4
                else if (mCustomerType == 4) {
                    setLinkText(getResources().getText(R.string.word_to_link_telstra_user).toString(), getResources().getText(R.string.telstra_phone_number).toString(), getResources().getText(R.string.telstra_url_homepage).toString(), mCalledFrom);
                } else {
                    mTxtViewBodyMessage.setText(mBodyMsg);
                }
                break;
            case CALLED_FROM_BILLING:
                // Set specific text for FApp customers
                if (mCustomerType == 3) {
                    setLinkText("Account", null, getResources().getText(R.string.f_go_play_url_homepage).toString(), mCalledFrom);
                } // Set specific text for customer type 4
                else if (mCustomerType == 4) {
                    setLinkText(getResources().getText(R.string.word_to_link_telstra_user).toString(), getResources().getText(R.string.telstra_phone_number).toString(), getResources().getText(R.string.telstra_url_homepage).toString(), mCalledFrom);
                } else if (mCustomerType == 2) {
                    // Type 2 and all other billing types end up with the same plain text.
                    mTxtViewBodyMessage.setText(mBodyMsg);
                } else {
                    mTxtViewBodyMessage.setText(mBodyMsg);
                }
                break;
            default:
                mTxtViewBodyMessage.setText(mBodyMsg);
                break;

        }

    }

    /**
     * Links the first occurrence of stringToLink to open link. When stringToLinkPhone is non-null and
     * stands in the message, its first occurrence also opens the dialer with that number.
     */
    private void setLinkText(String stringToLink, String stringToLinkPhone, String link, int pageLevel) {
        // The word must appear after position 0. "Visit Account" (index 6) gets links, while
        // "Account help" (index 0) or a message without the word (-1) falls back to plain text. A
        // null message also takes the plain branch.
        if (mBodyMsg != null && mBodyMsg.indexOf(stringToLink) > 0) {
            SpannableString SpanString = new SpannableString(mBodyMsg);

            if (stringToLinkPhone != null && mBodyMsg.contains(stringToLinkPhone)) {
                // Both indexes start at the first occurrence of the number, and the end is moved
                // past it. A number of length 8 found at index 10 is spanned over [10, 18).
                int startIndex = SpanString.toString().indexOf(stringToLinkPhone);

                int endIndex = SpanString.toString().indexOf(stringToLinkPhone);

                endIndex = endIndex + stringToLinkPhone.length();
                SpanString.setSpan(new ClickableSpan() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place a call. Any failure to start it is swallowed, so the tap does
                        // nothing.
                        intent.setData(Uri.parse("tel:" + stringToLinkPhone));
                        try {

                            startActivity(intent);

                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Links are drawn white and underlined whatever the TextView's colour is.
                        ds.setColor(Color.WHITE);
                        ds.setUnderlineText(true);
                    }

                }, startIndex, endIndex, 0);

            }

            // Only the first occurrence of the word is linked. If it overlaps the phone number,
            // both spans cover those characters.
            int indexOfGarvotroNow = mBodyMsg.indexOf(stringToLink);
            int endIndexOfLink = mBodyMsg.indexOf(stringToLink) + stringToLink.length();
            SpanString.setSpan(new ClickableSpan() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The URL is opened with FLAG_ACTIVITY_CLEAR_TOP set on the intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(link));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // No app can open the link; the tap does nothing.
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.WHITE);
                    ds.setUnderlineText(true);
                }

            }, indexOfGarvotroNow, endIndexOfLink, 0);


            // The spans take effect only because this SpannableString, not mBodyMsg, is set on the
            // view.
            mTxtViewBodyMessage.setText(SpanString);
        } else {
            mTxtViewBodyMessage.setText(mBodyMsg);
        }
    }
}
