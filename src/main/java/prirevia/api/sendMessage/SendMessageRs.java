/*
 * Adds no fields of its own; all it carries comes from BaseRs, parameterized by this class.
 */
package prirevia.api.sendMessage;

import prirevia.util.Network.BaseRs;

public class SendMessageRs extends BaseRs<SendMessageRs> {
}
