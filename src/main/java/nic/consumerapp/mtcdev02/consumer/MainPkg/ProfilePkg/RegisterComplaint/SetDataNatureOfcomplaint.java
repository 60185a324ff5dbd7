package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * One nature of grievance of a sector and category: its headline (fopHeadline).
 */
public class SetDataNatureOfcomplaint {
    private String natureOfComplaints;

    public void setNatureOfComplaints(String natureOfComplaints) {
        this.natureOfComplaints = natureOfComplaints;
    }
}
