/*
 * Robolectric tests of the important links screen. open sets the backend language, builds the
 * activity and waits for the list adapter. row builds the row at a position and returns one of its
 * text views. The list mixes heading rows with link rows, and tapping a link's website text starts
 * a view intent with its address.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ImportantLinksActivityTest {

    private ImportantLinksActivity activity;
    private ListView list;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private void open(String language) {
        TestBackend.language(language);
        activity = Robolectric.buildActivity(ImportantLinksActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listView_impLinks);
        // The links load asynchronously, and rows read before the adapter is set would not exist.
        TestBackend.idleUntil(() -> list.getAdapter() != null);
    }

    private TextView row(int position, int id) {
        // Each call builds a fresh row without a convertView, so each lookup sees only that
        // position's views.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void linksStandUnderTheirHeadingsAndOpenInTheBrowser() {
        open("english");
        // 16 links: headings before the 1st, the 9th and the 13th
        assertEquals(19, list.getAdapter().getCount());
        // Each heading shifts the links by one: link 8 is at position 8, link 9 at 10, link 13 at
        // 15 and link 16 at 18.
        assertEquals("DEPARTMENT OF CONSUMER AFFAIRS", row(0, R.id.headerTitle).getText().toString());
        assertEquals("CENTERS OF EXCELLENCE", row(9, R.id.headerTitle).getText().toString());
        assertEquals("SECTOR REGULATORS", row(14, R.id.headerTitle).getText().toString());
        assertEquals("Department of Consumer Affairs", row(1, R.id.tv_depart_english).getText().toString());
        assertEquals("Telecom Regulatory Authority", row(15, R.id.tv_depart_english).getText().toString());

        // Robolectric records the browser intent instead of opening it, so the intent's action and
        // address can be checked.
        row(15, R.id.tv_website).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/telecom-regulator", browser.getDataString());
    }

    @Test
    public void hindiTakesTheHindiNamesAndHeadings() {
        open("hindi");
        assertEquals("उपभोक्ता मामले विभाग", row(0, R.id.headerTitle).getText().toString());
        assertEquals("क्षेत्र के नियामकों", row(14, R.id.headerTitle).getText().toString());
        // Position 4 is the fourth link under the first heading. Hindi names use the same view id
        // as English names.
        assertEquals("भारतीय मानक ब्यूरो", row(4, R.id.tv_depart_english).getText().toString());
    }

    @Test
    public void aNameWithAnAmpersandAndAnAddressWithQueryParametersShowAndOpenAsSent() {
        open("english");
        // The ampersand must show as one character in the name, and the query string, with its own
        // ampersand, must reach the intent unchanged.
        assertEquals("Food Safety & Standards Authority", row(18, R.id.tv_depart_english).getText().toString());
        row(18, R.id.tv_website).performClick();
        assertEquals("https://www.example.org/food-safety?lang=en&topic=labels",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
