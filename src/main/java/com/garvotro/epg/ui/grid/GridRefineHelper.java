package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.model.epg.ChannelCategory;

import java.util.List;

/**
 * Helper class for the Grid Refine selection.
 */
public final class GridRefineHelper {

	private static final String TAG = GridRefineHelper.class.getName();

	/**
	 * Channel number is the sort in the default selection.
	 */
	public static final long SORT_CHANNEL_NUMBER_ID = 1L;

	public static final long SORT_BUZZ_ID = 2L;

	public static final long SORT_FRIENDS_ID = 3L;

	/**
	 * Size of the sort name to retain on the actionbar.
	 */
	private static final int SORT_NAME_LENGTH_MAX = 7;

	private GridRefineHelper() {
	}

	/**
	 * Construct & return a default {@link GridEvents.RefineSelection} object
	 * 
	 * @param context
	 *            to retrieve values from
	 * @return the default selection
	 */
	public static GridEvents.RefineSelection constructDefaultSelection(final Context context) {
		// The default filter is the first category. With no categories it falls back to favourites
		// with id -1.
		final ChannelCategory channelCategory = getDefaultChannelCategory();
		final Long id = (channelCategory != null) ? channelCategory.getId() : -1L;
		final String filterName = (channelCategory != null) ? channelCategory.getName() : context.getString(R.string.refine_filter_my_favourites);
		return new GridEvents.RefineSelection(
				id,
				filterName,
				SORT_CHANNEL_NUMBER_ID,
				context.getString(R.string.refine_sort_channel_number));
	}

	private static ChannelCategory getDefaultChannelCategory() {
		List<ChannelCategory> categories = null;
		try {
			categories = EPGData.getInstance().getChannelCategories();
		} catch (final EPGData.NoDataException noDataException) { /* Throw away */
		} catch (NullPointerException e) {
		}
		return ((categories != null) && (categories.size() > 0)) ? categories.get(0) : null;
	}

	/**
	 * Compare the given {@link GridEvents.RefineSelection} with the default
	 * {@link GridEvents.RefineSelection}
	 * 
	 * @param selection
	 *            the selection to compare against the default
	 * @return <code>true</code> i.f.f. the filter and sort of the selection
	 *         are the default ones
	 */
	public static boolean isSelectionDefault(final GridEvents.RefineSelection selection) {
		// This must use the same fallback as constructDefaultSelection, or a fresh default would
		// not count as default.
		final ChannelCategory channelCategory = getDefaultChannelCategory();
		final long categoryId = (channelCategory != null) ? channelCategory.getId() : -1L;
		return ((selection.getFilterId() == categoryId) &&
				(selection.getSortId() == SORT_CHANNEL_NUMBER_ID));
	}

	/**
	 * Trim the filter name (Category Name) with an ellipsis so it fits the
	 * width of the target view.
	 * 
	 * @param filterName
	 *            to trim
	 * @param targetView
	 *            view the text is measured against
	 * @return <code>filterName</code> if it fits or the view has no width,
	 *         the trimmed filter name, otherwise <code>null</code>
	 */
	public static CharSequence trimFilterNameForActionBar(
			final Context context,
			final CharSequence filterName,
			final TextView targetView) {
		// The available width is the view width minus the left padding and the compound right
		// padding.
		final float ellipsisWidth = targetView.getPaint().measureText(context.getString(R.string.ellipsis));
		final float currentWidth = targetView.getPaint().measureText(filterName, 0, filterName.length());
		final float availableWidth = targetView.getWidth()
				- targetView.getPaddingLeft() - targetView.getCompoundPaddingRight();
		// A width of zero or less means the view has no width yet, so the name is returned
		// unchanged.
		if (availableWidth <= 0.0f || currentWidth < availableWidth) {
			return filterName;
		}
		// This cuts before the first character whose prefix exceeds the available width minus the
		// ellipsis. For example, with 100 available and a 10-wide ellipsis, the prefix must stay
		// within 90. Null is returned if no prefix exceeds it.
		for (int i = 0; i < filterName.length(); ++i) {
			if (targetView.getPaint().measureText(filterName, 0, i + 1) > availableWidth - ellipsisWidth) {
				return filterName.subSequence(0, i) +
						context.getString(R.string.ellipsis);
			}
		}
		return null;
	}

	/**
	 * Trim the sort name to at most {@link #SORT_NAME_LENGTH_MAX} characters,
	 * followed by an ellipsis.
	 * 
	 * @param sortName
	 *            to trim
	 * @return <code>trimmedSortName</code> trimmed sort name
	 */
	public static CharSequence trimSortNameForActionBar(final Context context,
			CharSequence sortName) {
		// Null passes through. "Channel Number" becomes "Channel" followed by the ellipsis.
		if (sortName != null && sortName.length() > SORT_NAME_LENGTH_MAX) {
			sortName = sortName.subSequence(0, SORT_NAME_LENGTH_MAX) +
					context.getString(R.string.ellipsis);
		}
		return sortName;
	}
}
