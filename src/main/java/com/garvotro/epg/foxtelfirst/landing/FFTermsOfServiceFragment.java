/*
 * Shows a terms-of-service HTML string in a WebView under a given action-bar title. Callers build
 * the fragment through newInstance, which puts both strings in the arguments bundle. onCreate
 * reads them back, onCreateView binds the WebView and sets the title, and onViewCreated loads the
 * content.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;

/**
 * A fragment to show Terms of Services
 *
 */
public class FFTermsOfServiceFragment extends Fragment {

    private static final String ARG_PARAM_CONTENT = "CONTENT";
    private static final String ARG_PARAM_TITLE = "TITLE";

    private String mContent;
    private String mTitle;
    private Unbinder unbinder;

    @BindView(R.id.webView)
    WebView termsOfServiceWebView;


    public FFTermsOfServiceFragment() {
        // Required empty public constructor
    }

    /**
     * @param content tos content
     * @param title   title
     * @return A new instance of fragment FFTermsOfServiceFragment.
     */
    public static FFTermsOfServiceFragment newInstance(String content, String title) {
        // The strings travel in the arguments bundle rather than in fields, so they are restored
        // when the framework recreates the fragment with the empty constructor.
        FFTermsOfServiceFragment fragment = new FFTermsOfServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_CONTENT, content);
        args.putString(ARG_PARAM_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    private void setActionBar() {
        // Nothing is titled unless the host is an AppCompatActivity with a support action bar; the
        // up arrow is enabled together with the title.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(mTitle);
                ((BaseAppCompatActivity) getActivity()).setupActionBar(mTitle);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields an empty string; with no arguments bundle at all, both fields
            // stay null.
            mContent = getArguments().getString(ARG_PARAM_CONTENT, "");
            mTitle = getArguments().getString(ARG_PARAM_TITLE, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ff_terms_of_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Called after binding, so the title is set again each time a new view is made.
        setActionBar();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content is treated as UTF-8 HTML, so markup in the string is rendered rather than
        // shown as text.
        termsOfServiceWebView.loadData(mContent, "text/html", "UTF-8");
    }

    @Override
    public void onDestroyView() {
        // The binder exists only if onCreateView ran; unbinding clears the bound WebView field
        // before the view is released.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
