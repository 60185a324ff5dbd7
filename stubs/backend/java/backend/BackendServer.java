/*
 * Requests pass through handle, which serves uploaded files by path, parses multipart uploads,
 * routes admin calls, and for api paths checks the authkey before api dispatches on the script
 * name. The Hindi prefix only switches the key that name reads from reference items. The JSON
 * handlers read their request with optString, so a missing key or an unparsable body reads as an
 * empty string rather than failing. Accounts, complaints, OTPs, reset flags and files live in
 * plain maps on one instance, in memory only. Registration leaves an account inactive until
 * otp-code matches the OTP that sendOtp stored. verify-otp must succeed before a single
 * reset-password call for the same number.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend, a small working replacement for the PHP scripts it was written against. One
 * port: api/&lt;script&gt;.php (English names), api/hi/&lt;script&gt;.php (Hindi names, same codes),
 * upload/upload-file.php (multipart), files/&lt;uid&gt;/&lt;name&gt; (GET, the uploaded files) and the
 * stand-ins' admin requests admin/otp and admin/remark. JSON object bodies in and out, always HTTP
 * 200 with the outcome in StatusCode. State is kept in memory; the reference data comes from
 * reference-data.json. README.md beside it lists the paths, the keys of the reset-password, close-docket,
 * feedback and dashboard scripts, and the admin requests.
 */
public class BackendServer {

    private static final List<String> AUTH_KEYS = Arrays.asList("YOUR_AUTH_KEY", "YOUR_API_AUTH_KEY", "AUTH_KEY_PLACEHOLDER");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Pairs: a category-section key of complaint-register-consapp.php, the key complaint-details.php reads it back under. */
    private static final String[] SECTION_KEYS = {
            // e-commerce (sector 14)
            "producttype", "servicetype", "Ordernumber", "ordernumber", "Transectionid", "transectionid",
            "Datepurchase", "purchasedate", "cmpregnumber", "useremail", "referencenumber", "referenceNumber",
            "Amountpaid", "paidamount",
            // electronic products, consumer durables (9, 5)
            "typemodel", "typeAndModel", "datepurchase", "datePurchase", "warranty", "underWarranty",
            "imeinoserialno", "imeiNoSerialNo", "servicetagNo", "serviceTagNo", "nameadrssservicecetnr",
            "nameAdressServiceCenter", "elecpaidamount", "amountPaid", "jbshtwono", "jobSheetWorkorderNo",
            "eleccomplntnumber", "complaintNumber",
            // telecom, broadband (1, 12); complaintNumber is the company's reference number here
            "mobnolandno", "mobileLandlineNumber", "connectionid", "connectionId", "contype", "connectionType",
            "amtdeducted", "amountDeducted", "complaintNumber", "complaintNo", "nwlocation", "networkLocationDetails",
            // DTH and cable (13)
            "dthcblcustomerid", "customerIdConnectionNo", "dthcblregisemailid", "regMobileNoEmailId",
            "dthcblcmplnnmbr", "complaintNumber", "dthcbllcoaddrss", "addressLCO",
            // automobiles (15)
            "automblemodelNo", "modelNo", "autombleVehiclenoApplicationno", "VehiclenoApplicationno",
            "autombleChassisNumber", "ChassisNumber", "autombleEngineNumber", "EngineNumber",
            "automblenameAddressofDealerServiceCenter", "nameAddressofDealerServiceCenter",
            // agency services (20)
            "agncysrvepymnt", "modeOfPayment", "agncysrvceregnmbr", "consumerRegno", "agncysrvceaccnttype",
            "accountTye", "agncysrvcetakn", "typeServiceTaken", "agncysrvcedatetakn", "dateServiceTaken",
            // life and general insurance (4, 28)
            "lifegenpolcynmbr", "policyNumber", "lifegenameplan", "planName", "lifegenpreamnt", "premiumAmount",
            "lifegentenreplan", "tenureInsurancePlan", "lifegenprchseplan", "datePurchase", "lifegenclmnmbr",
            "claimNo", "lifegenplcyname", "policyHolderName", "lifensmeaddrss", "nameAddressBranch",
            // LPG, PNG (categories 91, 93)
            "lpgpetmobnmbr", "registeredMobileNo", "lpgpetid", "consumerIdlpgid", "lpgpetaddrss",
            "nameAdressGasAgency", "lpgpetbookingdate", "dateBooking", "lpgpetnmbrbooking", "noOfBooking",
            // banking: cards (293), loans (8), other (320-323)
            "fourcreditcard", "cardnumber", "cardcustomerid", "customerid", "cardregisemailid", "usermail",
            "cardcmplnnmbr", "referncenmbr", "typeofloan", "loantype", "loanaccntnmbr", "accntnmber",
            "loanregisemailid", "usermail", "tenureamount", "tenureamount", "cardpymntmode", "paymentmode",
            "loancmplnnmbr", "referncenmbr", "typeofaccount", "accounttype", "restregisemailid", "usermail",
            "restcustomerid", "customerid", "bankbranch", "branch", "restcmplnnmbr", "referncenmbr",
            // NBFC loans (46, 48) and company deposits (44)
            "nbfcLoanAcNo", "LoanAcNo", "nbfcLoanAmount", "LoanAmount", "nbfcEmiMode", "EmiMode",
            "nbfcTenure", "Tenure", "nbfcDateDepositTaken", "DateDepositTaken", "nbfcDepositFdNumber",
            "DepositFdNumber", "nbfcMaturityAmount", "MaturityAmount",
            // petrol, CNG (92, 94)
            "PetrolPumpName", "PetrolPumpName", "AddressPetrolPump", "AddressPetrolPump",
            // food (41)
            "fdDateDeliveryPurchase", "DateDeliveryPurchase", "fdAmountPaid", "AmountPaid",
            "fdHotelRetailOutletFboName", "HotelRetailOutletFboName", "fdFssaiLicenseNo", "FssaiLicenseNo",
            // courier and cargo (7); the PDS fields (34) have no details section
            "CourierCaConsignmentNo", "ccConsignmentNo", "CourierCaBookingDate", "ccBookingDate",
            "CourierCaAmountPaid", "ccAmountPaid", "CourierCaDestination", "ccDestination",
    };

    static final class Account {
        String uid, firstName, lastName, gender, number, email, salt, hash;
        String age = "", address = "", pincode = "", altNumber = "", state = "", city = "";
        boolean active;
    }

    static final class Complaint {
        String docket, uid, regdate, status = "", usercomment = "", userCommentDate = "", feedback;
        JSONObject fields;
        final String[] docs = {"", "", ""};
        private final Map<String, JSONArray> remarks = new HashMap<>();

        JSONArray remarks(String type) {
            return remarks.computeIfAbsent(type, t -> new JSONArray());
        }
    }

    private record StoredFile(String type, byte[] bytes) {
    }

    private final int port;
    private final JSONObject data;
    private final Map<String, JSONObject> states = new HashMap<>(), cities = new HashMap<>(),
            sectors = new HashMap<>(), categories = new HashMap<>(), companies = new HashMap<>();
    private final SmsGateway sms = new SmsGateway();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Complaint> complaints = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verifiedForReset = new HashSet<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final JSONArray suggestions = new JSONArray();
    private int lastUid = 1000, lastDocket;
    private HttpServer server;

    public BackendServer(int port, String dataFilePath) throws IOException, JSONException {
        this.port = port;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFilePath)), StandardCharsets.UTF_8));
        index(data.getJSONArray("states"), states, "cities", cities);
        JSONArray sectorList = data.getJSONArray("sectors");
        index(sectorList, sectors, "categories", categories);
        for (int i = 0; i < sectorList.length(); i++) {
            index(sectorList.getJSONObject(i).getJSONArray("companies"), companies, null, null);
        }
    }

    /** Binds 127.0.0.1:port (BindException when it is taken) and serves on one thread. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        new BackendServer(port, args.length > 1 ? args[1] : "stubs/backend/reference-data.json").start();
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                StoredFile file = files.get(path.substring(7));
                if (file == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.type(), file.bytes());
                }
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            JSONObject answer = null;
            if (path.equals("/upload/upload-file.php")) {
                answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else if (path.startsWith("/admin/")) {
                answer = admin(path.substring(7), json(body));
            } else if (path.startsWith("/api/") && path.endsWith(".php")) {
                boolean hindi = path.startsWith("/api/hi/");
                JSONObject request = json(body);
                answer = AUTH_KEYS.contains(request.optString("authkey"))
                        ? api(path.substring(hindi ? 8 : 5, path.length() - 4), request, hindi)
                        : status("802", "Invalid Auth key");
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One case per script; null for a script that does not exist. */
    private JSONObject api(String script, JSONObject q, boolean hi) throws Exception {
        switch (script) {
            case "login": return login(q);
            case "check_availability": return checkAvailability(q);
            case "registration": return registration(q);
            case "otp-code": return otpCode(q);
            case "resend": return resend(q);
            case "forgot-password": return forgotPassword(q);
            case "verify-otp": return verifyOtp(q);
            case "reset-password": return resetPassword(q);
            case "change-password": return changePassword(q);
            case "user-profile-selectdata": return profile(q, hi);
            case "user-profile-insertdata": return updateProfile(q);
            case "state": return ok(list(data.getJSONArray("states"), "stCode", "stateName", hi));
            case "city": return list(states.get(q.optString("StateId")), "cities", "cityCode", "CityName", hi);
            case "sector": return ok(list(data.getJSONArray("sectors"), "sectorCode", "sectorName", hi));
            case "category": return list(sectors.get(q.optString("indusId")), "categories", "categoryCode", "categoryName", hi);
            case "company": return list(sectors.get(q.optString("indusId")), "companies", "companyId", "companyShortname", hi);
            case "fop-category": return natures(q, hi);
            case "complaint-register-consapp": return registerComplaint(q);
            case "complaint-history": return history(q, hi);
            case "complaint-details": return details(q, hi);
            case "track-complaint": return track(q);
            case "edit-remark": return remarks(q, "edit");
            case "company-remark": return remarks(q, "company");
            case "departremrk": return remarks(q, "department");
            case "agent-remark": return remarks(q, "agent");
            case "get-feedback": return getFeedback(q);
            case "send-feedback": return sendFeedback(q);
            case "close-docket": return closeDocket(q);
            case "dashboard": return dashboard();
            case "suggestion": return suggestion(q);
            case "important-links": return importantLinks(hi);
            case "faqs-list": return faqsList(hi);
            case "faq-details": return faqDetails(q, hi);
            case "contact-statedetail": return contacts(q);
            default: return null;
        }
    }

    // ---- accounts and OTPs

    private JSONObject login(JSONObject q) throws Exception {
        Account a = byEmail(q.optString("email").trim());
        if (a == null) {
            return status("400", "You are not registered with us");
        }
        if (!a.hash.equals(hash(a.salt, q.optString("pwd")))) {
            return status("300", "User name or password incorrect");
        }
        return ok(new JSONObject().put("uid", a.uid).put("FirstName", a.firstName).put("LastName", a.lastName)
                .put("EmailId", a.email).put("ContactNumber", a.number));
    }

    private JSONObject checkAvailability(JSONObject q) throws JSONException {
        if (q.has("mobNumber")) {
            return byNumber(q.optString("mobNumber"), true) != null
                    ? status("306", "Contact number already exists") : ok("Contact number available");
        }
        if (q.has("email")) {
            return byEmail(q.optString("email")) != null ? status("306", "E-mail already exists") : ok("E-mail available");
        }
        return status("400", "Contact number or e-mail required");
    }

    private JSONObject registration(JSONObject q) throws Exception {
        String number = q.optString("userNumber"), email = q.optString("userEmail");
        if (byNumber(number, true) != null || byEmail(email) != null) {
            return status("306", "Contact number or e-mail already registered");
        }
        // an earlier registration that never got its OTP gives way
        accounts.values().removeIf(a -> !a.active && (a.number.equals(number) || a.email.equalsIgnoreCase(email)));
        Account a = new Account();
        a.uid = String.valueOf(++lastUid);
        a.firstName = q.optString("fName");
        a.lastName = q.optString("lName");
        a.gender = q.optString("gender");
        a.number = number;
        a.email = email;
        a.salt = hex(randomBytes());
        a.hash = hash(a.salt, q.optString("password"));
        accounts.put(a.uid, a);
        sendOtp(number);
        return ok("An OTP has been sent to " + number);
    }

    private JSONObject otpCode(JSONObject q) throws JSONException {
        Account a = byNumber(q.optString("number"), false);
        if (a == null) {
            return status("102", "No registration waits for this number");
        }
        if (!otpMatches(a.number, q.optString("code"))) {
            return status("400", "OTP mismatch");
        }
        a.active = true;
        return ok("Registered successfully");
    }

    private JSONObject resend(JSONObject q) throws JSONException {
        String number = q.optString("number");
        if (byNumber(number, true) == null && byNumber(number, false) == null) {
            return status("102", "Not a registered number");
        }
        sendOtp(number);
        // the app requires the key but not its value: the OTP itself goes only by SMS
        return ok("A new OTP has been sent to " + number).put("otp", "sent");
    }

    private JSONObject forgotPassword(JSONObject q) throws JSONException {
        String number = q.optString("forgeteml").trim();
        if (byNumber(number, true) == null) {
            return status("102", "Not a registered number");
        }
        sendOtp(number);
        return ok("An OTP has been sent to " + number);
    }

    private JSONObject verifyOtp(JSONObject q) throws JSONException {
        String number = q.optString("number");
        if (byNumber(number, true) == null) {
            return status("102", "Not a registered number");
        }
        if (!otpMatches(number, q.optString("code"))) {
            return status("400", "OTP mismatch");
        }
        verifiedForReset.add(number);
        return ok("OTP verified");
    }

    private JSONObject resetPassword(JSONObject q) throws Exception {
        String number = q.optString("number");
        Account a = byNumber(number, true);
        if (a == null || !verifiedForReset.remove(number)) {
            return status("400", "Verify the OTP sent to this number first");
        }
        a.salt = hex(randomBytes());
        a.hash = hash(a.salt, q.optString("newpassword"));
        return ok("Password reset successfully");
    }

    private JSONObject changePassword(JSONObject q) throws Exception {
        Account a = accounts.get(q.optString("uid"));
        if (a == null || !a.active) {
            return status("400", "User not found");
        }
        if (!a.hash.equals(hash(a.salt, q.optString("oldpss")))) {
            return status("103", "Current password is incorrect");
        }
        if (!q.optString("newpsswrd").equals(q.optString("confrmpss"))) {
            return status("104", "New password and confirm password do not match");
        }
        a.salt = hex(randomBytes());
        a.hash = hash(a.salt, q.optString("newpsswrd"));
        return ok("Password changed successfully");
    }

    private JSONObject profile(JSONObject q, boolean hi) throws JSONException {
        Account a = accounts.get(q.optString("uid"));
        if (a == null || !a.active) {
            return status("400", "No data found");
        }
        JSONObject p = new JSONObject().put("firstName", a.firstName).put("lastName", a.lastName)
                .put("mobNumber", a.number).put("age", a.age).put("address", a.address).put("pincode", a.pincode)
                .put("gender", a.gender).put("altNumber", a.altNumber).put("emailId", a.email)
                .put("ctname", name(cities.get(a.city), hi)).put("stname", name(states.get(a.state), hi));
        return new JSONObject().put("StatusCode", "200").put("data", new JSONArray().put(p));
    }

    private JSONObject updateProfile(JSONObject q) throws JSONException {
        Account a = accounts.get(q.optString("uid"));
        if (a == null || !a.active) {
            return status("400", "User not found");
        }
        a.firstName = q.optString("FirstName");
        a.lastName = q.optString("LastName");
        a.gender = q.optString("gender");
        a.age = q.optString("age");
        a.altNumber = q.optString("alternateNumber");
        a.address = q.optString("userAddress");
        a.pincode = q.optString("userPincode");
        a.state = q.optString("userState");
        a.city = q.optString("userCity");
        return ok("Profile updated successfully").put("Status", "Profile updated successfully");
    }

    // ---- complaints

    private JSONObject registerComplaint(JSONObject q) throws JSONException {
        Account a = accounts.get(q.optString("userid"));
        if (a == null || !a.active) {
            return status("400", "User not found");
        }
        if (q.optString("complaintDetails").length() > 2000) {
            return status("112", "Complaint details should not have more than 2000 characters");
        }
        Complaint c = new Complaint();
        c.docket = LocalDateTime.now().getYear() + String.format("%06d", ++lastDocket);
        c.uid = a.uid;
        c.fields = q;
        c.regdate = now();
        complaints.put(c.docket, c);
        return ok("Your grievance has been registered. Your docket number is " + c.docket + ".")
                .put("complaintNumber", c.docket);
    }

    private JSONObject history(JSONObject q, boolean hi) throws JSONException {
        JSONArray list = new JSONArray();
        for (Complaint c : complaints.values()) {
            if (c.uid.equals(q.optString("uid"))) {
                list.put(new JSONObject().put("complaintnumber", c.docket).put("statename", field(c, "state", states, hi))
                        .put("regdate", c.regdate).put("status", c.status)
                        .put("Seccode", c.fields.optString("industry")).put("catcode", c.fields.optString("category")));
            }
        }
        return list.length() == 0 ? status("400", "No data found") : ok(list);
    }

    private JSONObject details(JSONObject q, boolean hi) throws JSONException {
        Complaint c = complaints.get(q.optString("complainnumber"));
        if (c == null || !c.uid.equals(q.optString("uid"))) {
            return status("400", "No data found");
        }
        Account a = accounts.get(c.uid);
        JSONObject f = c.fields;
        JSONObject company = companies.get(f.optString("converganceid"));
        JSONObject d = new JSONObject().put("complaintnumber", c.docket).put("pgdocket", "").put("uid", c.uid)
                .put("fname", a.firstName).put("lname", a.lastName).put("mnumber", a.number)
                .put("supportDoc1", c.docs[0]).put("supportDoc2", c.docs[1]).put("supportDoc3", c.docs[2])
                .put("mode", "Mobile app").put("ctype", f.optString("type"))
                .put("statename", field(c, "state", states, hi)).put("pcityname", field(c, "city", cities, hi))
                .put("sector", field(c, "industry", sectors, hi)).put("category", field(c, "category", categories, hi))
                .put("convernamec", company != null ? name(company, hi) : f.optString("convergencename"))
                .put("nonconvername", f.optString("nonconvergence")).put("agencydetails", f.optString("dealerdetails"))
                .put("companypincode", "").put("fop", f.optString("fop")).put("compdetails", f.optString("complaintDetails"))
                .put("productvalue", f.optString("productvalue")).put("aremark", lastRemark(c, "agent", "agentremark"))
                .put("regdate", c.regdate).put("status", c.status).put("usercomment", c.usercomment)
                .put("userCommentDate", c.userCommentDate).put("compstatus", lastRemark(c, "company", "companystatus"));
        for (int i = 0; i < SECTION_KEYS.length; i += 2) {
            if (f.has(SECTION_KEYS[i])) {
                d.put(SECTION_KEYS[i + 1], f.optString(SECTION_KEYS[i]));
            }
        }
        if (f.has("autombleChassisNumber")) {
            d.put("rcNoRegistrationno", JSONObject.NULL); // the app never sends it
        }
        return ok(new JSONArray().put(d));
    }

    private JSONObject track(JSONObject q) throws JSONException {
        Complaint c = complaints.get(q.optString("docketNumber").trim());
        Account a = c == null ? null : accounts.get(c.uid);
        if (a == null || !a.number.equals(q.optString("consumerNumber").trim())) {
            return status("400", "No complaint found");
        }
        JSONObject f = c.fields;
        return ok(new JSONArray().put(new JSONObject().put("complainNumber", c.docket)
                .put("complaintType", f.optString("type")).put("userEmailId", a.email)
                .put("aremark", lastRemark(c, "agent", "agentremark")).put("userId", c.uid)
                .put("complaintDetails", f.optString("complaintDetails"))
                .put("companyStatus", lastRemark(c, "company", "companystatus"))
                .put("supportDoc1", c.docs[0]).put("supportDoc2", c.docs[1]).put("supportDoc3", c.docs[2])
                .put("complaintStatus", c.status).put("agentRemark", lastRemark(c, "agent", "agentremark"))
                .put("complaintRegDate", c.regdate).put("userContactNumber", a.number)
                .put("firstName", a.firstName).put("mobNumber", a.number)));
    }

    private JSONObject remarks(JSONObject q, String type) throws JSONException {
        Complaint c = complaints.get(q.optString("complainNumber"));
        return c == null || c.remarks(type).length() == 0 ? status("400", "No remarks") : ok(c.remarks(type));
    }

    private JSONObject getFeedback(JSONObject q) throws JSONException {
        Complaint c = complaints.get(q.optString("complainNumber"));
        return c == null || c.feedback == null ? status("400", "No feedback given") : ok("Feedback given");
    }

    private JSONObject sendFeedback(JSONObject q) throws JSONException {
        Complaint c = complaints.get(q.optString("complaintNumber"));
        if (c == null) {
            return status("400", "No such complaint");
        }
        c.feedback = q.optString("feedback");
        return ok("Thank you for your feedback");
    }

    private JSONObject closeDocket(JSONObject q) throws JSONException {
        Complaint c = complaints.get(q.optString("complaintNumber"));
        if (c == null) {
            return status("400", "No such complaint");
        }
        c.status = "Closed";
        c.usercomment = q.optString("remark");
        c.userCommentDate = now();
        return ok("Docket " + c.docket + " has been closed");
    }

    private JSONObject dashboard() throws JSONException {
        int resolved = 0;
        for (Complaint c : complaints.values()) {
            if (c.status.equalsIgnoreCase("Closed") || c.status.equalsIgnoreCase("Dispose off")) {
                resolved++;
            }
        }
        return ok("Complaint numbers").put("registered", String.valueOf(complaints.size()))
                .put("resolved", String.valueOf(resolved)).put("pending", String.valueOf(complaints.size() - resolved));
    }

    private JSONObject suggestion(JSONObject q) throws JSONException {
        if (q.optString("suggest").length() > 1000) {
            return status("112", "Suggestion details should not have more than 1000 characters");
        }
        suggestions.put(q);
        return ok("Thank you, your suggestion has been received");
    }

    // ---- reference data

    private JSONObject natures(JSONObject q, boolean hi) throws JSONException {
        JSONObject sector = sectors.get(q.optString("indusId"));
        if (sector == null) {
            return status("400", new JSONArray());
        }
        JSONArray natures = sector.has("natures") ? sector.getJSONArray("natures") : data.getJSONArray("natures");
        JSONArray list = new JSONArray();
        for (int i = 0; i < natures.length(); i++) {
            list.put(new JSONObject().put("fopHeadline", name(natures.getJSONObject(i), hi)));
        }
        return ok(list);
    }

    private JSONObject importantLinks(boolean hi) throws JSONException {
        JSONArray links = data.getJSONArray("links"), list = new JSONArray();
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            list.put(new JSONObject().put("DepartmentEnglish", name(link, hi)).put("Website", link.getString("url")));
        }
        return ok(list);
    }

    private JSONObject faqsList(boolean hi) throws JSONException {
        JSONArray faq = data.getJSONArray("faq"), list = new JSONArray();
        for (int i = 0; i < faq.length(); i++) {
            list.put(new JSONObject().put("sectorName", name(faq.getJSONObject(i), hi)));
        }
        return ok(list);
    }

    private JSONObject faqDetails(JSONObject q, boolean hi) throws JSONException {
        JSONArray faq = data.getJSONArray("faq");
        for (int i = 0; i < faq.length(); i++) {
            JSONObject sector = faq.getJSONObject(i);
            if (q.optString("sectorName").equals(name(sector, hi))) {
                JSONArray items = sector.getJSONArray("items"), list = new JSONArray();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    list.put(new JSONObject().put("question", name(item.getJSONObject("q"), hi))
                            .put("answer", name(item.getJSONObject("a"), hi)));
                }
                return ok(list);
            }
        }
        return status("400", new JSONArray());
    }

    private JSONObject contacts(JSONObject q) throws JSONException {
        JSONObject state = states.get(q.optString("stateCode"));
        if (state == null) {
            return status("400", new JSONArray());
        }
        // the screen puts its "District Forum" heading before the first row not named "State Commission"
        JSONObject commission = state.getJSONObject("commission");
        JSONArray list = new JSONArray().put(contact("State Commission", state.getString("code"), commission,
                commission.getString("address"), ""));
        JSONArray forums = state.getJSONArray("forums");
        for (int i = 0; i < forums.length(); i++) {
            JSONObject forum = forums.getJSONObject(i);
            list.put(contact(forum.getString("name"), state.getString("code") + "-" + (i + 1), forum,
                    commission.getString("address"), forum.getString("address")));
        }
        return ok(list);
    }

    private static JSONObject contact(String name, String id, JSONObject office, String stateAddress,
                                      String districtAddress) throws JSONException {
        return new JSONObject().put("commissionname", name).put("stateaddress", stateAddress).put("CommissionId", id)
                .put("MemberNameEnglish", office.getString("member")).put("PhoneEnglish", office.getString("phone"))
                .put("districtaddress", districtAddress);
    }

    // ---- uploads and the stand-ins' admin requests

    /** multipart/form-data: text parts authkey, uid, complaintNumber and one file part document1, 2 or 3. */
    private JSONObject upload(String contentType, byte[] body) throws Exception {
        Map<String, String> text = new HashMap<>();
        String part = null, fileName = null, fileType = null;
        byte[] file = null;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        String all = new String(body, StandardCharsets.ISO_8859_1), delimiter = boundary.find() ? "--" + boundary.group(1) : "\0";
        for (int start = all.indexOf(delimiter); start >= 0 && !all.startsWith("--", start + delimiter.length()); ) {
            int headersStart = start + delimiter.length() + 2, next = all.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = headerParameter(headers, "name"), filename = headerParameter(headers, "filename");
            if (filename == null) {
                text.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher type = Pattern.compile("(?im)^Content-Type:\\s*([^\\s;]+)").matcher(headers);
                part = name;
                fileName = filename;
                fileType = type.find() ? type.group(1) : null;
                file = content;
            }
            start = next + 2;
        }
        JSONObject answer;
        Complaint c = complaints.get(text.get("complaintNumber"));
        int slot = part != null && part.matches("document[123]") ? part.charAt(8) - '1' : -1;
        if (!AUTH_KEYS.contains(text.get("authkey"))) {
            answer = status("802", "Invalid Auth key");
        } else if (c == null || !c.uid.equals(text.get("uid")) || slot < 0) {
            answer = status("400", "Document not uploaded");
        } else {
            String stored = c.docket + "_" + (slot + 1) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            if (!fileName.contains(".")) {
                stored += ".bin"; // the app picks its viewer by the extension
            }
            if (fileType == null || fileType.equalsIgnoreCase("application/octet-stream")) {
                fileType = contentTypeOf(stored);
            }
            files.put(c.uid + "/" + stored, new StoredFile(fileType, file));
            c.docs[slot] = stored;
            answer = ok("Document uploaded successfully").put("fileName", stored);
        }
        // the app's image path reads these two keys
        return answer.put("statusCode", answer.getString("StatusCode")).put("StatusData", answer.getString("StatusDescription"));
    }

    private JSONObject admin(String request, JSONObject q) throws JSONException {
        if (request.equals("otp")) {
            String otp = sms.lastOtp(q.optString("number"));
            return otp == null ? status("400", "No OTP sent to this number") : ok("Last OTP").put("otp", otp);
        }
        if (request.equals("remark")) {
            Complaint c = complaints.get(q.optString("complaintNumber"));
            return c != null && BackOffice.remark(c, q.optString("type"), q.optString("remark"), q.optString("status"), now())
                    ? ok("Remark added") : status("400", "No such complaint or remark type");
        }
        if (request.equals("suggestions")) {
            return ok(suggestions);
        }
        return null;
    }

    // ---- helpers

    /** A new OTP replaces the number's last one and is never the same code. */
    private void sendOtp(String number) {
        String otp;
        do {
            otp = String.format("%04d", random.nextInt(10000));
        } while (otp.equals(otps.get(number)));
        otps.put(number, otp);
        sms.sendOtp(number, otp);
    }

    /** An OTP is good once. */
    private boolean otpMatches(String number, String code) {
        if (otps.containsKey(number) && otps.get(number).equals(code)) {
            otps.remove(number);
            return true;
        }
        return false;
    }

    private Account byNumber(String number, boolean active) {
        for (Account a : accounts.values()) {
            if (a.active == active && a.number.equals(number)) {
                return a;
            }
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.active && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private static String lastRemark(Complaint c, String type, String key) throws JSONException {
        JSONArray remarks = c.remarks(type);
        return remarks.length() == 0 ? "" : remarks.getJSONObject(remarks.length() - 1).optString(key);
    }

    /** The name, in the request's language, of the reference item whose code the complaint holds under key. */
    private static String field(Complaint c, String key, Map<String, JSONObject> items, boolean hi) {
        return name(items.get(c.fields.optString(key)), hi);
    }

    private static String name(JSONObject item, boolean hi) {
        return item == null ? "" : item.optString(hi ? "hi" : "en");
    }

    private static JSONArray list(JSONArray items, String codeKey, String nameKey, boolean hi) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            list.put(new JSONObject().put(codeKey, item.getString("code")).put(nameKey, name(item, hi)));
        }
        return list;
    }

    /** The list under key of a parent item; 400 with an empty list for an unknown parent. */
    private static JSONObject list(JSONObject parent, String key, String codeKey, String nameKey, boolean hi)
            throws JSONException {
        return parent == null ? status("400", new JSONArray()) : ok(list(parent.getJSONArray(key), codeKey, nameKey, hi));
    }

    private static void index(JSONArray items, Map<String, JSONObject> map, String childKey,
                              Map<String, JSONObject> childMap) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            map.put(item.getString("code"), item);
            if (childKey != null) {
                index(item.getJSONArray(childKey), childMap, null, null);
            }
        }
    }

    private static JSONObject ok(Object description) throws JSONException {
        return status("200", description);
    }

    private static JSONObject status(String code, Object description) throws JSONException {
        return new JSONObject().put("StatusCode", code).put("StatusDescription", description);
    }

    private static JSONObject json(byte[] body) {
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String headerParameter(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String contentTypeOf(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Passwords arrive as SHA-256 hex from the app and are kept hashed again with the account's salt. */
    private static String hash(String salt, String passwordHash) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest((salt + passwordHash).getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
