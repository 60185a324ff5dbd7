/*
 * Holds one company remark row as three strings: the remark, its date and its status, which the
 * company remark adapter's bind reads. Each field starts as an empty string, so a field that is
 * never set reads back as "", and setStatus shows an empty status as Not Processed.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * One remark of the company on a complaint (company-remark.php).
 */
public class SetDataCompanyRemark {
    private String company_remark = "";
    private String company_remark_date = "";
    private String company_status = "";

    public String getCompany_remark() {
        return company_remark;
    }

    public void setCompany_remark(String company_remark) {
        this.company_remark = company_remark;
    }

    public String getCompany_remark_date() {
        return company_remark_date;
    }

    public void setCompany_remark_date(String company_remark_date) {
        this.company_remark_date = company_remark_date;
    }

    public String getCompany_status() {
        return company_status;
    }

    public void setCompany_status(String company_status) {
        this.company_status = company_status;
    }
}
