/*
 * Response type for users/recentUser, exposing the returned RecentUserVo entries through a field
 * named list.
 */
package prirevia.api.recentUser;

import prirevia.util.Network.BaseRs;

import java.util.List;

public class RecentUserRs extends BaseRs<RecentUserRs> {
    /**
     * Stays null until setList runs.
     */
    private List<RecentUserVo> list;

    public List<RecentUserVo> getList() {
        return list;
    }

    public void setList(List<RecentUserVo> list) {
        this.list = list;
    }
}
