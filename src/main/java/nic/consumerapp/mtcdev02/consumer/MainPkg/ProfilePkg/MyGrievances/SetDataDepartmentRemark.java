/*
 * Holds one department remark row as three strings: the remark, its date and its status, which the
 * department remark adapter's bind reads. Each field starts as an empty string, so a field that is
 * never set reads back as "", and setStatus then shows an empty status as Not Processed.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * One remark of the department on a complaint (departremrk.php).
 */
public class SetDataDepartmentRemark {
    private String department_remark = "";
    private String department_remark_date = "";
    private String department_status = "";

    public String getDepartment_remark() {
        return department_remark;
    }

    public void setDepartment_remark(String department_remark) {
        this.department_remark = department_remark;
    }

    public String getDepartment_remark_date() {
        return department_remark_date;
    }

    public void setDepartment_remark_date(String department_remark_date) {
        this.department_remark_date = department_remark_date;
    }

    public String getDepartment_status() {
        return department_status;
    }

    public void setDepartment_status(String department_status) {
        this.department_status = department_status;
    }
}
