/*
 * Receives a request's error (null on success), parsed data and sent parameters.
 */
package prirevia.util.Network;

import java.util.Map;

public interface BasePostListener<T> {
    void onBaseResult(BaseError error, T data, Map<String, String> param);
}
