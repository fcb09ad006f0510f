/*
 * Adds no fields of its own; BaseRs, parameterized by this class, supplies all it carries.
 */
package prirevia.api.updatePushToken;

import prirevia.util.Network.BaseRs;

public class UpdatePushTokenRs extends BaseRs<UpdatePushTokenRs> {
}
