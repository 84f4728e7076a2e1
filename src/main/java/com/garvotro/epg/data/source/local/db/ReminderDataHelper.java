/*
 * Keeps program reminders in the reminders table, one row per program item id with its begin time,
 * and mirrors the ids in an in-memory set so isReminderSet can answer without a query.
 * persistReminder and both deleteReminder methods change the set and the table together.
 * fillMapFromDatabase rebuilds the set from the table. deleteExpiredReminders removes past rows on
 * a background thread and then refills the set. The set starts empty, so isReminderSet returns
 * false until fillMapFromDatabase, getReminderIds or persistReminder has run in this process.
 */
package com.garvotro.epg.data.source.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garvotro.epg.EPGController;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReminderDataHelper {

	/**
	 * A synchronized wrapper guards single calls. Clearing and refilling, and copying, take
	 * several calls, so those code paths also lock the set explicitly.
	 */
	private static final Set<Long> sSessionReminderMap = Collections.synchronizedSet(new HashSet<Long>());

	private static String TAG = "ReminderDataHelper";

	public static void deleteAllReminders() {
		sSessionReminderMap.clear();
		EPGController.getInstance().getDatabase().deleteAll(EPGDatabase.REMINDERS_TABLE_NAME);
	}

	/**
	 * Opens its own EPGDatabase from the context instead of using the controller's, and closes it
	 * after the delete. Any exception is swallowed, so the method returns false.
	 */
	public static boolean deleteReminder(Context context, long programItemId) {
		// The id leaves the set before the delete runs, so it is gone from the set even if the
		// delete fails.
		sSessionReminderMap.remove(programItemId);
		boolean isDeleted = false;

		try {
			final EPGDatabase database = new EPGDatabase(context);
			int deletedCount = database.deleteRows(EPGDatabase.REMINDERS_TABLE_NAME, "_id"
					+ "=" + programItemId);
			database.close();
			if (deletedCount == 1) {
				isDeleted = true;
			}
		} catch (final Exception e) {

		}
		return isDeleted;
	}

	public static boolean deleteReminder(long programItemId) {
		sSessionReminderMap.remove(programItemId);
		boolean isDeleted = false;

		EPGDatabase epgDatabase = EPGController.getInstance().getDatabase();
		// True only when exactly one row matched the id. An id that was never stored gives false.
		isDeleted = (epgDatabase.deleteRows(EPGDatabase.REMINDERS_TABLE_NAME, "_id" + "=" + programItemId) == 1);
		return isDeleted;
	}

	public static void deleteExpiredReminders() {
		if (EPGController.getInstance().getDatabase() != null) {

			// Rows whose time is below System.currentTimeMillis() are deleted, so begin dates
			// given to persistReminder must be epoch milliseconds for this cutoff to make sense.
			new Thread() {
				public void run() {
					long currentTime = System.currentTimeMillis();
					EPGController.getInstance().getDatabase().deleteRows(EPGDatabase.REMINDERS_TABLE_NAME,
							"time" + "<" + currentTime);
					fillMapFromDatabase();
				}
			}.start();
		}
	}

	public static void fillMapFromDatabase() {
		Cursor cursor = null;
		try {
			cursor = EPGController.getInstance().getDatabase()
					.getQueryResults("select _id from reminders");
			if (cursor != null && !cursor.isClosed()) {
				// Holding the lock across clear and refill keeps other threads from seeing a
				// half-built set. If reading fails partway, the partial set is kept.
				synchronized (sSessionReminderMap) {
					sSessionReminderMap.clear();
					for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
						final long reminderId = cursor.getLong(cursor.getColumnIndex("_id"));
						sSessionReminderMap.add(reminderId);
					}
				}
			}
		} catch (final Exception e) {
			// Keep whatever reminders were read before the error
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * The ids of the reminders stored in the database, so that their alarms can be found.
	 */
	public static Set<Long> getReminderIds() {
		// Refreshes from the table first, then returns a copy so callers can iterate it without
		// the lock.
		fillMapFromDatabase();
		synchronized (sSessionReminderMap) {
			return new HashSet<Long>(sSessionReminderMap);
		}
	}

	public static boolean isReminderSet(long programItemId) {
		return sSessionReminderMap.contains(programItemId);
	}

	public static boolean persistReminder(long programItemId, long beginDate) {
		// An id that is already set returns true without touching the table, so the begin date
		// from a repeat call is ignored.
		if (isReminderSet(programItemId)) {
			return true;
		}

		// The id is added before the insert, so the set still holds it if insertRow returns false.
		sSessionReminderMap.add(programItemId);

		final ContentValues values = new ContentValues();
		values.put("_id", programItemId);
		values.put("time", beginDate);
		return EPGController.getInstance().getDatabase().insertRow(EPGDatabase.REMINDERS_TABLE_NAME, values);
	}

	public static void printTable() {
	}
}
