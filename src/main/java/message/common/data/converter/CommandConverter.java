/*
 * Maps the generated subscription types onto Command, Conversation, Message and User. A missing
 * conversation or message part becomes null in the Command, which Messengers reads as nothing to
 * update.
 */
package message.common.data.converter;

import com.privanor.messengers.graphql.CommandSubscription;

import java.util.ArrayList;
import java.util.List;

import message.common.data.Command;
import message.common.data.Conversation;
import message.common.data.Message;
import message.common.data.User;
import prirevia.util.Date.DateUtil;

/** Turns a command of the Command subscription into the messenger's own data. */
public class CommandConverter {

    public Command convert(CommandSubscription.SubscribeToCommand command) {
        return new Command(command.command(), command.totalUnread(),
                convert(command.userConversations()), convert(command.message()));
    }

    private Conversation convert(CommandSubscription.UserConversations c) {
        // A command without conversation data yields null, so receiveCommand leaves the
        // conversation list alone.
        if (c == null) return null;
        List<User> users = new ArrayList<>();
        // Entries whose user is missing are skipped, and a null list gives no users.
        if (c.associated() != null) {
            for (CommandSubscription.Associated a : c.associated()) {
                if (a.user() != null) {
                    users.add(new User(a.user().cognitoId(), a.user().username(), a.user().profileImage()));
                }
            }
        }
        return new Conversation(c.conversationId(), c.unreadcount(), c.lastMessage(), c.lastMessageTime(), users);
    }

    private Message convert(CommandSubscription.Message m) {
        if (m == null) return null;
        User user = new User(m.user().cognitoId(), m.user().username(), m.user().profileImage());
        // createdAt comes in as a string and DateUtil turns it into a Date.
        return new Message(m.id(), m.conversationId(), m.content(), m.contentsData(), m.sender(),
                DateUtil.convert(m.createdAt()), m.isSent(), user);
    }
}
