package prirevia.util.def;

public class ServerDef {

    public static final String URL_API_DEV = "http://192.168.43.47:3000/v2/";
    public static final String URL_API_OPERATION = "http://api-server.example/v2/";
    public static String getApiURL(boolean isDev) {
        if (!isDev) {
            return URL_API_OPERATION;
        }
        return URL_API_DEV;
    }
}
