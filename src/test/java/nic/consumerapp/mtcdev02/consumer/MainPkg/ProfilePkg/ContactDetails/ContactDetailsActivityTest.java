/*
 * Robolectric tests of the contact details screen, reached the way a user would. Setup opens
 * Contact Us, taps the contact details link, checks which activity was started, builds that
 * activity from the same intent and waits for its list adapter. The list mixes heading strings
 * with SetDataContactDetails entries: the state commission first, then the district forums.
 * Choosing another state in the spinner replaces the adapter.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs.ContactUs;
import nic.consumerapp.mtcdev02.consumer.R;
import nic.consumerapp.mtcdev02.consumer.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsActivityTest {

    private ContactDetailsActivity activity;
    private ListView list;

    @Before
    public void openFromContactUs() {
        TestBackend.start();
        ContactUs contactUs = Robolectric.buildActivity(ContactUs.class).setup().get();
        contactUs.findViewById(R.id.txtVw_cont_details).performClick();
        // Robolectric records started activities instead of launching them, so the next activity
        // is built here from the recorded intent.
        Intent next = shadowOf(contactUs).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(ContactDetailsActivity.class, next).setup().get();
        list = activity.findViewById(R.id.listView_contactdetails);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void listsTheStateCommissionThenTheDistrictForumsAndReloadsForAnotherState() {
        ListAdapter adapter = list.getAdapter();
        // Heading rows are plain strings and member rows are SetDataContactDetails. Positions 0
        // and 2 are headings, 1 is the state commission, and 3 is the first district forum.
        assertEquals("State Commission", adapter.getItem(0));
        assertEquals("State Commission", ((SetDataContactDetails) adapter.getItem(1)).getCommissionname());
        assertEquals("District Forum", adapter.getItem(2));
        assertTrue(((SetDataContactDetails) adapter.getItem(3)).getCommissionname().startsWith("District Consumer Forum"));
        // Kept to show that the reload brought another state's members, not the same list again.
        String firstStateMember = ((SetDataContactDetails) adapter.getItem(3)).getMemberNameEnglish();

        ((Spinner) activity.findViewById(R.id.spinner_select_state)).setSelection(1);
        TestBackend.idleUntil(() -> list.getAdapter() != adapter);
        assertEquals("District Forum", list.getAdapter().getItem(2));
        assertNotEquals(firstStateMember, ((SetDataContactDetails) list.getAdapter().getItem(3)).getMemberNameEnglish());
    }

    @Test
    public void aRecycledRowShowsTheDistrictAddressOfTheNextMember() {
        ListAdapter adapter = list.getAdapter();
        // A state commission row hides the district address. Passing this row as convertView for
        // position 3 checks that reuse makes the address visible again.
        View row = adapter.getView(1, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.tv_districtaddress).getVisibility());
        row = adapter.getView(3, row, list);
        TextView address = row.findViewById(R.id.tv_districtaddress);
        assertEquals(View.VISIBLE, address.getVisibility());
        assertEquals(((SetDataContactDetails) adapter.getItem(3)).getDistrictaddress(), address.getText().toString());
    }

    @Test
    public void aStateChoiceLeavesNoVolleyThreadRunning() {
        // Threads alive before the state change form a baseline, so only the threads it leaves
        // behind count.
        Set<Thread> before = TestBackend.volleyThreads();
        ListAdapter adapter = list.getAdapter();
        ((Spinner) activity.findViewById(R.id.spinner_select_state)).setSelection(1);
        TestBackend.idleUntil(() -> list.getAdapter() != adapter);
        assertEquals(Collections.emptySet(), TestBackend.volleyThreadsSince(before));
    }
}
