/*
 * Adds no fields; everything it carries comes from BaseRs, parameterized by this class itself.
 */
package prirevia.api.updatePassword;

import prirevia.util.Network.BaseRs;

public class UpdatePasswordRs extends BaseRs<UpdatePasswordRs> {
}
