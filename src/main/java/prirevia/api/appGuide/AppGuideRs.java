/*
 * Response of the appGuide request: a code string and an AppGuideInfo, on top of what BaseRs
 * provides, such as getData.
 */
package prirevia.api.appGuide;

import prirevia.util.Network.BaseRs;

public class AppGuideRs extends BaseRs<AppGuideRs> {
    private String code;
    private AppGuideInfo info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AppGuideInfo getInfo() {
        return info;
    }

    public void setInfo(AppGuideInfo info) {
        this.info = info;
    }
}
