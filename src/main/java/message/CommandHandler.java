/*
 * Receives commands pushed to one user over an AppSync GraphQL subscription and fans each one out
 * to registered processors. run opens the subscription for a user id and replaces any live one.
 * The callback converts each response into a Command and passes it to handle, which delivers it to
 * every processor in registration order while holding a single-permit semaphore. When the stream
 * completes without a prior cancel, the handler resubscribes a second later on the main thread by
 * calling run again. cancel drops all processors and stops resubscription until run is called
 * again, so processors must be re-added after it.
 */
package message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.privanor.messengers.graphql.CommandSubscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import javax.annotation.Nonnull;

import message.common.ClientFactory;
import message.common.command.ICommandProcessor;
import message.common.data.Command;
import message.common.data.converter.CommandConverter;

public class CommandHandler {
    private Context mContext;
    private CognitoUserPoolsAuthProvider mAuthProvider;
    private String userId;

    /**
     * Copy-on-write, so add or the clear in cancel can run while handle is iterating without a
     * ConcurrentModificationException; each loop sees the list as it was when the loop began.
     */
    private List<ICommandProcessor> processors = new CopyOnWriteArrayList<>();

    /**
     * One permit, so concurrent handle calls deliver commands one at a time and processors never
     * see two commands overlap.
     */
    private Semaphore semaphore = new Semaphore(1);
    private AppSyncSubscriptionCall<CommandSubscription.Data> subscriptionWatcher;
    /**
     * Set by cancel and by onCompleted; while it is true, onCompleted returns without scheduling a
     * resubscribe. Only run clears it.
     */
    private boolean cancel = false;
    private CommandHandlerListener listener;

    public CommandHandler(Context context
            , CognitoUserPoolsAuthProvider authProvider ) {
        this.mContext = context;
        this.mAuthProvider = authProvider;
    }

    public void run(String userId) {
        Log.i("HAMA", "run command handler");
        // Cancel the previous watcher first, so after a rerun only one subscription is delivering
        // commands to this handler.
        if(subscriptionWatcher != null && !subscriptionWatcher.isCanceled()) {
            subscriptionWatcher.cancel();
        }
        this.userId = userId;
        cancel = false;
        CommandSubscription subscription = CommandSubscription.builder().to(this.userId).build();
        subscriptionWatcher =
                ClientFactory.getInstance(mAuthProvider, mContext.getApplicationContext()).subscribe(subscription);
        subscriptionWatcher.execute(subscriptionCallback);
    }

    public void add(ICommandProcessor processor) {
        processors.add(processor);
    };

    private AppSyncSubscriptionCall.Callback<CommandSubscription.Data> subscriptionCallback = new AppSyncSubscriptionCall.Callback<CommandSubscription.Data>() {
        @Override
        public void onResponse(@Nonnull Response<CommandSubscription.Data> response) {
            Log.i("HAMA", "Command Received");
            // Responses without data are dropped rather than converted.
            if (response.data() == null) { return; }
            CommandSubscription.SubscribeToCommand command = response.data().subscribeToCommand();
            Command c = new CommandConverter().convert(command);
            handle(c);
        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            Log.i("HAMA", "FAIL Receive Command : " + e.getMessage());
            e.printStackTrace();
            // This path only cancels the watcher, 100 ms later on the main thread; it schedules no
            // resubscribe of its own.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscriptionWatcher.cancel();
                }
            }, 100);
        }

        @Override
        public void onCompleted() {
            if( cancel == true ) { return; }
            Log.i("HAMA", "onCompleted");
            // When the watcher is still live, setting cancel before cancelling makes any further
            // onCompleted arriving before the rerun return early, so one completion schedules one
            // resubscribe.
            if(!subscriptionWatcher.isCanceled()) {
                cancel = true;
                subscriptionWatcher.cancel();
            }
            // resubscribe after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reuses the stored user id; run resets cancel to false, so the next
                    // completion can resubscribe again.
                    CommandHandler.this.run(userId);
                }
            }, 1000);
        }
    };

    public void handle(Command command) {
        try {
            semaphore.acquire();
            try {
                for(ICommandProcessor p : processors) {
                    p.onCommandReceive(command);
                }
            } finally {
                semaphore.release();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.i("HAMA", e.getMessage());
        }
    }

    public boolean isCancel() {
        // Reports the watcher's own state, not the cancel flag.
        return subscriptionWatcher.isCanceled();
    }

    public void cancel()  {
        processors.clear();
        cancel= true;
        Log.i("TEST", "call subscriptionWatcher.cancel");
        if(subscriptionWatcher != null) {
            subscriptionWatcher.cancel();
        }
    }
}
