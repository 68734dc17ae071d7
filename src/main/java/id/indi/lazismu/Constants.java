/*
 * Holds the fixed server addresses as static strings. URL_GET_APK and URL_GET_IMAGES end in a
 * slash and URL_SEARCH ends in "?", so callers append a path or a query string directly.
 */
package id.indi.lazismu;

public class Constants {
    public static final String URL_SERVER = "http://www.amal-portal.example";
    public static final String URL_MAIN_URL = "http://www.amal-portal.example/wp-json/wp/v2/";
    /**
     * Unlike URL_MAIN_URL, this path has an extra wp segment before wp-json.
     */
    public static final String URL_GET_POSTS = "http://www.amal-portal.example/wp/wp-json/wp/v2/posts";
    public static final String URL_GET_APPS = "http://www.amal-portal.example/getapp";
    public static final String URL_GET_THEMES = "http://www.amal-portal.example/getthemes";
    public static final String URL_GET_GAMES = "http://www.amal-portal.example/getgames";
    public static final String URL_GET_APK = "http://www.amal-portal.example/apk/";
    public static final String URL_GET_IMAGES = "http://www.amal-portal.example/images/";
    public static final String URL_SEARCH = "http://www.amal-portal.example/search?";
}
