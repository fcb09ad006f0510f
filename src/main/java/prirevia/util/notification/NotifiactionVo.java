/*
 * Has no setters, so fields are filled only by JSON mapping, and room_id and profile_url keep the
 * payload's snake-case keys. In the call tests an invite has type "invite_video_v2", a sender
 * nickname and a room_id.
 */
package prirevia.util.notification;

/** The JSON payload of a push, under its data key. */
public class NotifiactionVo {
    private String type;
    private String conversationId;
    /**
     * A primitive int, so a payload without a badge reads as 0.
     */
    private int badge;
    private Sender sender;
    private String contents;
    private String room_id;

    public String getType() {
        return type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getBadge() {
        return badge;
    }

    public Sender getSender() {
        return sender;
    }

    public String getContents() {
        return contents;
    }

    public String getRoom_id() {
        return room_id;
    }

    public static class Sender {
        private String nickname;
        private String profile_url;

        public String getNickname() {
            return nickname;
        }

        public String getProfile_url() {
            return profile_url;
        }
    }
}
