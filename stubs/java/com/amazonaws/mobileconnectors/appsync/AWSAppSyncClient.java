/*
 * Stand-in for the AWS AppSync client (not served by any registry). It hands queries and mutations
 * on to the served apollo-runtime 0.5.0 over HTTP, and subscriptions to its websocket transport
 * (the subscriptions-transport-ws protocol), both at serverUrl, with the auth provider's token as the
 * Authorization header.
 */
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloMutationCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.ApolloSubscriptionCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The context given to the builder is dropped in this stub, while the AppSync SDK's builder keeps
 * it for the client it builds.
 */
public class AWSAppSyncClient {
    private final ApolloClient apollo;

    private AWSAppSyncClient(ApolloClient apollo) {
        this.apollo = apollo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> ApolloQueryCall<T> query(@Nonnull Query<D, T, V> query) {
        return apollo.query(query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> ApolloMutationCall<T> mutate(@Nonnull Mutation<D, T, V> mutation) {
        return apollo.mutate(mutation);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(@Nonnull Subscription<D, T, V> subscription) {
        final ApolloSubscriptionCall<T> call = apollo.subscribe(subscription);
        return new AppSyncSubscriptionCall<T>() {
            @Override
            public void execute(@Nonnull final Callback<T> callback) {
                call.execute(new ApolloSubscriptionCall.Callback<T>() {
                    @Override
                    public void onResponse(@Nonnull Response<T> response) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onCompleted();
                    }
                });
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }
        };
    }

    public static class Builder {
        private String serverUrl;
        private CognitoUserPoolsAuthProvider authProvider;

        public Builder context(Context context) {
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder cognitoUserPoolsAuthProvider(CognitoUserPoolsAuthProvider authProvider) {
            this.authProvider = authProvider;
            return this;
        }

        public AWSAppSyncClient build() {
            // Only Cognito user-pools auth is wired in here; if no provider was set, each request
            // fails on the null provider. The AppSync SDK also offers API-key and IAM auth.
            final CognitoUserPoolsAuthProvider provider = authProvider;
            OkHttpClient http = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", provider.getLatestAuthToken()).build());
                }
            }).build();
            return new AWSAppSyncClient(ApolloClient.builder()
                    .serverUrl(serverUrl)
                    .okHttpClient(http)
                    .subscriptionTransportFactory(new WebSocketSubscriptionTransport.Factory(serverUrl.replaceFirst("^http", "ws"), http))
                    .build());
        }
    }
}
