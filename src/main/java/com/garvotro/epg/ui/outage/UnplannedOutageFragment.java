/*
 * Shows an error heading, a description and a retry button for a failed call or a lost connection.
 * newInstance packs the error type and description into the arguments, and onCreate reads them
 * back. onAttach takes the host as the retry listener only if it implements the interface, and
 * onDetach drops it. While no listener is set, a tap restarts the application.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.utils.ErrorType;

/**
 * Unplanned outage screen: a failed call or a lost connection. Tap to retry goes to the host's
 * OnFragmentInteractionListener, or restarts the application when the host has none.
 */
public class UnplannedOutageFragment extends Fragment {

    public static String FRAGMENT_TAG = "UnplannedOutageFragment";
    private static final String ARG_PARAM_ERROR_TYPE = "errorType";
    private static final String ARG_PARAM_ERROR_DESCRIPTION = "errorDescription";

    ImageView imgLogo;
    TextView btnOutage;
    TextView txtErrorType;
    TextView txtErrorDescription;

    private ErrorType errorType = ErrorType.SERVICE_ERROR;
    private String errorDescription;
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    public interface OnFragmentInteractionListener {
        void retryAction();
    }

    /**
     * The framework recreates fragments through this empty constructor, so state travels in the
     * arguments, not in constructor parameters.
     */
    public UnplannedOutageFragment() {
    }

    public static UnplannedOutageFragment newInstance(ErrorType errorType, String errorDescription) {
        UnplannedOutageFragment fragment = new UnplannedOutageFragment();
        Bundle args = new Bundle();
        // The enum goes in as Serializable, so it survives the fragment being recreated from its
        // arguments.
        args.putSerializable(ARG_PARAM_ERROR_TYPE, errorType);
        args.putString(ARG_PARAM_ERROR_DESCRIPTION, errorDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras instead of the default ones, so view-model factories get neither
        // the arguments nor the application from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing or null type keeps the SERVICE_ERROR default.
            ErrorType type = (ErrorType) getArguments().getSerializable(ARG_PARAM_ERROR_TYPE);
            if (type != null) {
                errorType = type;
            }
            errorDescription = getArguments().getString(ARG_PARAM_ERROR_DESCRIPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unplanned_outage, container, false);
        // The views must be bound before showUnplannedOutageMessage sets their text.
        unbinder = ButterKnife.bind(this, view);
        showUnplannedOutageMessage();
        return view;
    }

    private void showUnplannedOutageMessage() {
        // No connection has its own heading; every other error is a generic failure.
        txtErrorType.setText(errorType == ErrorType.NO_INTERNET_CONNECTION
                ? R.string.no_network_connection : R.string.something_went_wrong);
        // A null or empty description falls back to the please-try-again text.
        txtErrorDescription.setText(TextUtils.isEmpty(errorDescription)
                ? getString(R.string.please_try_again_later) : errorDescription);
        btnOutage.setText(R.string.tap_to_retry);
        btnOutage.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.retryAction();
            } else {
                // This path is taken when the host is not a listener, or after onDetach has
                // cleared mListener.
                EPGApplication.restartApplication(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the view references when the view is destroyed; nulling the field
        // makes a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host it has left.
        mListener = null;
    }
}
