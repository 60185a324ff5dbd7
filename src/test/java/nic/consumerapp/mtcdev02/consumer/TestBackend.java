package nic.consumerapp.mtcdev02.consumer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;

/**
 * Starts the replacement backend of stubs/backend in-process on the port that the app's
 * config.xml names, and gives the tests its admin requests, accounts and a bounded wait for the
 * answers that Volley delivers on the main looper.
 */
public final class TestBackend {

    public static final String ROOT = "http://127.0.0.1:8088/";
    private static final AtomicInteger COUNTER = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TestBackend() {
    }

    public static synchronized void start() {
        try {
            new BackendServer(8088, "stubs/backend/reference-data.json").start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this JVM
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POSTs a JSON object built from key, value pairs to ROOT + path and returns the answer. */
    public static JSONObject post(String path, String... keyValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.put(keyValues[i], keyValues[i + 1]);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(ROOT + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last OTP the backend sent (printed on its console) to this number. */
    public static String otpFor(String number) {
        try {
            return post("admin/otp", "number", number).getString("otp");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A back-office remark (type company, department, agent or edit) that also sets the status. */
    public static void remark(String complaintNumber, String type, String remark, String status) {
        post("admin/remark", "complaintNumber", complaintNumber, "type", type, "remark", remark, "status", status);
    }

    /** An active account, registered and verified through the backend's own endpoints. */
    public static User newUser() {
        int n = COUNTER.incrementAndGet();
        User user = new User();
        user.firstName = "Asha";
        user.lastName = "Verma" + n;
        user.email = "asha" + n + "@example.com";
        user.contact = String.format("98%08d", n);
        user.password = "Pass@2016";
        String hash = new Configg(RuntimeEnvironment.getApplication()).shaConverter(user.password);
        post("api/registration.php", "authkey", "YOUR_AUTH_KEY", "fName", user.firstName, "lName", user.lastName,
                "gender", "Female", "userNumber", user.contact, "userEmail", user.email, "password", hash);
        post("api/otp-code.php", "authkey", "YOUR_API_AUTH_KEY", "number", user.contact, "code", otpFor(user.contact));
        try {
            user.uid = post("api/login.php", "authkey", "YOUR_AUTH_KEY", "email", user.email, "pwd", hash)
                    .getJSONObject("StatusDescription").getString("uid");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** The backend started and a new user signed in, with English chosen. */
    public static User signedInUser() {
        start();
        language("english");
        User user = newUser();
        signIn(user);
        return user;
    }

    /** Stores the user as SignInActivity does after a successful login. */
    public static void signIn(User user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit()
                .putString("pref_uid", user.uid)
                .putString("pref_first_name", user.firstName)
                .putString("pref_last_name", user.lastName)
                .putString("pref_user_name", user.firstName + " " + user.lastName)
                .putString("pref_email", user.email)
                .putString("pref__contactNumber", user.contact)
                .commit();
    }

    /** The message of the newest showing alert of the app's layout (Configg's alerts), once one is shown. */
    public static String alertMessage() {
        final TextView[] message = new TextView[1];
        idleUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && message[0] == null; i--) {
                if (shown.get(i).isShowing()) {
                    message[0] = shown.get(i).findViewById(R.id.txtVw_message_alert);
                }
            }
            return message[0] != null;
        });
        return message[0].getText().toString();
    }

    /** The text of the activity's snackbar, after the time it takes to show. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view.getText().toString();
    }

    /**
     * Waits until no progress dialog shows (the screen's lists have come from the backend) and the
     * spinner offers the item, lets a new list's placeholder selection reset the spinners below it,
     * then selects the item as the drop-down does (setSelection(int) alone reports the selection
     * twice under Robolectric).
     */
    public static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        idleUntil(() -> position(spinner, item) >= 0 && !progressShows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        spinner.setSelection(position(spinner, item), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Whether a progress dialog shows, that is, a request of the screen still waits for its answer. */
    public static boolean progressShows() {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
    }

    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    public static void language(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PrefLanguage", Context.MODE_PRIVATE).edit()
                .putString("selected_lang", language).commit();
    }

    /** Runs the main looper until the condition holds (a backend answer has been handled), 30 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the backend's answer");
    }

    public static final class User {
        public String uid;
        public String firstName;
        public String lastName;
        public String email;
        public String contact;
        public String password;
    }

    /**
     * The Volley dispatcher threads started since before that still run, once the main looper has
     * delivered the answers and stopped queues have had 5 s to end.
     */
    public static java.util.Set<Thread> volleyThreadsSince(java.util.Set<Thread> before) {
        long end = System.currentTimeMillis() + 5000;
        java.util.Set<Thread> started;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            started = volleyThreads();
            started.removeAll(before);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (!started.isEmpty() && System.currentTimeMillis() < end);
        return started;
    }

    /** The running dispatcher threads of Volley's request queues. */
    public static java.util.Set<Thread> volleyThreads() {
        java.util.Set<Thread> threads = new java.util.HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof com.android.volley.NetworkDispatcher || thread instanceof com.android.volley.CacheDispatcher) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** Runs the action while every connection goes through a proxy that is not there: the backend cannot be reached. */
    public static void unreachable(Runnable action) {
        java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                return java.util.Collections.singletonList(
                        new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        try {
            action.run();
        } finally {
            java.net.ProxySelector.setDefault(direct);
        }
    }
}
