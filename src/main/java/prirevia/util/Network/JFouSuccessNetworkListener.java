/*
 * Receives the endpoint name, raw JSON, sent parameters and parsed data.
 */
package prirevia.util.Network;

import java.util.Map;

/**
 * Network
 */
public interface JFouSuccessNetworkListener<T> {
    void onSuccess(String apiName, String json, Map<String, String> param, T data);
}
