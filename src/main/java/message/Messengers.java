/*
 * Keeps one signed-in messenger session on top of an AppSync GraphQL client. login fetches the
 * current user with the secure key, then starts the command subscription and loads the first page
 * of conversations. Paged queries fill mConversations (latest first) and mMessages (oldest first,
 * for the one open conversation), and live commands and own sends merge into them, conversations
 * by conversationId and messages by id. Server answers and commands are reposted to the main
 * looper before they touch these lists, and each change reaches the attached receivers as a fresh
 * copy of the list. login must succeed before enter, send or read take effect; enter throws, and
 * the other two return early.
 */
package message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.Gson;
import com.privanor.messengers.graphql.CreateMessageMutation;
import com.privanor.messengers.graphql.GetMeQuery;
import com.privanor.messengers.graphql.ListConversationsQuery;
import com.privanor.messengers.graphql.ListMessagesQuery;
import com.privanor.messengers.graphql.ReadMutation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import message.common.ClientFactory;
import message.common.data.Command;
import message.common.data.Conversation;
import message.common.data.Message;
import message.common.data.User;
import message.listener.OnLoginListener;
import message.query.data.ContentsData;
import message.receiver.ConversationReceiver;
import message.receiver.MessageReceiver;
import message.receiver.TotalUnreadCountReceiver;
import prirevia.util.Date.DateUtil;
import prirevia.util.Preferences.Preferences;

/**
 * The messenger: signs in with the secure key of the REST login, keeps the loaded conversations
 * and the history of the conversation on screen, and hands them to the receivers. Every answer of
 * the server is handled on the main thread, so the receivers are called there.
 */
public class Messengers {
    /**
     * Page size for both list queries; a page shorter than this marks the end of that list.
     */
    private static final int PAGE = 20;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static Messengers instance;

    /**
     * LOAD and LOAD_MORE come from paged history queries, RECEIVE from a subscription command, and
     * SEND from this client's own sends.
     */
    public enum ReceiveType { LOAD, LOAD_MORE, RECEIVE, SEND }

    /** Why the history changed, and the row to show. */
    public static class Focus {
        private final ReceiveType receiveType;
        /**
         * The row the receiver should bring into view; loadMessages, receiveCommand and send each
         * pick it as described there.
         */
        private final int index;

        Focus(ReceiveType receiveType, int index) {
            this.receiveType = receiveType;
            this.index = index;
        }

        public ReceiveType getReceiveType() {
            return receiveType;
        }

        public int getIndex() {
            return index;
        }
    }

    private final Context mContext;
    private final Preferences mPrefs;
    /**
     * Server callbacks and commands are posted here, so they change list and flag state on the
     * main thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    /**
     * Read by the auth provider on every request; login sets it right after destroy, so the next
     * client() call sees the new key.
     */
    private String mSecureKey;
    /**
     * A single provider instance: ClientFactory keeps its client while both this instance and the
     * key it returns stay the same, and rebuilds it once login changes mSecureKey.
     */
    private final CognitoUserPoolsAuthProvider mAuthProvider = new CognitoUserPoolsAuthProvider() {
        @Override
        public String getLatestAuthToken() {
            return mSecureKey;
        }
    };
    /**
     * Command subscription for the signed-in user; a new one is made on each login and cancelled
     * by destroy.
     */
    private CommandHandler mCommandHandler;
    /**
     * Null means not logged in, which the public methods and receiveCommand check before doing
     * anything.
     */
    private User mMe;

    private int mTotalUnread;
    private TotalUnreadCountReceiver mTotalUnreadCountReceiver;

    private final List<Conversation> mConversations = new ArrayList<>();
    /**
     * Loading allows one page request at a time, and end stops paging after a short page; destroy
     * resets both.
     */
    private boolean mConversationLoading, mConversationEnd;
    private ConversationReceiver mConversationReceiver;

    /**
     * Id of the open conversation, or null; answers for any other id are dropped.
     */
    private String mConversationId;
    private final List<Message> mMessages = new ArrayList<>();
    /**
     * The same guards as for conversations, reset by enter for each conversation it opens.
     */
    private boolean mMessageLoading, mMessageEnd;
    private MessageReceiver mMessageReceiver;

    private Messengers(Context context) {
        mContext = context;
        mPrefs = new Preferences(context);
    }

    /**
     * The application context is stored so the singleton keeps no Activity alive; synchronized so
     * concurrent first calls create one instance.
     */
    public static synchronized Messengers getInstance(Context context) {
        if (instance == null) {
            instance = new Messengers(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Fetched on each request, so the client follows the current secure key.
     */
    private AWSAppSyncClient client() {
        return ClientFactory.getInstance(mAuthProvider, mContext);
    }

    /** Calls back on the main thread: onSuccess with the data, or failure with the error. */
    private abstract class MainCallback<T> extends ApolloCall.Callback<T> {
        abstract void onSuccess(T data);

        /**
         * The default ignores the error; subclasses override it to clear a loading flag or to
         * report to a listener.
         */
        void failure(Exception e) {
        }

        @Override
        public void onResponse(@Nonnull final Response<T> response) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    // A response with no data or with GraphQL errors counts as a failure, and the
                    // exception text is the error list as a string.
                    if (response.data() == null || response.hasErrors()) {
                        failure(new Exception(String.valueOf(response.errors())));
                    } else {
                        onSuccess(response.data());
                    }
                }
            });
        }

        @Override
        public void onFailure(@Nonnull final ApolloException e) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    failure(e);
                }
            });
        }
    }

    public void login(String secureKey, final OnLoginListener listener) {
        // Tears down any previous session first, so a second login starts with empty lists and a
        // new subscription.
        destroy();
        mSecureKey = secureKey;
        // The key is set before client() is called, so ClientFactory builds a client that signs
        // with it.
        client().query(GetMeQuery.builder().build()).enqueue(new MainCallback<GetMeQuery.Data>() {
            @Override
            void onSuccess(GetMeQuery.Data data) {
                // A response without a user still fails the login.
                if (data.me() == null) {
                    listener.onFailure(new Exception("no user for this key"));
                    return;
                }
                mMe = new User(data.me().cognitoId(), data.me().username(), data.me().profileImage());
                mCommandHandler = new CommandHandler(mContext, mAuthProvider);
                // Each command is reposted to mMain, so receiveCommand runs on the main thread
                // like the query callbacks.
                mCommandHandler.add(command -> onMain(() -> receiveCommand(command)));
                mCommandHandler.run(mMe.getId());
                // Conversations start loading before the listener hears of the login; mMe is
                // already set, which loadMoreConversation requires.
                loadMoreConversation();
                listener.onLogin(mMe.getId());
            }

            @Override
            void failure(Exception e) {
                listener.onFailure(e);
            }
        });
    }

    private void onMain(Runnable runnable) {
        mMain.post(runnable);
    }

    public String getMyCognitoId() {
        return mMe == null ? null : mMe.getId();
    }

    public void setTotalUnreadCountReceiver(TotalUnreadCountReceiver receiver) {
        mTotalUnreadCountReceiver = receiver;
        // A receiver attached after login gets the current value at once; passing null just
        // detaches.
        if (receiver != null && mMe != null) receiver.notify(mTotalUnread);
    }

    public void setConversationReceiver(ConversationReceiver receiver) {
        mConversationReceiver = receiver;
        if (receiver != null && mMe != null) receiver.notify(new ArrayList<>(mConversations), null);
    }

    /** Loads the next page of conversations, older than those loaded. */
    public void loadMoreConversation() {
        // Ignored before login, while a page is in flight, or after the last page.
        if (mMe == null || mConversationLoading || mConversationEnd) return;
        mConversationLoading = true;
        // The cursor is the last message time of the oldest loaded conversation, since the list is
        // latest first; null asks for the newest page.
        String before = mConversations.isEmpty() ? null
                : mConversations.get(mConversations.size() - 1).getStrLastMessageTime();
        client().query(ListConversationsQuery.builder().limit(PAGE).before(before).build())
                .enqueue(new MainCallback<ListConversationsQuery.Data>() {
                    @Override
                    void onSuccess(ListConversationsQuery.Data data) {
                        mConversationLoading = false;
                        List<ListConversationsQuery.Item> items = data.listConversations().items();
                        // Example: 20 items may mean more pages and 13 means this was the last; a
                        // final page of exactly 20 costs one more, empty, query.
                        mConversationEnd = items.size() < PAGE;
                        for (ListConversationsQuery.Item item : items) {
                            // Known ids are replaced in place and new ones are appended after the
                            // loaded ones.
                            putConversation(convert(item), false);
                        }
                        // The query also carries the total unread count; a null total leaves the
                        // stored one.
                        setTotalUnread(data.listConversations().totalUnread());
                        notifyConversations();
                    }

                    @Override
                    void failure(Exception e) {
                        // Only the flag is cleared, so the next call retries with the same cursor.
                        mConversationLoading = false;
                    }
                });
    }

    /**
     * Associated entries without a user are skipped, and a null associated list gives an empty
     * user list.
     */
    private static Conversation convert(ListConversationsQuery.Item item) {
        List<User> users = new ArrayList<>();
        if (item.associated() != null) {
            for (ListConversationsQuery.Associated a : item.associated()) {
                if (a.user() != null) {
                    users.add(new User(a.user().cognitoId(), a.user().username(), a.user().profileImage()));
                }
            }
        }
        return new Conversation(item.conversationId(), item.unreadcount(), item.lastMessage(),
                item.lastMessageTime(), users);
    }

    /** Replaces the conversation with the same id; a changed one moves to the top. */
    private void putConversation(Conversation conversation, boolean toTop) {
        // Example: with [A, B, C], a new B and toTop gives [B', A, C], without toTop [A, B', C];
        // an unknown D goes first with toTop, last without.
        for (int i = 0; i < mConversations.size(); i++) {
            if (mConversations.get(i).getConversationId().equals(conversation.getConversationId())) {
                mConversations.remove(i);
                mConversations.add(toTop ? 0 : i, conversation);
                return;
            }
        }
        if (toTop) mConversations.add(0, conversation);
        else mConversations.add(conversation);
    }

    private void notifyConversations() {
        if (mConversationReceiver != null) mConversationReceiver.notify(new ArrayList<>(mConversations), null);
    }

    private void setTotalUnread(Integer total) {
        // Null means the source had no count, so the stored value and the receiver stay as they
        // are.
        if (total == null) return;
        mTotalUnread = total;
        if (mTotalUnreadCountReceiver != null) mTotalUnreadCountReceiver.notify(total);
    }

    private void receiveCommand(Command command) {
        // Commands still queued after destroy are dropped here.
        if (mMe == null) return;
        setTotalUnread(command.getTotalUnread());
        if (command.getConversation() != null) {
            // Only NEW_MESSAGE moves its conversation to the top; any other command updates it in
            // place or appends it.
            putConversation(command.getConversation(), "NEW_MESSAGE".equals(command.getCommand()));
            notifyConversations();
        }
        Message message = command.getMessage();
        // Messages of other conversations only change the conversation list. putMessage replaces
        // by id, so a command carrying our own sent message replaces its pending copy; the focus
        // is the last row either way.
        if (message != null && message.getConversationId().equals(mConversationId)) {
            putMessage(message);
            notifyMessages(message, new Focus(ReceiveType.RECEIVE, mMessages.size() - 1));
        }
    }

    /** Opens a conversation: its latest messages go to the receiver, and later ones as they come. */
    public void enter(String conversationId, MessageReceiver receiver) {
        if (mMe == null) throw new IllegalStateException("messenger is not logged in");
        mConversationId = conversationId;
        mMessageReceiver = receiver;
        // Clearing the list and both flags lets the LOAD query start even while a page of the
        // previous conversation is in flight; that answer is then dropped by its id check.
        mMessages.clear();
        mMessageLoading = false;
        mMessageEnd = false;
        loadMessages(ReceiveType.LOAD);
    }

    /** Loads the page of messages before the oldest one loaded. */
    public void loadMoreMessage() {
        loadMessages(ReceiveType.LOAD_MORE);
    }

    private void loadMessages(final ReceiveType type) {
        if (mConversationId == null || mMessageLoading || mMessageEnd) return;
        mMessageLoading = true;
        final String conversationId = mConversationId;
        // The cursor is the creation time of the oldest loaded message, turned into a string by
        // DateUtil; null asks for the newest page.
        String before = mMessages.isEmpty() ? null : DateUtil.convert(mMessages.get(0).getCreatedAt());
        client().query(ListMessagesQuery.builder().conversationId(conversationId).limit(PAGE).before(before).build())
                .enqueue(new MainCallback<ListMessagesQuery.Data>() {
                    @Override
                    void onSuccess(ListMessagesQuery.Data data) {
                        // The answer belongs to a conversation that is no longer open, so it is
                        // dropped without touching the list.
                        if (!conversationId.equals(mConversationId)) return;
                        mMessageLoading = false;
                        List<ListMessagesQuery.Item> items = data.listMessages().items();
                        mMessageEnd = items.size() < PAGE;
                        List<Message> older = new ArrayList<>();
                        for (ListMessagesQuery.Item m : items) {
                            if (indexOf(m.id()) >= 0) continue;  // arrived live while loading
                            older.add(new Message(m.id(), m.conversationId(), m.content(), m.contentsData(), m.sender(),
                                    DateUtil.convert(m.createdAt()), m.isSent(),
                                    new User(m.user().cognitoId(), m.user().username(), m.user().profileImage())));
                        }
                        // The page goes in front, in the order the server returned it.
                        mMessages.addAll(0, older);
                        // LOAD focuses the newest row, so 20 loaded gives index 19; LOAD_MORE
                        // focuses the first row shown before, so 20 older ones put in front of 20
                        // loaded give index 20.
                        int index = type == ReceiveType.LOAD ? mMessages.size() - 1 : older.size();
                        notifyMessages(null, new Focus(type, index));
                    }

                    @Override
                    void failure(Exception e) {
                        mMessageLoading = false;
                    }
                });
    }

    /**
     * Linear search by message id; -1 when absent.
     */
    private int indexOf(String messageId) {
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getId().equals(messageId)) return i;
        }
        return -1;
    }

    /**
     * Replacing in place keeps the row's position, so a confirmed send stays where its pending
     * copy was.
     */
    private void putMessage(Message message) {
        int i = indexOf(message.getId());
        if (i >= 0) mMessages.set(i, message);
        else mMessages.add(message);
    }

    private void notifyMessages(Message message, Focus focus) {
        // Every notification from this class passes isCache false.
        if (mMessageReceiver != null) mMessageReceiver.notify(new ArrayList<>(mMessages), message, focus, false);
    }

    /** Marks the conversation read: its unread count goes back to 0. */
    public void read(String conversationId) {
        if (mMe == null) return;
        // The mutation carries the stored app token and the user's own id; the answer is ignored.
        client().mutate(ReadMutation.builder().token(mPrefs.getApp_token()).userId(mMe.getId())
                .conversationId(conversationId).build()).enqueue(new MainCallback<ReadMutation.Data>() {
            @Override
            void onSuccess(ReadMutation.Data data) {
            }
        });
    }

    public void sendMessage(String conversationId, String text) {
        send(conversationId, text, null);
    }

    public void sendImage(String conversationId, String url) {
        // Images go out with content "Photo" and with contentsData set to the Gson JSON of a
        // ContentsData with type IMAGE and the URL as data.
        send(conversationId, "Photo", mGson.toJson(new ContentsData("IMAGE", url)));
    }

    /** Shows the message as unsent at once, and as sent when the server has it. */
    private void send(final String conversationId, String content, String contentsData) {
        if (mMe == null) return;
        // The same random id goes into the pending copy and the mutation, so the server's answer,
        // and any command carrying the message, replace the pending row instead of adding one.
        String id = UUID.randomUUID().toString();
        // The pending copy is shown only when the target conversation is open; otherwise the
        // message goes only to the server.
        if (conversationId.equals(mConversationId)) {
            Message pending = new Message(id, conversationId, content, contentsData, mMe.getId(), new Date(), false, mMe);
            putMessage(pending);
            notifyMessages(pending, new Focus(ReceiveType.SEND, mMessages.size() - 1));
        }
        client().mutate(CreateMessageMutation.builder().id(id).token(mPrefs.getApp_token())
                .conversationId(conversationId).content(content).contentsData(contentsData).build())
                .enqueue(new MainCallback<CreateMessageMutation.Data>() {
                    @Override
                    void onSuccess(CreateMessageMutation.Data data) {
                        CreateMessageMutation.CreateMessage m = data.createMessage();
                        // Dropped when another conversation is open by now; failure is not
                        // overridden, so a failed send leaves the pending row with sent false.
                        if (m == null || !m.conversationId().equals(mConversationId)) return;
                        Message sent = new Message(m.id(), m.conversationId(), m.content(), m.contentsData(), m.sender(),
                                DateUtil.convert(m.createdAt()), m.isSent(), mMe);
                        putMessage(sent);
                        notifyMessages(sent, new Focus(ReceiveType.SEND, mMessages.size() - 1));
                    }
                });
    }

    /** Leaves the conversation if it is the open one: its messages no longer go to a receiver. */
    public void leave(String conversationId) {
        // A null id, or any id other than the open one, is ignored.
        if (conversationId == null || !conversationId.equals(mConversationId)) return;
        mConversationId = null;
        mMessageReceiver = null;
        mMessages.clear();
    }

    /** A screen other than the chat closes: the open conversation, if any, stays open. */
    public void leave() {
    }

    /** Logs out of the messenger: the command subscription stops and everything loaded is dropped. */
    public void destroy() {
        // After this, commands still queued on mMain find mMe null and are dropped by
        // receiveCommand.
        if (mCommandHandler != null) {
            mCommandHandler.cancel();
            mCommandHandler = null;
        }
        // Closes the open conversation, if any; the conversation and unread receivers stay
        // attached, and the secure key is kept.
        leave(mConversationId);
        mMe = null;
        mConversations.clear();
        mConversationLoading = false;
        mConversationEnd = false;
        // The count is zeroed without notifying the receiver.
        mTotalUnread = 0;
    }
}
