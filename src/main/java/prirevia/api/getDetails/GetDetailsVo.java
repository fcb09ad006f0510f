/*
 * Plain holder of a nickname and a profile URL, both unchecked strings that stay null until their
 * setters run.
 */
package prirevia.api.getDetails;

public class GetDetailsVo {
    private String nickname;
    private String profileUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
