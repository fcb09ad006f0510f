/*
 * Receives the total unread count from Messengers whenever a new total is set or a receiver
 * attaches.
 */
package message.receiver;

public interface TotalUnreadCountReceiver {
    void notify(int totalUnreadCount);
}
