/*
 * Stand-in for the AWS AppSync SDK's Cognito user-pools auth provider (not served by any registry):
 * hands the client the token that it sends as the Authorization header.
 */
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface CognitoUserPoolsAuthProvider {
    String getLatestAuthToken();
}
