package constants;

/**
 * App-wide keys.
 */
public class AppConstants {

    /**
     * Local-cache key of the signed-in session cookie ("iPlanetDirectoryPro=&lt;token&gt;"), the
     * cookie the in-app web view sends; the same name as the cookie.
     */
    public static final String LOCAL_CACHE_KEY = "iPlanetDirectoryPro";

    private AppConstants() {
    }
}
