package com.garvotro.epg.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotro.epg.model.auth.Credentials;

/**
 * Takes care of persisting/retrieving/deleting the user's credentials.
 * 
 */
public class AuthDataHelper {

    private static final String CREDENTIALS_FILE = "credentials";
    
    private static final String USERNAME_KEY = "username";
    private static final String PASSWORD_KEY = "password";
    
    /**
     * Write the user's credentials to file.
     */
    public static void persistUser(Context context, String username, String password) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    CREDENTIALS_FILE, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor edit = sharedPrefs.edit();
            edit.putString(USERNAME_KEY, username);
            edit.putString(PASSWORD_KEY, password);
            
            // want result now
            edit.commit();
        } catch (Exception e) {}
    }
    
    /**
     * Get the persisted user credentials, return null if not found.
     */
    public static Credentials getPersistedUser(Context context) {
        Credentials credentials = null;
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    CREDENTIALS_FILE, Context.MODE_PRIVATE);
            
            // grab the username first since it will always be there if
            // persisted. password can be null
            String username = sharedPrefs.getString(USERNAME_KEY, null);
            if (username != null) {
                String password = sharedPrefs.getString(PASSWORD_KEY, null);
                credentials = new Credentials(username, password);
            }
        } catch (Exception e) {}
        
        return credentials;
    }
    
    /**
     * Delete the persisted credentials, no op if none found.
     */
    public static void deletePersistedCredentials(Context context) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    CREDENTIALS_FILE, Context.MODE_PRIVATE);
            
            SharedPreferences.Editor edit = sharedPrefs.edit();
            edit.remove(USERNAME_KEY);
            edit.remove(PASSWORD_KEY);
            
            edit.commit();
        } catch (Exception e) {}
    }
}
