/*
 * Callback taking a room id; ChattingActivity uses it to join or redial that call room.
 */
package prirevia.page.message;

public interface ChattingInterface {
  void onClick(String roomId);
}
