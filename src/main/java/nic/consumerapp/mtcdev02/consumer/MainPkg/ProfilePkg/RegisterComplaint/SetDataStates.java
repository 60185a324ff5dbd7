package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * One state of the state lists: its code (stCode) and its name (stateName).
 */
public class SetDataStates {
    private String str_stateId, str_stateName;

    public String getStr_stateId() {
        return str_stateId;
    }

    public void setStr_stateId(String str_stateId) {
        this.str_stateId = str_stateId;
    }

    public String getStr_stateName() {
        return str_stateName;
    }

    public void setStr_stateName(String str_stateName) {
        this.str_stateName = str_stateName;
    }
}
