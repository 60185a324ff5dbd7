package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * One edit of a complaint by the back office (edit-remark.php): the updated details, the agent's
 * remark on it and its date.
 */
public class SetDataEditRemark {
    private String updateddetails = "";
    private String agentremark = "";
    private String edate = "";

    public String getUpdateddetails() {
        return updateddetails;
    }

    public void setUpdateddetails(String updateddetails) {
        this.updateddetails = updateddetails;
    }

    public String getAgentremark() {
        return agentremark;
    }

    public void setAgentremark(String agentremark) {
        this.agentremark = agentremark;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}
