/*
 * Plain data holder for one recent-call entry, with a getter and a setter for each of its eleven
 * fields and no other logic.
 */
package prirevia.api.recentCall;

public class RecentCallVo {
    private String roomKey;
    private String target;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String enterTime;
    private String type;
    private String profileUrl;
    private String dispositionCode;
    /**
     * The only primitive field, so it reads 0 when never set, while every String field reads null
     * instead. A missing age therefore cannot be told apart from an age of 0.
     */
    private int age;
    private String profileThumbnailUrl;
    private String countryCode;
    private String flagImageUrl;
    private String countryName;

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getDispositionCode() {
        return dispositionCode;
    }

    public void setDispositionCode(String dispositionCode) {
        this.dispositionCode = dispositionCode;
    }

    public int getAge() {
        return age;
    }

    /**
     * Stores the value exactly as given, with no range check, so any int, including a negative
     * one, is accepted.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getProfileThumbnailUrl() {
        return profileThumbnailUrl;
    }

    public void setProfileThumbnailUrl(String profileThumbnailUrl) {
        this.profileThumbnailUrl = profileThumbnailUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFlagImageUrl() {
        return flagImageUrl;
    }

    public void setFlagImageUrl(String flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
