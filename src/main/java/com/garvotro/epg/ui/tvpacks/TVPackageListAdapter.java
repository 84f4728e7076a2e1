/*
 * Binds a list of TV packs to cards in a RecyclerView, each showing the pack's title, description,
 * thumbnail and, for included packs only, an "included" label. Tapping a thumbnail routes by
 * isIncluded: included packs open TVPackageDetailsActivity and the others open
 * AddThisTVPackActivity, each receiving the pack as a Serializable extra under its own key. The
 * adapter holds the caller's list and context as given and reads the list at bind and click time.
 */
package com.garvotro.epg.ui.tvpacks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TVPackageListAdapter extends RecyclerView.Adapter<TVPackageListAdapter.PackageViewHolder> {
    /**
     * The caller's list is used directly. getItemCount and each bind read it, and so do clicks at
     * the moment they happen.
     */
    private List<TVPackagesDetails> mTVPackagesDataSet;
    /**
     * Used both to read string resources and to start the detail activities.
     */
    private Context mContext;

    public TVPackageListAdapter(List<TVPackagesDetails> tvPackagesDataSet, Context context) {
        mTVPackagesDataSet = tvPackagesDataSet;
        mContext = context;
    }

    /**
     * Caches the card's views once per inflated row, so binding does no repeated lookups.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView txtPackageNames, txtPackageDetails, txtPackageStatus;
        ImageView imgPacksThumbNail;
        ProgressBar progressBar;

        public PackageViewHolder(View itemView) {
            super(itemView);
            txtPackageNames = itemView.findViewById(R.id.txt_packs_name);
            txtPackageDetails = itemView.findViewById(R.id.txt_packs_details);
            txtPackageStatus = itemView.findViewById(R.id.txt_packs_status);
            imgPacksThumbNail = itemView.findViewById(R.id.thumbnail_for_packs);
            progressBar = itemView.findViewById(R.id.image_progress);
        }
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_tv_package_main, viewGroup, false);
        // The card's own background is cleared on each newly inflated row.
        View cardView = view.findViewById(R.id.card_view_tv_packs);
        cardView.setBackground(null);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder viewHolder, final int position) {
        TextView txtPackageNames = viewHolder.txtPackageNames;
        TextView txtPackageDetails = viewHolder.txtPackageDetails;
        TextView txtPackageStatus = viewHolder.txtPackageStatus;
        ImageView imgPacksThumbNail = viewHolder.imgPacksThumbNail;
        View progressBar = viewHolder.progressBar;
        txtPackageNames.setText(mTVPackagesDataSet.get(position).getTitle());
        txtPackageDetails.setText(mTVPackagesDataSet.get(position).getDescription());

        // Included packs show the localized label. For others the label is removed with GONE, so
        // it takes no space in the card.
        if (mTVPackagesDataSet.get(position).isIncluded()) {
            txtPackageStatus.setText(mContext.getResources().getString(R.string.included_text));
            // Recycled holders may have hidden the label for a non-included pack
            txtPackageStatus.setVisibility(View.VISIBLE);
        } else {
            txtPackageStatus.setVisibility(View.GONE);
        }

        try {
            if (mTVPackagesDataSet.get(position) != null) {
                // A null link skips image loading entirely. A non-empty link that URLUtil accepts
                // loads with the fallback placeholder and hides the progress bar, and anything
                // else loads the failure drawable.
                if (mTVPackagesDataSet.get(position).getImageLink() != null) {
                    String url = mTVPackagesDataSet.get(position).getImageLink();
                    if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                        progressBar.setVisibility(View.GONE);
                        RequestCreator request = Picasso.get().load(url);
                        request.placeholder(R.drawable.fallback);
                        request.into(imgPacksThumbNail, null);
                    } else {
                        Picasso.get().load(R.drawable.image_failure_alert).into(imgPacksThumbNail, null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Only the thumbnail is clickable. The listener reads the holder's position at click time
        // rather than the bound position, so a pack that moved after binding still opens the item
        // now in that slot.
        imgPacksThumbNail.setOnClickListener(view -> onPackageClick(viewHolder, view));
    }

    @Override
    public int getItemCount() {
        // Reads the list's size at each call, so it reflects whatever the list holds at that time.
        return mTVPackagesDataSet.size();
    }

    private void onPackageClick(@NonNull PackageViewHolder viewHolder, View view) {
        // Clicks are ignored when the holder no longer has an adapter position (for example during
        // removal) or when the list is empty.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && !mTVPackagesDataSet.isEmpty()) {
            // The included flag at click time picks the target screen, so a pack whose flag
            // changed after binding opens the screen for its current state.
            if (mTVPackagesDataSet.get(viewHolder.getAdapterPosition()).isIncluded()) {
                // Included package: show its details
                Intent intent = new Intent(mContext, TVPackageDetailsActivity.class);
                // TVPackageDetailsActivity reads the pack from this exact
                // Extras.REMOVE_TV_PACKAGE_DETAILS key as a Serializable extra.
                intent.putExtra(Extras.REMOVE_TV_PACKAGE_DETAILS, mTVPackagesDataSet.get(viewHolder.getAdapterPosition()));
                mContext.startActivity(intent);
            } else {
                // Package not included: offer to add it
                Intent intent = new Intent(mContext, AddThisTVPackActivity.class);
                // AddThisTVPackActivity reads the pack from this exact
                // Extras.ADD_TV_PACKAGE_DETAILS key as a Serializable extra.
                intent.putExtra(Extras.ADD_TV_PACKAGE_DETAILS, mTVPackagesDataSet.get(viewHolder.getAdapterPosition()));
                mContext.startActivity(intent);
            }
        }
    }
}
