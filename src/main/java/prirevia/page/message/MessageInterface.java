/*
 * Receives the conversation id and nickname of a tapped conversation row.
 */
package prirevia.page.message;

public interface MessageInterface {
    void onClick(String conversationId, String nickName);
}
