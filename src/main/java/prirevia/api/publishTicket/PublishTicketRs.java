/*
 * Adds a single ticket string, null until set, to BaseRs, which is parameterized by this class
 * itself.
 */
package prirevia.api.publishTicket;

import prirevia.util.Network.BaseRs;

public class PublishTicketRs extends BaseRs<PublishTicketRs> {
    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
