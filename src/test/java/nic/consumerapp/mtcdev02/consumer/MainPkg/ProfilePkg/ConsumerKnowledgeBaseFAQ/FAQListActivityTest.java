/*
 * Robolectric tests of the FAQ screen against the test backend. Each test sets the language,
 * builds the activity, and waits for the list's first adapter before it asserts anything. A sector
 * chosen in the spinner makes the screen load again and put in a new adapter, so the tests keep
 * the old adapter and wait until it is replaced. Tapping a question opens an alert dialog with its
 * question and answer. The last test checks that these loads leave no Volley thread running.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class FAQListActivityTest {

    private Spinner spinner;
    private ListView list;

    /**
     * Runs before each test, so every test starts with the backend running.
     */
    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private void open(String language) {
        // Set before the activity is built, so the activity starts in that language.
        TestBackend.language(language);
        FAQListActivity activity = Robolectric.buildActivity(FAQListActivity.class).setup().get();
        spinner = (Spinner) activity.findViewById(R.id.spinner_faq);
        list = (ListView) activity.findViewById(R.id.listView_faq);
        // The questions arrive asynchronously, and asserting before the adapter is set would find
        // an empty list.
        TestBackend.idleUntil(() -> list.getAdapter() != null);
    }

    private String question(int position) {
        // Each call builds a fresh row without a convertView, so the text is that position's
        // alone. text1 is the platform's standard text view id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1))
                .getText().toString();
    }

    @Test
    public void aSectorChangeReloadsTheQuestionsAndATapShowsTheAnswer() {
        open("english");
        assertEquals(3, spinner.getCount());
        assertEquals("General", spinner.getSelectedItem());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Who is a consumer?", question(0));

        final ListAdapter general = list.getAdapter();
        // Index 2 is the third of the three sectors, and the backend gives it two questions.
        spinner.setSelection(2);
        // The wait checks adapter identity, not count, because the old adapter already has a
        // count.
        TestBackend.idleUntil(() -> list.getAdapter() != general);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("How do I report an unauthorised card transaction?", question(1));

        // Position 1 with id 1 is the second question of the sector.
        list.performItemClick(null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("How do I report an unauthorised card transaction?",
                ((TextView) dialog.findViewById(R.id.tv_faq_ques)).getText().toString());
        assertEquals("Block the card and tell your bank at once, then register a grievance with the card number and the bank's complaint number.",
                ((TextView) dialog.findViewById(R.id.tv_faq_ans)).getText().toString());
        dialog.findViewById(R.id.button_ok_faq).performClick();
        // Runs the dismissal that the OK click queued, before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hindiAsksForTheHindiSectorsAndQuestions() {
        open("hindi");
        assertEquals("सामान्य", spinner.getSelectedItem());
        assertEquals("उपभोक्ता कौन है?", question(0));
    }

    @Test
    public void aQuestionWithAnApostropheShowsAsWrittenInItsDialog() {
        open("english");
        final ListAdapter general = list.getAdapter();
        // Sector 1's first question has an apostrophe, and the dialog must show it exactly as
        // sent.
        spinner.setSelection(1);
        TestBackend.idleUntil(() -> list.getAdapter() != general);
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The product I ordered online wasn't delivered. What can I do?",
                ((TextView) dialog.findViewById(R.id.tv_faq_ques)).getText().toString());
    }

    @Test
    public void theSectorAndQuestionRequestsLeaveNoVolleyThreadRunning() {
        // Threads alive before the screen opens form a baseline, so only threads the screen leaves
        // running count.
        Set<Thread> before = TestBackend.volleyThreads();
        open("english");
        final ListAdapter general = list.getAdapter();
        spinner.setSelection(2);
        TestBackend.idleUntil(() -> list.getAdapter() != general);
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }
}
