/*
 * Holds one important-link entry as strings: a department heading, the department name and its
 * website. The no-argument constructor leaves all three null until the setters run, and the
 * adapter reads the name and website for each link row.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

public class SetDataImportantLinks {
    // Declaration of variable to be used
    private String deptHead, deptEng, website;

    public SetDataImportantLinks(){

    }

    public SetDataImportantLinks(String deptHead, String deptEng, String website){
        this.deptHead = deptHead;
        this.deptEng = deptEng;
        this.website = website;
    }

    public String getDeptHead() {
        return deptHead;
    }

    public void setDeptHead(String deptHead) {
        this.deptHead = deptHead;
    }

    public String getDeptEng() {
        return deptEng;
    }

    public void setDeptEng(String deptEng) {
        this.deptEng = deptEng;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
