/*
 * Holds one agent remark row as three strings: the remark, its date and its status, which the
 * agent remark adapter's bind reads. Each field starts as an empty string, so a field that is
 * never set reads back as "", and setStatus shows an empty status as Not Processed.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * One remark of the call-centre agent on a complaint (agent-remark.php).
 */
public class SetDataAgentRemark {
    private String agent_remark = "";
    private String agent_remark_date = "";
    private String agent_status = "";

    public String getAgent_remark() {
        return agent_remark;
    }

    public void setAgent_remark(String agent_remark) {
        this.agent_remark = agent_remark;
    }

    public String getAgent_remark_date() {
        return agent_remark_date;
    }

    public void setAgent_remark_date(String agent_remark_date) {
        this.agent_remark_date = agent_remark_date;
    }

    public String getAgent_status() {
        return agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }
}
