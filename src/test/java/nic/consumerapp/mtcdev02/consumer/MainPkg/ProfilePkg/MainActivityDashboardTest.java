/*
 * Drives the signed-in dashboard under Robolectric and checks where each control leads: drawer
 * items to their screens, or to the failure screen once the network is marked disconnected; the
 * two cards; the social icons; the first-run tour; the Hindi switch; and logout. Each test builds
 * its dashboard through dashboard(), which first writes the onboarding flag and a login session,
 * so the screen opens past both. tour() moves the main looper forward before it looks for the
 * overlay, so it has to be called again after each step that should bring up the next tour card.
 * The storage permission is granted before every test.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg;

import static android.os.Looper.getMainLooper;
import static nic.consumerapp.mtcdev02.consumer.Screens.click;
import static nic.consumerapp.mtcdev02.consumer.Screens.next;
import static nic.consumerapp.mtcdev02.consumer.Screens.nextScreen;
import static nic.consumerapp.mtcdev02.consumer.Screens.open;
import static nic.consumerapp.mtcdev02.consumer.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ConsumerKnowledgeBaseFAQ.FAQListActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ContactUs.ContactUs;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ImportantLinks.ImportantLinksActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.LanguageSelectPkg.ChangeLanguageActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SessionManager;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Login.SignInActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances.MyGrievancesActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Profile.ProfileActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint.RegisterGrievanceActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ShowCasePkg.MaterialShowcaseView;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.SuggestionPkg.SuggestionActivity;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.TrackComplaint.TrackComplaintActivity;
import nic.consumerapp.mtcdev02.consumer.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDashboardTest {

    @Before
    public void storageGranted() {
        // else the dashboard's permission request is the last screen it starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Opens the application's named preference file in private mode; tests use it both to seed
     * state before a screen opens and to read what a screen wrote.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The dashboard after onboarding, for a user who has signed in. */
    private static MainActivityDashboard dashboard() {
        // commit() writes synchronously, so the flag is stored before open() creates the activity.
        prefs("my_preferences").edit().putBoolean("onboarding_complete", true).commit();
        // Creates the login session the dashboard starts with; the logout test later expects the
        // PREF_NAME file to be empty again.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("Asha Verma", "asha@example.com");
        return open(MainActivityDashboard.class);
    }

    private static Menu drawer(MainActivityDashboard dashboard) {
        // Items are read from the NavigationView's menu, so a test can fire one with
        // performIdentifierAction without opening the drawer.
        return ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
    }

    /** The tour's overlay shown after its half-second delay, or null. */
    private static MaterialShowcaseView tour(MainActivityDashboard dashboard) {
        // Advances the main looper by 500 ms so a delayed overlay is posted before the search;
        // each call advances time again, which is what lets a second card appear on a second call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup decor = (ViewGroup) dashboard.getWindow().getDecorView();
        // Only direct children of the decor view are scanned, and the first MaterialShowcaseView
        // among them is returned.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first and clicks every leaf whose texts contain the string, not just
     * the first; a ViewGroup is only recursed into, never clicked itself.
     */
    private static void tap(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                tap((ViewGroup) child, text);
            } else if (texts(child).contains(text)) {
                child.performClick();
            }
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndOfflineTheFailureScreen() {
        MainActivityDashboard dashboard = dashboard();
        Menu menu = drawer(dashboard);
        // The minister dashboard item stays hidden for this signed-in user.
        assertFalse(menu.findItem(R.id.nav_minister_dashboard).isVisible());
        // items and screens are parallel arrays: index i pairs a drawer item with the activity it
        // must start, e.g. index 0 pairs nav_register_grievance with ProfileActivity, not
        // RegisterGrievanceActivity.
        int[] items = {R.id.nav_register_grievance, R.id.nav_my_grievance, R.id.nav_track_grievance,
                R.id.nav_important_links, R.id.nav_consumer_knowledge_base, R.id.nav_change_language, R.id.nav_contact_us};
        Class<?>[] screens = {ProfileActivity.class, MyGrievancesActivity.class, TrackComplaintActivity.class,
                ImportantLinksActivity.class, FAQListActivity.class, ChangeLanguageActivity.class, ContactUs.class};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            // Each item is checked right after it fires, so the comparison is with the screen that
            // item started.
            assertEquals(screens[i].getName(), nextScreen(dashboard));
        }

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the online state can be restored before the second retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi entry becomes the active network; the same My Grievances item now
        // starts NetworkFailureActivity.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        menu.performIdentifierAction(R.id.nav_my_grievance, 0);
        NetworkFailureActivity failure = open(next(dashboard));
        // Still offline, retry only shows the offline toast and leaves the failure screen open.
        click(failure, R.id.btn_retry);
        assertEquals("Offline, Check Your Internet Connectivity", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With connectivity back, retry finishes the failure screen.
        click(failure, R.id.btn_retry);
        assertTrue(failure.isFinishing());
    }

    @Test
    public void theTourShowsOnce() {
        MainActivityDashboard dashboard = dashboard();
        MaterialShowcaseView first = tour(dashboard);
        // The first card comes up after the first wait; GOT IT moves on to the second card, which
        // needs another wait.
        assertTrue(texts(first).contains("Register Your Complaints here"));
        tap(first, "GOT IT");
        MaterialShowcaseView second = tour(dashboard);
        assertTrue(texts(second).contains("Give a Suggestion"));
        // Clicking the overlay itself dismisses the last card, after which no overlay is left.
        second.performClick();
        assertNull(tour(dashboard));
        // Completing the sequence stores true under "sequence example" in showcase_sequences.
        assertTrue(prefs("showcase_sequences").getBoolean("sequence example", false));

        // A fresh dashboard reads that flag and shows no tour at all.
        assertNull(tour(dashboard()));
    }

    @Test
    public void theCardsOpenTheRegisterAndSuggestionScreens() {
        MainActivityDashboard dashboard = dashboard();
        // SKIP ends the whole tour at once, so no overlay remains over the cards clicked next.
        tap(tour(dashboard), "SKIP");
        assertNull(tour(dashboard));
        // The complaints card leads to RegisterGrievanceActivity and the suggestions card to
        // SuggestionActivity.
        click(dashboard, R.id.ll_Complaintss);
        assertEquals(RegisterGrievanceActivity.class.getName(), nextScreen(dashboard));
        click(dashboard, R.id.ll_suggestions);
        assertEquals(SuggestionActivity.class.getName(), nextScreen(dashboard));
    }

    @Test
    public void theFacebookAndTwitterIconsLoadTheirPages() {
        MainActivityDashboard dashboard = dashboard();
        // Both icons load into the one embedded WebView, so its last loaded URL tells which icon
        // was pressed.
        WebView page = dashboard.findViewById(R.id.webViewFbTwitter);
        click(dashboard, R.id.iv_facebook);
        assertEquals("https://www.facebook.com/example.page/", shadowOf(page).getLastLoadedUrl());
        click(dashboard, R.id.iv_twitter);
        assertEquals("https://twitter.com/example_account?ref_src=twsrc%5Etfw", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void hindiSwitchesTheDrawerTitles() {
        ChangeLanguageActivity language = open(ChangeLanguageActivity.class);
        // Before any choice is made, imgSelect1 is the visible marker.
        assertEquals(View.VISIBLE, language.findViewById(R.id.imgSelect1).getVisibility());
        click(language, R.id.llHindi);
        // Update applies the Hindi choice: the resource locale becomes hi, "hindi" is stored under
        // selected_lang, and the dashboard is started.
        click(language, R.id.btnUpdate);
        assertEquals("hi", language.getResources().getConfiguration().locale.getLanguage());
        assertEquals("hindi", prefs("PrefLanguage").getString("selected_lang", ""));
        assertEquals(MainActivityDashboard.class.getName(), nextScreen(language));

        // A dashboard built after the switch shows the drawer titles in Hindi, and the language
        // item offers English instead; a reopened language screen marks imgSelect2.
        Menu menu = drawer(dashboard());
        assertEquals("मेरी शिकायतें", menu.findItem(R.id.nav_my_grievance).getTitle().toString());
        assertEquals("English", menu.findItem(R.id.nav_change_language).getTitle().toString());
        assertEquals(View.VISIBLE, open(ChangeLanguageActivity.class).findViewById(R.id.imgSelect2).getVisibility());
    }

    @Test
    public void logoutReturnsToSignInAndClearsTheSession() {
        MainActivityDashboard dashboard = dashboard();
        // Logout asks for confirmation first; the exit button inside the latest AlertDialog
        // confirms it.
        drawer(dashboard).performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.findViewById(R.id.button_exit_logout).performClick();
        // Confirming finishes the dashboard, starts SignInActivity and leaves the PREF_NAME
        // preference file without entries.
        assertTrue(dashboard.isFinishing());
        assertEquals(SignInActivity.class.getName(), nextScreen(dashboard));
        assertTrue(prefs("PREF_NAME").getAll().isEmpty());
    }
}
