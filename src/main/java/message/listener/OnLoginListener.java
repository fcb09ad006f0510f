/*
 * Result of Messengers.login: onLogin with the user's cognitoId, or onFailure with the cause.
 */
package message.listener;

public interface OnLoginListener {
    void onLogin(String cognitoId);

    void onFailure(Exception e);
}
