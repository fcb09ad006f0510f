/*
 * Adds no fields; everything it carries comes from BaseRs, parameterized by this class.
 */
package prirevia.api.errorLog;

import prirevia.util.Network.BaseRs;

public class ErrorLogRs extends BaseRs<ErrorLogRs> {
}
