/*
 * Response carrying one GetDetailsVo per user. The list stays null until the parser or setUserList
 * fills it.
 */
package prirevia.api.getDetails;

import prirevia.util.Network.BaseRs;

import java.util.List;

public class GetDetailsRs extends BaseRs<GetDetailsRs> {

    private List<GetDetailsVo> userList;

    public List<GetDetailsVo> getUserList() {
        return userList;
    }

    public void setUserList(List<GetDetailsVo> userList) {
        this.userList = userList;
    }
}
