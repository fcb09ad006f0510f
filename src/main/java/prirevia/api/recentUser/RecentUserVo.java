/*
 * Plain holder of one user row, with one getter and setter per field and no checks.
 * RecentCallFragment fills it from each RecentCallVo: it copies nickname, age, disposition code,
 * flag and profile URLs and enter time, and leaves tall, weight, imgDefault and drawableId at
 * their defaults.
 */
package prirevia.api.recentUser;

public class RecentUserVo {
    /**
     * RecentCallFragment sets this to the row's index in its accumulated list, so ids run 0, 1, 2
     * and onward across pages.
     */
    private long id;
    private String nickname;
    private int age;
    private String dispositionCode;
    private String flagImageUrl;
    private String profileUrl;
    /**
     * Height and weight are kept as text, not numbers, so no unit or range is applied here.
     */
    private String tall;
    private String weight;
    /**
     * Holds a time as text exactly as received; RecentCallFragment stores a call's enter time
     * here.
     */
    private String lastReqTime;
    private boolean imgDefault;
    private int drawableId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDispositionCode() {
        return dispositionCode;
    }

    public void setDispositionCode(String dispositionCode) {
        this.dispositionCode = dispositionCode;
    }

    public String getFlagImageUrl() {
        return flagImageUrl;
    }

    public void setFlagImageUrl(String flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getTall() {
        return tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public boolean isImgDefault() {
        return imgDefault;
    }

    public void setImgDefault(boolean imgDefault) {
        this.imgDefault = imgDefault;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
