/*
 * Response type for users/getData, wrapping a single UserDataVo in its user field, which stays
 * null until set.
 */
package prirevia.api.userData;

import prirevia.util.Network.BaseRs;

public class UserDataRs extends BaseRs<UserDataRs> {
    private UserDataVo user;

    public UserDataVo getUser() {
        return user;
    }

    public void setUser(UserDataVo user) {
        this.user = user;
    }
}
