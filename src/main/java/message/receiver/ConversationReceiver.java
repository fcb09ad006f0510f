package message.receiver;

import java.util.List;

import message.common.data.Conversation;

public interface ConversationReceiver {
    /** data is every loaded conversation, the latest first. */
    void notify(List<Conversation> data, String info);
}
