/*
 * Holds one contact entry's six text fields. The contacts screen fills it through the no-arg
 * constructor and the setters while parsing, and the list adapter reads the member name, district
 * address and phone from it. Each field starts as an empty string, so a getter never returns null
 * for a field that was not set. This matters because the adapter calls equals on the district
 * address.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

public class SetDataContactDetails {
    private String commissionname = "";
    private String stateaddress = "";
    private String CommissionId = "";
    private String MemberNameEnglish = "";
    private String PhoneEnglish = "";
    /**
     * An empty value here makes the adapter hide the district address line for this member.
     */
    private String districtaddress = "";

    public SetDataContactDetails(){}

    /**
     * Takes the six values in field order, from commission name through district address.
     */
    public SetDataContactDetails(String commname, String stateaddress, String commId, String memberNameEng, String phoneNumberEng, String distAddress){
        this.commissionname = commname;
        this.stateaddress = stateaddress;
        this.CommissionId = commId;
        this.MemberNameEnglish = memberNameEng;
        this.PhoneEnglish = phoneNumberEng;
        this.districtaddress = distAddress;
    }

    public String getCommissionname() {
        return commissionname;
    }

    public void setCommissionname(String commissionnamename) {
        this.commissionname = commissionnamename;
    }

    public String getStateaddress() {
        return stateaddress;
    }

    public void setStateaddress(String stateaddress) {
        this.stateaddress = stateaddress;
    }

    public String getCommissionId() {
        return CommissionId;
    }

    public void setCommissionId(String commissionId) {
        CommissionId = commissionId;
    }

    public String getMemberNameEnglish() {
        return MemberNameEnglish;
    }

    public void setMemberNameEnglish(String memberNameEnglish) {
        MemberNameEnglish = memberNameEnglish;
    }

    public String getPhoneEnglish() {
        return PhoneEnglish;
    }

    public void setPhoneEnglish(String phoneEnglish) {
        PhoneEnglish = phoneEnglish;
    }

    public String getDistrictaddress() {
        return districtaddress;
    }

    public void setDistrictaddress(String districtaddress) {
        this.districtaddress = districtaddress;
    }
}
