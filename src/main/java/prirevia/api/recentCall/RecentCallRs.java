/*
 * Response type for chat/getRecents, holding the returned list of RecentCallVo entries alongside
 * whatever BaseRs carries.
 */
package prirevia.api.recentCall;

import prirevia.util.Network.BaseRs;

import java.util.List;

public class RecentCallRs extends BaseRs<RecentCallRs>{
    /**
     * Stays null until setCalls runs, and the getter hands back this same reference.
     */
    private List<RecentCallVo> calls;

    public List<RecentCallVo> getCalls() {
        return calls;
    }

    public void setCalls(List<RecentCallVo> calls) {
        this.calls = calls;
    }

}
