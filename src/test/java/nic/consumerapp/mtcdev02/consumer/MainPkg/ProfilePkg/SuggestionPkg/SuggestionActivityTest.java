/*
 * Tests the suggestion screen against the test backend. Each test signs in, builds the activity,
 * picks industry, category and company by their text, types a suggestion and submits. Success is
 * checked by the thank-you alert and by reading the last suggestion the backend received: industry
 * and category arrive as codes, the company as a name. Other tests cover the validation snackbars
 * in order and the 1000-character limit. They also cover a category name shared by two industries,
 * a failed industry load, and that no Volley thread is left running after the requests.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SuggestionPkg;

import static nic.consumerapp.mtcdev02.consumer.TestBackend.alertMessage;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.snackbar;
import static nic.consumerapp.mtcdev02.consumer.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Collections;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    private SuggestionActivity activity;

    @Before
    public void signIn() {
        TestBackend.signedInUser();
    }

    private void open() {
        activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
    }

    private void choose(int spinnerId, String item) {
        TestBackend.choose(activity, spinnerId, item);
    }

    private void submit(String suggestion) {
        ((EditText) activity.findViewById(R.id.edtTxt_giveSuggestion)).setText(suggestion);
        activity.findViewById(R.id.btn_submit_suggestion).performClick();
    }

    /** Sector, category, company and text of the last suggestion the backend received. */
    private static String lastReceived() {
        // JSONException is checked, so it is wrapped unchecked to keep the test methods free of
        // throws clauses.
        try {
            JSONArray all = TestBackend.post("admin/suggestions").getJSONArray("StatusDescription");
            // Takes the final element as the newest suggestion. An empty array makes
            // getJSONObject(-1) throw, failing the test.
            JSONObject last = all.getJSONObject(all.length() - 1);
            return last.getString("secid") + "|" + last.getString("catid") + "|" + last.getString("cmpname") + "|" + last.getString("suggest");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Submits and expects exactly that snackbar. The screen stays open, so the next attempt reuses
     * it.
     */
    private void refused(String suggestion, String snackbarText) {
        submit(suggestion);
        assertEquals(snackbarText, snackbar(activity));
    }

    @Test
    public void suggestionForListedCompanyIsReceived() {
        open();
        choose(R.id.spinner_suggestion_industry, "Telecom");
        choose(R.id.spinner_suggestion_category, "Mobile services");
        choose(R.id.spinner_suggestion_company, "Bharat Mobile");
        submit("Please show the tariff in the bill");
        assertEquals("Thank you, your suggestion has been received", alertMessage());
        // Industry and category reach the backend as codes, "1" and "101" here, while the company
        // goes as the chosen name.
        assertEquals("1|101|Bharat Mobile|Please show the tariff in the bill", lastReceived());
    }

    @Test
    public void suggestionForOtherCompanyInHindiIsReceived() {
        TestBackend.language("hindi");
        open();
        choose(R.id.spinner_suggestion_industry, "बैंकिंग");
        choose(R.id.spinner_suggestion_category, "ऋण");
        // Choosing "अन्य" (Other) reveals the free-text company field. The expected record shows
        // its typed text, not the spinner entry, becomes the company name.
        choose(R.id.spinner_suggestion_company, "अन्य");
        EditText otherCompany = activity.findViewById(R.id.edtTxt_suggestion_othrCmpnyName);
        assertEquals(View.VISIBLE, otherCompany.getVisibility());
        otherCompany.setText("ग्रामीण बैंक");
        submit("ऋण की शर्तें हिंदी में दें");
        assertEquals("Thank you, your suggestion has been received", alertMessage());
        assertEquals("2|8|ग्रामीण बैंक|ऋण की शर्तें हिंदी में दें", lastReceived());
    }

    @Test
    public void eachMissingChoiceHasItsSnackbarAndLongTextIsRefused() {
        open();
        // Waits for the industry list to load, so the first refusal is about an empty choice.
        idleUntil(() -> ((Spinner) activity.findViewById(R.id.spinner_suggestion_industry)).getCount() > 1);
        refused("Faster refunds", "Please Select Industry");
        choose(R.id.spinner_suggestion_industry, "Telecom");
        refused("Faster refunds", "Please Select Category");
        choose(R.id.spinner_suggestion_category, "Mobile services");
        refused("Faster refunds", "Please Select Company");
        choose(R.id.spinner_suggestion_company, "Other");
        refused("Faster refunds", "Please give other Company name");
        // Picking a listed company removes the need for a typed name, so the next refusal is about
        // the empty suggestion.
        choose(R.id.spinner_suggestion_company, "Sanchar Net");
        refused("", "Please give your Suggestion");

        // Builds 1001 'x' characters by replacing the NUL characters of a fresh array, one over
        // the limit. This refusal comes as an asynchronous toast, not a snackbar, so the looper is
        // idled until it appears.
        submit(new String(new char[1001]).replace('\0', 'x'));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Suggestion details should not have more than 1000 characters", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCategoryNameThatTheEarlierIndustryAlsoHadSendsTheCurrentIndustrysCode() {
        open();
        // The same category name is chosen under two industries in turn. The expected "20|2002"
        // shows the codes sent come from the second industry's lists.
        choose(R.id.spinner_suggestion_industry, "E-commerce");
        choose(R.id.spinner_suggestion_category, "Online travel booking");
        choose(R.id.spinner_suggestion_industry, "Agency services");
        choose(R.id.spinner_suggestion_category, "Online travel booking");
        choose(R.id.spinner_suggestion_company, "Yatra Sewa");
        submit("Show the full fare before payment");
        assertEquals("Thank you, your suggestion has been received", alertMessage());
        assertEquals("20|2002|Yatra Sewa|Show the full fare before payment", lastReceived());
    }

    @Test
    public void submitAfterTheIndustriesFailedToLoadAsksForAnIndustry() {
        // The screen is opened while the backend is unreachable, and the test waits for the
        // industries error toast. The submission after the block still has no industry to choose
        // from.
        TestBackend.unreachable(() -> {
            open();
            idleUntil(() -> "Error in getting Industries".equals(ShadowToast.getTextOfLatestToast()));
        });
        refused("Faster refunds", "Please Select Industry");
    }

    @Test
    public void choosingAndSubmittingLeaveNoVolleyThreadRunning() {
        // Threads are snapshotted before the screen exists, so every request it makes counts
        // toward the empty set expected at the end.
        Set<Thread> before = TestBackend.volleyThreads();
        open();
        choose(R.id.spinner_suggestion_industry, "Telecom");
        choose(R.id.spinner_suggestion_category, "Landline");
        choose(R.id.spinner_suggestion_company, "Sanchar Net");
        submit("Fix faults within a day");
        assertEquals("Thank you, your suggestion has been received", alertMessage());
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }
}
