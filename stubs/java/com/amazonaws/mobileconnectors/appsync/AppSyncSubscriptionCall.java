/*
 * Stand-in for the AWS AppSync SDK's subscription call (not served by any registry): a subscription
 * that runs until it is canceled, each event handed to the callback.
 */
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

public interface AppSyncSubscriptionCall<T> {
    void execute(@Nonnull Callback<T> callback);

    void cancel();

    boolean isCanceled();

    interface Callback<T> {
        void onResponse(@Nonnull Response<T> response);

        void onFailure(@Nonnull ApolloException e);

        void onCompleted();
    }
}
