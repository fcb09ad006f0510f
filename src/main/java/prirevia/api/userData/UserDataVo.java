/*
 * Plain holder of one user's account data, with a getter and setter per field and nothing that
 * checks or converts a value. Every field stays null, or 0 for age and point, until set. Unlike
 * RecentUserVo it has no id, but it adds email, country code and name, a point count and the two
 * inspect image fields.
 */
package prirevia.api.userData;

public class UserDataVo {
    private String nickname;
    private int age;
    private String dispositionCode;
    /**
     * Country code and name are separate fields; nothing here keeps them consistent with each
     * other or with flagImageUrl.
     */
    private String countryCode;
    private String countryName;
    private String flagImageUrl;
    private String profileUrl;
    private String email;
    /**
     * Height and weight are plain text, so any unit or format passes through unchanged and no
     * range is enforced.
     */
    private String tall;
    private String weight;
    /**
     * An int with no bound applied here; negative values are stored as given.
     */
    private int point;
    /**
     * Both inspect fields are free text; no set of allowed status values is enforced by this
     * class.
     */
    private String inspectImage;
    private String inspectImageStatus;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getInspectImage() {
        return inspectImage;
    }

    public void setInspectImage(String inspectImage) {
        this.inspectImage = inspectImage;
    }

    public String getInspectImageStatus() {
        return inspectImageStatus;
    }

    public void setInspectImageStatus(String inspectImageStatus) {
        this.inspectImageStatus = inspectImageStatus;
    }
}
