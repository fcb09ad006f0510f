/*
 * Immutable conversation row, built from the list query in Messengers and from subscription
 * commands in CommandConverter; conversationId is the key Messengers merges by.
 */
package message.common.data;

import java.util.List;

public class Conversation {
    private final String conversationId;
    private final int unreadCount;
    private final String lastMessage;
    /**
     * Also the paging cursor: loadMoreConversation passes the value of the oldest loaded row as
     * before.
     */
    private final String strLastMessageTime;
    /**
     * The users associated with the conversation; both converters leave out entries without a
     * user.
     */
    private final List<User> associated;

    public Conversation(String conversationId, int unreadCount, String lastMessage, String strLastMessageTime,
                        List<User> associated) {
        this.conversationId = conversationId;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.strLastMessageTime = strLastMessageTime;
        this.associated = associated;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    /** ISO-8601 UTC time of the last message. */
    public String getStrLastMessageTime() {
        return strLastMessageTime;
    }

    public List<User> getAssociated() {
        return associated;
    }
}
