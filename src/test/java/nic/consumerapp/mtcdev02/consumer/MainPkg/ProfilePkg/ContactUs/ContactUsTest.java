/*
 * Robolectric tests that Contact Us follows the stored language choice. Each test writes the
 * preference, builds the activity, and checks which language block is visible, the action bar
 * title and the text of the contact details link.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nic.consumerapp.mtcdev02.consumer.R;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private ContactUs open(String language) {
        // commit writes synchronously, so the preference is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE)
                .edit().putString("selected_lang", language).commit();
        return Robolectric.buildActivity(ContactUs.class).setup().get();
    }

    @Test
    public void englishShowsTheEnglishBlockAndTitle() {
        ContactUs activity = open("english");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_for_english).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_for_hindi).getVisibility());
        // The title is the TextView set as the action bar's custom view.
        assertEquals("Contact Us", ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals("Contact Details", ((TextView) activity.findViewById(R.id.txtVw_cont_details)).getText().toString());
    }

    @Test
    public void hindiShowsTheHindiBlockAndTitle() {
        ContactUs activity = open("hindi");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_for_hindi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_for_english).getVisibility());
        assertEquals("हमसे संपर्क करें", ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals("संपर्क विवरण", ((TextView) activity.findViewById(R.id.txtVw_cont_details)).getText().toString());
    }
}
