/*
 * Caches one AppSync client for the messenger server URL and rebuilds it whenever the auth
 * provider instance differs from the last one or the token it returns has changed.
 */
package message.common;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;

import prirevia.util.def.ServerDef;

/** One messenger client for the auth provider and the key it signs in with. */
public class ClientFactory {
    /**
     * The cached client, with the provider and token it was built for.
     */
    private static AWSAppSyncClient client;
    private static CognitoUserPoolsAuthProvider clientProvider;
    private static String clientToken;

    public static synchronized AWSAppSyncClient getInstance(CognitoUserPoolsAuthProvider authProvider, Context context) {
        String token = authProvider.getLatestAuthToken();
        // String.valueOf turns a null token into the text "null", so a null key compares without
        // error and two null keys count as equal.
        if (client == null || clientProvider != authProvider || !String.valueOf(token).equals(clientToken)) {
            client = AWSAppSyncClient.builder()
                    .context(context)
                    .serverUrl(ServerDef.getMessengerURL())
                    .cognitoUserPoolsAuthProvider(authProvider)
                    .build();
            clientProvider = authProvider;
            clientToken = String.valueOf(token);
        }
        return client;
    }
}
