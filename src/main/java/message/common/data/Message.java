/*
 * Immutable chat message, built from history pages, subscription commands and local sends;
 * Messengers matches messages by id, so a confirmed copy replaces an earlier one with the same id.
 */
package message.common.data;

import java.util.Date;

public class Message {
    private final String id;
    private final String conversationId;
    private final String content;
    private final String contentsData;
    private final String sender;
    /**
     * Parsed from the server's time string by DateUtil, or taken from the device clock for a
     * pending send.
     */
    private final Date createdAt;
    private final boolean sent;
    /**
     * The sender as a User; for own sends it is the signed-in user.
     */
    private final User user;

    public Message(String id, String conversationId, String content, String contentsData, String sender,
                   Date createdAt, boolean sent, User user) {
        this.id = id;
        this.conversationId = conversationId;
        this.content = content;
        this.contentsData = contentsData;
        this.sender = sender;
        this.createdAt = createdAt;
        this.sent = sent;
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getContent() {
        return content;
    }

    public String getContentsData() {
        return contentsData;
    }

    /** The sender's cognitoId. */
    public String getSender() {
        return sender;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /** False while the message is on its way to the server. */
    public boolean getSent() {
        return sent;
    }

    public User getUser() {
        return user;
    }

    /**
     * True only when sender equals the given id, so a null argument gives false.
     */
    public boolean isOwner(String myCognitoId) {
        return sender.equals(myCognitoId);
    }
}
