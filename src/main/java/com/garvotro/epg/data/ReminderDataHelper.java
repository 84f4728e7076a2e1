package com.garvotro.epg.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.data.EPGDatabase.RemindersColumns;

public class ReminderDataHelper {

    private static EPGController sEpgController = EPGController.getInstance();
    
    private static final boolean DEBUG = false;
    
    /**
     * Check if a reminder is set for a given program.
     * @param programId primary key of the program
     * @return true if reminder exists, otherwise false
     */
    public static boolean isReminderSet(int programId) {
        StringBuffer queryBuilder = new StringBuffer();
        queryBuilder.append("select ");
        queryBuilder.append(RemindersColumns.ID_FIELD);
        queryBuilder.append(" from ");
        queryBuilder.append(EPGDatabase.REMINDERS_TABLE_NAME);
        queryBuilder.append(" where ");
        queryBuilder.append(RemindersColumns.ID_FIELD);
        queryBuilder.append(" = ");
        queryBuilder.append(programId);
        
        String query = queryBuilder.toString();
        
        Cursor c = sEpgController.getDatabase().getQueryResults(query);
        
        boolean exists;
        if (exists = c.moveToFirst()) {
            exists = c.getInt(0) != 0;
        }
        c.close();
        
        return exists;
    }
    
    /**
     * Add a reminder in the reminders table.
     * @param programId primary key of a program
     * @param reminderTime time of reminder - millis from epoch
     * @return true if successful, otherwise false
     */
    public static boolean persistReminder(int programId, long reminderTime) {
        ContentValues values = new ContentValues();
        values.put(RemindersColumns.ID_FIELD, programId);
        values.put(RemindersColumns.TIME_FIELD, reminderTime);
        
        boolean res = sEpgController.getDatabase().insertRow(
                EPGDatabase.REMINDERS_TABLE_NAME, values);
        
        return res;
    }
    
    /**
     * Delete a reminder from the reminders table.
     * @param programId id of row to delete (programId)
     * @return true if reminder was deleted, otherwise false
     */
    public static boolean deleteReminder(int programId) {
        boolean res;
        String where = RemindersColumns.ID_FIELD + "=" + programId;
        
        int rows = sEpgController.getDatabase().deleteRows(EPGDatabase.REMINDERS_TABLE_NAME, where);
        
        // something was deleted
        res = rows == 1;
        
        return res;
    }
    
    /**
     * If one alarm goes off, delete it from the alarms table. This
     * is essential so that remindersTable always represents which
     * program reminders are set for.
     * @param context context to create database
     * @param programId id of program, which is PK in DB
     * @return true if a reminder was deleted, else false
     */
    public static boolean deleteReminder(Context context, int programId) {
        boolean res;
        try {
            EPGDatabase db = new EPGDatabase(context);
            
            String where = RemindersColumns.ID_FIELD + "=" + programId;
            int rows = db.deleteRows(EPGDatabase.REMINDERS_TABLE_NAME, where);
            
            db.close();
            res = rows == 1;// something was deleted
        } catch (Exception e) {
            res = false;
        }
        
        return res;
    }
    
    /**
     * Delete all reminders that have passed, so that the reminders table
     * is kept up to date.
     */
    public static void deleteOldReminders() {
        
        if (sEpgController.getDatabase() != null) {
            // delete on a background thread
            new Thread() {
                @Override
                public void run() {
                    
                    // compare reminder time to now
                    long now = System.currentTimeMillis();
                    String where = RemindersColumns.TIME_FIELD + "<" + now;
                    
                    sEpgController.getDatabase().deleteRows(
                            EPGDatabase.REMINDERS_TABLE_NAME, where);
                }
            }.start();
        }
    }
    
    /**
     * Deletes all reminders from the reminders table
     */
    public static void deleteAllReminders() {
        sEpgController.getDatabase().deleteAll(EPGDatabase.REMINDERS_TABLE_NAME);
    }
    
    public static void printTable() {
    }
}
