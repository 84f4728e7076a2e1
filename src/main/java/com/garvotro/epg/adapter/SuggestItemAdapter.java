/*
 * Backs a list with the suggest items of one category. Each row shows a poster drawable from the
 * activity, a genre label looked up in EPGData, the title, and optional critic and viewer star
 * ratings. The activity is held weakly and used to inflate rows and fetch drawables. The header
 * index and category name are exposed for callers that show section headers.
 */
package com.garvotro.epg.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.activity.SuggestActivity;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Genre;
import com.garvotro.epg.soap.model.SubGenre;
import com.garvotro.epg.soap.model.isuggest.SuggestCategory;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;
import com.garvotro.epg.utils.ImageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SuggestItemAdapter extends BaseAdapter implements ListAdapter {

    private SuggestCategory mCategory;

    /**
     * A weak reference, so the adapter does not keep the activity alive. getView dereferences it,
     * so the activity must still be alive while rows are built.
     */
    private WeakReference<SuggestActivity> mActivity;

    private int mHeaderIndex;

    public SuggestItemAdapter(SuggestActivity activity, SuggestCategory category) {
        mCategory = category;
        mActivity = new WeakReference<SuggestActivity>(activity);
    }

    @Override
    public int getCount() {
        return mCategory.getSuggest().size();
    }

    @Override
    public Object getItem(int position) {
        SuggestItem item = mCategory.getSuggest().get(position);

        // Fill in the category name for items that have none
        if (item.getCategoryName() == null) {
            // The shared item object is changed in place, so the category name stays set on it for
            // every later caller.
            item.setCategoryName(mCategory.getName());
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Finds the genre whose code equals id, then returns that genre's subgenre name matching
     * subid. If no subgenre matches, it returns the genre's own name. An unmatched id, or genre
     * data that is not loaded, gives "". For example, a known id with an unknown subid yields the
     * genre name.
     */
    private static String getGenre(String id, String subid) {
        try {
            List<Genre> genres = EPGData.getInstance().getGenres();
            for (Genre genre : genres) {
                if (genre.getCode().equals(id)) {
                    List<SubGenre> subs = genre.getSubGenre();
                    for (SubGenre subgenre : subs) {
                        if (subgenre.getCode().equals(subid)) {
                            return subgenre.getName();
                        }
                    }
                    return genre.getName();
                }
            }
        } catch (EPGData.NoDataException e) {
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(SuggestItemAdapter.this.mActivity.get()).inflate(
                    R.layout.suggest_list_item, null, false);
        }

        // Items are read directly here, so getItem's category-name fill is not applied when rows
        // are drawn.
        SuggestItem item = mCategory.getSuggest().get(position);

        ImageView icon = (ImageView) convertView.findViewById(R.id.suggest_icon);
        Drawable drawable = mActivity.get().getDrawable(icon, item);
        icon.setImageDrawable(drawable);
        TextView text = (TextView) convertView.findViewById(R.id.suggest_genre);
        text.setText(getGenre(item.getGenre(), item.getSubgenre()));
        TextView text2 = (TextView) convertView.findViewById(R.id.suggest_title);
        text2.setText(item.getTitle());
        // The item is set as the row's tag so click handlers can read it from the view.
        convertView.setTag(item);
        View ctext = convertView.findViewById(R.id.critic_text);
        ImageView starRating = (ImageView) convertView.findViewById(R.id.critic_star_rating);
        // Each rating's label and stars are shown together or hidden together. Both branches set
        // visibility, so a recycled row never keeps its previous state.
        if (item.getCriticrating() != null) {
            ctext.setVisibility(View.VISIBLE);
            starRating.setImageResource(ImageUtil.getResForRating(item.getCriticrating()));
            starRating.setVisibility(View.VISIBLE);
        } else {
            ctext.setVisibility(View.GONE);
            starRating.setVisibility(View.GONE);

        }
        View vtext = convertView.findViewById(R.id.viewer_text);
        ImageView starRating2 = (ImageView) convertView.findViewById(R.id.viewer_star_rating);
        if (item.getViewerrating() != null) {
            vtext.setVisibility(View.VISIBLE);
            starRating2.setImageResource(ImageUtil.getResForRating(item.getViewerrating()));
            starRating2.setVisibility(View.VISIBLE);
        } else {
            vtext.setVisibility(View.GONE);
            starRating2.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setHeaderIndex(int headerIndex) {
        mHeaderIndex = headerIndex;
    }

    public int getHeaderIndex() {
        return mHeaderIndex;
    }

    public String getHeader() {
        return mCategory.getName();
    }

}
