/*
 * Shows a planned-outage screen. newInstance casts an untyped response to OutageBody and stores
 * its message and title as arguments; onCreate reads them back, and onCreateView fills the title,
 * the body and the thanks line. The host must implement OnFragmentInteractionListener, or
 * attaching throws. While MFASingleton.mFADown is set, the button reads "go back" and calls the
 * host's retryAction; otherwise it restarts the application.
 */
package com.garvotro.epg.ui.outage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.mfa.MFASingleton;

public class PlannedOutageFragment extends Fragment {

    public static String FRAGMENT_TAG = "PlannedOutageFragment";
    private static final String ARG_PARAM_OUTAGE_MSG = "outageMessage";
    private static final String ARG_PARAM_OUTAGE_TITLE = "outageTitle";

    private String outageResponseMessage;
    private String outageResponseTitle;
    private OnFragmentInteractionListener mListener;

    /**
     * The host callback, used only from the outage button when MFASingleton.mFADown is set.
     */
    public interface OnFragmentInteractionListener {
        void retryAction();
    }

    public PlannedOutageFragment() {
    }

    public static PlannedOutageFragment newInstance(Object response) {
        PlannedOutageFragment fragment = new PlannedOutageFragment();
        // Both values stay null when the response is null or has no message, because the title is
        // copied only together with a message. A body with a title but a null message therefore
        // shows the default text.
        String plannedOutageMessage = null;
        String plannedOutageTitle = null;

        if (response != null) {
            // A non-null response that is not an OutageBody throws ClassCastException here.
            OutageBody outageBody = (OutageBody) response;
            if (outageBody.getMessage() != null) {
                plannedOutageMessage = outageBody.getMessage();
                plannedOutageTitle = outageBody.getTitle();
            }
        }

        Bundle args = new Bundle();
        args.putString(ARG_PARAM_OUTAGE_MSG, plannedOutageMessage);
        args.putString(ARG_PARAM_OUTAGE_TITLE, plannedOutageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails at attach time rather than at the
        // first button tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            outageResponseMessage = getArguments().getString(ARG_PARAM_OUTAGE_MSG);
            outageResponseTitle = getArguments().getString(ARG_PARAM_OUTAGE_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_planned_outage, container, false);
        showPlannedOutageMessage(view);
        return view;
    }

    private void showPlannedOutageMessage(View view) {

        ImageView imgLogo = view.findViewById(R.id.img_garvotro_logo_planned);
        // The logo is set to GONE whatever the stored account id is. getGarvotroAccountId() must
        // return a non-null value here, because isEmpty is called on it.
        if(!SampleAppStorage.getInstance(getActivity()).getGarvotroAccountId().isEmpty()){

            imgLogo.setVisibility(View.GONE);
        }else {
            imgLogo.setVisibility(View.GONE);
        }

        TextView txtErrorType = view.findViewById(R.id.outageTitle);

        TextView txtErrorDescription = view.findViewById(R.id.outageBody);

        TextView btnOutage = view.findViewById(R.id.btnOutage);

        TextView thanksText = view.findViewById(R.id.thanks_view);

        // With a message, an empty title falls back to the default heading and the thanks line is
        // hidden. Without a message, the default body text shows with the thanks line, and the
        // title keeps the layout's text.
        if (!TextUtils.isEmpty(outageResponseMessage)) {
            txtErrorType.setText(TextUtils.isEmpty(outageResponseTitle) ? getString(R.string.unavailable_garvotro_heading)
                    : outageResponseTitle);
            txtErrorDescription.setText(outageResponseMessage);
            thanksText.setVisibility(View.GONE);
        } else {
            txtErrorDescription.setText(getString(R.string.default_message));
            thanksText.setVisibility(View.VISIBLE);
        }

        // The flag is read here for the label and again at click time, so a change in between
        // affects only the click action.
        if (MFASingleton.mFADown) {

            btnOutage.setText(getString(R.string.go_back));
        }

        btnOutage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MFASingleton.mFADown) {

                    mListener.retryAction();
                } else {

                    // Without the MFA-down flag, the button restarts the app through
                    // EPGApplication.
                    EPGApplication.restartApplication(getActivity());
                }

            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach, so this fragment holds no activity afterwards.
        mListener = null;
    }
}
