package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

/**
 * One city of a state's city list: its code (cityCode) and its name (CityName).
 */
public class SetDataCity {
    private String str_CityId, str_CityName;

    public String getStr_CityId() {
        return str_CityId;
    }

    public void setStr_CityId(String str_CityId) {
        this.str_CityId = str_CityId;
    }

    public String getStr_CityName() {
        return str_CityName;
    }

    public void setStr_CityName(String str_CityName) {
        this.str_CityName = str_CityName;
    }
}
