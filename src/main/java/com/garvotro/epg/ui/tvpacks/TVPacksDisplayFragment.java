/*
 * Shows one list of TV packs in a RecyclerView or, when the list is empty, hides the list and
 * shows the error message instead. newInstance stores the list and the message in the arguments,
 * and onCreate copies them into fields. onCreateView then binds the views and picks which one to
 * show.
 */
package com.garvotro.epg.ui.tvpacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;

import java.io.Serializable;
import java.util.List;

public class TVPacksDisplayFragment extends Fragment {

    private static final String KEY_TV_PACKS_DETAILS_LIST = "tv_packs_details_list";
    private static final String KEY_TV_PACKS_EMPTY_ERROR_STRING = "tv_packs_empty_error_string";

    /**
     * Set only when the list key is in the arguments. onCreateView calls isEmpty on it, so the
     * fragment must be created through newInstance with a list.
     */
    private List<TVPackagesDetails> mTVPackageList;

    private Unbinder unbinder;

    @BindView(R.id.recycler_view_tv_package)
    RecyclerView mTVPackDetailsRecyclerView;
    @BindView(R.id.txt_view_tvpacks_error)
    TextView mTxtViewErrorMessage;

    private String mErrorMessage;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * The list must be a Serializable type, or the cast throws ClassCastException.
     */
    public static TVPacksDisplayFragment newInstance(List<TVPackagesDetails> tvPackagesDetailsList, String errorMessage) {

        TVPacksDisplayFragment fragment = new TVPacksDisplayFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TV_PACKS_DETAILS_LIST, (Serializable) tvPackagesDetailsList);
        bundle.putString(KEY_TV_PACKS_EMPTY_ERROR_STRING, errorMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the recycler view
     * */
    private void setUpRecyclerView() {
        // Fixed size tells RecyclerView that adapter changes don't alter its own dimensions. The
        // error text is hidden here because only the non-empty branch calls this method.
        mTVPackDetailsRecyclerView.setHasFixedSize(true);
        mTVPackDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTVPackDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTVPackDetailsRecyclerView.setAdapter(new TVPackageListAdapter(mTVPackageList, getActivity()));
        mTxtViewErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(KEY_TV_PACKS_DETAILS_LIST)) {
            mTVPackageList = (List<TVPackagesDetails>) getArguments().getSerializable(KEY_TV_PACKS_DETAILS_LIST);
        }

        if(getArguments() != null && getArguments().containsKey(KEY_TV_PACKS_EMPTY_ERROR_STRING)) {
            mErrorMessage = getArguments().getString(KEY_TV_PACKS_EMPTY_ERROR_STRING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tvpacks_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // For example, an account with no purchased packs gets a purchased page with the list
        // hidden and the message chosen by TvPacksActivity shown instead.
        if(!mTVPackageList.isEmpty()) {
            setUpRecyclerView();
        }
        else {
            mTVPackDetailsRecyclerView.setVisibility(View.GONE);
            mTxtViewErrorMessage.setVisibility(View.VISIBLE);
            mTxtViewErrorMessage.setText(mErrorMessage);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created; unbinding clears the view fields
        // that the fragment would otherwise keep after its view is gone.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

}
