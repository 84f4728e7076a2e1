/*
 * Shows one home-screen page built from a PageTemplate passed in the fragment arguments: title,
 * description, two buttons, two image-and-text content blocks, terms text with an optional
 * tappable link, a background image and an overlay. When the personalised-marketing setting is on,
 * it batches one Adobe Target request per field, using the template's value as default content,
 * and skips the direct fill from the template. Each reply goes through a post...ToUi method to the
 * UI thread, where it either updates a view or writes a link value back into the PageTemplate.
 * Button clicks read those link fields from the PageTemplate, so Target replies can change where a
 * button leads. The callbacks must be created before the requests are built, and they are cleared
 * in onDestroyView when the view binding is released.
 */
package com.garvotro.epg.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetRequest;
import com.garvotro.epg.R;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.model.homescreen.PageTemplate;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.main.DirectDeepLinkNavigationbyBottom;
import com.garvotro.epg.utils.AdobeTargetUtil;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class HomeScreenTemplateFragment extends Fragment {
    private static final String TAG = "HomeScreenTemplateFragment";
    /**
     * Argument keys. newInstance writes these and onCreate reads them back, so each pair must stay
     * identical.
     */
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private static final String PAGE_TEMPLATE = "pageTemplate";

    /**
     * Compared with the clicked view's tag to tell the primary button from the secondary one.
     */
    private static final String BUTTON_TYPE_PRIMARY = "primary";
    /**
     * Overlay alpha values. The dark value applies only when the overlay type equals
     * OVERLAY_TYPE_DARK exactly, and the light value applies to any other non-empty type.
     */
    private static final float OVERLAY_LIGHT_VALUE = 0.2f;
    private static final float OVERLAY_DARK_VALUE = 0.4f;
    private static final String OVERLAY_TYPE_DARK = "dark";

    private static final String ARG_LAYOUT_POSITION = "position";

    /**
     * Zero-based page index taken from the arguments. Analytics receives it as a one-based string.
     */
    private int pagePosition;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Layout inflated in onCreateView. It stays 0 if the argument is missing.
     */
    private int layoutResId;

    /**
     * Views bound by ButterKnife in onCreateView. The null checks in the set...Value methods cover
     * Target replies that arrive when these are not bound.
     */
    @BindView(R.id.home_template_title) TextView home_title;
    @BindView(R.id.home_template_description) TextView home_description;
    /**
     * Both setupTemplate and the primary-text Target reply write here. The click handler reads
     * this text back as the title for the internal web-view link.
     */
    @BindView(R.id.home_template_invisible_btn) Button home_primary_button;
    @BindView(R.id.home_template_invisible_secondary_btn) Button home_secondary_button;
    @BindView(R.id.home_template_program_content_image) ImageView program_content_image;
    @BindView(R.id.home_template_program_content_text) TextView program_content_text;
    @BindView(R.id.home_template_hbo_content_image) ImageView hbo_content_image;
    @BindView(R.id.home_template_hbo_content_text) TextView hbo_content_text;
    @BindView(R.id.home_template_tc) TextView home_tc;
    @BindView(R.id.parent_home_template_back_img) ImageView parent_home_template_back_img;
    @BindView(R.id.home_template_overlay) ImageView homeTemplateOverlayView;

    /**
     * Deserialised in onCreate. Target replies for links, URL and internal-link flags modify this
     * object in place, and the click handler reads those fields from it, so a reply changes later
     * navigation without changing any view.
     */
    private PageTemplate pageTemplate;

    /**
     * Each callback field holds a lambda created in a setup...Callbacks method that forwards the
     * reply to a matching post...ToUi method. Each is handed to one TargetRequest and set to null
     * in cleanUpTargetCallBackListeners.
     */
    private AdobeCallback<String> callbackTitle;
    private AdobeCallback<String> callbackDescription;

    private AdobeCallback<String> callbackSecondaryButtonText;
    private AdobeCallback<String> callbackSecondaryButtonLink;
    private AdobeCallback<String> callbackSecondaryButtonIsInternal;

    private AdobeCallback<String> callbackProgramContentText;
    private AdobeCallback<String> callbackProgramContentImage;

    private AdobeCallback<String> callbackHBOContentText;
    private AdobeCallback<String> callbackHBOContentImage;

    private AdobeCallback<String> callbackTerms;

    private AdobeCallback<String> callbackPrimaryButtonText;
    private AdobeCallback<String> callbackPrimaryButtonLink;
    private AdobeCallback<String> callbackPrimaryButtonUrl;
    private AdobeCallback<String> callbackPrimaryButtonIsInternal;

    private AdobeCallback<String> callbackBackgroundImage;

    /**
     * Hides the view when the text is empty. When the target words, the URL and a match are all
     * present, it makes the first occurrence of targetText tappable. For "Read the Terms apply"
     * with target "Terms", the span covers index 9 up to 14. The contains check ensures indexOf is
     * not -1.
     */
    private void setTermsAndTextToClickable(TextView tv, String clickableText, String targetText, String termsAndConUrl,int textColor){
        if (TextUtils.isEmpty(clickableText)){
            tv.setVisibility(View.GONE);
            return;

        }else if (!TextUtils.isEmpty(clickableText)
                && !TextUtils.isEmpty(targetText)
                && !TextUtils.isEmpty(termsAndConUrl)
                && clickableText.contains(targetText)) {
            SpannableString ss = new SpannableString(clickableText);
            int startIndexOfLink = clickableText.indexOf(targetText);
            // Tapping the span opens termsAndConUrl with ACTION_VIEW. The span draws in the page
            // text color, underlined and fake-bold.
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View textView) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(termsAndConUrl));
                    // If no installed app can handle the URL, the tap does nothing.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        //NOP
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(textColor);
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            };
            // The end index is the start of the first match plus the target length, so only that
            // first occurrence is linked.
            ss.setSpan(clickableSpan, startIndexOfLink, clickableText.indexOf(targetText) + targetText.length(), 0);
            tv.setText(ss);
            tv.setTextColor(textColor);
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Plain fallback. Visibility is left as it was before the call, so setupTemplate calls
            // setValues first to make the view visible.
            tv.setText(clickableText);
            tv.setTextColor(textColor);
        }
    }

    /**
     * Set the values for views
     * @param view which view
     * @param value value of text
     * @param textColor color of text
     */
    private void setValues(View view, String value, int textColor) {
        if (view != null) {
            if (StringUtils.isEmpty(value)) {
                view.setVisibility(View.GONE);
            }
            else {
                // If View is TextView, set the value
                if(view instanceof TextView) {
                    view.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) view;
                    tv.setTextColor(textColor);
                    tv.setText(value);
                }
            }
        }
    }

    /**
     * Set the values for views
     * @param view which view
     * @param value value of text
     */
    private void setValues(View view, String value) {
        if (view != null) {
            if (StringUtils.isEmpty(value)) {
                view.setVisibility(View.GONE);
            }
            else {
                // If View is TextView, set the value
                if(view instanceof TextView) {
                    view.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) view;
                    tv.setText(value);
                }
            }
        }
    }

    /**
     * Sets title value
     */
    private void setTitleValue(String title) {
        // Target may reply after onDestroyView, so the bound field is checked before use.
        if (home_title != null) {
            setValues(home_title, title, getTextColorForPageTemplate());
        }
    }

    /**
     * Sets title value on the UI thread
     */
    private void postTitleToUi(String title) {
        // If the fragment is no longer attached to an activity, the reply is dropped. The same
        // pattern applies to every post...ToUi method below.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setTitleValue(title);
            });
        }
    }

    /**
     * Sets description value
     */
    private void setDescriptionValue(String description) {
        if (home_description != null) {
            setValues(home_description, description, getTextColorForPageTemplate());
        }
    }

    /**
     * Sets description value on the UI thread
     */
    private void postDescriptionToUi(String description) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setDescriptionValue(description);
            });
        }
    }

    /**
     * Sets Secondary Button text value
     */
    private void setSecondaryButtonTextValue(String secondaryButtonText) {
        if (home_secondary_button != null) {
            setValues(home_secondary_button, secondaryButtonText);
        }
    }

    /**
     * Sets Secondary Button text value on the UI thread
     */
    private void postSecondaryButtonTextToUi(String secondaryButtonText) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setSecondaryButtonTextValue(secondaryButtonText);
            });
        }
    }

    /**
     * Sets Secondary Button link value
     */
    private void setSecondaryButtonLinkValue(String secondaryButtonLink) {
        // Unlike the primary link, this stores the reply even when it is null or empty, which
        // replaces the template's link.
        if (pageTemplate != null) {
            pageTemplate.setSecondaryButtonLink(secondaryButtonLink);
        }
    }

    /**
     * Sets Secondary Button link value on the UI thread
     */
    private void postSecondaryButtonLinkToUi(String secondaryButtonLink) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setSecondaryButtonLinkValue(secondaryButtonLink);
            });
        }
    }

    /**
     * Sets Secondary Button is internal link value
     */
    private void setSecondaryButtonIsInternalLinkValue(String secondaryButtonIsInternalLink) {
        if (pageTemplate != null) {
            // Boolean.valueOf gives true only for "true" in any case. "TRUE" gives true, while
            // "yes", "" or null give false.
            pageTemplate.setSecondaryButtonIsInternalLink(Boolean.valueOf(secondaryButtonIsInternalLink));
        }
    }

    /**
     * Sets Secondary Button is internal link value on the UI thread
     */
    private void postSecondaryButtonIsInternalLinkToUi(String secondaryButtonIsInternalLink) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setSecondaryButtonIsInternalLinkValue(secondaryButtonIsInternalLink);
            });
        }
    }

    /**
     * Sets Program Content Text value
     */
    private void setProgramContentTextValue(String programContentText) {
        if (program_content_text != null) {
            setValues(program_content_text, programContentText, getTextColorForPageTemplate());
        }
    }

    /**
     * Sets Program Content Text value on the UI thread
     */
    private void postProgramContentTextToUi(String programContentText) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setProgramContentTextValue(programContentText);
            });
        }
    }

    /**
     * Sets Program Content Image value
     */
    private void setProgramContentImageValue(String programContentImage) {
        // No text view is passed, so this reply changes only the image's visibility. The text
        // arrives through its own callback.
        setImageWithText(program_content_image, programContentImage, null, null, getTextColorForPageTemplate());
    }

    /**
     * Sets Program Content Image value on the UI thread
     */
    private void postProgramContentImageToUi(String programContentImage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setProgramContentImageValue(programContentImage);
            });
        }
    }

    /**
     * Sets HBO Content Text value
     */
    private void setHboContentTextValue(String hboContentText) {
        // Same as the program-content text, but for the second content block.
        if (hbo_content_text != null) {
            setValues(hbo_content_text, hboContentText, getTextColorForPageTemplate());
        }
    }

    /**
     * Sets HBO Content Text value on the UI thread
     */
    private void postHboContentTextToUi(String hboContentText) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setHboContentTextValue(hboContentText);
            });
        }
    }

    /**
     * Sets hbo content image value
     */
    private void setHboContentImageValue(String hboContentImage) {
        // Like setProgramContentImageValue, this affects only the image of the second content
        // block.
        setImageWithText(hbo_content_image, hboContentImage, null, null, getTextColorForPageTemplate());
    }

    /**
     * Sets hbo content image value on the UI thread
     */
    private void postHboContentImageToUi(String hboContentImage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setHboContentImageValue(hboContentImage);
            });
        }
    }

    /**
     * Sets Terms and Conditions value
     */
    private void setTermsAndConditionsValue(String termsAndConditionsText) {
        // An empty reply is ignored, so the view keeps its layout content. ScrollingMovementMethod
        // lets long terms text scroll and is replaced by LinkMovementMethod when a link is
        // applied.
        if (home_tc != null && !TextUtils.isEmpty(termsAndConditionsText)) {
            setValues(home_tc, termsAndConditionsText,getTextColorForPageTemplate());

            home_tc.setMovementMethod(new ScrollingMovementMethod());

            // The clickable version is built from the template's own T&C text, linked words and
            // URL, not from the reply, which is why the reply must match that text.
            if (showTnCLink(termsAndConditionsText)) {
                setTermsAndTextToClickable(home_tc, pageTemplate.getTandcText(), pageTemplate.getTandcLinkedTerms(), pageTemplate.getTandcLink(), getTextColorForPageTemplate());
            }
        }
    }

    /**
     * Sets Terms and Conditions value on the UI thread
     */
    private void postTermsAndConditionsToUi(String termsAndConditionsText) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setTermsAndConditionsValue(termsAndConditionsText);
            });
        }
    }

    /**
     * True only when the template has T&C text equal to the reply (ignoring case) and non-empty
     * linked terms. If Target returns different wording, the text is shown plain, because the
     * linked words may not appear in it.
     */
    private boolean showTnCLink(String termsAndConditionsText) {
        boolean showLink = false;
        if (pageTemplate != null
                && !TextUtils.isEmpty(pageTemplate.getTandcText())
                && termsAndConditionsText.equalsIgnoreCase(pageTemplate.getTandcText())
                && !TextUtils.isEmpty(pageTemplate.getTandcLinkedTerms())) {
            showLink = true;
        }

        return showLink;
    }

    /**
     * Sets Primary Button text value
     */
    private void setPrimaryButtonTextValue(String primaryButtonText) {
        if (home_primary_button != null) {
            setValues(home_primary_button, primaryButtonText);
        }
    }

    /**
     * Sets Primary Button text value on the UI thread
     */
    private void postPrimaryButtonTextToUi(String primaryButtonText) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setPrimaryButtonTextValue(primaryButtonText);
            });
        }
    }

    /**
     * Sets primary button link value
     */
    private void setPrimaryButtonLinkValue(String primaryButtonLink) {
        // An empty reply is ignored, so the template's link stays in effect.
        if (pageTemplate != null && !TextUtils.isEmpty(primaryButtonLink)) {
            pageTemplate.setPrimaryButtonLink(primaryButtonLink);
        }
    }

    /**
     * Sets primary button link value on the UI thread
     */
    private void postPrimaryButtonLinkToUi(String primaryButtonLink) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setPrimaryButtonLinkValue(primaryButtonLink);
            });
        }
    }

    /**
     * Sets primary button url value
     */
    private void setPrimaryButtonUrlValue(String primaryButtonUrl) {
        // An empty reply keeps the template's URL. The request sends "" as its default content.
        if (pageTemplate != null && !TextUtils.isEmpty(primaryButtonUrl)) {
            pageTemplate.setPrimaryButtonUrl(primaryButtonUrl);
        }
    }

    /**
     * Sets primary button url value on the UI thread
     */
    private void postPrimaryButtonUrlToUi(String primaryButtonUrl) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setPrimaryButtonUrlValue(primaryButtonUrl);
            });
        }
    }

    /**
     * Sets primary button is internal link value
     */
    private void setPrimaryButtonIsInternalLinkValue(String primaryButtonIsInternalLink) {
        // Like the secondary flag, an unparseable reply becomes false.
        if (pageTemplate != null) {
            pageTemplate.setPrimaryButtonIsInternalLink(Boolean.valueOf(primaryButtonIsInternalLink));
        }
    }

    /**
     * Sets primary button is internal link value on the UI thread
     */
    private void postPrimaryButtonIsInternalLinkToUi(String primaryButtonIsInternalLink) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setPrimaryButtonIsInternalLinkValue(primaryButtonIsInternalLink);
            });
        }
    }

    /**
     * Sets Background Image Value
     */
    private void setHomeTemplateBackgroundImage(String backgroundImage) {
        // Nothing changes unless the string is a valid URL and the view is bound, so the layout's
        // background stays otherwise.
        if (!TextUtils.isEmpty(backgroundImage) && URLUtil.isValidUrl(backgroundImage)
                && parent_home_template_back_img != null) {
            // Remove background
            parent_home_template_back_img.setBackground(null);
            // Picasso loads asynchronously into the image view. A null callback means load
            // failures are not reported here.
            Picasso.get()
                    .load(backgroundImage)
                    .into(parent_home_template_back_img, null);
        }
    }

    /**
     * Sets Background Image Value on the UI thread
     */
    private void postBackgroundImageToUi(String backgroundImage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setHomeTemplateBackgroundImage(backgroundImage);
            });
        }
    }

    /**
     * Sets image into view and set text
     * @param imageView imageview
     * @param url url of image
     * @param textView textview
     * @param text text to be shown
     * @param textColor color of text
     */
    private void setImageWithText(ImageView imageView, String url, TextView textView, String text, int textColor) {
        // An invalid URL (including null or empty) hides the image and shows the text at once.
        // With a valid URL the image is shown and loaded, and the text appears only after the load
        // succeeds or fails. On failure the image is hidden. A null textView is ignored by
        // setValues.
        if(imageView != null) {
            if (!URLUtil.isValidUrl(url)) {
                imageView.setVisibility(View.GONE);
                setValues(textView, text, textColor);
            }
            else {
                imageView.setVisibility(View.VISIBLE);

                // Picasso delivers this callback on the main thread, so views can be changed here
                // directly.
                Picasso.get().load(url).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setVisibility(View.VISIBLE);
                        setValues(textView, text, textColor);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                            setValues(textView, text, textColor);
                        }
                    }
                });

            }
        }
    }

    /**
     * The lambdas capture the fragment. These setup methods must run before the create...Request
     * methods, because each request reads the callback field at construction.
     */
    private void setupTitleAndDescriptionTargetCallbacks() {
        callbackTitle = value -> HomeScreenTemplateFragment.this.postTitleToUi(value);
        callbackDescription = value -> HomeScreenTemplateFragment.this.postDescriptionToUi(value);
    }

    private void setupSecondaryButtonTargetCallbacks() {
        callbackSecondaryButtonText = value -> HomeScreenTemplateFragment.this.postSecondaryButtonTextToUi(value);
        callbackSecondaryButtonLink = value -> HomeScreenTemplateFragment.this.postSecondaryButtonLinkToUi(value);
        callbackSecondaryButtonIsInternal = value -> HomeScreenTemplateFragment.this.postSecondaryButtonIsInternalLinkToUi(value);
    }

    private void setupProgramContentTargetCallbacks() {
        callbackProgramContentText = value -> HomeScreenTemplateFragment.this.postProgramContentTextToUi(value);
        callbackProgramContentImage = value -> HomeScreenTemplateFragment.this.postProgramContentImageToUi(value);
    }

    private void setupHBOContentTargetCallbacks() {
        callbackHBOContentText = value -> HomeScreenTemplateFragment.this.postHboContentTextToUi(value);
        callbackHBOContentImage = value -> HomeScreenTemplateFragment.this.postHboContentImageToUi(value);
    }

    private void setupTermsAndConditionTargetCallBacks(){
        callbackTerms = value -> HomeScreenTemplateFragment.this.postTermsAndConditionsToUi(value);
    }

    private void setupPrimaryButtonTargetCallbacks() {
        callbackPrimaryButtonText = value -> HomeScreenTemplateFragment.this.postPrimaryButtonTextToUi(value);
        callbackPrimaryButtonLink = value -> HomeScreenTemplateFragment.this.postPrimaryButtonLinkToUi(value);
        callbackPrimaryButtonUrl = value -> HomeScreenTemplateFragment.this.postPrimaryButtonUrlToUi(value);
        callbackPrimaryButtonIsInternal = value -> HomeScreenTemplateFragment.this.postPrimaryButtonIsInternalLinkToUi(value);
    }

    private void setupBackgroundImageTargetCallBacks() {
        callbackBackgroundImage = value -> HomeScreenTemplateFragment.this.postBackgroundImageToUi(value);
    }

    private void createPageTitleAndDescriptionTargetLocationRequest(List<TargetRequest> targetRequestList) {
        // Logged-in users get per-page locations keyed by the template order, e.g. order 2 gives
        // "myGarvotro_carousel2Title". Logged-out users share one fixed name. Locale.ENGLISH keeps
        // the digits ASCII whatever the device locale.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dTitle", pageTemplate.getOrder()) : "myGarvotro_homepageScreenTitle",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getTitle(),
                this.callbackTitle));

        // Follows the same naming rule as the title request, with a Description suffix.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dDescription",pageTemplate.getOrder()) : "myGarvotro_homepageScreenDescription",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getDescription(),
                this.callbackDescription));
    }

    /**
     * Callbacks are created first, then all requests are gathered into one list and sent as a
     * single batch. The overlay is set in either case, because it comes only from the template and
     * never from Target.
     */
    private void loadAdobeTargetLocations() {
        setupTitleAndDescriptionTargetCallbacks();
        setupPrimaryButtonTargetCallbacks();
        setupSecondaryButtonTargetCallbacks();
        setupProgramContentTargetCallbacks();
        setupHBOContentTargetCallbacks();
        setupTermsAndConditionTargetCallBacks();
        setupBackgroundImageTargetCallBacks();

        if (getActivity() != null) {
            //Target locations when logged out:
            //myGarvotro_homepageScreenTitle
            //myGarvotro_homepageScreenDescription
            //myGarvotro_homepageScreenPrimaryButtonText
            //myGarvotro_homepageScreenPrimaryButtonLink
            //myGarvotro_homepageScreenSecondaryButtonText
            //myGarvotro_homepageScreenSecondaryButtonLink
            //myGarvotro_homepageScreenImage1
            //myGarvotro_homepageScreenImage2
            //when logged in:
            //myGarvotro_carousel<order>Title etc

            // Create a list of TargetRequest locations
            List<TargetRequest> targetRequestList = new ArrayList<>();
            //Image1 for phones, image2 for tablets
            createBackgroundImageTargetLocationRequest(targetRequestList);

            //Get Title and Description from library and set to views
            createPageTitleAndDescriptionTargetLocationRequest(targetRequestList);

            //Get Primary Button Identifiers
            createPrimaryButtonTargetLocationRequest(targetRequestList);

            //Get Secondary Button Identifiers
            createSecondaryButtonTargetLocationRequest(targetRequestList);

            //Get Program Content Identifiers
            createProgramContentTargetLocationRequest(targetRequestList);

            //Get HBO Content Identifiers
            createHBOContentTargetLocationRequest(targetRequestList);

            //Get Terms and Condition Text
            createTermsAndConditionTargetLocationRequest(targetRequestList);

            // Each request carries its own parameters and default content. The second argument,
            // for extra shared parameters, is null.
            Target.loadRequests(targetRequestList, null);
        }

        setBackgroundOverlay();
    }

    /**
     * Checks and applies the background overlay based on the Template selected
     */
    private void setBackgroundOverlay() {
        //If no background overlay is there, set alpha as 0
        if(pageTemplate != null && !TextUtils.isEmpty(pageTemplate.getOverlayType())){
            homeTemplateOverlayView.setAlpha(OVERLAY_TYPE_DARK.equals(pageTemplate.getOverlayType()) ? OVERLAY_DARK_VALUE : OVERLAY_LIGHT_VALUE);
        } else {
            homeTemplateOverlayView.setAlpha(0.0f);
        }
    }

    /**
     * The reply goes to postTermsAndConditionsToUi, which shows the link only when the reply
     * matches the template's T&C text.
     */
    private void createTermsAndConditionTargetLocationRequest(List<TargetRequest> targetRequestList) {
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dTerms",pageTemplate.getOrder()) : "myGarvotro_homepageScreenTerms",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getTandcText(),
                this.callbackTerms));
    }

    /**
     * Requests Program Content fields from library
     */
    private void createProgramContentTargetLocationRequest(List<TargetRequest> targetRequestList) {
        // Location names are matched exactly as written, including the lower-case "programContent"
        // part after the order number.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dprogramContentText",pageTemplate.getOrder()) : "myGarvotro_programContentText",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getProgramContentText(),
                this.callbackProgramContentText));

        // The reply is treated as an image URL by setProgramContentImageValue.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dprogramContentImage",pageTemplate.getOrder()) : "myGarvotro_programContentImage",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getProgramContentImage(),
                this.callbackProgramContentImage));
    }

    private void createHBOContentTargetLocationRequest(List<TargetRequest> targetRequestList) {
        // Same pattern as the program-content requests, for the second content block.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dhboContentText",pageTemplate.getOrder()) : "myGarvotro_hboContentText",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getHboContentText(),
                this.callbackHBOContentText));

        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dhboContentImage",pageTemplate.getOrder()) : "myGarvotro_hboContentImage",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getHboContentImage(),
                this.callbackHBOContentImage));
    }

    /**
     * Requests Primary Button fields
     */
    private void createPrimaryButtonTargetLocationRequest(List<TargetRequest> targetRequestList) {
        // Four requests feed the primary button: its text, link, URL and internal-link flag.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dPrimaryButtonText",pageTemplate.getOrder()) : "myGarvotro_homepageScreenPrimaryButtonText",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getPrimaryButtonText(),
                this.callbackPrimaryButtonText));

        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dPrimaryButtonLink",pageTemplate.getOrder()) : "myGarvotro_homepageScreenPrimaryButtonLink",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getPrimaryButtonLink(),
                this.callbackPrimaryButtonLink));

        // The default content is "", so if Target has no value, setPrimaryButtonUrlValue ignores
        // it and the template's URL is kept.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dPrimaryButtonUrl",pageTemplate.getOrder()) :  "myGarvotro_homepageScreenPrimaryButtonUrl",
                AdobeTargetUtil.getTargetParameter(),
                "",
                this.callbackPrimaryButtonUrl));

        // The boolean is sent as "true" or "false" and parsed back with Boolean.valueOf in the
        // callback.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dPrimaryButtonIsInternalLink",pageTemplate.getOrder()) :  "myGarvotro_homepageScreenPrimaryButtonIsInternalLink",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.isPrimaryButtonIsInternalLink() + "",
                this.callbackPrimaryButtonIsInternal));
    }

    /**
     * Requests Secondary Button fields
     */
    private void createSecondaryButtonTargetLocationRequest(List<TargetRequest> targetRequestList) {
        // Three requests feed the secondary button: its text, link and internal-link flag.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dSecondaryButtonText",pageTemplate.getOrder()) : "myGarvotro_homepageScreenSecondaryButtonText",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getSecondaryButtonText(),
                this.callbackSecondaryButtonText));

        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dSecondaryButtonLink",pageTemplate.getOrder()) : "myGarvotro_homepageScreenSecondaryButtonLink",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.getSecondaryButtonLink(),
                this.callbackSecondaryButtonLink));

        // As with the primary flag, the default is the template flag turned into a string.
        targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dSecondaryButtonIsInternalLink",pageTemplate.getOrder()) :  "myGarvotro_homepageScreenSecondaryButtonIsInternalLink",
                AdobeTargetUtil.getTargetParameter(),
                pageTemplate.isSecondaryButtonIsInternalLink() + "",
                this.callbackSecondaryButtonIsInternal));
    }

    /**
     * Only one background request is added: Image2 with the tablet portrait URL on tablets, Image1
     * with the phone portrait URL otherwise. Both replies go to the same callback.
     */
    private void createBackgroundImageTargetLocationRequest(List<TargetRequest> targetRequestList) {
        if (ViewUtil.isAppRunningOnTablet(getActivity().getResources())) {
            targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ? String.format(Locale.ENGLISH, "myGarvotro_carousel%dImage2",pageTemplate.getOrder()) : "myGarvotro_homepageScreenImage2",
                    AdobeTargetUtil.getTargetParameter(),
                    pageTemplate.getTabletPortrait(),
                    this.callbackBackgroundImage));
        } else {
            targetRequestList.add(new TargetRequest(Utility.isUserLoggedIn(getActivity()) ?String.format(Locale.ENGLISH, "myGarvotro_carousel%dImage1",pageTemplate.getOrder()) :"myGarvotro_homepageScreenImage1",
                    AdobeTargetUtil.getTargetParameter(),
                    pageTemplate.getPhonePortrait(),
                    this.callbackBackgroundImage));
        }
    }

    /**
     * Clean up all of the listeners
     */
    private void cleanUpTargetCallBackListeners() {
        // Nulling these fields does not reach the requests already sent, since each request holds
        // its own reference to its lambda. Late replies are absorbed by the getActivity and
        // bound-view checks.
        this.callbackTitle = null;
        this.callbackDescription = null;

        this.callbackPrimaryButtonText = null;
        this.callbackPrimaryButtonLink = null;
        this.callbackPrimaryButtonUrl = null;
        this.callbackPrimaryButtonIsInternal = null;

        this.callbackSecondaryButtonText = null;
        this.callbackSecondaryButtonLink = null;
        this.callbackSecondaryButtonIsInternal = null;

        this.callbackBackgroundImage = null;

        this.callbackProgramContentText = null;
        this.callbackProgramContentImage = null;

        this.callbackHBOContentText = null;
        this.callbackHBOContentImage = null;

        this.callbackTerms = null;
    }

    /**
     * Create a new instance of fragment
     *
     * @param layoutResId layout to be applied
     * @param pageTemplate pageTemplate object containing page details
     */
    public static HomeScreenTemplateFragment newInstance(int layoutResId, PageTemplate pageTemplate, int pagePosition) {
        final HomeScreenTemplateFragment fragment = new HomeScreenTemplateFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        arguments.putSerializable(PAGE_TEMPLATE, pageTemplate);
        arguments.putInt(ARG_LAYOUT_POSITION, pagePosition);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @OnClick({R.id.home_template_btn, R.id.home_template_secondary_btn})
    public void handlePrimaryButtonClick(View view) {
        boolean isPrimary = BUTTON_TYPE_PRIMARY.equals(view.getTag());

        if (view instanceof Button) {
            final String ctaTitle = ((Button) view).getText().toString();
            // The position is sent one-based, so page 0 is reported as "1".
            AnalyticsUtil.trackCTAActiononHomePageForAnalytics(ctaTitle, isPrimary, getActivity(), (pagePosition + 1) + "");
        }

        if (pageTemplate != null) {

            // The primary action uses the text currently on the button, which may come from
            // Target, as the title for an OPEN_URL_IN_INTERNAL_WEB_VIEW link.
            if (isPrimary) handlePrimaryAndSecondaryButtonAction(pageTemplate.isPrimaryButtonIsInternalLink(),
                    pageTemplate.getPrimaryButtonLink(), pageTemplate.getPrimaryButtonUrl(), home_primary_button.getText().toString());
            else handlePrimaryAndSecondaryButtonAction(pageTemplate.isSecondaryButtonIsInternalLink(),
                    pageTemplate.getSecondaryButtonLink(), "", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each argument is read only if present, so a missing key leaves the field at its default
        // of 0 or null.
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }

        if (getArguments() != null && getArguments().containsKey(PAGE_TEMPLATE)) {
            pageTemplate = (PageTemplate) getArguments().getSerializable(PAGE_TEMPLATE);
        }

        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_POSITION)) {
            pagePosition = getArguments().getInt(ARG_LAYOUT_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(layoutResId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Callbacks are cleared and views unbound before the superclass call.
        cleanUpTargetCallBackListeners();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exactly one path runs. With personalisation on, views are filled only by Target replies,
        // each starting from the template value as default content. With it off, setupTemplate
        // fills them straight from the template.
        if (SettingsData.getPersonalisedMarketingPreference(getActivity())) {
            loadAdobeTargetLocations();
        } else {
            setupTemplate();
        }

    }

    /**
     * Check the values and set the view
     */
    private void setupTemplate() {
        // Fills every view from the template in one pass. A null template leaves the layout as
        // inflated.
        if (pageTemplate != null) {
            int textColor = getTextColorForPageTemplate();

            setValues(home_title, pageTemplate.getTitle(), textColor);
            setValues(home_description, pageTemplate.getDescription(), textColor);
            setValues(home_primary_button, pageTemplate.getPrimaryButtonText());
            setValues(home_secondary_button, pageTemplate.getSecondaryButtonText());

            // The text is hidden first so it does not show while the image loads. setImageWithText
            // reveals it once the load finishes, or right away when the URL is invalid.
            program_content_text.setVisibility(View.GONE);
            setImageWithText(program_content_image, pageTemplate.getProgramContentImage(), program_content_text, pageTemplate.getProgramContentText(), textColor);

            hbo_content_text.setVisibility(View.GONE);
            setImageWithText(hbo_content_image, pageTemplate.getHboContentImage(), hbo_content_text,  pageTemplate.getHboContentText(), textColor);

            // setValues makes the T&C view visible. setTermsAndTextToClickable then either hides
            // it when empty, links the target words, or sets plain text.
            setValues(home_tc, pageTemplate.getTandcText(), textColor);
            setTermsAndTextToClickable(home_tc,pageTemplate.getTandcText(),pageTemplate.getTandcLinkedTerms(), pageTemplate.getTandcLink(), textColor);

            // Define and load background image
            String backgroundImageUrl = ViewUtil.isAppRunningOnTablet(getActivity().getResources()) ? pageTemplate.getTabletPortrait() : pageTemplate.getPhonePortrait();
            // An invalid or empty URL leaves the layout's background in place.
            setHomeTemplateBackgroundImage(backgroundImageUrl);

            setBackgroundOverlay();
        }
    }

    /**
     * Get the text color in case of null or any incorrect values
     * @return text color
     */
    private int getTextColorForPageTemplate() {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color like
        // "red". Anything it rejects, such as "blue-ish", throws IllegalArgumentException and
        // falls back to white, as does a missing value.
        try {
            if (pageTemplate != null && pageTemplate.getTextColor() != null && !StringUtils.isEmpty(pageTemplate.getTextColor())) {
                return Color.parseColor(pageTemplate.getTextColor());
            }
        } catch (IllegalArgumentException e) {
            e.getLocalizedMessage();
        }
        return getResources().getColor(R.color.white);
    }

    public void showDialogfornoneligibleuser(){
        // Shown by the button handler when the GARVOTRO_FIRST link is tapped and all three store
        // checks are false. It has one close button and cannot be dismissed by back or by tapping
        // outside.
        EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), R.string.alart, R.string.content_non_eligible);
        dialog.setButton(1, R.string.con_des_close, clickedView -> dismissDialog(dialog, clickedView));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void dismissDialog(EPGAlertDialog dialog, View clickedView) {
        dialog.dismiss();
    }

    /**
     * Internal links go through a fixed chain of checks. External links open in another app only
     * when the link is a valid URL, and otherwise the click does nothing.
     */
    private void handlePrimaryAndSecondaryButtonAction(boolean isInternalLink, String link, String primaryButtonUrl, String title) {
        if(isInternalLink) {
            // linkTemp is used only for the GARVOTRO_FIRST eligibility check; every other branch compares the
            // full link. For example the GARVOTRO_FIRST code followed by ":Offers" gives that code,
            // and ":Offers" gives "-1", which matches nothing.
            String linkTemp = link;

            // Use the part before ':' as the link id
            if(link.contains(":")){
                // For example, a link with a code before ":Offers" splits into that code and
                // "Offers", and only the first part is kept.
                String temp[] = link.split(":");
                if(TextUtils.isEmpty(temp[0])) {
                    linkTemp = "-1";
                }else {
                    linkTemp = temp[0].trim();
                }
            }
            // launch dedicated activity
            if (link.equalsIgnoreCase(String.valueOf(NavigationUtil.MESSAGE_GARVOTRO))) {
                // The order of the checks matters. MESSAGE_GARVOTRO is tested first, then OPEN_URL_IN_INTERNAL_WEB_VIEW (only when a URL
                // was passed), then bottom-nav tabs. Only a link none of these handle reaches the
                // GARVOTRO_FIRST check and the general navigation.
                Bundle fromBundle = new Bundle();
                // An empty bundle is passed because this destination needs no extras.
                NavigationUtil.handleInternalActivityNavigation(link, getActivity(), fromBundle);
            } else if (primaryButtonUrl!=null && link.equalsIgnoreCase(String.valueOf(NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW))) {
                Bundle bundle = getBundleByAppendingUrlAndTitle(primaryButtonUrl, title);
                // The bundle carries the URL and the button text for the screen that opens.
                NavigationUtil.handleInternalActivityNavigation(link, getActivity(), bundle);
            }
            // handle navigation between bottom nav tabs
            else if (!DirectDeepLinkNavigationbyBottom.INSTANCE.bottomNavigationSelection(getActivity(), link)) {
                //Check Garvotro First eligibility before navigating to GARVOTRO_FIRST
                if (linkTemp.equalsIgnoreCase(String.valueOf(NavigationUtil.GARVOTRO_FIRST))
                        && !GarvotroFirstDataStore.getInstance().isUserInCollection()
                        && !GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst()
                        && !GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst()) {
                    // The dialog appears only when all three GarvotroFirstDataStore checks are
                    // false. Any one of them being true lets navigation proceed.
                    showDialogfornoneligibleuser();
                }else {
                    // This overload takes no bundle and handles all other internal links.
                    NavigationUtil.handleInternalActivityNavigation(link, getActivity());
                }
            }
        }else{
            if (URLUtil.isValidUrl(link)) {
                // Unlike the terms link, no CLEAR_TOP flag is added here. A missing handler is
                // ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    //NOP
                }
            }
        }
    }

    private Bundle getBundleByAppendingUrlAndTitle(String link,String title) {
        // The title comes from the primary button's current text, as read in
        // handlePrimaryButtonClick.
        Bundle bundle = new Bundle();
        // These key strings must match the keys read by the screen that OPEN_URL_IN_INTERNAL_WEB_VIEW opens.
        bundle.putString("phone_broadband_url", link);
        bundle.putString("TITLE_WEBVIEW_ACTIVITY",title);
        return bundle;
    }
}
