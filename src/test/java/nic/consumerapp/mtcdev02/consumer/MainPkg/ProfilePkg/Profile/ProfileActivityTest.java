/*
 * Exercises the profile screen, which on creation loads the user's profile, then the states, then
 * the cities of the chosen state, each asynchronously. The main test waits for that chain through
 * the city spinner's adapter. It then changes state, city, age and text fields and checks the
 * alert, the header name, the saved preference and the backend record. Finally it reopens the
 * screen to see the stored choices restored. Two smaller tests cover a blank first name and an
 * update attempted with no network.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile;

import static nic.consumerapp.mtcdev02.consumer.TestBackend.alertMessage;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.idleUntil;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.snackbar;
import static nic.consumerapp.mtcdev02.consumer.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private TestBackend.User user;

    @Before
    public void signIn() {
        user = TestBackend.signedInUser();
    }

    /** Opens the screen and waits until the chain profile, states, cities has filled the city spinner. */
    private ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Spinner city = activity.findViewById(R.id.spinner_city);
        // A null adapter means the city list is not filled yet. Returning earlier would let the
        // tests read or select in spinners that are still empty.
        idleUntil(() -> city.getAdapter() != null);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void updateWithAnotherStateAndCityReachesBackendAndHeader() throws Exception {
        ProfileActivity activity = open();
        assertEquals(user.firstName + " " + user.lastName, text(activity, R.id.txtVw_Myprofile_fullname));
        Spinner state = activity.findViewById(R.id.spinner_state);
        Spinner city = activity.findViewById(R.id.spinner_city);
        // Choosing the second state reloads the city list. Waiting until its first entry is
        // "Lucknow" makes sure the city selection below lands in the new list.
        state.setSelection(1);
        idleUntil(() -> "Lucknow".equals(city.getItemAtPosition(0)));
        city.setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_age)).setSelection(2);
        details(activity);
        activity.findViewById(R.id.btn_update_Submit).performClick();

        assertEquals("Profile updated Successfully", alertMessage());
        assertEquals("Meera Iyer", text(activity, R.id.txtVw_Myprofile_fullname));
        // The update writes the combined first and last name to the "mySharedPref" file under
        // "pref_user_name" as well as to the header.
        assertEquals("Meera Iyer", RuntimeEnvironment.getApplication()
                .getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).getString("pref_user_name", null));
        // Reads the record back from the backend. Age index 2 is stored as "25-40", state index 1
        // as "Uttar Pradesh", and city index 1 as "Kanpur", with index 0 being "Lucknow" as waited
        // for above.
        JSONObject stored = TestBackend.post("api/user-profile-selectdata.php", "authkey", "YOUR_AUTH_KEY", "uid", user.uid)
                .getJSONArray("data").getJSONObject(0);
        assertEquals("Meera|Iyer|25-40|9123456780|12 Hazratganj|226001|Uttar Pradesh|Kanpur",
                String.join("|", stored.getString("firstName"), stored.getString("lastName"), stored.getString("age"),
                        stored.getString("altNumber"), stored.getString("address"), stored.getString("pincode"),
                        stored.getString("stname"), stored.getString("ctname")));

        // opened again, the form shows the stored state and city
        ProfileActivity again = open();
        // The reopened screen must wait through the same loading chain before its spinners show
        // the stored state and city, which is why open() is reused.
        assertEquals("Meera Iyer", text(again, R.id.txtVw_Myprofile_fullname));
        assertEquals("Meera", text(again, R.id.editText_frstName));
        assertEquals("Uttar Pradesh", ((Spinner) again.findViewById(R.id.spinner_state)).getSelectedItem());
        assertEquals("Kanpur", ((Spinner) again.findViewById(R.id.spinner_city)).getSelectedItem());
    }

    /**
     * Fills the five free-text fields with one valid set. The offline test also uses it, so that
     * only a selection can be missing there.
     */
    private static void details(ProfileActivity activity) {
        type(activity, R.id.editText_frstName, "Meera");
        type(activity, R.id.editText_lastName, "Iyer");
        type(activity, R.id.editText_alternateNumber, "9123456780");
        type(activity, R.id.editText_adress, "12 Hazratganj");
        type(activity, R.id.editText_pincode, "226001");
    }

    @Test
    public void emptyFieldShowsItsSnackbar() {
        ProfileActivity activity = open();
        // Whitespace-only input counts as empty, as the asserted snackbar shows.
        type(activity, R.id.editText_frstName, "  ");
        activity.findViewById(R.id.btn_update_Submit).performClick();
        assertEquals("Please fill First name", snackbar(activity));
    }

    @Test
    public void updateOfflineAsksForTheStateThatCouldNotLoad() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the screen is built keeps the state list from
        // loading. Validation then stops at the state even though every text field is filled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built directly instead of through open(), which would wait for a city adapter that is
        // not filled offline.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        details(activity);
        activity.findViewById(R.id.btn_update_Submit).performClick();
        assertEquals("Please select State", snackbar(activity));
    }
}
