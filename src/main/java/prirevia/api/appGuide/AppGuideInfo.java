/*
 * Plain bean for the info part of the appGuide response: a link string and a version string, each
 * with a getter and a setter.
 */
package prirevia.api.appGuide;

public class AppGuideInfo {
    private String aliveLink;
    private String recentVersion;

    public String getAliveLink() {
        return aliveLink;
    }

    public void setAliveLink(String aliveLink) {
        this.aliveLink = aliveLink;
    }

    public String getRecentVersion() {
        return recentVersion;
    }

    public void setRecentVersion(String recentVersion) {
        this.recentVersion = recentVersion;
    }
}
