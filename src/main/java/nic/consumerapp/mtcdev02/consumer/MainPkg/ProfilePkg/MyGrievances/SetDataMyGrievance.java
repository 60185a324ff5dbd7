/*
 * Carries one grievance history entry as six strings: docket number, state, registration date,
 * status, sector code and category code. An entry can be filled field by field through the
 * no-argument constructor and the setters, or all at once through the full constructor. Every
 * field starts as an empty string, so a field that is never set reads back as "" rather than null.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * One complaint of the user's history (complaint-history.php): docket number, state, registration
 * date-time, status and the sector and category codes the details screen needs.
 */
public class SetDataMyGrievance {
    private String complaint_number = "";
    private String state_name = "";
    private String reg_date = "";
    private String complaint_status = "";
    private String sector_code = "";
    private String category_code = "";

    /**
     * Leaves all six fields as empty strings until the setters run.
     */
    public SetDataMyGrievance() {}

    /**
     * Arguments go in the order of the fields. A null argument is stored as null and replaces the
     * empty-string default.
     */
    public SetDataMyGrievance(String complaint_number, String state_name, String reg_date, String complaint_status, String sector_code, String category_code) {
        this.complaint_number = complaint_number;
        this.state_name = state_name;
        this.reg_date = reg_date;
        this.complaint_status = complaint_status;
        this.sector_code = sector_code;
        this.category_code = category_code;
    }

    public String getComplaint_number() {
        return complaint_number;
    }

    public void setComplaint_number(String complaint_number) {
        this.complaint_number = complaint_number;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public String getComplaint_status() {
        return complaint_status;
    }

    public void setComplaint_status(String complaint_status) {
        this.complaint_status = complaint_status;
    }

    public String getSector_code() {
        return sector_code;
    }

    public void setSector_code(String sector_code) {
        this.sector_code = sector_code;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
