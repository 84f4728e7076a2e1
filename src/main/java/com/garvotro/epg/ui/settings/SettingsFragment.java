/*
 * Builds the settings screen and keeps it in step with the login state. onCreateView inflates the
 * layout, onViewCreated hides the friend status line, and onActivityCreated writes the version
 * text, hides the social share buttons and the social container, and attaches the row and button
 * handlers. Each onResume asks EPGData whether the user is authenticated and calls
 * updateGarvotroLoginVisibility, so a login or logout finished in another screen shows once this
 * fragment resumes. The view fields are filled by RoboGuice @InjectView, so they are usable only
 * once the view exists.
 */
package com.garvotro.epg.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.ui.authentication.login.GarvotroLoginActivity;
import com.garvotro.epg.ui.base.BaseFragment;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListFragment;
import com.garvotro.epg.ui.settings.region.RegionSettingsActivity;
import com.garvotro.epg.utils.BootstrapHelper;
import com.google.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Settings screen. Whether the user is authenticated decides which of two pairs is shown: the
 * region section with the login button, or the Garvotro settings section with the logout button. The
 * social settings area is always hidden.
 */
public class SettingsFragment extends BaseFragment {

  static final String TAG = SettingsFragment.class.getSimpleName();

  @Inject private SharedPreferences mSharedPreferences;

  /**
   * Tapping opens RegionSettingsActivity; shown only while logged out.
   */
  @InjectView(R.id.layoutSectionYourRegion) private View mLayoutSectionYourRegion;

  /**
   * Tapping opens Garvotro settings, or a dialog when no account is linked; shown only while
   * logged in.
   */
  @InjectView(R.id.layoutSectionGarvotroSettings) private View mLayoutSectionGarvotroSettings;

  @InjectView(R.id.layoutSectionFavouriteChannels) private View mLayoutSectionFavouriteChannels;

  @InjectView(R.id.layoutSectionHelp) private View mLayoutSectionHelp;

  @InjectView(R.id.layoutSectionFeedback) private View mLayoutSectionFeedback;

  @InjectView(R.id.layoutSectionSocialSettings) private View mLayoutSectionSocialSettings;

  @InjectView(R.id.layoutSectionSocialSettingsContainer) private ViewGroup mLayoutSectionSocialSettingsContainer;

  /**
   * Toggled together with mSepUserDetails by updateSocialLoginVisibility, which this class only
   * calls with false, so both stay hidden.
   */
  @InjectView(R.id.layoutUserDetails) private View mLayoutUserDetails;

  @InjectView(R.id.sepUserDetails) private View mSepUserDetails;

  /**
   * Shows the region name; rewritten only while logged out and only when the region lookup
   * succeeds.
   */
  @InjectView(R.id.textViewRegionValue) private TextView mTextViewRegionValue;

  @InjectView(R.id.textViewFriendName) private TextView mTextViewFriendName;

  @InjectView(R.id.textViewFriendOnlineStatus) private TextView mTextViewFriendOnlineStatus;

  @InjectView(R.id.textViewVersion) private TextView mTextViewVersion;

  @InjectView(R.id.buttonLogin) private Button mButtonLogin;

  @InjectView(R.id.buttonLogout) private Button mButtonLogout;

  @InjectView(R.id.imageViewDisplayImage) private ImageView mImageViewDisplayImage;

  @InjectView(R.id.imageButtonTwitter) private ImageButton mImageButtonTwitter;

  @InjectView(R.id.imageButtonFacebook) private ImageButton mImageButtonFacebook;

  @InjectView(R.id.textViewTermsOfUse) private TextView mTextViewTermsOfUse;

  public static final SettingsFragment newInstance() {

    return new SettingsFragment();
  }

  /**
   * Exactly one section of each pair is visible. Logged out shows the region section and the login
   * button; logged in shows Garvotro settings and the logout button.
   */
  private void updateGarvotroLoginVisibility(boolean isLoggedIn) {

    // Named for the state it belongs to: loginVisibility is VISIBLE while logged in and drives the
    // logged-in controls, and logoutVisibility is its inverse.
    final int loginVisibility = isLoggedIn ? View.VISIBLE : View.GONE;
    final int logoutVisibility = !isLoggedIn ? View.VISIBLE : View.GONE;

    mLayoutSectionYourRegion.setVisibility(logoutVisibility);
    mButtonLogin.setVisibility(logoutVisibility);
    mLayoutSectionGarvotroSettings.setVisibility(loginVisibility);
    mButtonLogout.setVisibility(loginVisibility);

    // Update region settings
    if (!isLoggedIn) {
      try {
        // A failed lookup of the stored region id, or a null region making toString throw, falls
        // into the catch below, so the previous text stays.
        FtaRegion ftaRegion = EPGData.getInstance().getFtaRegionById(RegionDataHelper.getRegionId(getActivity()));
        mTextViewRegionValue.setText(ftaRegion.toString());
      } catch (Exception e) {
        // Region unavailable; leave the current value shown
      }
    }
  }

  private void updateSocialLoginVisibility(boolean isLoggedIn) {

    final int friendStatusVisibility = isLoggedIn ? View.VISIBLE : View.GONE;
    mLayoutUserDetails.setVisibility(friendStatusVisibility);
    mSepUserDetails.setVisibility(friendStatusVisibility);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);

    // Passing false hides the user details and their separator from the start.
    updateSocialLoginVisibility(false);

    // Update the version number
    String versionName = null;
    try {
      // If the package lookup throws NameNotFoundException, versionName stays null and is still
      // passed to the format string below.
      versionName = BootstrapHelper.getAppVersion(getActivity(), false);
    } catch (PackageManager.NameNotFoundException e) {
      // ignore case
    }
    mTextViewVersion.setText(getString(R.string.settings_version, versionName));

    mImageButtonFacebook.setVisibility(View.GONE);
    mImageButtonTwitter.setVisibility(View.GONE);

    mLayoutSectionFavouriteChannels.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Shows the favourites list fragment with a null tag through the activity's support
        // fragment manager.
        FavouriteChannelsListFragment.newInstance().show(getActivity().getSupportFragmentManager(), null);
      }
    });

    mLayoutSectionYourRegion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        startActivity(new Intent(getActivity(), RegionSettingsActivity.class));
      }
    });

    mLayoutSectionGarvotroSettings.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Without a linked account, a dialog is shown in place of the Garvotro settings screen.
        if (!EPGData.getInstance().hasLinkedAccount()) {
          GarvotroLinkAccountActivity.showNoLinkedAccountDialog(getActivity());
        } else {
          startActivity(new Intent(getActivity(), GarvotroSettingsActivity.class));
        }
      }
    });

    mLayoutSectionHelp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // No action
      }
    });

    mLayoutSectionFeedback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // No action
      }
    });

    mButtonLogin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Launches login; the sections switch when onResume runs again after returning.
        GarvotroLoginActivity.startForDirectLaunch(getActivity());
      }
    });

    mButtonLogout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Delegates logout to GarvotroLoginActivity; this fragment does not change its sections
        // here, they follow the next onResume.
        GarvotroLoginActivity.logout(getActivity());
      }
    });

    mTextViewTermsOfUse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // No action
      }
    });

    mLayoutSectionSocialSettingsContainer.setVisibility(View.GONE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflating with a null parent means the root's layout_ attributes are not resolved against
    // container.
    return inflater.inflate(R.layout.fragment_settings, null);
  }

  @Override
  public void onResume() {

    super.onResume();

    // Update the login visibility
    boolean isLoggedIn = EPGData.getInstance().isAuthenticated();
    // Read on every resume rather than once, since login and logout happen in other screens.
    updateGarvotroLoginVisibility(isLoggedIn);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    // Runs before onActivityCreated, so the friend status is hidden before the handlers and
    // version text are set.
    super.onViewCreated(view, savedInstanceState);

    // Hide the friend online status
    mTextViewFriendOnlineStatus.setVisibility(View.GONE);
  }

}
