package keys;

import constants.AppConstants;

/**
 * Keys of the values kept in the app's local cache (Utility.readLocalCache / writeLocalCache).
 */
public class PrefKeys {

    /**
     * Login state: the session cookie stored at sign-in ("LOGEDOUT" or no entry means signed
     * out). The cookie interceptor writes it and logout removes it.
     */
    public static final String LOGIN_STATE_KEY = AppConstants.LOCAL_CACHE_KEY;

    private PrefKeys() {
    }
}
