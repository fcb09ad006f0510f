/*
 * Immutable value handed from the subscription to Messengers.receiveCommand: a command name, an
 * optional total unread count, and the optional conversation and message it changed.
 */
package message.common.data;

/** One command of the Command subscription: NEW_MESSAGE or READ, with what it changed. */
public class Command {
    private final String command;
    /**
     * Null when the command carries no count; Messengers then keeps its stored total.
     */
    private final Integer totalUnread;
    private final Conversation conversation;
    private final Message message;

    public Command(String command, Integer totalUnread, Conversation conversation, Message message) {
        this.command = command;
        this.totalUnread = totalUnread;
        this.conversation = conversation;
        this.message = message;
    }

    public String getCommand() {
        return command;
    }

    public Integer getTotalUnread() {
        return totalUnread;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Message getMessage() {
        return message;
    }
}
