/*
 * Adds a token and a secure key to BaseRs, parameterized by this class; both strings stay null
 * until set. LoginRs and TokenLoginRs carry the same pair.
 */
package prirevia.api.join;

import prirevia.util.Network.BaseRs;

public class JoinRs extends BaseRs<JoinRs> {
    private String token;
    private String secureKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey;
    }
}
