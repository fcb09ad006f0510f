/*
 * Supplies base URLs for the API, messenger, terms and matching servers. When the server.url
 * system property is set, every getter builds its URL on that host instead of the fixed addresses.
 */
package prirevia.util.def;

public class ServerDef {

    public static final String URL_API_DEV = "http://192.168.43.47:3000/v2/";
    public static final String URL_API_OPERATION = "https://api-server.example/v2/";
    public static final String URL_MESSENGER_OPERATION = "https://messenger-server.example/graphql";
    public static final String URL_TERMS_OPERATION = "https://api.app.example/v2/terms";
    public static final String URL_MATCHING_OPERATION = "https://matching.example";
    // The server.url setting (a system property, such as http://127.0.0.1:8470) points every
    // server URL at that host instead.
    public static final String URL_SERVER = System.getProperty("server.url");

    /**
     * isDev picks the development or production API only when no server.url override is present.
     * When the override is set, it wins whatever isDev is.
     */
    public static String getApiURL(boolean isDev) {
        if (URL_SERVER != null) {
            return URL_SERVER + "/v2/";
        }
        if (!isDev) {
            return URL_API_OPERATION;
        }
        return URL_API_DEV;
    }

    public static String getMessengerURL() {
        return at("/graphql", URL_MESSENGER_OPERATION);
    }

    public static String getTermsURL() {
        return at("/v2/terms", URL_TERMS_OPERATION);
    }

    public static String getMatchingURL() {
        return at("", URL_MATCHING_OPERATION);
    }

    /**
     * With server.url set to a host H, getTermsURL returns H/v2/terms and getMatchingURL returns H
     * alone. Without it, the operation constant is returned unchanged.
     */
    private static String at(String path, String operation) {
        return URL_SERVER != null ? URL_SERVER + path : operation;
    }
}
