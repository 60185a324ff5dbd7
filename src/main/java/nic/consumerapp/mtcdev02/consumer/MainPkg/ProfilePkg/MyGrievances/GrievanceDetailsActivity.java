/*
 * Shows one grievance in full. A Volley request loads the main record, then fills the common
 * fields and at most one sector-specific panel, chosen from the sector and category codes in the
 * launching intent. The details reply also starts a chain of remark requests (edit, company,
 * department, agent), each fired from the previous reply. A 200 details reply additionally starts
 * a feedback check that can hide the feedback button. All requests share one queue, built by the
 * details request and stopped in onDestroy, and one progress dialog; tapping an attachment icon
 * opens an image or PDF screen or downloads a Word file.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.ExpandableHeightListView;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the three attachment icons and both buttons, telling them apart by view id;
 * the activity registers itself as their listener at the end of onCreate.
 */
public class GrievanceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extras of the launching intent, read once in onCreate. The intent is expected to carry them,
     * because onCreate reads the three keys straight from this bundle.
     */
    private Bundle bndl;
    /**
     * Built in onCreate from the base context. It supplies the API prefix for every URL here, the
     * prefix for attachment downloads, the network check and the success alert shown after a
     * download.
     */
    private Configg configg;
    /**
     * Obtained once in onCreate and used only when a Word attachment is tapped; the completion
     * broadcast comes back through onComplete.
     */
    private DownloadManager downloadManager;
    private Uri Download_Uri;
    /**
     * Id returned by the last enqueue. It is also pushed into downloadIds, which is the list
     * onComplete actually checks.
     */
    private long refid;
    private TextView tvtrac_complaint_number_cd, tvtrac_complaint_reg_date_cd;
    /**
     * Custom action-bar title, kept as a field so the language check that runs after the toolbar
     * set-up can swap its text for the Hindi title.
     */
    private TextView tv;
    /**
     * Raw strings from the details reply, taken from the last element of its array. _supportDoc
     * holds whichever of the three attachment names was tapped; onClick copies it in just before
     * goToNextActivity reads it.
     */
    private String _uid = "", _complaintnumber = "", _pgdocket = "", _fname = "", _lname = "", _mnumber = "", _supportDoc1 = "", _supportDoc = "", _supportDoc2 = "", _supportDoc3 = "";
    /**
     * Also filled from the last details element. For several of these, setGrievanceDetailsCD turns
     * the literal text "null" (what org.json's getString returns for a JSON null) into an empty
     * string or a default status.
     */
    private String _mode = "", _ctype = "", _statename = "", _pcityname = "", _sector = "", _category = "", _convernamec = "", _nonconvername = "", _agencydetails = "", _companypincode = "", _fop = "", _compdetails = "", _productvalue = "", _aremark = "", _regdate = "", _status = "",
            _usercomment = "", _userCommentDate = "", _compstatus = "", _userid = "", _user_name = "", _language_selected = "";
    /**
     * Common detail views, all looked up in onCreate so the details reply can write to them
     * whenever it arrives.
     */
    private TextView tv_consumer_name_cd, tv_consumer_contact_cd, tv_mode_cd, tv_grievance_type_cd, tv_state_cd, tv_purchase_city_cd, tv_sector_cd, tv_category_cd,
            tv_grievance_company_cd, tv_company_name_cd, tv_company_details_cd, tv_pincode_cd, tv_product_value_cd, tv_nature_of_complaint_cd, tv_grievance_details_cd, tv_user_remark, tv_user_remark_date,
            tv_status_cd;

    //edit remark
    private String _updateddetails = "", _agentRemarkEdit = "", _edate = "";
    /**
     * Each remark section has a list, a list view, an adapter and a scratch item. The list is
     * rebuilt from scratch on every successful reply, and a new adapter wraps it.
     */
    private List<SetDataEditRemark> mDataListEditRemark;
    private ExpandableHeightListView listView_edit_remark;
    private CustomListAdapterEditRemark adapterEdit;
    private SetDataEditRemark obj_setdataEdit;
    //edit remark end

    //company remark
    private String _companyremark = "", _companystatus = "", _attachedfile = "", _cremarkdate = "";
    /**
     * Company remark section, filled by the second request of the remark chain, which the
     * edit-remark reply starts.
     */
    private List<SetDataCompanyRemark> mDataListCompanyRemark;
    private ExpandableHeightListView listView_company_remark;
    private CustomListAdapterComapnyRemark adapterCompany;
    private SetDataCompanyRemark obj_setdataCompany;
    //company remark end

    //department remark
    private String _deptremark = "", _deptstatus = "", _deptremarkdate = "", _dept = "";
    /**
     * Department remark section, filled by the third request of the chain, which the
     * company-remark reply starts.
     */
    private List<SetDataDepartmentRemark> mDataListDepartmentRemark;
    private ExpandableHeightListView listView_department_remark;
    private CustomListAdapterDepartmentRemark adapterDepartment;
    private SetDataDepartmentRemark obj_setdataDepartment;
    //department remark end

    //agent section
    private String _agentremark = "", _agentstatus = "", _agentremarkdate = "";
    /**
     * Agent remark section, filled by the last request of the chain, which the department-remark
     * reply starts.
     */
    private List<SetDataAgentRemark> mDataListAgentRemark;
    private ExpandableHeightListView listView_agent_remark;
    private CustomListAdapterAgentRemark adaperAgent;
    private SetDataAgentRemark obj_setdataAgent;
    // end agent section

    private ProgressDialog pDialog;
    // the screen's one request queue, made by the details request
    private RequestQueue requestQueue;

    /**
     * The close-docket button is hidden when the status reads as disposed or closed. The feedback
     * button is hidden when the feedback check returns 200.
     */
    private Button btn_close_docket, btn_send_feedback;
    /**
     * Attachment icons. setGrievanceDetailsCD switches their drawable by file extension, and
     * tapping one opens or downloads the matching document.
     */
    private ImageView iv_trac_file_one_cd, iv_trac_file_two_cd, iv_trac_file_three_cd;

    /**
     * Endpoint URLs, each the configured prefix followed by a script name. All are set in onCreate
     * before the first request is queued.
     */
    private String api_edit_remark = "", api_complaint_details = "";
    private String api_company_remark = "", api_department_remark = "", api_agent_remark = "", api_feedback = "";

    /**
     * Taken from the intent extras. The complaint number goes into every request body and onto the
     * close-docket and feedback intents. The sector and category codes are sent with the details
     * request and decide which detail panel is shown.
     */
    private String key_complainNumber = "", key_sector_code = "", key_category_code = "";
    /**
     * Array from the details reply and its length. They are kept in fields because the set*Data
     * methods read them after the reply handler stores them, so those methods must only run after
     * that assignment.
     */
    private JSONArray jarr;
    private int lengthOfArray;
    /**
     * PDF pager and adapter, set up in onCreate with a fixed file name; onDestroy closes the
     * adapter and drops it.
     */
    private PDFViewPager pdfViewPager;
    private BasePDFPagerAdapter adapter;

    // all showdetails items
    private LinearLayout ll_user_remark, ll_user_remark_date, ll_ecommerce_showdetails, ll_electronic_products_showdetails, ll_broadband_internet_telecom_showdetails, ll_dth_and_cable_showdetails,
            ll_automobiles_showdetails, ll_agency_services_showdetails, ll_L_G_insurance_showdetails, ll_petroleum_LPG_PNG_showdetails, ll_banking_credit_card_showdetails,
            ll_banking_loans_showdetails, ll_banking_RAC_showdetails, ll_nbfc_loan_showdetails, ll_nbfc_Com_Dep_showdetails, ll_petroleum_petrol_cng_showdetails,
            ll_food_showdetails, ll_courier_and_cargo_showdetails;

    //Ecommerce
    private TextView tv_product_service_type_ecom_showdetails, tv_order_number_ecom_showdetails, tv_transacion_id_ecom_showdetails, tv_date_of_purchase_ecom_showdetails,
            tv_reg_mob_email_ecom_showdetails, tv_grievan_ref_num_ecom_showdetails, tv_amount_paid_ecom_showdetails;

    //ElectronicProductsOrConsumerDurables
    private TextView tv_type_and_model_eProducts_showdetails, tv_date_of_purchase_eProducts_showdetails, tv_under_warrenty_eProducts_showdetails,
            tv_amount_paid_eProducts_showdetails, tv_imei_serial_nmbr_eProducts_showdetails, tv_service_tag_num_eProducts_showdetails,
            tv_name_adrs_srvic_cntr_eProducts_showdetails, tv_job_sheet_wrk_ordr_eProducts_showdetails, tv_grvnc_refrnc_num_eProducts_showdetails;

    //Telecom and Broadband
    private TextView tv_mob_landlin_num_broadband_IT_showdetails, tv_connection_id_broadband_IT_showdetails, tv_connection_type_broadband_IT_showdetails,
            tv_grivnc_ref_num_broadband_IT_showdetails, tv_amount_deducted_broadband_IT_showdetails, tv_network_location_broadband_IT_showdetails;

    //DTHandCable
    private TextView tv_connection_id_dthCable_showdetails, tv_mob_or_email_dthCable_showdetails, tv_grvnc_ref_num_dthCable_showdetails, tv_addrss_lco_dthCable_showdetails;

    //Automobiles
    private TextView tv_model_num_automobiles_showdetails, tv_vehicle_application_num_automobiles_showdetails, tv_chasis_num_automobiles_showdetails,
            tv_engine_num_automobiles_showdetails, tv_rc_registration_num_automobiles_showdetails,
            tv_name_adrres_dealer_automobiles_showdetails;

    //AgencyServices
    private TextView tv_mode_of_payment_AS_showdetails, tv_consumer_reg_num_AS_showdetails, tv_account_type_AS_showdetails, tv_type_of_service_AS_showdetails,
            tv_date_of_services_AS_showdetails;

    //LifeAndGeneralInsurance
    private TextView tv_policy_num_L_G_showdetails, tv_name_of_plan_L_G_showdetails, tv_premium_amount_L_G_showdetails,
            tv_tenure_of_insurance_L_G_showdetails, tv_date_purchase_plan_L_G_showdetails, tv_claim_num_L_G_showdetails,
            tv_policy_holder_name_L_G_showdetails, tv_name_addres_branch_L_G_showdetails;

    //Petroleum_LPG_and_PNG(LpgOnly)
    private TextView tv_reg_mob_petro_LPG_only_showdetails, tv_LpgId_petro_LPG_only_showdetails, tv_name_addrs_agency_pump_petro_LPG_only_showdetails,
            tv_date_booking_petro_LPG_only_showdetails, tv_num_of_bookings_petro_LPG_only_showdetails;

    //Banking_Credit_and_DebitCard
    private TextView tv_last_four_digit_BCC_showdetails, tv_customer_id_BCC_showdetails, tv_mob_email_BCC_showdetails, tv_grevnc_ref_num_BCC_showdetails;

    //Banking_Loans
    private TextView tv_type_of_loan_BL_showdetails, tv_loan_acc_num_BL_showdetails, tv_mob_mail_BL_showdetails, tv_amount_and_tenure_BL_showdetails,
            tv_mode_of_payment_BL_showdetails, tv_grevnc_ref_num_BL_showdetails;

    // Banking Account Rac
    private TextView tv_type_of_acc_RAC_showdetails, tv_cstmr_id_RAC_showdetails, tv_mob_mail_RAC_showdetails, tv_bank_branch_RAC_showdetails,
            tv_grevnc_ref_num_RAC_showdetails;

    //NBFC-Deposit_And_Chitfunds
    private TextView tv_Date_of_taken_deposit_showdetails_nbfcComDep, tv_Deposit_FD_number_showdetails_nbfcComDep, tv_Maturity_amount_showdetails_nbfcComDep,
            tv_tenure_showdetails_nbfcComDep;

    //NBFC Loans
    private TextView tv_loan_acc_app_num_showdetails_nbfcLoan, tv_loan_amount_showdetails_nbfcLoan, tv_emi_mode_showdetails_nbfcLoan,
            tv_tenure_showdetails_nbfcLoan;

    //Petroleum_Petrol_and_CNG
    private TextView tv_name_petrolpump_petrol_cng_showdetails, tv_address_ptrolpump_petrol_cng_showdetails;

    //Food
    private TextView tv_date_of_delivery_food_showdetails, tv_amount_paid_food_showdetails, tv_hotel_name_retail_fbo_food_showdetails,
            tv_FSSAI_num_food_showdetails;

    //Courier_and_Cargo
    private TextView tv_consignment_num_CAC_showdetails, tv_booking_date_CAC_showdetails, tv_amount_paid_CAC_showdetails,
            tv_destination_CAC_showdetails;

    /**
     * Extension of each attachment including the dot, such as ".pdf". Each stays empty until its
     * document name is present with a dot; file_extention holds the one for the icon just tapped.
     */
    private String file_extention = "", file1_extention = "", file2_extention = "", file3_extention = "";
    // end all showdetails items

    private ArrayList<Long> downloadIds = new ArrayList<>();

    /**
     * Sets up the window, title, URLs, download receiver and every view before anything is
     * fetched. It then reads the intent extras and the user id that the requests need. Only if the
     * network check passes does it show the dialog and start the details request that drives the
     * rest of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed plays the matching pair on the way out.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_grievance_details);

        // Status-bar colour is only available from Lollipop on, and the window must be told it
        // draws the system bar backgrounds for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }

//toolbar
        ActionBar mActionBar = getSupportActionBar();
        // The default title is replaced by a white 18sp TextView set as the action bar's custom
        // view, with DISPLAY_SHOW_CUSTOM as the only display option.
        if (null != mActionBar) {
            tv = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Grievance Details");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv);
        }
        // Shows the up arrow; onSupportNavigateUp routes it through onBackPressed so the same exit
        // animation plays.
        mActionBar.setDisplayHomeAsUpEnabled(true);
//toolbar end

        configg = new Configg(getBaseContext());
        //get language selection
        SharedPreferences prefLanguage = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        // Defaults to "english" when nothing is stored. Only "hindi", in any letter case, changes
        // anything here, and only the title text; toasts and other strings set in code stay
        // English.
        _language_selected = prefLanguage.getString("selected_lang", "english");
        if (_language_selected.equalsIgnoreCase("hindi")) {
            tv.setText("शिकायत का विवरण");
        }//hindi
        //end get language selection

        //set the api url
        api_complaint_details = this.configg.api_prefix + "complaint-details.php";
        // Every URL is plain concatenation of configg.api_prefix and a script name, with no
        // separator added, so the prefix must end where a script name can follow directly.
        api_company_remark = this.configg.api_prefix + "company-remark.php";
        api_department_remark = this.configg.api_prefix + "departremrk.php";
        api_agent_remark = this.configg.api_prefix + "agent-remark.php";
        api_edit_remark = this.configg.api_prefix + "edit-remark.php";
        api_feedback = this.configg.api_prefix + "get-feedback.php";

        //downloader
        downloadManager = (DownloadManager) getSystemService(this.DOWNLOAD_SERVICE);
        // Listens for DownloadManager's completion broadcast for the whole life of the screen.
        // onDestroy unregisters it, and onComplete matches the finished id against downloadIds.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //progress dialog
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        // Transparent window background, so only the dialog's styled content shows. This one
        // dialog instance is reused by every request on the screen.
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // View lookups happen before any request starts, because the reply handlers write straight
        // into these fields.
        tv_consumer_name_cd = (TextView) findViewById(R.id.tv_consumer_name_cd);
        tvtrac_complaint_number_cd = (TextView) findViewById(R.id.tvtrac_complaint_number_cd);
        tvtrac_complaint_reg_date_cd = (TextView) findViewById(R.id.tvtrac_complaint_reg_date_cd);
        tv_consumer_contact_cd = (TextView) findViewById(R.id.tv_consumer_contact_cd);
        tv_mode_cd = (TextView) findViewById(R.id.tv_mode_cd);
        tv_grievance_type_cd = (TextView) findViewById(R.id.tv_grievance_type_cd);
        tv_state_cd = (TextView) findViewById(R.id.tv_state_cd);
        tv_purchase_city_cd = (TextView) findViewById(R.id.tv_purchase_city_cd);
        tv_sector_cd = (TextView) findViewById(R.id.tv_sector_cd);
        tv_category_cd = (TextView) findViewById(R.id.tv_category_cd);
        tv_grievance_company_cd = (TextView) findViewById(R.id.tv_grievance_company_cd);
        tv_company_name_cd = (TextView) findViewById(R.id.tv_company_name_cd);
        tv_company_details_cd = (TextView) findViewById(R.id.tv_company_details_cd);
        tv_pincode_cd = (TextView) findViewById(R.id.tv_pincode_cd);
        tv_product_value_cd = (TextView) findViewById(R.id.tv_product_value_cd);
        tv_nature_of_complaint_cd = (TextView) findViewById(R.id.tv_nature_of_complaint_cd);
        tv_grievance_details_cd = (TextView) findViewById(R.id.tv_grievance_details_cd);


        tv_user_remark = (TextView) findViewById(R.id.tv_user_remark);
        tv_user_remark_date = (TextView) findViewById(R.id.tv_user_remark_date);

        tv_status_cd = (TextView) findViewById(R.id.tv_status_cd);

//All show details parents / mains
        ll_ecommerce_showdetails = (LinearLayout) findViewById(R.id.ll_ecommerce_showdetails);
        // Sector panels. The details reply hides all of them, then one set*Data method may show a
        // single panel.
        ll_electronic_products_showdetails = (LinearLayout) findViewById(R.id.ll_electronic_products_showdetails);
        ll_broadband_internet_telecom_showdetails = (LinearLayout) findViewById(R.id.ll_broadband_internet_telecom_showdetails);
        ll_dth_and_cable_showdetails = (LinearLayout) findViewById(R.id.ll_dth_and_cable_showdetails);
        ll_automobiles_showdetails = (LinearLayout) findViewById(R.id.ll_automobiles_showdetails);
        ll_agency_services_showdetails = (LinearLayout) findViewById(R.id.ll_agency_services_showdetails);
        ll_L_G_insurance_showdetails = (LinearLayout) findViewById(R.id.ll_L_G_insurance_showdetails);
        ll_petroleum_LPG_PNG_showdetails = (LinearLayout) findViewById(R.id.ll_petroleum_LPG_PNG_showdetails);
        ll_banking_credit_card_showdetails = (LinearLayout) findViewById(R.id.ll_banking_credit_card_showdetails);
        ll_banking_loans_showdetails = (LinearLayout) findViewById(R.id.ll_banking_loans_showdetails);
        ll_banking_RAC_showdetails = (LinearLayout) findViewById(R.id.ll_banking_RAC_showdetails);
        // User remark rows keep the layout's visibility unless the details reply carries a user
        // comment that is neither empty nor "null", which makes them visible.
        ll_user_remark = (LinearLayout) findViewById(R.id.ll_user_remark);
        ll_user_remark_date = (LinearLayout) findViewById(R.id.ll_user_remark_date);
        ll_nbfc_loan_showdetails = (LinearLayout) findViewById(R.id.ll_nbfc_loan_showdetails);
        ll_nbfc_Com_Dep_showdetails = (LinearLayout) findViewById(R.id.ll_nbfc_Com_Dep_showdetails);
        ll_petroleum_petrol_cng_showdetails = (LinearLayout) findViewById(R.id.ll_petroleum_petrol_cng_showdetails);
        ll_food_showdetails = (LinearLayout) findViewById(R.id.ll_food_showdetails);
        ll_courier_and_cargo_showdetails = (LinearLayout) findViewById(R.id.ll_courier_and_cargo_showdetails);


        // Icons start with the layout's image and get a type icon only when the matching document
        // name has one of the known extensions.
        iv_trac_file_one_cd = (ImageView) findViewById(R.id.iv_trac_file_one_cd);
        iv_trac_file_two_cd = (ImageView) findViewById(R.id.iv_trac_file_two_cd);
        iv_trac_file_three_cd = (ImageView) findViewById(R.id.iv_trac_file_three_cd);


//remark lists
        listView_company_remark = (ExpandableHeightListView) findViewById(R.id.listView_company_remark);
        listView_department_remark = (ExpandableHeightListView) findViewById(R.id.listView_department_remark);
        listView_agent_remark = (ExpandableHeightListView) findViewById(R.id.listView_agent_remark);
        listView_edit_remark = (ExpandableHeightListView) findViewById(R.id.listView_edit_remark);

        // Expandable ListView
        listView_company_remark.setExpanded(true);
        // Each remark list is put into its expanded mode before any adapter is attached; the
        // adapters arrive later, from the replies.
        listView_department_remark.setExpanded(true);
        listView_agent_remark.setExpanded(true);
        listView_edit_remark.setExpanded(true);
// remark lists end


        //buttons
        btn_close_docket = (Button) findViewById(R.id.btn_close_docket);
        btn_send_feedback = (Button) findViewById(R.id.btn_send_feedback);

        //set pdf viewer
        pdfViewPager = (PDFViewPager) findViewById(R.id.pdfViewPager);
        // Adapter built from the fixed name "sample.pdf". The attachments do not use it; a tapped
        // PDF opens in PDFshowingActivity instead.
        adapter = new PDFPagerAdapter(this, "sample.pdf");
        pdfViewPager.setAdapter(adapter);

        bndl = getIntent().getExtras();
        // All three keys are expected. The details reply calls equalsIgnoreCase on both codes, and
        // the complaint number is sent in every body.
        key_complainNumber = bndl.getString("key_complaint_number");
        key_sector_code = bndl.getString("key_sector_code");
        key_category_code = bndl.getString("key_category_code");

        //fetch user details from the shared-preferences
        SharedPreferences pref = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        // Falls back to the text "Not defined" when no user is stored. That text is then sent as
        // uid and placed into attachment paths and viewer intents.
        _userid = pref.getString("pref_uid", "Not defined");
        _user_name = pref.getString("pref_user_name", "Not defined");
        //set progress and call make request
        if (configg.isNetworkConnected()) {
            //network connected, then call the method
            pDialog.setMessage("Processing...");
            // The dialog is shown before the request is queued, so it is up while the first reply
            // is pending.
            pDialog.show();
            //call for loading of the data dynamically
            makeRequestGrievanceDetailsCD();
        } else {
            // Without a connection nothing is requested and requestQueue stays null, which is why
            // onDestroy checks it before cancelling.
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Connection failure, check Internet connectivity");
        }

        //listener
        iv_trac_file_one_cd.setOnClickListener(this);
        // Attaching listeners after queuing the request is fine, because Volley posts replies to
        // the main thread, where they run only after onCreate has returned.
        iv_trac_file_two_cd.setOnClickListener(this);
        iv_trac_file_three_cd.setOnClickListener(this);
        btn_close_docket.setOnClickListener(this);
        btn_send_feedback.setOnClickListener(this);

    }  //end on create


    /**
     * Last link of the remark chain. It posts the complaint number and, on status 200, turns each
     * element of StatusDescription into an agent remark item and shows the list. It starts no
     * further request.
     */
    private void makeRequestAgentRemarkCD() {

        Map<String, String> params = new HashMap<String, String>();
        // The body has two string entries serialised by JSONObject. The key is complainNumber
        // here, while the details request sends complainnumber instead.
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("complainNumber", key_complainNumber); // complainNumber


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_agent_remark, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed first, so the dialog goes away whatever the outcome, including
                        // a missing key below.
                        pDialog.dismiss();

                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            // Compared ignoring case. Any other code goes to
                            // HandleResponseErrorsCompany and leaves the list view as it was.
                            if (sc.equalsIgnoreCase("200")) {
                                // A new list on each reply, so a repeat reply replaces the rows
                                // rather than appending to them.
                                mDataListAgentRemark = new ArrayList<SetDataAgentRemark>();
                                JSONArray ja = response.getJSONArray("StatusDescription");

                                // Two elements in StatusDescription give two rows in array order;
                                // an empty array gives an adapter with no rows.
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jsonObj = ja.getJSONObject(i);
                                    obj_setdataAgent = new SetDataAgentRemark();


                                    // getString throws if a key is absent. That skips the adapter
                                    // update and shows the failure toast, and the rows built so
                                    // far are dropped.
                                    _agentremark = jsonObj.getString("agentremark");
                                    _agentstatus = jsonObj.getString("agtstatus");
                                    _agentremarkdate = jsonObj.getString("agtremarkdate");

                                    obj_setdataAgent.setAgent_remark(_agentremark);
                                    obj_setdataAgent.setAgent_remark_date(_agentremarkdate);
                                    obj_setdataAgent.setAgent_status(_agentstatus);

                                    mDataListAgentRemark.add(obj_setdataAgent);
                                }

                                setAgentRemarkDetailsCD();

                            } else {
                                HandleResponseErrorsCompany(sc);
                            }


                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors, timeouts and non-2xx replies all land here, with the same toast as a
            // parse failure.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only the headers are overridden; the body itself comes from the JSONObject
                // passed to the constructor.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjReq);
    }


    /**
     * Third link of the chain. It starts the agent request as soon as its own reply has a
     * StatusCode, then fills the department list from the same reply.
     */
    private void makeRequestDepartmentRemarkCD() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("complainNumber", key_complainNumber); // complainNumber


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_department_remark, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();

                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            //----
                            pDialog.setMessage("Processing...");
                            // The next request is queued before this reply's status is checked, so
                            // the agent request goes out even when this one reports an error code.
                            // A reply without StatusCode throws first and ends the chain here.
                            pDialog.show();
                            //call agent remark
                            makeRequestAgentRemarkCD();
                            //----
                            if (sc.equalsIgnoreCase("200")) {
                                // One item per element, holding the remark, its date and its
                                // status.
                                mDataListDepartmentRemark = new ArrayList<SetDataDepartmentRemark>();
                                JSONArray ja = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jsonObj = ja.getJSONObject(i);
                                    obj_setdataDepartment = new SetDataDepartmentRemark();

                                    // All four keys must be present in every element; any missing
                                    // one aborts the whole list and shows the failure toast.
                                    _deptremark = jsonObj.getString("deptremark");
                                    _deptstatus = jsonObj.getString("deptstatus");
                                    _deptremarkdate = jsonObj.getString("deptremarkdate");
                                    _dept = jsonObj.getString("dept");

                                    obj_setdataDepartment.setDepartment_remark(_deptremark);
                                    obj_setdataDepartment.setDepartment_remark_date(_deptremarkdate);
                                    obj_setdataDepartment.setDepartment_status(_deptstatus);

                                    mDataListDepartmentRemark.add(obj_setdataDepartment);
                                }

                                setDepartmentRemarkDetailsCD();

                            } else {
                                // Error codes go to the shared handler; for 400 the user sees
                                // nothing, and the section keeps whatever the layout showed.
                                HandleResponseErrorsCompany(sc);
                            }


                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjReq);
    }


    /**
     * Second link of the chain. Started from the edit-remark reply, it starts the department
     * request and then fills the company remark list.
     */
    private void makeRequestCompanyRemarkCD() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("complainNumber", key_complainNumber); // complainNumber


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_company_remark, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();


                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            //----
                            pDialog.setMessage("Processing...");
                            // As in the other links, the department request is queued even if this
                            // reply carries an error code, so one failing section does not block
                            // the next.
                            pDialog.show();
                            //call department remark
                            makeRequestDepartmentRemarkCD();
                            //----

                            if (sc.equalsIgnoreCase("200")) {
                                mDataListCompanyRemark = new ArrayList<SetDataCompanyRemark>();
                                JSONArray ja = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jsonObj = ja.getJSONObject(i);
                                    obj_setdataCompany = new SetDataCompanyRemark();

                                    // Each element must carry all four keys, attachedfile
                                    // included, or the whole company list is discarded.
                                    _companyremark = jsonObj.getString("companyremark");
                                    _companystatus = jsonObj.getString("companystatus");
                                    _attachedfile = jsonObj.getString("attachedfile");
                                    _cremarkdate = jsonObj.getString("cremarkdate");

                                    obj_setdataCompany.setCompany_remark(_companyremark);
                                    obj_setdataCompany.setCompany_remark_date(_cremarkdate);
                                    obj_setdataCompany.setCompany_status(_companystatus);

                                    mDataListCompanyRemark.add(obj_setdataCompany);
                                }

                                setCompanyRemarkDetailsCD();

                            } else {
                                HandleResponseErrorsCompany(sc);
                            }


                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjReq);
    }


    /**
     * First link of the remark chain, started from the details reply. It starts the company
     * request, then fills the edit-remark list with the updated details, the agent's remark and
     * the edit date.
     */
    private void makeRequestEditRemark() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("complainNumber", key_complainNumber); // complainNumber


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_edit_remark, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();

                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            //----
                            pDialog.setMessage("Processing...");
                            // Queued before the status check, as in each link, so a failing
                            // edit-remark reply still lets the company, department and agent
                            // sections load.
                            pDialog.show();
                            //call company remark
                            makeRequestCompanyRemarkCD();
                            //----

                            if (sc.equalsIgnoreCase("200")) {
                                mDataListEditRemark = new ArrayList<SetDataEditRemark>();
                                JSONArray ja = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jsonObj = ja.getJSONObject(i);
                                    obj_setdataEdit = new SetDataEditRemark();

                                    //For edit-remark
                                    _updateddetails = jsonObj.getString("updateddetails");
                                    // The agentremark key here reads the agent text stored with an
                                    // edit record; it is kept in _agentRemarkEdit, not in the
                                    // agent section's field.
                                    _agentRemarkEdit = jsonObj.getString("agentremark");
                                    _edate = jsonObj.getString("edate");

                                    obj_setdataEdit.setUpdateddetails(_updateddetails);
                                    obj_setdataEdit.setAgentremark(_agentRemarkEdit);
                                    obj_setdataEdit.setEdate(_edate);

                                    mDataListEditRemark.add(obj_setdataEdit);
                                }

                                setEditRemarkDetailsCD();

                            } else {
                                HandleResponseErrorsCompany(sc);
                            }


                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        requestQueue.add(jsonObjReq);
    }


    /**
     * Each setter wraps the current list in a new adapter and replaces the list view's adapter, so
     * the section shows exactly the latest reply. It is only called after that list has been fully
     * built.
     */
    private void setEditRemarkDetailsCD() {

        adapterEdit = new CustomListAdapterEditRemark(GrievanceDetailsActivity.this, mDataListEditRemark);
        listView_edit_remark.setAdapter(adapterEdit);

    }

    private void setCompanyRemarkDetailsCD() {

        adapterCompany = new CustomListAdapterComapnyRemark(GrievanceDetailsActivity.this, mDataListCompanyRemark);
        listView_company_remark.setAdapter(adapterCompany);

    }

    private void setDepartmentRemarkDetailsCD() {

        adapterDepartment = new CustomListAdapterDepartmentRemark(GrievanceDetailsActivity.this, mDataListDepartmentRemark);
        listView_department_remark.setAdapter(adapterDepartment);

    }

    private void setAgentRemarkDetailsCD() {

        adaperAgent = new CustomListAdapterAgentRemark(GrievanceDetailsActivity.this, mDataListAgentRemark);
        listView_agent_remark.setAdapter(adaperAgent);

    }


    /**
     * Shared error handler for the remark and feedback replies. 802 and 801 get specific toasts,
     * 400 gets none, and any other code, such as 500 or an empty string, gets the generic toast.
     * Callers only pass codes other than 200.
     */
    private void HandleResponseErrorsCompany(String sc) {
        if (sc.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Invalid Auth key, Try again later");
        } else if (sc.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Unable to connect Database, Try again later");
        } else if (!sc.equalsIgnoreCase("400")) {
            // 400 is shown silently
            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Something went wrong, try again");
        }
    }

    /**
     * Creates the screen's request queue, then posts the user id, complaint number and both codes.
     * Its reply fills the common details, picks a sector panel and starts both the remark chain
     * and, through setGrievanceDetailsCD, the feedback check. Every other request assumes this
     * method has already run.
     */
    private void makeRequestGrievanceDetailsCD() {

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network. Start the queue. The requests
        // that follow this one use it too, and onDestroy cancels what is left and stops it.
        requestQueue = new RequestQueue(new NoCache(), network);
        // Started at once, since a queue built with its constructor handles nothing until start.
        // It has no cache, so each visit fetches everything again.
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        // Keys here are uid, complainnumber (lower case), sectorid and categoryid. The other five
        // requests send only the authkey and complainNumber.
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("uid", _userid); // user's id
        params.put("complainnumber", key_complainNumber); // complainnumber
        params.put("sectorid", key_sector_code); // sector id or code
        params.put("categoryid", key_category_code); // category id or code


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_complaint_details, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed first; the show call below brings it back for the edit-remark
                        // request.
                        pDialog.dismiss();

                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            //----
                            pDialog.setMessage("Processing...");
                            // The remark chain starts before the status check, so it runs even
                            // when the details reply is not 200. In that case no branch below
                            // runs, no toast appears, the panels keep their layout state and the
                            // feedback check is never sent.
                            pDialog.show();
                            //call edit remark
                            makeRequestEditRemark();
                            //----

                            if (sc.equalsIgnoreCase("200")) {
                                // Kept in fields for the set*Data methods called next; both must
                                // be set before the dispatch below.
                                jarr = response.getJSONArray("StatusDescription");
                                lengthOfArray = jarr.length();

                                //all the showdetails items
                                ll_ecommerce_showdetails.setVisibility(View.GONE);
                                // All panels are hidden first, so at most one is visible
                                // afterwards.
                                ll_electronic_products_showdetails.setVisibility(View.GONE);
                                ll_broadband_internet_telecom_showdetails.setVisibility(View.GONE);
                                ll_dth_and_cable_showdetails.setVisibility(View.GONE);
                                ll_automobiles_showdetails.setVisibility(View.GONE);
                                ll_agency_services_showdetails.setVisibility(View.GONE);
                                ll_L_G_insurance_showdetails.setVisibility(View.GONE);
                                ll_petroleum_LPG_PNG_showdetails.setVisibility(View.GONE);
                                ll_banking_credit_card_showdetails.setVisibility(View.GONE);
                                ll_banking_loans_showdetails.setVisibility(View.GONE);
                                ll_banking_RAC_showdetails.setVisibility(View.GONE);
                                ll_nbfc_loan_showdetails.setVisibility(View.GONE);
                                ll_nbfc_Com_Dep_showdetails.setVisibility(View.GONE);
                                ll_petroleum_petrol_cng_showdetails.setVisibility(View.GONE);
                                ll_food_showdetails.setVisibility(View.GONE);
                                ll_courier_and_cargo_showdetails.setVisibility(View.GONE);

                                // The first match wins, and sector codes are tested before most
                                // category codes. Sectors 41 and 7 are only reached after every
                                // category test fails. So a reply with sector 7 and category 44
                                // shows the setNBFCCompanyDepositData panel, not the courier one.
                                // A pair matching nothing leaves every panel hidden.
                                if (key_sector_code.equalsIgnoreCase("14")) {
                                    //Ecommerce
                                    setEcommerceData();
                                } else if (key_sector_code.equalsIgnoreCase("9") || key_sector_code.equalsIgnoreCase("5")) {
                                    //Electronic Products or Consumer Durables
                                    setElectronicProductsOrConsumerDurablesBothData();
                                } else if (key_sector_code.equalsIgnoreCase("1") || key_sector_code.equalsIgnoreCase("12")) {
                                    //Telecom or Broadband
                                    setTelecomOrBroadbandBothData();
                                } else if (key_sector_code.equalsIgnoreCase("13")) {
                                    //DTH or Cable
                                    setDthAndCableData();
                                } else if (key_sector_code.equalsIgnoreCase("15")) {
                                    //Automobiles
                                    setAutomobilesData();
                                } else if (key_sector_code.equalsIgnoreCase("20")) {
                                    //Agency Services
                                    setAgencyServicesData();
                                } else if (key_sector_code.equalsIgnoreCase("28") || key_sector_code.equalsIgnoreCase("4")) {
                                    //Life/General Insurance
                                    setLGInsuranceBothData();
                                } else if (key_category_code.equalsIgnoreCase("91")) {
                                    //PETROLEUM_LPG_and_PNG
                                    setPetroleumLPGandPNGData();
                                } else if (key_category_code.equalsIgnoreCase("293")) {
                                    //BANKING_CREDIT_AND_DEBITCARD
                                    setBankingCreditCardData();
                                } else if (key_category_code.equalsIgnoreCase("8")) {
                                    //BANKING LOANS
                                    setBankingLoansData();
                                } else if (key_category_code.equalsIgnoreCase("320") || key_category_code.equalsIgnoreCase("321")
                                        || key_category_code.equalsIgnoreCase("322") || key_category_code.equalsIgnoreCase("323")) {
                                    //Banking RAC(Rights and Concerns)
                                    setBankingRACData();
                                } else if (key_category_code.equalsIgnoreCase("46") || key_category_code.equalsIgnoreCase("48")) {
                                    //NBFC Loan
                                    setNBFCLoanData();
                                } else if (key_category_code.equalsIgnoreCase("44")) {
                                    //NBFC Company Deposits
                                    setNBFCCompanyDepositData();
                                } else if (key_category_code.equalsIgnoreCase("92") || key_category_code.equalsIgnoreCase("94")) {
                                    //PETROLEUM_PETROL_and_CNG
                                    setPetroleumPetrolAndCngData();
                                } else if (key_sector_code.equalsIgnoreCase("41")) {
                                    //Food
                                    setFoodData();
                                } else if (key_sector_code.equalsIgnoreCase("7")) {
                                    //Courier and Cargo
                                    setCourierAndCargoData();
                                }

                                int i;
                                // Each pass overwrites the same fields, so with two elements the
                                // second one's values are shown. With an empty array the fields
                                // keep their earlier values (empty strings on a first load), and
                                // setGrievanceDetailsCD still runs.
                                for (i = 0; i < lengthOfArray; i++) {
                                    JSONObject jsonMain = jarr.getJSONObject(i);
                                    _complaintnumber = jsonMain.getString("complaintnumber");
                                    _pgdocket = jsonMain.getString("pgdocket");
                                    _uid = jsonMain.getString("uid");
                                    _fname = jsonMain.getString("fname");
                                    _lname = jsonMain.getString("lname");
                                    _mnumber = jsonMain.getString("mnumber");
                                    // Attachment names. "null" or empty means no document;
                                    // otherwise the text from the last dot on picks the icon and
                                    // the viewer.
                                    _supportDoc1 = jsonMain.getString("supportDoc1");
                                    _supportDoc2 = jsonMain.getString("supportDoc2");
                                    _supportDoc3 = jsonMain.getString("supportDoc3");
                                    _mode = jsonMain.getString("mode");
                                    _ctype = jsonMain.getString("ctype");
                                    _statename = jsonMain.getString("statename");
                                    _pcityname = jsonMain.getString("pcityname");
                                    _sector = jsonMain.getString("sector");
                                    _category = jsonMain.getString("category");
                                    _convernamec = jsonMain.getString("convernamec");
                                    _nonconvername = jsonMain.getString("nonconvername");
                                    _agencydetails = jsonMain.getString("agencydetails");
                                    _companypincode = jsonMain.getString("companypincode");
                                    _fop = jsonMain.getString("fop");
                                    _compdetails = jsonMain.getString("compdetails");
                                    _productvalue = jsonMain.getString("productvalue");
                                    _aremark = jsonMain.getString("aremark");

                                    // The registration date and status feed the header. The status
                                    // text also picks the status colour and may hide the
                                    // close-docket button.
                                    _regdate = jsonMain.getString("regdate");
                                    _status = jsonMain.getString("status");

                                    // A usercomment that is neither empty nor "null" reveals the
                                    // user remark rows. Its date is shown as received, without the
                                    // "null" replacement applied to other fields.
                                    _usercomment = jsonMain.getString("usercomment");
                                    _userCommentDate = jsonMain.getString("userCommentDate");
                                    _compstatus = jsonMain.getString("compstatus");


                                } //end of for loop

                                //set the data
                                setGrievanceDetailsCD();
                            } //end of status code if condition

                        } catch (JSONException e) {
                            // Reached when StatusCode, StatusDescription or a common key is
                            // missing. The set*Data methods catch their own parse errors, so a
                            // missing sector key never lands here. A missing StatusCode also means
                            // the remark chain was never started.
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed details request shows this toast and starts nothing else: no remark
                // chain and no feedback check.
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjReq);
    }


    //show details data

    private void setEcommerceData() {
        //All showdetails items
        tv_product_service_type_ecom_showdetails = (TextView) findViewById(R.id.tv_product_service_type_ecom_showdetails);
        // Every set*Data method follows one pattern: look up its views, read its keys from each
        // element of jarr keeping the last element's values, show its panel only if every read
        // succeeded, then write the strings into the views either way.
        tv_order_number_ecom_showdetails = (TextView) findViewById(R.id.tv_order_number_ecom_showdetails);
        tv_transacion_id_ecom_showdetails = (TextView) findViewById(R.id.tv_transacion_id_ecom_showdetails);
        tv_date_of_purchase_ecom_showdetails = (TextView) findViewById(R.id.tv_date_of_purchase_ecom_showdetails);
        tv_reg_mob_email_ecom_showdetails = (TextView) findViewById(R.id.tv_reg_mob_email_ecom_showdetails);
        tv_grievan_ref_num_ecom_showdetails = (TextView) findViewById(R.id.tv_grievan_ref_num_ecom_showdetails);
        tv_amount_paid_ecom_showdetails = (TextView) findViewById(R.id.tv_amount_paid_ecom_showdetails);

        String strProductServiceType = "", strOrderNumber = "", strTransactionId = "", strDateOfPurchase = "", strRegMobEmail = "",
                strGrievReferenceNumber = "", strAmountPaid = "";
        //getting data from jarray
        try {
            int i;
            // lengthOfArray was set by the details reply. With zero elements the loop is skipped,
            // and the panel is shown with empty texts.
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strProductServiceType = jsonMain.getString("servicetype");
                strOrderNumber = jsonMain.getString("ordernumber");
                strTransactionId = jsonMain.getString("transectionid");
                strDateOfPurchase = jsonMain.getString("purchasedate");
                strRegMobEmail = jsonMain.getString("useremail");
                strGrievReferenceNumber = jsonMain.getString("referenceNumber");
                strAmountPaid = jsonMain.getString("paidamount");

            }

            //set on the visibility view to visible, if got data successfully
            ll_ecommerce_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        // Runs after the catch too. If paidamount is missing, the first six texts are filled, the
        // amount stays empty and the panel stays hidden, so the views hold data nobody sees.
        tv_product_service_type_ecom_showdetails.setText(strProductServiceType);
        tv_order_number_ecom_showdetails.setText(strOrderNumber);
        tv_transacion_id_ecom_showdetails.setText(strTransactionId);
        tv_date_of_purchase_ecom_showdetails.setText(strDateOfPurchase);
        tv_reg_mob_email_ecom_showdetails.setText(strRegMobEmail);
        tv_grievan_ref_num_ecom_showdetails.setText(strGrievReferenceNumber);
        tv_amount_paid_ecom_showdetails.setText(strAmountPaid);
    }//end of the Ecommerce show details data

    //Electronic Products or Consumer Durables
    private void setElectronicProductsOrConsumerDurablesBothData() {
        //All showdetails items
        tv_type_and_model_eProducts_showdetails = (TextView) findViewById(R.id.tv_type_and_model_eProducts_showdetails);
        // Same pattern for this panel; its reference number comes from the complaintNumber key,
        // not from the header's complaintnumber field.
        tv_date_of_purchase_eProducts_showdetails = (TextView) findViewById(R.id.tv_date_of_purchase_eProducts_showdetails);
        tv_under_warrenty_eProducts_showdetails = (TextView) findViewById(R.id.tv_under_warrenty_eProducts_showdetails);
        tv_amount_paid_eProducts_showdetails = (TextView) findViewById(R.id.tv_amount_paid_eProducts_showdetails);
        tv_imei_serial_nmbr_eProducts_showdetails = (TextView) findViewById(R.id.tv_imei_serial_nmbr_eProducts_showdetails);
        tv_service_tag_num_eProducts_showdetails = (TextView) findViewById(R.id.tv_service_tag_num_eProducts_showdetails);
        tv_name_adrs_srvic_cntr_eProducts_showdetails = (TextView) findViewById(R.id.tv_name_adrs_srvic_cntr_eProducts_showdetails);
        tv_job_sheet_wrk_ordr_eProducts_showdetails = (TextView) findViewById(R.id.tv_job_sheet_wrk_ordr_eProducts_showdetails);
        tv_grvnc_refrnc_num_eProducts_showdetails = (TextView) findViewById(R.id.tv_grvnc_refrnc_num_eProducts_showdetails);

        String strTypeAndModel = "", strDateOfPurchase = "", strUnderWarrenty = "", strAmountPaid = "", strIMEIAndSerialNumber = "",
                strServiceTagNumber = "", strNameAndAddServiceCentre = "", strJobSheetAndWorkNum = "", strGrievReferenceNumber = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strTypeAndModel = jsonMain.getString("typeAndModel");
                strDateOfPurchase = jsonMain.getString("datePurchase");
                strUnderWarrenty = jsonMain.getString("underWarranty");
                strAmountPaid = jsonMain.getString("amountPaid");
                strIMEIAndSerialNumber = jsonMain.getString("imeiNoSerialNo");
                strServiceTagNumber = jsonMain.getString("serviceTagNo");
                strNameAndAddServiceCentre = jsonMain.getString("nameAdressServiceCenter");
                strJobSheetAndWorkNum = jsonMain.getString("jobSheetWorkorderNo");
                strGrievReferenceNumber = jsonMain.getString("complaintNumber");
            }
            //set on the visibility view to visible, if got data successfully
            ll_electronic_products_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_type_and_model_eProducts_showdetails.setText(strTypeAndModel);
        tv_date_of_purchase_eProducts_showdetails.setText(strDateOfPurchase);
        tv_under_warrenty_eProducts_showdetails.setText(strUnderWarrenty);
        tv_amount_paid_eProducts_showdetails.setText(strAmountPaid);
        tv_imei_serial_nmbr_eProducts_showdetails.setText(strIMEIAndSerialNumber);
        tv_service_tag_num_eProducts_showdetails.setText(strServiceTagNumber);
        tv_name_adrs_srvic_cntr_eProducts_showdetails.setText(strNameAndAddServiceCentre);
        tv_job_sheet_wrk_ordr_eProducts_showdetails.setText(strJobSheetAndWorkNum);
        tv_grvnc_refrnc_num_eProducts_showdetails.setText(strGrievReferenceNumber);
    }//end of the ElectronicProductsOrConsumerDurables show details data


    //Telecom or Broadband
    private void setTelecomOrBroadbandBothData() {
        //All showdetails items
        tv_mob_landlin_num_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_mob_landlin_num_broadband_IT_showdetails);
        // Six keys, each required in every element for the panel to appear; this method serves
        // both sector 1 and sector 12.
        tv_connection_id_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_connection_id_broadband_IT_showdetails);
        tv_connection_type_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_connection_type_broadband_IT_showdetails);
        tv_grivnc_ref_num_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_grivnc_ref_num_broadband_IT_showdetails);
        tv_amount_deducted_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_amount_deducted_broadband_IT_showdetails);
        tv_network_location_broadband_IT_showdetails = (TextView) findViewById(R.id.tv_network_location_broadband_IT_showdetails);

        String strMobileOrLandlineNumber = "", strConnectionIdOrDthCustomerId = "", strConnectionTypeAndLco = "", strComplaintNumber = "",
                strAmountDeducted = "", strNetworkLocationDetails = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strMobileOrLandlineNumber = jsonMain.getString("mobileLandlineNumber");
                strConnectionIdOrDthCustomerId = jsonMain.getString("connectionId");
                strConnectionTypeAndLco = jsonMain.getString("connectionType");
                strComplaintNumber = jsonMain.getString("complaintNo");
                strAmountDeducted = jsonMain.getString("amountDeducted");
                strNetworkLocationDetails = jsonMain.getString("networkLocationDetails");

            }

            //set on the visibility view to visible, if got data successfully
            ll_broadband_internet_telecom_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_mob_landlin_num_broadband_IT_showdetails.setText(strMobileOrLandlineNumber);
        tv_connection_id_broadband_IT_showdetails.setText(strConnectionIdOrDthCustomerId);
        tv_connection_type_broadband_IT_showdetails.setText(strConnectionTypeAndLco);
        tv_grivnc_ref_num_broadband_IT_showdetails.setText(strComplaintNumber);
        tv_amount_deducted_broadband_IT_showdetails.setText(strAmountDeducted);
        tv_network_location_broadband_IT_showdetails.setText(strNetworkLocationDetails);
    }//end of the TelecomOrBroadband show details data


    /**
     * Same read-last-element, show-on-success pattern, with four keys, for sector 13.
     */
    private void setDthAndCableData() {
        //All showdetails items
        tv_connection_id_dthCable_showdetails = (TextView) findViewById(R.id.tv_connection_id_dthCable_showdetails);
        tv_mob_or_email_dthCable_showdetails = (TextView) findViewById(R.id.tv_mob_or_email_dthCable_showdetails);
        tv_grvnc_ref_num_dthCable_showdetails = (TextView) findViewById(R.id.tv_grvnc_ref_num_dthCable_showdetails);
        tv_addrss_lco_dthCable_showdetails = (TextView) findViewById(R.id.tv_addrss_lco_dthCable_showdetails);

        String strDthCustConnId = "", strMobileOrEmail = "", strGrievRefNum = "", strNameAddressLCO = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strDthCustConnId = jsonMain.getString("customerIdConnectionNo");
                strMobileOrEmail = jsonMain.getString("regMobileNoEmailId");
                strGrievRefNum = jsonMain.getString("complaintNumber");
                strNameAddressLCO = jsonMain.getString("addressLCO");

            }

            //set on the visibility view to visible, if got data successfully
            ll_dth_and_cable_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_connection_id_dthCable_showdetails.setText(strDthCustConnId);
        tv_mob_or_email_dthCable_showdetails.setText(strMobileOrEmail);
        tv_grvnc_ref_num_dthCable_showdetails.setText(strGrievRefNum);
        tv_addrss_lco_dthCable_showdetails.setText(strNameAddressLCO);
    }//end of the DthAndCable show details data

    /**
     * Automobile panel for sector 15; of its fields, only the registration number is checked for
     * the literal "null".
     */
    private void setAutomobilesData() {
        //All showdetails items
        tv_model_num_automobiles_showdetails = (TextView) findViewById(R.id.tv_model_num_automobiles_showdetails);
        tv_vehicle_application_num_automobiles_showdetails = (TextView) findViewById(R.id.tv_vehicle_application_num_automobiles_showdetails);
        tv_chasis_num_automobiles_showdetails = (TextView) findViewById(R.id.tv_chasis_num_automobiles_showdetails);
        tv_engine_num_automobiles_showdetails = (TextView) findViewById(R.id.tv_engine_num_automobiles_showdetails);
        tv_rc_registration_num_automobiles_showdetails = (TextView) findViewById(R.id.tv_rc_registration_num_automobiles_showdetails);
        tv_name_adrres_dealer_automobiles_showdetails = (TextView) findViewById(R.id.tv_name_adrres_dealer_automobiles_showdetails);

        String strModelNo = "", strVehicleApplicationNum = "", strChasisNumber = "", strEngineNumber = "", strRegistrationNumber = "", strNameAddressDealerServiceCenter = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strModelNo = jsonMain.getString("modelNo");
                strVehicleApplicationNum = jsonMain.getString("VehiclenoApplicationno");
                strChasisNumber = jsonMain.getString("ChassisNumber");
                strEngineNumber = jsonMain.getString("EngineNumber");
                strRegistrationNumber = jsonMain.getString("rcNoRegistrationno");
                strNameAddressDealerServiceCenter = jsonMain.getString("nameAddressofDealerServiceCenter");

            }

            //set on the visibility view to visible, if got data successfully
            ll_automobiles_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_model_num_automobiles_showdetails.setText(strModelNo);
        tv_vehicle_application_num_automobiles_showdetails.setText(strVehicleApplicationNum);
        tv_chasis_num_automobiles_showdetails.setText(strChasisNumber);
        tv_engine_num_automobiles_showdetails.setText(strEngineNumber);
        // org.json gives "null" for a JSON null, so the registration number shows "Not available"
        // instead. The other automobile fields show the word null as received.
        if (strRegistrationNumber.equalsIgnoreCase("null")) {
            tv_rc_registration_num_automobiles_showdetails.setText("Not available");
        } else {
            tv_rc_registration_num_automobiles_showdetails.setText(strRegistrationNumber);
        }

        tv_name_adrres_dealer_automobiles_showdetails.setText(strNameAddressDealerServiceCenter);
    }//end of the Automobiles show details data


    /**
     * Agency panel for sector 20. The account type is read from the key accountTye exactly as
     * written, and keys are case- and spelling-sensitive, so the server must send that name.
     */
    private void setAgencyServicesData() {
        //All showdetails items
        tv_mode_of_payment_AS_showdetails = (TextView) findViewById(R.id.tv_mode_of_payment_AS_showdetails);
        tv_consumer_reg_num_AS_showdetails = (TextView) findViewById(R.id.tv_consumer_reg_num_AS_showdetails);
        tv_account_type_AS_showdetails = (TextView) findViewById(R.id.tv_account_type_AS_showdetails);
        tv_type_of_service_AS_showdetails = (TextView) findViewById(R.id.tv_type_of_service_AS_showdetails);
        tv_date_of_services_AS_showdetails = (TextView) findViewById(R.id.tv_date_of_services_AS_showdetails);

        String strModeOfPayment = "", strConsumerRegNum = "", strAccountType = "", strTypeService = "", strDateOfServices = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strModeOfPayment = jsonMain.getString("modeOfPayment");
                strConsumerRegNum = jsonMain.getString("consumerRegno");
                strAccountType = jsonMain.getString("accountTye");
                strTypeService = jsonMain.getString("typeServiceTaken");
                strDateOfServices = jsonMain.getString("dateServiceTaken");

            }

            //set on the visibility view to visible, if got data successfully
            ll_agency_services_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_mode_of_payment_AS_showdetails.setText(strModeOfPayment);
        tv_consumer_reg_num_AS_showdetails.setText(strConsumerRegNum);
        tv_account_type_AS_showdetails.setText(strAccountType);
        tv_type_of_service_AS_showdetails.setText(strTypeService);
        tv_date_of_services_AS_showdetails.setText(strDateOfServices);
    }//end of the AgencyServices show details data


    /**
     * Insurance panel for sector 28 or 4, with eight keys. datePurchase is also read by the
     * electronics panel, but only one panel method runs per reply.
     */
    private void setLGInsuranceBothData() {
        //All showdetails items
        tv_policy_num_L_G_showdetails = (TextView) findViewById(R.id.tv_policy_num_L_G_showdetails);
        tv_name_of_plan_L_G_showdetails = (TextView) findViewById(R.id.tv_name_of_plan_L_G_showdetails);
        tv_premium_amount_L_G_showdetails = (TextView) findViewById(R.id.tv_premium_amount_L_G_showdetails);
        tv_tenure_of_insurance_L_G_showdetails = (TextView) findViewById(R.id.tv_tenure_of_insurance_L_G_showdetails);
        tv_date_purchase_plan_L_G_showdetails = (TextView) findViewById(R.id.tv_date_purchase_plan_L_G_showdetails);
        tv_claim_num_L_G_showdetails = (TextView) findViewById(R.id.tv_claim_num_L_G_showdetails);
        tv_policy_holder_name_L_G_showdetails = (TextView) findViewById(R.id.tv_policy_holder_name_L_G_showdetails);
        tv_name_addres_branch_L_G_showdetails = (TextView) findViewById(R.id.tv_name_addres_branch_L_G_showdetails);

        String strPolicyNumber = "", strNameOfPlan = "", strPremiumAmount = "", strTenure = "", strDatePurchase = "", strClaimNumber = "",
                strPolicyHolderName = "", strNameAddressBranch = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strPolicyNumber = jsonMain.getString("policyNumber");
                strNameOfPlan = jsonMain.getString("planName");
                strPremiumAmount = jsonMain.getString("premiumAmount");
                strTenure = jsonMain.getString("tenureInsurancePlan");
                strDatePurchase = jsonMain.getString("datePurchase");
                strClaimNumber = jsonMain.getString("claimNo");
                strPolicyHolderName = jsonMain.getString("policyHolderName");
                strNameAddressBranch = jsonMain.getString("nameAddressBranch");

            }

            //set on the visibility view to visible, if got data successfully
            ll_L_G_insurance_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_policy_num_L_G_showdetails.setText(strPolicyNumber);
        tv_name_of_plan_L_G_showdetails.setText(strNameOfPlan);
        tv_premium_amount_L_G_showdetails.setText(strPremiumAmount);
        tv_tenure_of_insurance_L_G_showdetails.setText(strTenure);
        tv_date_purchase_plan_L_G_showdetails.setText(strDatePurchase);
        tv_claim_num_L_G_showdetails.setText(strClaimNumber);
        tv_policy_holder_name_L_G_showdetails.setText(strPolicyHolderName);
        tv_name_addres_branch_L_G_showdetails.setText(strNameAddressBranch);
    }//end of the LifeAndGeneralInsurance show details data


    /**
     * LPG panel, chosen by category 91 only after every earlier sector test fails.
     */
    private void setPetroleumLPGandPNGData() {
        //All showdetails items
        tv_reg_mob_petro_LPG_only_showdetails = (TextView) findViewById(R.id.tv_reg_mob_petro_LPG_only_showdetails);
        tv_LpgId_petro_LPG_only_showdetails = (TextView) findViewById(R.id.tv_LpgId_petro_LPG_only_showdetails);
        tv_name_addrs_agency_pump_petro_LPG_only_showdetails = (TextView) findViewById(R.id.tv_name_addrs_agency_pump_petro_LPG_only_showdetails);
        tv_date_booking_petro_LPG_only_showdetails = (TextView) findViewById(R.id.tv_date_booking_petro_LPG_only_showdetails);
        tv_num_of_bookings_petro_LPG_only_showdetails = (TextView) findViewById(R.id.tv_num_of_bookings_petro_LPG_only_showdetails);

        String strRegisteredMobNum = "", strConsumerIdLpgId = "", strNameAdressGasAgency = "", strDateBooking = "",
                strNumberOfBookings = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strRegisteredMobNum = jsonMain.getString("registeredMobileNo");
                strConsumerIdLpgId = jsonMain.getString("consumerIdlpgid");
                strNameAdressGasAgency = jsonMain.getString("nameAdressGasAgency");
                strDateBooking = jsonMain.getString("dateBooking");
                strNumberOfBookings = jsonMain.getString("noOfBooking");

            }

            //set on the visibility view to visible, if got data successfully
            ll_petroleum_LPG_PNG_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_reg_mob_petro_LPG_only_showdetails.setText(strRegisteredMobNum);
        tv_LpgId_petro_LPG_only_showdetails.setText(strConsumerIdLpgId);
        tv_name_addrs_agency_pump_petro_LPG_only_showdetails.setText(strNameAdressGasAgency);
        tv_date_booking_petro_LPG_only_showdetails.setText(strDateBooking);
        tv_num_of_bookings_petro_LPG_only_showdetails.setText(strNumberOfBookings);
    }//end of the PetroleumLPGandPNG(LPG Only) show details data


    /**
     * Card panel for category 293. The cardnumber value is shown as sent; nothing here trims it to
     * fewer digits.
     */
    private void setBankingCreditCardData() {
        //All showdetails items
        tv_last_four_digit_BCC_showdetails = (TextView) findViewById(R.id.tv_last_four_digit_BCC_showdetails);
        tv_customer_id_BCC_showdetails = (TextView) findViewById(R.id.tv_customer_id_BCC_showdetails);
        tv_mob_email_BCC_showdetails = (TextView) findViewById(R.id.tv_mob_email_BCC_showdetails);
        tv_grevnc_ref_num_BCC_showdetails = (TextView) findViewById(R.id.tv_grevnc_ref_num_BCC_showdetails);

        String strLastFourDigit = "", strCustID = "", strMobOEmail = "", strComplaintNum = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strLastFourDigit = jsonMain.getString("cardnumber");
                strCustID = jsonMain.getString("customerid");
                strMobOEmail = jsonMain.getString("usermail");
                strComplaintNum = jsonMain.getString("referncenmbr");

            }

            //set on the visibility view to visible, if got data successfully
            ll_banking_credit_card_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_last_four_digit_BCC_showdetails.setText(strLastFourDigit);
        tv_customer_id_BCC_showdetails.setText(strCustID);
        tv_mob_email_BCC_showdetails.setText(strMobOEmail);
        tv_grevnc_ref_num_BCC_showdetails.setText(strComplaintNum);
    }//end of the BankingCreditCardData show details data


    /**
     * Loans panel for category 8. Amount and tenure arrive as one string under tenureamount and
     * are shown unchanged.
     */
    private void setBankingLoansData() {
        //All showdetails items
        tv_type_of_loan_BL_showdetails = (TextView) findViewById(R.id.tv_type_of_loan_BL_showdetails);
        tv_loan_acc_num_BL_showdetails = (TextView) findViewById(R.id.tv_loan_acc_num_BL_showdetails);
        tv_mob_mail_BL_showdetails = (TextView) findViewById(R.id.tv_mob_mail_BL_showdetails);
        tv_amount_and_tenure_BL_showdetails = (TextView) findViewById(R.id.tv_amount_and_tenure_BL_showdetails);
        tv_mode_of_payment_BL_showdetails = (TextView) findViewById(R.id.tv_mode_of_payment_BL_showdetails);
        tv_grevnc_ref_num_BL_showdetails = (TextView) findViewById(R.id.tv_grevnc_ref_num_BL_showdetails);

        String strSelectLoan = "", strLoanAccountNum = "", strMobOEmail = "", strAmountandTenure = "", strModeofPayment = "", strReferenceNum = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strSelectLoan = jsonMain.getString("loantype");
                strLoanAccountNum = jsonMain.getString("accntnmber");
                strMobOEmail = jsonMain.getString("usermail");
                strAmountandTenure = jsonMain.getString("tenureamount");
                strModeofPayment = jsonMain.getString("paymentmode");
                strReferenceNum = jsonMain.getString("referncenmbr");

            }

            //set on the visibility view to visible, if got data successfully
            ll_banking_loans_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_type_of_loan_BL_showdetails.setText(strSelectLoan);
        tv_loan_acc_num_BL_showdetails.setText(strLoanAccountNum);
        tv_mob_mail_BL_showdetails.setText(strMobOEmail);
        tv_amount_and_tenure_BL_showdetails.setText(strAmountandTenure);
        tv_mode_of_payment_BL_showdetails.setText(strModeofPayment);
        tv_grevnc_ref_num_BL_showdetails.setText(strReferenceNum);
    }//end of the BankingLoans show details data


    /**
     * Account panel, chosen when the category is any of 320 to 323 and no earlier test matched.
     */
    private void setBankingRACData() {
        //All showdetails items
        tv_type_of_acc_RAC_showdetails = (TextView) findViewById(R.id.tv_type_of_acc_RAC_showdetails);
        tv_cstmr_id_RAC_showdetails = (TextView) findViewById(R.id.tv_cstmr_id_RAC_showdetails);
        tv_mob_mail_RAC_showdetails = (TextView) findViewById(R.id.tv_mob_mail_RAC_showdetails);
        tv_bank_branch_RAC_showdetails = (TextView) findViewById(R.id.tv_bank_branch_RAC_showdetails);
        tv_grevnc_ref_num_RAC_showdetails = (TextView) findViewById(R.id.tv_grevnc_ref_num_RAC_showdetails);

        String strSelectAccountType = "", strCustomerId = "", strMobileOEmail = "", strNameAddBranch = "", strReferenceNumber = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strSelectAccountType = jsonMain.getString("accounttype");
                strCustomerId = jsonMain.getString("customerid");
                strMobileOEmail = jsonMain.getString("usermail");
                strNameAddBranch = jsonMain.getString("branch");
                strReferenceNumber = jsonMain.getString("referncenmbr");

            }

            //set on the visibility view to visible, if got data successfully
            ll_banking_RAC_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_type_of_acc_RAC_showdetails.setText(strSelectAccountType);
        tv_cstmr_id_RAC_showdetails.setText(strCustomerId);
        tv_mob_mail_RAC_showdetails.setText(strMobileOEmail);
        tv_bank_branch_RAC_showdetails.setText(strNameAddBranch);
        tv_grevnc_ref_num_RAC_showdetails.setText(strReferenceNumber);
    }//end of the BankingRAC show details data


    /**
     * Loan panel for category 46 or 48. These keys start with capitals, and getString matches keys
     * case-sensitively, so "tenure" would not match "Tenure".
     */
    private void setNBFCLoanData() {
        //All showdetails items
        tv_loan_acc_app_num_showdetails_nbfcLoan = (TextView) findViewById(R.id.tv_loan_acc_app_num_showdetails_nbfcLoan);
        tv_loan_amount_showdetails_nbfcLoan = (TextView) findViewById(R.id.tv_loan_amount_showdetails_nbfcLoan);
        tv_emi_mode_showdetails_nbfcLoan = (TextView) findViewById(R.id.tv_emi_mode_showdetails_nbfcLoan);
        tv_tenure_showdetails_nbfcLoan = (TextView) findViewById(R.id.tv_tenure_showdetails_nbfcLoan);

        String strLoanAccountNumber = "", strLoanAmount = "", strEmiMode = "", strTenure = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strLoanAccountNumber = jsonMain.getString("LoanAcNo");
                strLoanAmount = jsonMain.getString("LoanAmount");
                strEmiMode = jsonMain.getString("EmiMode");
                strTenure = jsonMain.getString("Tenure");

            }

            //set on the visibility view to visible, if got data successfully
            ll_nbfc_loan_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_loan_acc_app_num_showdetails_nbfcLoan.setText(strLoanAccountNumber);
        tv_loan_amount_showdetails_nbfcLoan.setText(strLoanAmount);
        tv_emi_mode_showdetails_nbfcLoan.setText(strEmiMode);
        tv_tenure_showdetails_nbfcLoan.setText(strTenure);
    }//end of the NBFCLoan show details data


    /**
     * Deposit panel for category 44. It reads Tenure like the loan panel, from the same jarr, but
     * only one of the two runs for a given reply.
     */
    private void setNBFCCompanyDepositData() {
        //All showdetails items
        tv_Date_of_taken_deposit_showdetails_nbfcComDep = (TextView) findViewById(R.id.tv_Date_of_taken_deposit_showdetails_nbfcComDep);
        tv_Deposit_FD_number_showdetails_nbfcComDep = (TextView) findViewById(R.id.tv_Deposit_FD_number_showdetails_nbfcComDep);
        tv_Maturity_amount_showdetails_nbfcComDep = (TextView) findViewById(R.id.tv_Maturity_amount_showdetails_nbfcComDep);
        tv_tenure_showdetails_nbfcComDep = (TextView) findViewById(R.id.tv_tenure_showdetails_nbfcComDep);

        String strDateDepTaken = "", strFdNum = "", strMaturityAmount = "", strTenure = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strDateDepTaken = jsonMain.getString("DateDepositTaken");
                strFdNum = jsonMain.getString("DepositFdNumber");
                strMaturityAmount = jsonMain.getString("MaturityAmount");
                strTenure = jsonMain.getString("Tenure");

            }

            //set on the visibility view to visible, if got data successfully
            ll_nbfc_Com_Dep_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_Date_of_taken_deposit_showdetails_nbfcComDep.setText(strDateDepTaken);
        tv_Deposit_FD_number_showdetails_nbfcComDep.setText(strFdNum);
        tv_Maturity_amount_showdetails_nbfcComDep.setText(strMaturityAmount);
        tv_tenure_showdetails_nbfcComDep.setText(strTenure);
    }//end of the NBFCCompanyDepositData show details data


    /**
     * Two keys for category 92 or 94; both must be present in every element for the panel to show.
     */
    private void setPetroleumPetrolAndCngData() {
        //All showdetails items
        tv_name_petrolpump_petrol_cng_showdetails = (TextView) findViewById(R.id.tv_name_petrolpump_petrol_cng_showdetails);
        tv_address_ptrolpump_petrol_cng_showdetails = (TextView) findViewById(R.id.tv_address_ptrolpump_petrol_cng_showdetails);

        String strNamePetrolPump = "", strAddressPetrolPump = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strNamePetrolPump = jsonMain.getString("PetrolPumpName");
                strAddressPetrolPump = jsonMain.getString("AddressPetrolPump");

            }

            //set on the visibility view to visible, if got data successfully
            ll_petroleum_petrol_cng_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_name_petrolpump_petrol_cng_showdetails.setText(strNamePetrolPump);
        tv_address_ptrolpump_petrol_cng_showdetails.setText(strAddressPetrolPump);
    }//end of the PetroleumPetrolAndCng show details data


    /**
     * Food panel, reached by sector 41 only when no category test matched first.
     */
    private void setFoodData() {
        //All showdetails items
        tv_date_of_delivery_food_showdetails = (TextView) findViewById(R.id.tv_date_of_delivery_food_showdetails);
        tv_amount_paid_food_showdetails = (TextView) findViewById(R.id.tv_amount_paid_food_showdetails);
        tv_hotel_name_retail_fbo_food_showdetails = (TextView) findViewById(R.id.tv_hotel_name_retail_fbo_food_showdetails);
        tv_FSSAI_num_food_showdetails = (TextView) findViewById(R.id.tv_FSSAI_num_food_showdetails);

        String strDateDelivery = "", strAmountPaid = "", strHotelNameRetailFBO = "", strFSSAINumber = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strDateDelivery = jsonMain.getString("DateDeliveryPurchase");
                strAmountPaid = jsonMain.getString("AmountPaid");
                strHotelNameRetailFBO = jsonMain.getString("HotelRetailOutletFboName");
                strFSSAINumber = jsonMain.getString("FssaiLicenseNo");

            }

            //set on the visibility view to visible, if got data successfully
            ll_food_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_date_of_delivery_food_showdetails.setText(strDateDelivery);
        tv_amount_paid_food_showdetails.setText(strAmountPaid);
        tv_hotel_name_retail_fbo_food_showdetails.setText(strHotelNameRetailFBO);
        tv_FSSAI_num_food_showdetails.setText(strFSSAINumber);
    }//end of the Food show details data


    /**
     * Courier panel, the last branch of the dispatch. Sector 7 combined with a category that an
     * earlier test matches shows that other panel instead.
     */
    private void setCourierAndCargoData() {
        //All showdetails items
        tv_consignment_num_CAC_showdetails = (TextView) findViewById(R.id.tv_consignment_num_CAC_showdetails);
        tv_booking_date_CAC_showdetails = (TextView) findViewById(R.id.tv_booking_date_CAC_showdetails);
        tv_amount_paid_CAC_showdetails = (TextView) findViewById(R.id.tv_amount_paid_CAC_showdetails);
        tv_destination_CAC_showdetails = (TextView) findViewById(R.id.tv_destination_CAC_showdetails);

        String strCCConsignmentNum = "", strCCBookingDate = "", strCCAmountPaid = "", strCCDestination = "";

        //getting data from jarray
        try {
            int i;
            for (i = 0; i < lengthOfArray; i++) {
                JSONObject jsonMain = jarr.getJSONObject(i);

                strCCConsignmentNum = jsonMain.getString("ccConsignmentNo");
                strCCBookingDate = jsonMain.getString("ccBookingDate");
                strCCAmountPaid = jsonMain.getString("ccAmountPaid");
                strCCDestination = jsonMain.getString("ccDestination");

            }

            //set on the visibility view to visible, if got data successfully
            ll_courier_and_cargo_showdetails.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        }
        tv_consignment_num_CAC_showdetails.setText(strCCConsignmentNum);
        tv_booking_date_CAC_showdetails.setText(strCCBookingDate);
        tv_amount_paid_CAC_showdetails.setText(strCCAmountPaid);
        tv_destination_CAC_showdetails.setText(strCCDestination);
    }//end of the CourierAndCargo show details data


    //END-show details data

    //set the grievance details
    private void setGrievanceDetailsCD() {


        // getString gives "null" for a JSON null, so these fields are blanked before display.
        // Fields not listed here, such as mode or sector, are shown as received.
        if (_regdate.equalsIgnoreCase("null")) {
            _regdate = "";
        }
        if (_convernamec.equalsIgnoreCase("null")) {
            _convernamec = "";
        }
        if (_agencydetails.equalsIgnoreCase("null")) {
            _agencydetails = "";
        }
        if (_companypincode.equalsIgnoreCase("null")) {
            _companypincode = "";
        }
        if (_compdetails.equalsIgnoreCase("null")) {
            _compdetails = "";
        }
        if (_fop.equalsIgnoreCase("null")) {
            _fop = "";
        }
        if (_productvalue.equalsIgnoreCase("null")) {
            _productvalue = "";
        }
        // A "null" status becomes "Not Processed"; the check just before the label is set covers
        // an empty status as well.
        if (_status.equalsIgnoreCase("null") || _status == "") {
            _status = "Not Processed";
        }

        //checking for the supported documents
        // supported file-1
        if (!_supportDoc1.equalsIgnoreCase("null") && !_supportDoc1.equalsIgnoreCase("")) {
            // The extension is everything from the last dot, keeping the dot and the letter case:
            // "bill.scan.PDF" gives ".PDF", which the pdf test accepts because it ignores case.
            // Other extensions keep the layout icon, and tapping them does nothing in
            // goToNextActivity.
            String extension = _supportDoc1.substring(_supportDoc1.lastIndexOf("."));
            file1_extention = extension;
            if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.icon_png64);
            } else if (extension.equalsIgnoreCase(".pdf")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                iv_trac_file_one_cd.setImageResource(R.drawable.icon_doc96);
            }
        }// end if supported file-1

        // supported file-2
        if (!_supportDoc2.equalsIgnoreCase("null") && !_supportDoc2.equalsIgnoreCase("")) {
            // Same rule for the second document, stored in file2_extention for onClick.
            String extension = _supportDoc2.substring(_supportDoc2.lastIndexOf("."));
            file2_extention = extension;
            if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.icon_png64);
            } else if (extension.equalsIgnoreCase(".pdf")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                iv_trac_file_two_cd.setImageResource(R.drawable.icon_doc96);
            }
        }// end if supported file-2

        // supported file-3
        if (!_supportDoc3.equalsIgnoreCase("null") && !_supportDoc3.equalsIgnoreCase("")) {
            // Same rule for the third document, stored in file3_extention for onClick.
            String extension = _supportDoc3.substring(_supportDoc3.lastIndexOf("."));
            file3_extention = extension;
            if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.icon_png64);
            } else if (extension.equalsIgnoreCase(".pdf")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.pdf_icon64);
            } else if (extension.equalsIgnoreCase(".doc") || extension.equalsIgnoreCase(".docx")) {
                iv_trac_file_three_cd.setImageResource(R.drawable.icon_doc96);
            }
        }// end if supported file-3

        // Both user remark rows are made visible together, only for a real comment; otherwise they
        // keep their layout visibility.
        if (!_usercomment.equalsIgnoreCase("null") && !_usercomment.equalsIgnoreCase("")) {
            ll_user_remark.setVisibility(View.VISIBLE);
            ll_user_remark_date.setVisibility(View.VISIBLE);
            tv_user_remark.setText(_usercomment);
            tv_user_remark_date.setText(_userCommentDate);
        }// end if


        tvtrac_complaint_number_cd.setText(_complaintnumber);
        // The consumer name comes from the stored user name, not from the fname and lname in the
        // reply.
        tv_consumer_name_cd.setText(_user_name);
        tv_consumer_contact_cd.setText(_mnumber);
        tv_mode_cd.setText(_mode);
        tv_state_cd.setText(_statename);
        tv_grievance_type_cd.setText(_ctype);
        tv_purchase_city_cd.setText(_pcityname);
        tv_sector_cd.setText(_sector);
        tv_category_cd.setText(_category);
        tvtrac_complaint_reg_date_cd.setText(_regdate);

        // Exactly one of the two company views gets text. If convernamec is blank after the "null"
        // check, nonconvername goes to the company name view; otherwise convernamec goes to the
        // grievance company view.
        if (_convernamec.equalsIgnoreCase("")) {
            tv_grievance_company_cd.setText("");
            tv_company_name_cd.setText(_nonconvername);
        } else {
            tv_grievance_company_cd.setText(_convernamec);
            tv_company_name_cd.setText("");
        }

        tv_company_details_cd.setText(_agencydetails);
        tv_pincode_cd.setText(_companypincode);
        tv_product_value_cd.setText(_productvalue);
        tv_nature_of_complaint_cd.setText(_fop);
        tv_grievance_details_cd.setText(_compdetails);


        // Catches an empty status as well as "null", so the label set below always has text.
        if (_status.equalsIgnoreCase("null") || _status.equalsIgnoreCase("")) {
            _status = "Not Processed";
        }
        tv_status_cd.setText(_status);
        // Colour is picked by status text, ignoring case. Only "Dispose off" and "Closed" hide the
        // close-docket button; any status not listed keeps the layout background and the button.
        if (_status.equalsIgnoreCase("Not Processed") || _status.equalsIgnoreCase("")) {
            tv_status_cd.setBackgroundResource(R.color.colornotprocessed);
        } else if (_status.equalsIgnoreCase("In Process")) {
            tv_status_cd.setBackgroundResource(R.color.colorinprocess);
        } else if (_status.equalsIgnoreCase("Dispose off")) {
            tv_status_cd.setBackgroundResource(R.color.colordisposed);
            btn_close_docket.setVisibility(View.GONE);
        } else if (_status.equalsIgnoreCase("Closed")) {
            tv_status_cd.setBackgroundResource(R.color.colorclosed);
            btn_close_docket.setVisibility(View.GONE);
        } else if (_status.equalsIgnoreCase("Call Disconnected")) {
            tv_status_cd.setBackgroundResource(R.color.colordisconnected);
        }


        //----
        pDialog.setMessage("Processing...");
        // The feedback check is sent only from here, which means only after a 200 details reply.
        // It shares the one dialog with the remark chain, so whichever reply arrives first
        // dismisses it.
        pDialog.show();
        //call make request for showing or not showing feedback
        makeRequestFeedbackShowOrNot();
        //----

    }


    /**
     * Asks the server about feedback for this complaint. A 200 reply hides the feedback button;
     * any other code goes to the shared error handler and leaves the button visible, as does a
     * network failure.
     */
    private void makeRequestFeedbackShowOrNot() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "YOUR_AUTH_KEY"); // authkey
        params.put("complainNumber", key_complainNumber); // complainNumber


        // Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                api_feedback, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();

                        try {
                            // Parsing json object response
                            // response will be a json object
                            String sc = response.getString("StatusCode");
                            // Status 200 means the button is not offered; 400 leaves it visible
                            // with no toast.
                            if (sc.equalsIgnoreCase("200")) {
                                btn_send_feedback.setVisibility(View.GONE);

                            } else {
                                HandleResponseErrorsCompany(sc);
                            }


                        } catch (JSONException e) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(GrievanceDetailsActivity.this, "Failed to get Response, try again later");
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjReq);
    }

    //end the grievance details


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled, after onBackPressed has finished the
        // screen with its exit animation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The animation is set after super, so it applies to the finish started there.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onClick(View v) {
        // For each icon, the extension and name are copied into the shared fields before
        // goToNextActivity reads them. An icon whose document was absent copies an empty
        // extension, so the tap does nothing.
        switch (v.getId()) {
            case R.id.iv_trac_file_one_cd:
                file_extention = file1_extention;
                _supportDoc = _supportDoc1;
                goToNextActivity();
                break;
            case R.id.iv_trac_file_two_cd:
                file_extention = file2_extention;
                _supportDoc = _supportDoc2;
                goToNextActivity();
                break;
            case R.id.iv_trac_file_three_cd:
                file_extention = file3_extention;
                _supportDoc = _supportDoc3;
                goToNextActivity();
                break;
            // Both buttons start their screen with only the complaint number. This screen stays
            // underneath and is not reloaded on return, since its data loads only in onCreate.
            case R.id.btn_close_docket:
                //jump to close this Complaint
                Intent closeDIntent = new Intent(GrievanceDetailsActivity.this, CloseDocketActivity.class);
                closeDIntent.putExtra("key_complaint_number", key_complainNumber);
                startActivity(closeDIntent);
                break;
            case R.id.btn_send_feedback:
                //jump to send the feedback
                Intent sendFeedbackIntent = new Intent(GrievanceDetailsActivity.this, SendFeedbackActivity.class);
                sendFeedbackIntent.putExtra("key_complaint_number", key_complainNumber);
                startActivity(sendFeedbackIntent);
                break;
        }
    }

    private void goToNextActivity() {
        // Chooses by extension. Images and PDFs open viewer screens that receive the document name
        // and the user id; Word files are downloaded; anything else does nothing.
        if (file_extention.equalsIgnoreCase(".png") || file_extention.equalsIgnoreCase(".jpeg") || file_extention.equalsIgnoreCase(".jpg")) {
            Intent imgIntent = new Intent(GrievanceDetailsActivity.this, ImageShowingActivity.class);
            imgIntent.putExtra("key__supportDoc", _supportDoc);
            imgIntent.putExtra("key_userid", _userid);
            startActivity(imgIntent);
        } else if (file_extention.equalsIgnoreCase(".pdf")) {
            Intent pdfintent = new Intent(GrievanceDetailsActivity.this, PDFshowingActivity.class);
            pdfintent.putExtra("key__supportDoc", _supportDoc);
            pdfintent.putExtra("key_userid", _userid);
            startActivity(pdfintent);
        } else if (file_extention.equalsIgnoreCase(".doc") || file_extention.equalsIgnoreCase(".docx")) {
            // Clearing leaves only the download about to be queued in the list, so an earlier
            // unfinished one no longer counts for onComplete.
            downloadIds.clear();

            //for single
            Download_Uri = Uri.parse(configg.api_file_show_prefix + _userid + "/" + _supportDoc);


            // Requests the URL built from api_file_show_prefix, the user id, a slash and the
            // document name; with user id 42 and name "a.docx" it ends in "42/a.docx".
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            // Allowed over Wi-Fi or mobile data but not while roaming, and listed in the system
            // Downloads UI.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Downloading");
            request.setDescription("Under process, wait...");
            request.setVisibleInDownloadsUi(true);

            // Every Word download is saved under the same Downloads subfolder with the same name
            // ending in .doc, a .docx file included.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Consumer Helpline/" + "nch" + ".doc");

            // enqueue returns the id at once; completion arrives later as the broadcast that
            // onComplete receives.
            refid = downloadManager.enqueue(request);

            downloadIds.add(refid);
        }
    }


    /**
     * Registered in onCreate and unregistered in onDestroy, so completions are handled only while
     * this screen exists.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Retrieves the download ID of the download that just completed.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The id is boxed, so ArrayList.remove(Object) removes by value; an id that is not in
            // the list changes nothing.
            downloadIds.remove(downloadId);

            // Notifies once the list is empty after the removal; for a single download that is its
            // own completion.
            if (downloadIds.isEmpty()) {

                // Fixed notification id, so a later success replaces the earlier notification
                // instead of adding another.
                final int NOTIFICATION_ID = 455;

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(GrievanceDetailsActivity.this)
                                .setSmallIcon(R.drawable.nch_logo)
                                .setContentTitle("Downloaded")
                                .setContentText("File downloaded successfully");
                NotificationManager mNotificationManager =

                        (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                // Posts through the system notification service with the builder's small icon,
                // title and text.
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());



                // Also shows configg's alert on this screen, which stays open.
                configg.AlertSuccessWithOutFinishingActivity(GrievanceDetailsActivity.this, "Success", "File downloaded Successfully");


            }

        }
    };

    @Override
    protected void onDestroy() {
        // The receiver and the queue are released here. A receiver registered in onCreate has to
        // be unregistered, or the system reports it as leaked.
        super.onDestroy();
        unregisterReceiver(onComplete);
        // Replies still on their way would reach a closed screen, so they are cancelled, and the
        // queue's threads end.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // stop ends the queue's worker threads; sending again would need a new queue.
            requestQueue.stop();
        }
        // Closes the PDF adapter and clears the field, so a repeated call finds null and skips the
        // close.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
    }
}
