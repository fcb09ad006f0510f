/*
 * Immutable user record with an id, a display name and a profile image string, copied from the
 * user fields of queries and commands.
 */
package message.common.data;

public class User {
    private final String id;
    private final String userName;
    private final String profileImage;

    public User(String id, String userName, String profileImage) {
        this.id = id;
        this.userName = userName;
        this.profileImage = profileImage;
    }

    /** The user's cognitoId. */
    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
