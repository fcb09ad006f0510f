/*
 * Robolectric tests of the Messengers chat client against the test server: login by secure key,
 * live delivery of a first message with unread counts, two-way text and image history with paging
 * back, and a CommandHandler whose processor throws. Accounts are signed up over REST. login
 * stores the account's app token in Preferences, then waits until the server reports a
 * subscription for that nickname. Conversations and histories arrive through receivers set on the
 * shared Messengers instance, so tests collect each callback and poll with Server.until.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import message.common.data.Conversation;
import message.common.data.Message;
import message.listener.OnLoginListener;
import message.query.data.ContentsData;
import prirevia.api.base.ChatRequestUtil;
import prirevia.api.base.UserRequestUtil;
import prirevia.api.join.JoinRs;
import prirevia.util.Preferences.Preferences;
import testutil.Server;
import testutil.Server.Result;

@RunWith(RobolectricTestRunner.class)
public class MessengersTest {
    private Context ctx;
    private Preferences prefs;
    /**
     * One instance from getInstance serves each test, even across logins, as
     * textAndImageGoBothWaysWithHistoryPagingBack logs in a and then b.
     */
    private Messengers messengers;

    /** A user signed up over REST: its nickname, app token and secure key. */
    private static class Account {
        String nickname, token, secureKey;
    }

    @Before
    public void setUp() {
        testutil.Host.boot();
        ctx = RuntimeEnvironment.getApplication();
        prefs = new Preferences(ctx);
        messengers = Messengers.getInstance(ctx);
    }

    private Account join() {
        Account a = new Account();
        a.nickname = Server.unique("msg");
        Result<JoinRs> r = Server.call(l -> new UserRequestUtil(ctx).joinUser(a.nickname, "push", a.nickname, "pw",
                "KR", "30", "AL", null, null, null, null, null, null, null, l));
        // The token authorises REST calls; the secure key is what logs the messenger in.
        a.token = r.data.getToken();
        a.secureKey = r.data.getSecureKey();
        return a;
    }

    /** Logs the messenger in as the app does after a REST login, and waits for its subscription. */
    private String login(Account a) {
        // The app token is stored first, as the app does before the messenger login.
        prefs.setApp_token(a.token);
        // A one-element array lets the anonymous listener hand the id back to this method.
        String[] id = new String[1];
        messengers.login(a.secureKey, new OnLoginListener() {
            @Override
            public void onLogin(String cognitoId) {
                id[0] = cognitoId;
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        });
        Server.until(() -> id[0] != null);
        // A cognito id alone does not show that live messages will reach this client, so the test
        // also waits for the server's subscription count to be above zero.
        Server.until(() -> Server.admin("subscribed", "nickname=" + a.nickname).optInt("count") > 0);
        return id[0];
    }

    /** Sends a first message (message/startChat) as the given user, as MessageVideoUtil does. */
    private void startChat(Account from, String to, String text) {
        // The REST call uses whatever token is in preferences, so the sender's token is swapped in
        // and the previous one restored afterwards.
        String current = prefs.getApp_token();
        prefs.setApp_token(from.token);
        Result<Object> r = Server.call(l -> new ChatRequestUtil(ctx).sendMessage(to, text, l));
        assertNull(r.error);
        prefs.setApp_token(current);
    }

    private static class History {
        List<Message> messages = new ArrayList<>();
        Messengers.Focus focus;
        int calls;
    }

    private History enter(String conversationId) {
        History h = new History();
        // The receiver can fire several times, with a flag for cached data. History keeps only the
        // latest list and focus, and counts the calls.
        messengers.enter(conversationId, (list, message, focus, isCache) -> {
            h.messages = list;
            h.focus = focus;
            h.calls++;
        });
        // Waiting for a LOAD focus makes the returned history reflect the server's answer, not an
        // earlier callback.
        Server.until(() -> h.calls > 0 && h.focus.getReceiveType() == Messengers.ReceiveType.LOAD);
        return h;
    }

    @Test
    public void loginGivesTheCognitoIdAndABadKeyFails() {
        Account a = join();
        String id = login(a);
        assertEquals(id, messengers.getMyCognitoId());

        Exception[] failure = new Exception[1];
        messengers.login("not-a-key", new OnLoginListener() {
            @Override
            public void onLogin(String cognitoId) {
                throw new AssertionError("logged in with a bad key");
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
            }
        });
        Server.until(() -> failure[0] != null);
        // A failed login clears the id, even after the earlier successful login.
        assertNull(messengers.getMyCognitoId());
    }

    @Test
    public void aFirstMessageArrivesLiveAndReadingClearsTheUnreadCount() {
        Account a = join(), b = join();
        login(b);
        int[] total = {-1};
        List<List<Conversation>> lists = new ArrayList<>();
        messengers.setTotalUnreadCountReceiver(count -> total[0] = count);
        messengers.setConversationReceiver((data, info) -> lists.add(data));

        startChat(a, b.nickname, "hello");
        // Waits for a total unread count of 1 and for the latest conversation list to contain the
        // new conversation.
        Server.until(() -> total[0] == 1 && !lists.get(lists.size() - 1).isEmpty());
        Conversation c = lists.get(lists.size() - 1).get(0);
        assertEquals("hello", c.getLastMessage());
        assertEquals(1, c.getUnreadCount());
        // The last message time must be a string that DateUtil can parse.
        assertNotNull(prirevia.util.Date.DateUtil.convert(c.getStrLastMessageTime()));

        History h = enter(c.getConversationId());
        assertEquals(1, h.messages.size());
        // The message is not owned by b, and its user name is the sender a's nickname.
        assertFalse(h.messages.get(0).isOwner(messengers.getMyCognitoId()));
        assertEquals(a.nickname, h.messages.get(0).getUser().getUserName());
        // Reading must bring both the total and this conversation's unread count to 0.
        messengers.read(c.getConversationId());
        Server.until(() -> total[0] == 0);
        Server.until(() -> lists.get(lists.size() - 1).get(0).getUnreadCount() == 0);
    }

    @Test
    public void textAndImageGoBothWaysWithHistoryPagingBack() {
        Account a = join(), b = join();
        // a starts the chat before logging in, so the conversation has to come from the loaded
        // list rather than from a live push.
        startChat(a, b.nickname, "hi");
        login(a);
        List<List<Conversation>> lists = new ArrayList<>();
        messengers.setConversationReceiver((data, info) -> lists.add(data));
        Server.until(() -> !lists.isEmpty() && !lists.get(lists.size() - 1).isEmpty());
        String conversationId = lists.get(lists.size() - 1).get(0).getConversationId();

        History ha = enter(conversationId);
        messengers.sendMessage(conversationId, "a-text");
        messengers.sendImage(conversationId, "http://img/a.jpg");
        // The history holds "hi" plus the two new messages, both marked sent.
        Server.until(() -> ha.messages.size() == 3 && ha.messages.get(2).getSent() && ha.messages.get(1).getSent());

        login(b);
        History hb = enter(conversationId);
        assertEquals(3, hb.messages.size());
        // Text and image are sent back to back and may arrive in either order, so the image is
        // whichever of index 1 or 2 has contents data.
        Message image = hb.messages.get(1).getContentsData() != null ? hb.messages.get(1) : hb.messages.get(2);  // sent together
        // The contents data is JSON with the type "IMAGE" and the URL as its data.
        ContentsData data = new Gson().fromJson(image.getContentsData(), ContentsData.class);
        assertEquals("IMAGE", data.getType());
        assertEquals("http://img/a.jpg", data.getData());

        for (int i = 0; i < 25; i++) startChat(a, b.nickname, "n" + i);
        // 3 plus 25 gives 28 messages, and the newest is "n24"; these live arrivals come with
        // focus RECEIVE.
        Server.until(() -> hb.messages.size() == 28 && "n24".equals(hb.messages.get(27).getContent()));
        assertEquals(Messengers.ReceiveType.RECEIVE, hb.focus.getReceiveType());
        messengers.sendMessage(conversationId, "b-text");
        messengers.sendImage(conversationId, "http://img/b.jpg");
        // b's own text and image make 30, and both must be confirmed as sent.
        Server.until(() -> hb.messages.size() == 30 && hb.messages.get(29).getSent() && hb.messages.get(28).getSent());
        assertTrue(hb.messages.get(28).isOwner(messengers.getMyCognitoId()));

        History again = enter(conversationId);
        // Re-entering loads only the newest 20 of 30. loadMoreMessage adds the older 10, the focus
        // index equals that count of 10, and "hi" is then first.
        assertEquals(20, again.messages.size());
        assertEquals(Messengers.ReceiveType.LOAD, again.focus.getReceiveType());
        messengers.loadMoreMessage();
        Server.until(() -> again.messages.size() == 30);
        assertEquals(Messengers.ReceiveType.LOAD_MORE, again.focus.getReceiveType());
        assertEquals(10, again.focus.getIndex());
        assertEquals("hi", again.messages.get(0).getContent());
    }

    @Test
    public void aProcessorThatThrowsLeavesLaterCommandsFlowing() throws Exception {
        CommandHandler handler = new CommandHandler(ctx, null);
        List<message.common.data.Command> handled = new ArrayList<>();
        handler.add(command -> {
            handled.add(command);
            // Only the first call throws; the handler must still accept the next command
            // afterwards.
            if (handled.size() == 1) throw new IllegalStateException("first command fails");
        });
        try {
            handler.handle(new message.common.data.Command("NEW_MESSAGE", 1, null, null));
        } catch (IllegalStateException expected) {
        }
        // The second command runs on its own thread with a 5 second join, so a blocked handler
        // fails the assertion instead of hanging the test.
        Thread next = new Thread(() -> handler.handle(new message.common.data.Command("READ", 0, null, null)));
        next.start();
        next.join(5000);
        assertFalse("the next command waits forever", next.isAlive());
        assertEquals(2, handled.size());
    }
}
