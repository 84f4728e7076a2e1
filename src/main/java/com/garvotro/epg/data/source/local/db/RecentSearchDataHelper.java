package com.garvotro.epg.data.source.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.garvotro.epg.EPGController;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A data helper class for recent auto complete searches.
 */
public final class RecentSearchDataHelper {

	public static final String TAG = "RecentSearchDataHelper";

	private static final int MILLIS_TO_SECS = 1000;

	private static final String RECENT_SEARCHES_FILE = "recentSearches";

	private static final String KEY_SEARCH_TERMS = "searchTerms";

	public static final char QUOTE = '\'';

	private static final String SEARCH_SEPERATOR = ",";

	private static final int MAX_RECENT_SEARCHES = 10;

	public RecentSearchDataHelper() {

	}

	/**
	 * Matches against the quote-escaped form, because that is how names are stored. Returns true
	 * only when exactly one row was removed. Null data returns false without touching the
	 * database.
	 */
	public static boolean deleteRecentSearch(RecentSearchQueryData recentSearchQueryData) {
		boolean isSuccessfullyDeleted = false;
		if (recentSearchQueryData != null) {
			String queryName = recentSearchQueryData.getQueryString();
			// Stored names have their quotes escaped, so match against the escaped form
			if (queryName != null) {
				queryName = sanitizeInputForQuery(queryName, QUOTE);
			}
			if (EPGController.getInstance().getDatabase().deleteRows(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, "name = " + '\''+ queryName + "'") == 1) {
				isSuccessfullyDeleted = true;
			}
		}
		return isSuccessfullyDeleted;
	}
	
	public static void deleteRecentSearches() {
		EPGController.getInstance().getDatabase().deleteAll(EPGDatabase.RECENT_SEARCHES_TABLE_NAME);
	}

	/**
	 * Reads the older comma-separated list kept in shared preferences, not the recent_searches
	 * table. A missing or blank value gives an empty list. Entries are trimmed, so " a , b" gives
	 * "a" and "b".
	 */
	public static List<String> getDeprecatedRecentSearches(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(RECENT_SEARCHES_FILE, Context.MODE_PRIVATE);

		List<String> recentSearches = new ArrayList<String>();

		final String recentSearchesString = prefs.getString(KEY_SEARCH_TERMS, "").trim();

		if (recentSearchesString.length() > 0) {
			String[] searchArray = recentSearchesString.split(SEARCH_SEPERATOR);

			for (String search : searchArray) {
				recentSearches.add(search.trim());
			}
		}

		return recentSearches;
	}

	/**
	 * Note that this method will return an empty list in catastrophic database error scenarios
	 * @return the recent searches, most recently updated first
	 */
	public static List<RecentSearchQueryData> getRecentSearches() {
		List<RecentSearchQueryData> recentSearches = new LinkedList<RecentSearchQueryData>();
		Cursor recentAutoSearchesCursor = null;
		try {

			recentAutoSearchesCursor = EPGController.getInstance().getDatabase().getQueryResults(
					"select * from recent_searches order by updated DESC");
			if (recentAutoSearchesCursor != null) {
				for (boolean hasItem = recentAutoSearchesCursor.moveToFirst(); hasItem; hasItem = recentAutoSearchesCursor
						.moveToNext()) {
					RecentSearchQueryData newEntry = new RecentSearchQueryData();
					newEntry.setIsManualSearch(recentAutoSearchesCursor.getInt(recentAutoSearchesCursor
							.getColumnIndex("ismanual")) > 0 ? true : false);
					newEntry.setQueryString(unsanitizeInputFromQuery(recentAutoSearchesCursor
							.getString(recentAutoSearchesCursor
									.getColumnIndex("name")), QUOTE));
					// fieldName may be NULL in the table; the entry's field name then stays null.
					if (!recentAutoSearchesCursor.isNull(recentAutoSearchesCursor.getColumnIndex("fieldName"))) {
						newEntry.setQueryFieldName(unsanitizeInputFromQuery(recentAutoSearchesCursor
								.getString(recentAutoSearchesCursor
										.getColumnIndex("fieldName")), QUOTE));
					}
					recentSearches.add(newEntry);
				}
			}
		} catch (final Exception e) {
			// Return whatever was read so far
		} finally {
			if (recentAutoSearchesCursor != null) {
				recentAutoSearchesCursor.close();
			}
		}
		return recentSearches;
	}

	/**
	 * Returns the stored ismanual value of the first row with this escaped name. Returns 0 when no
	 * row matches or the query throws.
	 */
	public static int isSearchQueryManual(String queryString) {
		int retVal = 0;
		String condition = "name = '" + sanitizeInputForQuery(queryString, QUOTE) + "'";
		String query = "select * from recent_searches where " + condition;
		EPGDatabase database = EPGController.getInstance().getDatabase();
		Cursor cursor = null;
		try {
			cursor = database.getQueryResults(query);

			if (cursor != null && !cursor.isClosed()) {
				if (cursor.moveToFirst()) {
					retVal = cursor.getInt(cursor.getColumnIndex("ismanual"));
				} 
			}
		} catch (final Exception e) {
			retVal = 0; // Error occured. Return 0 so that normal flow can continue
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return retVal;
	}

	/**
	 * Saves a search query to the database, and cleans up following saving
	 * 
	 * @param autoSearchQuery
	 *            resulting search query
	 */
	public static boolean persistRecentSearch(String autoSearchQuery, String fieldName, boolean isManualSearch) {

		// Sanitize any inputs injected into this search query...
		boolean isInserted = false;
		// Returns true only when a new row was inserted. An existing name only gets updated,
		// ismanual and fieldName refreshed, so it returns false. A null query does nothing.
		if (autoSearchQuery != null) {
			String searchQuery = sanitizeInputForQuery(autoSearchQuery, QUOTE);

			// Get the database instance
			EPGDatabase database = EPGController.getInstance().getDatabase();

			// Track the time in seconds
			final long secondsInUTCTime = (new Date().getTime()) / MILLIS_TO_SECS;

			// as we will be updating the updated column to the new time
			final ContentValues columns = new ContentValues();
			// The updated column holds whole seconds, e.g. 12,345 ms is stored as 12.
			columns.put("updated", secondsInUTCTime);
			columns.put("ismanual", isManualSearch ? 1 : 0);
			columns.put("fieldName", fieldName);
			final String whereClause = "name = '" + searchQuery + "'";
			// Updating first means a repeated search moves to the top of the updated-DESC list
			// instead of adding a second row with the same name.
			final boolean didUpdate = database.updateRow(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, columns, whereClause);
			if (!didUpdate) {
				columns.put("name", searchQuery);
				columns.put("ismanual", isManualSearch ? 1 : 0);
				columns.put("fieldName", fieldName);
				isInserted = database.insertRow(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, columns);
			}

			// Runs after both the update and the insert paths, keeping the table at no more than
			// MAX_RECENT_SEARCHES rows.
			trimRecentSearches(MAX_RECENT_SEARCHES);
		}
		return isInserted;
	}

	/**
	 * Replaces every quote with &#39; so the text can sit inside a single-quoted SQL literal, e.g.
	 * "it's" becomes "it&#39;s".
	 */
	private static String sanitizeInputForQuery(String inputText, char invalidChar) {
		inputText = inputText.replace(Character.toString(invalidChar), "&#39;");
		return inputText;
	}


	/**
	 * Deletes the rows with the smallest updated values until maxResults remain. With 13 rows and
	 * a max of 10, the 3 oldest are removed.
	 */
	private static void trimRecentSearches(int maxResults) {
		// First ensure we do not arrive at a point that the number of recent
		// searches exceeds our maximum set
		int numberOfSearches = EPGController.getInstance().getDatabase().getNumEntries(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, null, null);

		if (numberOfSearches > maxResults) {
			int searchResultsToDelete = numberOfSearches - maxResults;

			LinkedList<Integer> ids = new LinkedList<Integer>();

			// Now delete all those older than this one...

			String query = "select * from recent_searches order by updated ASC limit "
					+ searchResultsToDelete;

			Cursor cursor = null;
			try {
				cursor = EPGController.getInstance().getDatabase().getQueryResults(query);
				if (cursor != null) {
					for (boolean notEmpty = cursor.moveToFirst(); notEmpty; notEmpty = cursor.moveToNext()) {
						int id = cursor.getInt(cursor.getColumnIndex("_id"));

						ids.offer(id);
					}
				}
			} catch (final Exception e) {
				// Delete whichever ids were collected before the error
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			// Ids are deleted one by one only after the cursor is closed.
			for (int id : ids) {
				EPGController.getInstance().getDatabase().deleteRows(EPGDatabase.RECENT_SEARCHES_TABLE_NAME, "_id = " + id);
			}
		}
	}

	/**
	 * Reverses sanitizeInputForQuery. Text that already contained &#39; also comes back as a
	 * quote.
	 */
	private static String unsanitizeInputFromQuery(String inputText, char invalidChar) {
		inputText = inputText.replace("&#39;", Character.toString(invalidChar));
		return inputText;
	}

}
