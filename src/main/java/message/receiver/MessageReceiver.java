package message.receiver;

import java.util.List;

import message.Messengers;
import message.common.data.Message;

public interface MessageReceiver {
    /** msgList is the whole loaded history, oldest first; message is the one that arrived, if any. */
    void notify(List<Message> msgList, Message message, Messengers.Focus focus, boolean isCache);
}
