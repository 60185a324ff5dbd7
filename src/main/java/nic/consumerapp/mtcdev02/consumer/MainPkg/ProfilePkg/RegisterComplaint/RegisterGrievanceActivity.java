/*
 * Runs the screen on which a signed-in consumer files a grievance. A chain of dependent spinners
 * (state, city, industry, category, company, nature of grievance) is filled one level at a time
 * from JSON POST requests: each real selection triggers the request for the next level, and a
 * placeholder selection resets the levels below. The chosen industry code and category code each
 * reveal at most one extra section of fields. The submit button validates the common fields and
 * then the first visible section, builds one parameter map and posts it. On a successful reply
 * carrying a complaint number, up to three attached files are uploaded one after another: images
 * go through a Volley multipart request, and pdf or doc files go through a background upload
 * service whose callbacks arrive on this activity. The slot labels tv_file_OneRG to
 * tv_file_threeRG are the shared record of which files are still waiting, and documentNumber names
 * the slot in flight.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.AppHelper;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.FilePath;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleyMultipartRequest;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.VolleySingleton;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the submit button and the slide panel, and as the delegate that
 * receives completion and error callbacks for documents sent by the upload service.
 * SendRequestToUploadPdfOrDoc routes those callbacks here by calling
 * uploadReceiver.setDelegate(this) before each document upload.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Label of the chosen category. getCategoryIdOnCategoryNameSelection turns it into a code by
     * exact name comparison, so it must match the categoryName text the server sent.
     */
    private String str_selected_spnr_category = "";
    /**
     * Text of the chosen product-value entry in whichever language is shown. It is only used to
     * pick the code in str_product_value.
     */
    private String str_selected_spnr_product_value = "";
    /**
     * Language-independent code sent as productvalue. For example, it is "100-1000" for either the
     * English or the Hindi label of that range. It stays empty until the spinner reports a
     * selection.
     */
    private String str_product_value = "";

    /**
     * Credit-card section fields (category 293). setValidationForBankingCreditCard requires the
     * last four digits, the customer id and the registered contact; the reference number is sent
     * but may be empty.
     */
    private EditText edtTxt_last_four_digit_bankingCC;
    private EditText edtTxt_grievance_reference_num_bankingCC;
    private EditText edtTxt_customer_id_bankingCC;
    private EditText edtTxt_mobile_or_email_bankingCC;

    /**
     * Bank-loan section (category 8). mcustomSpinnerModeOfPaymentBankingLoans fills the
     * mode-of-payment spinner only when that category is chosen, and the choice is held in
     * str_selected_spnr_mode_of_payment_bankingLoans.
     */
    private Spinner spnr_mode_of_payment_bankingLoans;
    private EditText edtTxt_grievance_reference_num_bankingLoans;
    private EditText edtTxt_loan_ac_num_bankingLoans;
    private EditText edtTxt_types_of_loan_bankingLoans;
    private EditText edtTxt_amount_and_tenures_bankingLoans;
    private EditText edtTxt_mobile_or_email_bankingLoans;


    /**
     * Fields for the remaining banking categories (320 to 323). Account type, customer id and
     * branch are required; the contact and the reference number may be empty.
     */
    private EditText edtTxt_type_of_ac_bankingRAC;
    private EditText edtTxt_grievance_reference_num_bankingRAC;
    private EditText edtTxt_bank_branch_bankingRAC;
    private EditText edtTxt_customer_id_bankingRAC;
    private EditText edtTxt_mobile_or_email_bankingRAC;


    /**
     * Free-text grievance body. The watcher below shows how many of 2000 characters remain, and a
     * server reply of 112 is reported as exceeding that length. It is trimmed into
     * str_complaint_details at submit.
     */
    private EditText edtTxt_complaintDetails;
    /**
     * Optional dealer details, trimmed into str_dealer_details at submit and sent as
     * dealerdetails.
     */
    private EditText edtTxt_nameOrEmailOrAddress;
    /**
     * Name typed for a company that is not in the list. It is shown only while the company spinner
     * is on the Other entry, and it is emptied whenever another company is picked, so a stale name
     * does not reach nonConvergenceCompanyName.
     */
    private EditText edtTxt_OtherCompanyName;

    /**
     * Spinner backing lists. Every list built in this class starts with a placeholder entry at
     * index 0, which the validation methods compare against to tell that nothing was chosen. The
     * company list also ends with an Other entry.
     */
    private ArrayList<String> arrList_companyName;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_NatureOfComplaint;
    private ArrayList<String> arrList_cityName;
    private ArrayList<String> arrList_districtName;
    private ArrayList<String> arrList_stateName;
    /**
     * Hold the last code found by the matching lookup methods. The values that actually reach
     * requests are the copies kept in industryIdforGettingListOfCategory,
     * CategoryIdforGettingListOfCompany and str_selected_spnr_company_id.
     */
    private String getIndustryId = "";
    private String getCategoryId = "";
    private String getCompanyId  = "";

    /**
     * Current spinner labels for each level. Each is overwritten in its spinner's onItemSelected
     * and read by the next level's request or by validation.
     */
    private String str_selected_spnr_company = "";
    private String str_selected_spnr_complaint_type = "";
    private String str_selected_spnr_city = "";
    private String str_selected_spnr_state = "";
    /**
     * City code sent as city. It is empty when the placeholder is selected, because
     * getCityIdOnCityNameSelection finds no entry with that name in mDataListCity.
     */
    private String str_city_id = "";
    private String str_selected_spnr_natureOfComplaint = "";
    private String str_selected_spnr_industry = "";

    private String stateIdforGettingListOfCategory = "";
    /**
     * Code of the chosen category. It is sent as the category parameter of the company and
     * nature-of-grievance requests, decides which category section is shown, and goes into the
     * grievance map as category.
     */
    private String CategoryIdforGettingListOfCompany = "";
    /**
     * State code, sent as StateId when fetching cities and as state in the grievance map. It has
     * no value until the state spinner first reports a selection.
     */
    private String stateIdforGettingListOfCities;
    /**
     * Names the file slot in play, "document1" to "document3". onClick sets it before the picker
     * opens, so onActivityResult knows which slot to fill. The upload chain sets it before each
     * upload; there it also becomes the multipart field name and tells onCompleted which label to
     * clear.
     */
    private String documentNumber = "";

    private Button btn_register_greivance;
    private Configg configg;
    /**
     * Custom action-bar title view. onCreate creates it before calling init(), because init
     * replaces its text when the language is Hindi.
     */
    private TextView tv;

    /**
     * The cascade runs state, city, industry, category, company, nature of grievance. Each
     * listener either fetches the next list or, on a placeholder, rebinds the next spinner with
     * only its placeholder. Complaint type and product value are fixed lists bound once in init.
     */
    private Spinner spnr_complaint_type;
    private Spinner spnr_grievance_category;
    private Spinner spnr_grievance_company;
    private Spinner spnr_grievance_industry;
    private Spinner spnr_grievance_purchase_city;
    private Spinner spnr_grievance_state;
    private Spinner spnr_nature_of_complaint;
    private Spinner spnr_product_value;

    // Category specific fields
    private EditText edtTxt_consumer_reg_num_aServices;
    /**
     * Fields of the industry- and category-specific sections. Each belongs to one ll_* layout, is
     * read only by that section's validation and map methods, and is not sent while the layout is
     * hidden.
     */
    private EditText edtTxt_mob_num_email_dthCable;
    private EditText edtTxt_claim_number_lifeInsurance;
    private EditText edtTxt_transection_id_eCom;
    private EditText edtTxt_grievance_reference_num_eCom;
    private EditText edtTxt_lpg_id_petroleum;
    private EditText edtTxt_reg_mob_num_petroleum;
    private EditText edtTxt_num_of_bookings_petroleum;
    private EditText edtTxt_date_of_booking_petroleum;
    private EditText edtTxt_customer_id_connection_num_dthCable;
    private EditText edtTxt_chasis_num_automobiles;
    private EditText edtTxt_order_number_eCom;
    private EditText edtTxt_consignment_num_CAC;
    private EditText edtTxt_engine_num_automobiles;

    private EditText edtTxt_addres_petrol_pump_petroleum;
    private EditText edtTxt_name_gas_agency_pump_petroleum;
    private EditText edtTxt_name_petrol_pump_petroleum;
    private EditText edtTxt_address_of_FPS_PDS;
    private EditText edtTxt_fair_price_shop_num_PDS;
    private EditText edtTxt_ration_card_num_PDS;
    private EditText edtTxt_address_of_LCO_dthCable;
    private EditText edtTxt_grievance_reference_num_dthCable;
    private EditText edtTxt_amount_paid_CAC;
    private EditText edtTxt_booking_date_CAC;
    private EditText edtTxt_destination_CAC;
    private EditText edtTxt_amount_paid_eCom;
    private EditText edtTxt_date_of_transection_eCom;
    private EditText edtTxt_product_service_type_eCom;
    private EditText edtTxt_reg_mobile_email_eCom;
    private EditText edtTxt_amount_paid_food;
    private EditText edtTxt_date_of_delvry_prchs_food;
    private EditText edtTxt_fssai_num_food;
    private EditText edtTxt_hotel_retail_fbo_food;
    private EditText edtTxt_date_of_purchase_plan_lifeInsurance;
    private EditText edtTxt_name_address_branch_lifeInsurance;
    private EditText edtTxt_name_of_plan_lifeInsurance;
    private EditText edtTxt_policy_number_lifeInsurance;
    private EditText edtTxt_premium_amount_lifeInsurance;
    private EditText edtTxt_tenure_of_InsurancePlan_lifeInsurance;
    private EditText edtTxt_date_of_service_taken_aServices;
    private EditText edtTxt_mode_of_payment_aServices;
    private EditText edtTxt_type_of_service_taken_aServices;
    private EditText edtTxt_date_of_taken_deposit_nbfc;
    private EditText edtTxt_deposit_fd_number_nbfc;
    private EditText edtTxt_maturity_amount_nbfc;
    private EditText edtTxt_tenure_nbfc;
    private EditText edtTxt_loan_acc_app_num_nbfc_loan;
    private EditText edtTxt_loan_amount_nbfc_loan;
    private EditText edtTxt_tenure_nbfc_loan;
    /**
     * EMI mode for NBFC loans (categories 46 and 48). Its string has no initial value. It is set
     * only once mcustomSpinnerEMIModeNBFCloan has bound the spinner, which happens in the same
     * branch that shows ll_nbfc_loan. That section's validation is reached only while the layout
     * is visible.
     */
    private Spinner spnr_emi_mode_nbfc_loan;
    private String str_selected_spnr_EMI_mode_nbfc_loans;
    private EditText edtTxt_model_num_automobiles;
    private EditText edtTxt_name_dealer_service_center_automobiles;
    private EditText edtTxt_vehicle_application_num_automobiles;
    private EditText edtTxt_amount_paid_eProducts;

    /**
     * After validation, exactly one of these two is non-empty. A listed company's label goes into
     * convergenceCompanyName, while the Other entry puts the typed name into
     * nonConvergenceCompanyName.
     */
    private String convergenceCompanyName = "";
    private String nonConvergenceCompanyName = "";

    /**
     * Company code sent as converganceid. It is empty for the Other entry and for the placeholder,
     * since neither is in mDataListCompany.
     */
    private String str_selected_spnr_company_id ="";

    /**
     * The date dialog opened by setDate; a new one is built for each tap on a date field.
     */
    DatePickerDialog picker;

    /**
     * Profile values read from mySharedPref in init. Email, contact and uid fall back to "Not
     * defined" when absent, and the name fields fall back to an empty string. Contact, uid and
     * email go into every grievance map, and uid also goes with every file upload.
     */
    private String _user_name = "";
    private String _email = "";
    private String _contact = "";
    private String _uid = "";
    /**
     * Trimmed copies of the dealer text and the complaint text, taken at the moment the submit
     * button is validated.
     */
    private String str_dealer_details = "";
    private String str_complaint_details = "";

    /**
     * Request code and permission list used by verifyStoragePermissions when it prompts for write
     * access to external storage.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Optional field sections. Ten of them are switched by industry code in the industry listener
     * and seven by category code in the category listener. Each listener hides its whole group
     * before showing at most one, so one industry section and one category section can be visible
     * at the same time.
     */
    private LinearLayout ll_e_commerce;
    private LinearLayout ll_courier_and_cargo;
    private LinearLayout ll_nbfc_loan;
    private LinearLayout ll_agency_services;
    private LinearLayout ll_automobiles;
    private LinearLayout ll_banking_credit_card;
    private LinearLayout ll_banking_loans;
    private LinearLayout ll_banking_rest_all_categories;
    private LinearLayout ll_broadband_and_telecom_both;
    private LinearLayout ll_dth_and_cable;
    private LinearLayout ll_electronic_products;
    private LinearLayout ll_food;
    private LinearLayout ll_life_insurance;
    private LinearLayout ll_nbfc_cmpny_deposit;
    private LinearLayout ll_petroleum_lpg_and_png;
    private LinearLayout ll_petroleum_petrol_and_cng;
    private LinearLayout ll_public_distribution_system;

    private String _first_name = "";
    private String _last_name = "";

    /**
     * Slide panel. Tapping linearlayout_show_qus makes linearLayout_down visible and plays
     * animSlideUp; tapping linearLayout_down plays animSlideDown and hides it.
     */
    private LinearLayout linearLayout_down;
    private LinearLayout linearlayout_show_qus;

    private Animation animSlideUp;
    private Animation animSlideDown;

    private String getDistrictId = "";
    private String stateIdforGettingListOfDistricts = "";

    /**
     * Time of the last accepted submit tap on the elapsedRealtime clock. Both validation entry
     * points drop any tap within 2000 ms of it.
     */
    private long mLastClickTime = 0;

    /**
     * Request code that ties the file picker started in selectAnyKindOfFile to the result handled
     * in onActivityResult.
     */
    private int PICK_FILE = 1958;
    /**
     * Shared cursor for the display-name and size query. Each slot's branch in onActivityResult
     * closes it in a finally block.
     */
    private Cursor cursor = null;

    /**
     * Size of the last picked file, reused by all three slots. fileSize_MB is the byte count
     * divided by 1,048,576, and it must be at most 5 for the file to be accepted.
     */
    private double fileSize_Byte;
    private double fileSize_MB;
    /**
     * Extension of each slot's file, kept with its leading dot, as in ".pdf". The upload chain
     * uses it to choose the image route (.jpg, .jpeg, .png) or the document route (.pdf, .doc,
     * .docx).
     */
    private String file_extention1;
    private String file_extention2;
    private String file_extention3;
    private boolean filesAvialable = false;

    /**
     * StatusDescription from a successful registration. It is shown in the final success dialog
     * once the last file is uploaded, or straight away when no file was attached.
     */
    private String _status_description_with_docket_number = "";
    /**
     * Language read from PrefLanguage, "english" by default. Only the value hindi, in any letter
     * case, switches the lists, placeholders, title and Snackbar texts to Hindi.
     */
    private String _language_selected = "";

    /**
     * Language flag sent as lang: "0" for Hindi and "1" for any other setting.
     */
    private String _lang = "";
    private String filePath = "";
    /**
     * Name of the file being uploaded right now. It is copied from the slot's own field before
     * each upload, and the slot fields keep their values.
     */
    private String displayNameFile = "";
    private String displayNameFile1 = "";
    private String displayNameFile2 = "";
    private String displayNameFile3 = "";

    //////////////////////////upload document//////////////////////////////////
    private ImageView imgVw_upload_Doc1RG;
    /**
     * Preview images of the three slots. For image files the upload takes its bytes from this
     * drawable rather than from the file, so the preview set in onActivityResult is what gets
     * sent.
     */
    private ImageView imgVw_upload_Doc2RG;
    private ImageView imgVw_upload_Doc3RG;
    private File myFile1;
    private File myFile2;
    private File myFile3;
    /**
     * Slot labels. A non-blank label marks a chosen file that is still waiting to be sent. Labels
     * are filled on a valid pick and cleared after that slot uploads. onClick tests them to
     * enforce slot order, and the upload chain tests them to find the next file.
     */
    private TextView tv_file_OneRG;
    private TextView tv_file_twoRG;
    private TextView tv_file_threeRG;

    /**
     * Paths from FilePath.getPath for each slot, plus the path of the current upload.
     * SendRequestToUploadPdfOrDoc stops with a message when the current path is null.
     */
    private String real_path_doc_file = "";
    private String real_path_doc_file1 = "";
    private String real_path_doc_file2 = "";
    private String real_path_doc_file3 = "";

    private String api_upload_doc_pdf_jpg = "";
    /**
     * Complaint number from a successful registration. It is sent with each file so the upload is
     * tied to that complaint.
     */
    private String _docketNumber = "";

    private String str_selected_spnr_district = "";
    /**
     * Name-to-code lists filled from the server replies. The lookup methods search them by exact
     * name and return the first match, so the code found depends on the label shown in the
     * spinner.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private List<SetDataDistrict> mDataListDistrict = new ArrayList<>();
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    // the extra params i am passing with file
    private Map<String, String> postParamsRegGrievance;
    /**
     * Receives the upload service's broadcasts for the upload id set on it. It is registered in
     * onResume and unregistered in onPause.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    /////////////////////////////////////////////////////////////////////////////////

    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();

    /**
     * Industry name-to-code list appended to by makeRequestIndustry and searched by
     * getIndustryIdOnIndustryNameSelection.
     */
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();

    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();

    /**
     * One progress dialog shared by every request. Each request shows it before starting and its
     * callbacks dismiss it, so a reply to any request closes the dialog for all of them.
     */
    private ProgressDialog pDialog;

    // e-products
    private EditText edtTxt_grievance_reference_number_eProducts;
    /**
     * Electronic-products section (industries 9 and 5). Only the type and model, the purchase
     * date, the warranty choice and the IMEI or serial number are required.
     */
    private Spinner spnr_Under_warranty_eProducts;
    private EditText edtTxt_date_of_purchase_eProducts;
    private EditText edtTxt_job_sheet_work_order_eProducts;
    private EditText edtTxt_type_and_model_eProducts;
    private EditText edtTxt_service_tag_num_eProducts;
    private EditText edtTxt_IMEI_or_Serial_eProducts;
    private EditText edtTxt_name_address_service_center_eProducts;

    /**
     * Endpoints chosen in init according to the language. The grievance and upload endpoints are
     * the same for both languages.
     */
    private String api_States = "";
    private String api_District = "";
    private String api_REgGrievance_Withfile = "";
    private String api_RegGrievance = "";
    private String api_NatureOfComplaint = "";
    private String api_Category = "";
    private String api_Cities = "";
    private String api_Company = "";
    private String api_Industry = "";
    private String getStateId = "";

    /**
     * Industry code from the industry spinner. It is sent as indusId for the category, company and
     * nature-of-grievance lists and as industry in the grievance map, and it decides which
     * industry section is shown.
     */
    private String industryIdforGettingListOfCategory = "";


    // T & B both
    private EditText edtTxt_grievance_reference_num_TBboth;
    /**
     * Telecom and broadband section (industries 1 and 12). The number, the connection id and the
     * connection type are required; the rest may be empty.
     */
    private EditText edtTxt_connection_id_TBboth;
    private EditText edtTxt_mobile_landline_num_TBboth;
    private Spinner spnr_connection_type_TBboth;
    private EditText edtTxt_amount_deducted_TBboth;
    private EditText edtTxt_network_location_details_TBboth;

    /**
     * Selections from the small fixed spinners. They start empty and take the first item once
     * Android reports the new adapter's initial selection. As a result, the empty-string checks in
     * validation only catch a spinner that was never bound.
     */
    private String str_selected_spnr_Under_warranty_eProducts ="";
    private String str_selected_spnr_connection_type_TBboth ="";

    private String str_selected_spnr_account_type_aServices = "";

    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";

    private Spinner spnr_account_type_aServices;
    private Spinner spnr_ploicy_holder_name_lifeInsurance;

    /**
     * Mode of payment for bank loans. It is checked for emptiness in setValidationForBankingLoans
     * and sent as cardpymntmode.
     */
    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    // Shows how many characters of the 2000 allowed are left in the complaint details
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // For example, 150 typed characters give "Character Left - 1850". The count is
            // recomputed from the full text on every change, so deleting text raises it again.
            txtVw_char_count.setText("Character Left - "+String.valueOf(2000 - s.length()));
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Counter under the complaint text, updated by mTextEditorWatcher. init binds it before
     * onCreate attaches the watcher.
     */
    private TextView txtVw_char_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plays the entry animation; onBackPressed plays the matching exit animation.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_register_grievance);

        // Status-bar colouring exists only from Lollipop onward, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = RegisterGrievanceActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }


        ActionBar mActionBar = getSupportActionBar();

        // Replaces the title with a left-aligned custom TextView so that its text can be styled
        // here and replaced in init for Hindi.
        if (null != mActionBar) {

            tv = new TextView(getApplicationContext());
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Register Grievance");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv);
        }
        // Turns on the up arrow; onSupportNavigateUp treats a tap on it like the back key.
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // init binds every view, reads preferences, binds the fixed spinners and starts the states
        // request. The watcher is attached only after init, because edtTxt_complaintDetails is
        // bound there.
        init();

        edtTxt_complaintDetails.addTextChangedListener(mTextEditorWatcher);
    }

    /**
     * Binds all views, chooses endpoints and texts by language, reads the stored profile, binds
     * the two fixed spinners and starts the first server request. Steps further down depend on
     * values set above them, such as _language_selected before the spinner lists are built.
     */
    private void init() {
        
        txtVw_char_count = (TextView) findViewById(R.id.txtVw_char_count);
        
        ll_e_commerce = (LinearLayout) findViewById(R.id.ll_e_commerce);
        ll_electronic_products = (LinearLayout) findViewById(R.id.ll_electronic_products);
        ll_broadband_and_telecom_both = (LinearLayout) findViewById(R.id.ll_broadband_and_telecom_both);
        ll_dth_and_cable = (LinearLayout) findViewById(R.id.ll_dth_and_cable);
        ll_automobiles = (LinearLayout) findViewById(R.id.ll_automobiles);
        ll_agency_services = (LinearLayout) findViewById(R.id.ll_agency_services);
        ll_life_insurance = (LinearLayout) findViewById(R.id.ll_life_insurance);
        ll_petroleum_lpg_and_png = (LinearLayout) findViewById(R.id.ll_petroleum_lpg_only);
        ll_petroleum_petrol_and_cng = (LinearLayout)findViewById(R.id.ll_petroleum_petrol_and_cng);
        ll_banking_credit_card = (LinearLayout) findViewById(R.id.ll_banking_credit_card);
        ll_banking_loans = (LinearLayout) findViewById(R.id.ll_banking_loans);
        ll_banking_rest_all_categories = (LinearLayout) findViewById(R.id.ll_banking_rest_all_categories);
        ll_nbfc_loan = (LinearLayout) findViewById(R.id.ll_nbfc_loan);
        ll_nbfc_cmpny_deposit = (LinearLayout) findViewById(R.id.ll_nbfc_cmpny_deposit);
        ll_food = (LinearLayout) findViewById(R.id.ll_food);
        ll_public_distribution_system = (LinearLayout) findViewById(R.id.ll_public_distribution_system);
        ll_courier_and_cargo = (LinearLayout) findViewById(R.id.ll_courier_and_cargo);
        
        spnr_complaint_type = (Spinner) findViewById(R.id.spinner_complaint_type);
        spnr_grievance_state = (Spinner) findViewById(R.id.spinner_grievance_state);
        spnr_grievance_purchase_city = (Spinner) findViewById(R.id.spinner_grievance_purchase_city);
        spnr_grievance_industry = (Spinner) findViewById(R.id.spinner_grievance_industry);
        spnr_grievance_category = (Spinner) findViewById(R.id.spinner_grievance_category);
        spnr_grievance_company = (Spinner) findViewById(R.id.spinner_grievance_company);
        spnr_nature_of_complaint = (Spinner) findViewById(R.id.spinner_nature_of_complaint);
        spnr_product_value = (Spinner) findViewById(R.id.spinner_product_value);
    
        edtTxt_nameOrEmailOrAddress = (EditText)findViewById(R.id.edtTxt_nameOrEmailOrAddress);
        // The Amble fonts are loaded from the app's assets, regular for the two text fields and
        // bold for the submit button.
        edtTxt_nameOrEmailOrAddress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
    
        edtTxt_complaintDetails = (EditText)findViewById(R.id.edtTxt_complaintDetails);
        edtTxt_complaintDetails.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
    
        edtTxt_OtherCompanyName = (EditText)findViewById(R.id.edtTxt_OtherCompanyName);
    
        edtTxt_product_service_type_eCom = (EditText)findViewById(R.id.edtTxt_product_service_type_eCom);
        edtTxt_order_number_eCom = (EditText)findViewById(R.id.edtTxt_order_number_eCom);
        edtTxt_transection_id_eCom = (EditText)findViewById(R.id.edtTxt_transection_id_eCom);
        edtTxt_date_of_transection_eCom = (EditText)findViewById(R.id.edtTxt_date_of_transection_eCom);
        edtTxt_reg_mobile_email_eCom = (EditText)findViewById(R.id.edtTxt_reg_mobile_email_eCom);
        edtTxt_grievance_reference_num_eCom = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_eCom);
        edtTxt_amount_paid_eCom = (EditText)findViewById(R.id.edtTxt_amount_paid_eCom);
    
        edtTxt_type_and_model_eProducts = (EditText)findViewById(R.id.edtTxt_type_and_model_eProducts);
        edtTxt_date_of_purchase_eProducts = (EditText)findViewById(R.id.edtTxt_date_of_purchase_eProducts);
        edtTxt_amount_paid_eProducts = (EditText)findViewById(R.id.edtTxt_amount_paid_eProducts);
        edtTxt_IMEI_or_Serial_eProducts = (EditText)findViewById(R.id.edtTxt_IMEI_or_Serial_eProducts);
        edtTxt_service_tag_num_eProducts = (EditText)findViewById(R.id.edtTxt_service_tag_num_eProducts);
        edtTxt_name_address_service_center_eProducts = (EditText)findViewById(R.id.edtTxt_name_address_service_center_eProducts);
        edtTxt_job_sheet_work_order_eProducts = (EditText)findViewById(R.id.edtTxt_job_sheet_work_order_eProducts);
        edtTxt_grievance_reference_number_eProducts = (EditText)findViewById(R.id.edtTxt_grievance_reference_number_eProducts);
        spnr_Under_warranty_eProducts = (Spinner)findViewById(R.id.spnr_Under_warranty_eProducts);
        
        edtTxt_mobile_landline_num_TBboth = (EditText)findViewById(R.id.edtTxt_mobile_landline_num_TBboth);
        edtTxt_connection_id_TBboth = (EditText)findViewById(R.id.edtTxt_connection_id_TBboth);
        edtTxt_grievance_reference_num_TBboth = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_TBboth);
        edtTxt_amount_deducted_TBboth = (EditText)findViewById(R.id.edtTxt_amount_deducted_TBboth);
        edtTxt_network_location_details_TBboth = (EditText)findViewById(R.id.edtTxt_network_location_details_TBboth);
        spnr_connection_type_TBboth = (Spinner)findViewById(R.id.spnr_connection_type_TBboth);
    
        /* For Insurance */
        spnr_ploicy_holder_name_lifeInsurance = (Spinner)findViewById(R.id.spnr_ploicy_holder_name_lifeInsurance);
        
        edtTxt_policy_number_lifeInsurance = (EditText)findViewById(R.id.edtTxt_policy_number_lifeInsurance);
        edtTxt_name_of_plan_lifeInsurance = (EditText)findViewById(R.id.edtTxt_name_of_plan_lifeInsurance);
        edtTxt_premium_amount_lifeInsurance = (EditText)findViewById(R.id.edtTxt_premium_amount_lifeInsurance);
        edtTxt_tenure_of_InsurancePlan_lifeInsurance = (EditText)findViewById(R.id.edtTxt_tenure_of_InsurancePlan_lifeInsurance);
        edtTxt_date_of_purchase_plan_lifeInsurance = (EditText)findViewById(R.id.edtTxt_date_of_purchase_plan_lifeInsurance);
        edtTxt_claim_number_lifeInsurance = (EditText)findViewById(R.id.edtTxt_claim_number_lifeInsurance);
        spnr_ploicy_holder_name_lifeInsurance = (Spinner)findViewById(R.id.spnr_ploicy_holder_name_lifeInsurance);
        edtTxt_name_address_branch_lifeInsurance = (EditText)findViewById(R.id.edtTxt_name_address_branch_lifeInsurance);
        
        edtTxt_customer_id_connection_num_dthCable = (EditText)findViewById(R.id.edtTxt_customer_id_connection_num_dthCable);
        edtTxt_mob_num_email_dthCable = (EditText)findViewById(R.id.edtTxt_mob_num_email_dthCable);
        edtTxt_grievance_reference_num_dthCable = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_dthCable);
        edtTxt_address_of_LCO_dthCable = (EditText)findViewById(R.id.edtTxt_address_of_LCO_dthCable);
        
        edtTxt_model_num_automobiles = (EditText)findViewById(R.id.edtTxt_model_num_automobiles);
        edtTxt_vehicle_application_num_automobiles = (EditText)findViewById(R.id.edtTxt_vehicle_application_num_automobiles);
        edtTxt_chasis_num_automobiles = (EditText)findViewById(R.id.edtTxt_chasis_num_automobiles);
        edtTxt_engine_num_automobiles = (EditText)findViewById(R.id.edtTxt_engine_num_automobiles);
        edtTxt_name_dealer_service_center_automobiles = (EditText)findViewById(R.id.edtTxt_name_dealer_service_center_automobiles);
    
        edtTxt_mode_of_payment_aServices = (EditText)findViewById(R.id.edtTxt_mode_of_payment_aServices);
        edtTxt_consumer_reg_num_aServices = (EditText)findViewById(R.id.edtTxt_consumer_reg_num_aServices);
        edtTxt_type_of_service_taken_aServices = (EditText)findViewById(R.id.edtTxt_type_of_service_taken_aServices);
        edtTxt_date_of_service_taken_aServices = (EditText)findViewById(R.id.edtTxt_date_of_service_taken_aServices);
        spnr_account_type_aServices = (Spinner)findViewById(R.id.spnr_account_type_aServices);
        
        /* For Petroleum LPG */
        edtTxt_reg_mob_num_petroleum = (EditText)findViewById(R.id.edtTxt_reg_mob_num_petroleum);
        edtTxt_lpg_id_petroleum = (EditText)findViewById(R.id.edtTxt_lpg_id_petroleum);
        edtTxt_name_gas_agency_pump_petroleum = (EditText)findViewById(R.id.edtTxt_name_gas_agency_pump_petroleum);
        edtTxt_date_of_booking_petroleum = (EditText)findViewById(R.id.edtTxt_date_of_booking_petroleum);
        edtTxt_num_of_bookings_petroleum = (EditText)findViewById(R.id.edtTxt_num_of_bookings_petroleum);
        
        /* For Banking >> Credit Card */
        edtTxt_last_four_digit_bankingCC = (EditText)findViewById(R.id.edtTxt_last_four_digit_bankingCC);
        edtTxt_customer_id_bankingCC = (EditText)findViewById(R.id.edtTxt_customer_id_bankingCC);
        edtTxt_mobile_or_email_bankingCC = (EditText)findViewById(R.id.edtTxt_mobile_or_email_bankingCC);
        edtTxt_grievance_reference_num_bankingCC = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_bankingCC);
    
        /* For Banking >> Bank Loans */
        edtTxt_types_of_loan_bankingLoans = (EditText)findViewById(R.id.edtTxt_types_of_loan_bankingLoans);
        edtTxt_loan_ac_num_bankingLoans = (EditText)findViewById(R.id.edtTxt_loan_ac_num_bankingLoans);
        edtTxt_mobile_or_email_bankingLoans = (EditText)findViewById(R.id.edtTxt_mobile_or_email_bankingLoans);
        edtTxt_amount_and_tenures_bankingLoans = (EditText)findViewById(R.id.edtTxt_amount_and_tenures_bankingLoans);
        edtTxt_grievance_reference_num_bankingLoans = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_bankingLoans);
        spnr_mode_of_payment_bankingLoans = (Spinner)findViewById(R.id.spnr_mode_of_payment_bankingLoans);
    
        /* For Banking >> Rest of all Categories */
        edtTxt_type_of_ac_bankingRAC = (EditText)findViewById(R.id.edtTxt_type_of_ac_bankingRAC);
        edtTxt_customer_id_bankingRAC = (EditText)findViewById(R.id.edtTxt_customer_id_bankingRAC);
        edtTxt_mobile_or_email_bankingRAC = (EditText)findViewById(R.id.edtTxt_mobile_or_email_bankingRAC);
        edtTxt_bank_branch_bankingRAC = (EditText)findViewById(R.id.edtTxt_bank_branch_bankingRAC);
        edtTxt_grievance_reference_num_bankingRAC = (EditText)findViewById(R.id.edtTxt_grievance_reference_num_bankingRAC);
        
        /* For NBFC >> Loans */
        edtTxt_loan_acc_app_num_nbfc_loan = (EditText)findViewById(R.id.edtTxt_loan_acc_app_num_nbfc_loan);
        edtTxt_loan_amount_nbfc_loan = (EditText)findViewById(R.id.edtTxt_loan_amount_nbfc_loan);
        edtTxt_tenure_nbfc_loan = (EditText)findViewById(R.id.edtTxt_tenure_nbfc_loan);
        spnr_emi_mode_nbfc_loan = (Spinner)findViewById(R.id.spnr_emi_mode_nbfc_loan);
        
        /* For NBFC >> Company Deposit */
        edtTxt_date_of_taken_deposit_nbfc = (EditText)findViewById(R.id.edtTxt_date_of_taken_deposit_nbfc);
        edtTxt_deposit_fd_number_nbfc = (EditText)findViewById(R.id.edtTxt_deposit_fd_number_nbfc);
        edtTxt_maturity_amount_nbfc = (EditText)findViewById(R.id.edtTxt_maturity_amount_nbfc);
        edtTxt_tenure_nbfc = (EditText)findViewById(R.id.edtTxt_tenure_nbfc);
        
        /* For Petroleum Petrol and CNG */
        edtTxt_name_petrol_pump_petroleum = (EditText)findViewById(R.id.edtTxt_name_petrol_pump_petroleum);
        edtTxt_addres_petrol_pump_petroleum = (EditText)findViewById(R.id.edtTxt_addres_petrol_pump_petroleum);
        
        /* For Food */
        edtTxt_date_of_delvry_prchs_food = (EditText)findViewById(R.id.edtTxt_date_of_delvry_prchs_food);
        edtTxt_amount_paid_food = (EditText)findViewById(R.id.edtTxt_amount_paid_food);
        edtTxt_hotel_retail_fbo_food = (EditText)findViewById(R.id.edtTxt_hotel_retail_fbo_food);
        edtTxt_fssai_num_food = (EditText)findViewById(R.id.edtTxt_fssai_num_food);
        
        /* For PDS */
        edtTxt_ration_card_num_PDS = (EditText)findViewById(R.id.edtTxt_ration_card_num_PDS);
        edtTxt_fair_price_shop_num_PDS = (EditText)findViewById(R.id.edtTxt_fair_price_shop_num_PDS);
        edtTxt_address_of_FPS_PDS = (EditText)findViewById(R.id.edtTxt_address_of_FPS_PDS);
        
        /* For Courier and Cargo */
        edtTxt_consignment_num_CAC = (EditText)findViewById(R.id.edtTxt_consignment_num_CAC);
        edtTxt_booking_date_CAC = (EditText)findViewById(R.id.edtTxt_booking_date_CAC);
        edtTxt_amount_paid_CAC = (EditText)findViewById(R.id.edtTxt_amount_paid_CAC);
        edtTxt_destination_CAC = (EditText)findViewById(R.id.edtTxt_destination_CAC);
        
        linearlayout_show_qus = (LinearLayout)findViewById(R.id.linearlayout_slider_up);
        linearLayout_down = (LinearLayout) findViewById(R.id.linearLayout_slider_down);
        // Animations are loaded once here and reused on every slide in or out.
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
    
        /* for uploading files */
        tv_file_OneRG = (TextView)findViewById(R.id.tv_file_OneRG);
        tv_file_twoRG = (TextView)findViewById(R.id.tv_file_twoRG);
        tv_file_threeRG = (TextView)findViewById(R.id.tv_file_threeRG);
        imgVw_upload_Doc1RG = (ImageView) findViewById(R.id.imgVw_upload_Doc1RG);
        imgVw_upload_Doc2RG = (ImageView)findViewById(R.id.imgVw_upload_Doc2RG);
        imgVw_upload_Doc3RG = (ImageView)findViewById(R.id.imgVw_upload_Doc3RG);
    
        btn_register_greivance = (Button)findViewById(R.id.btn_register_greivance);
        btn_register_greivance.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        
        // Configg supplies the endpoint prefixes, the connectivity check and the success dialogs
        // used throughout the activity.
        configg = new Configg(getBaseContext());
        
        // The language preference decides the endpoint prefix as well as the visible text. Any
        // stored value other than hindi falls to the English branch.
        SharedPreferences pref = getSharedPreferences("PrefLanguage", MODE_PRIVATE);
        _language_selected = pref.getString("selected_lang", "english").trim();
        if (_language_selected.equalsIgnoreCase("hindi"))
        {
            // The Hindi branch replaces the custom title text and switches the list endpoints to
            // the Hindi prefix.
            tv.setText("\u0936\u093f\u0915\u093e\u092f\u0924 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
            api_States = configg.api_prefix_hindi+"state.php";
            api_Cities = configg.api_prefix_hindi+"city.php";
            // The district endpoint uses api_prefix in both branches.
            api_District = configg.api_prefix+"district.php";
            api_Industry = configg.api_prefix_hindi+"sector.php";
            api_Category = configg.api_prefix_hindi + "category.php";
            api_Company = configg.api_prefix_hindi+"company.php";
            api_NatureOfComplaint = configg.api_prefix_hindi + "fop-category.php";
            _lang = "0";
        }
        else
        {
            api_States = configg.api_prefix+"state.php";
            api_Cities = configg.api_prefix+"city.php";
            api_District = configg.api_prefix+"district.php";
            api_Industry = configg.api_prefix+"sector.php";
            api_Category = configg.api_prefix + "category.php";
            api_Company = configg.api_prefix+"company.php";
            api_NatureOfComplaint = configg.api_prefix + "fop-category.php";
            _lang = "1";
        }
    
        // The file-upload endpoint comes from its own prefix and is shared by the image route and
        // the document route.
        api_upload_doc_pdf_jpg = configg.api_file_upload_prefix + "upload-file.php";
        api_RegGrievance = configg.api_prefix+"complaint-register-consapp.php";
        api_REgGrievance_Withfile = configg.api_prefix+"complaint-register-file.php";
        
        SharedPreferences preferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _user_name = preferences.getString("pref_user_name", "");
        _first_name = preferences.getString("pref_first_name", "");
        _last_name = preferences.getString("pref_last_name", "");
        _email = preferences.getString("pref_email", "Not defined");
        _contact = preferences.getString("pref__contactNumber", "Not defined");
        _uid = preferences.getString("pref_uid", "Not defined");
    
        // Asks for write access at start-up, before any file can be picked.
        verifyStoragePermissions(RegisterGrievanceActivity.this);
        
        // The two fixed lists are bound now because they need no server data. Their text follows
        // _language_selected, which must already be set above.
        mcustomSpinnerComplaintType();
        mcustomSpinnerProductValue();
    
        // The transparent background leaves only the styled content of the dialog visible. Touches
        // outside do not dismiss it, which keeps the form blocked while a request is running.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pDialog.setCanceledOnTouchOutside(false);
        
        // Without a connection the screen closes at once with a message, since every spinner after
        // complaint type and product value needs server data. With a connection, the states
        // request starts the whole cascade.
        if(configg.isNetworkConnected())
        {
            pDialog.setMessage("Fetching data...");
            pDialog.show();
            makeRequestStates();
        }
        else
        {
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
            finish();
        }
        // The submit button and the panel opener both report to this activity's onClick.
        btn_register_greivance.setOnClickListener(this);
        linearlayout_show_qus.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard away from the date fields, so their text comes only
        // from the picker opened by their click listeners.
        edtTxt_date_of_transection_eCom.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_eProducts.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_service_taken_aServices.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_plan_lifeInsurance.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_booking_petroleum.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_taken_deposit_nbfc.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_delvry_prchs_food.setInputType(InputType.TYPE_NULL);
        edtTxt_booking_date_CAC.setInputType(InputType.TYPE_NULL);
    
        // Every date field opens the same picker through setDate, which does not know which field
        // was tapped.
        edtTxt_date_of_transection_eCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_purchase_eProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_service_taken_aServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_purchase_plan_lifeInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_booking_petroleum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_taken_deposit_nbfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_date_of_delvry_prchs_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
        edtTxt_booking_date_CAC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });
    }

    // Requests write access to external storage if it has not been granted yet
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Prompts only when the permission is missing. The prompt is asynchronous, so this method
        // returns without waiting for the user's answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Opens a date dialog preset to today. The chosen date is written as year-month-day without
     * zero padding into all eight date fields at once. Whichever section is visible shows it, and
     * hidden sections are not sent.
     */
    private void setDate() {

        // Today's date seeds the dialog. Calendar months count from 0, which is also what
        // DatePickerDialog expects.
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
// date picker dialog
        picker = new DatePickerDialog(RegisterGrievanceActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0, hence the + 1. For example, monthOfYear 2 and
                        // dayOfMonth 7 give "<year>-3-7".
                        edtTxt_date_of_transection_eCom.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_purchase_eProducts.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_service_taken_aServices.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_purchase_plan_lifeInsurance.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_booking_petroleum.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_taken_deposit_nbfc.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_date_of_delvry_prchs_food.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                        edtTxt_booking_date_CAC.setText(year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth);
                    }
                }, year, month, day);
        picker.show();
    }


    /**
     * Binds the complaint-type spinner with two entries in the current language. The chosen label
     * itself, not a code, is sent as type.
     */
    private void mcustomSpinnerComplaintType() {
        ArrayList<String> listComplaintType_temp = new ArrayList<>();

        if (_language_selected.equalsIgnoreCase("hindi")) {
            listComplaintType_temp.add("शिकायत");
            listComplaintType_temp.add("सवाल");
        } else {
            listComplaintType_temp.add("Complaint");
            listComplaintType_temp.add("Query");
        }


        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listComplaintType_temp);

        spnr_complaint_type.setAdapter(adapter);
        //select the item from the spinner
        spnr_complaint_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_complaint_type = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Yes/No warranty list for electronic products. It is bound each time an electronic-products
     * industry is chosen, and the new adapter starts again at its first entry.
     */
    private void mcustomSpinnerUnderWarrantyEProducts() {
        ArrayList<String> listUnderWarranty_eProducts = new ArrayList<>();
        listUnderWarranty_eProducts.add("Yes");
        listUnderWarranty_eProducts.add("No");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listUnderWarranty_eProducts);

        spnr_Under_warranty_eProducts.setAdapter(adapter);
        //select the item from the spinner
        spnr_Under_warranty_eProducts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_Under_warranty_eProducts = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Company/Personal list for life insurance. It is bound when industry 4 or 28 is chosen, and
     * the choice is sent as lifegenplcyname.
     */
    private void mcustomSpinnerPolicyHolderNameLifeInsurance() {
        ArrayList<String> listPolicyHolderNameLifeInsurance = new ArrayList<>();
        listPolicyHolderNameLifeInsurance.add("Company");
        listPolicyHolderNameLifeInsurance.add("Personal");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listPolicyHolderNameLifeInsurance);

        spnr_ploicy_holder_name_lifeInsurance.setAdapter(adapter);
        //select the item from the spinner
        spnr_ploicy_holder_name_lifeInsurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_ploicy_holder_name_lifeInsurance = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Prepaid/Postpaid list for telecom and broadband. It is bound when industry 1 or 12 is
     * chosen, and the choice is sent as contype.
     */
    private void mcustomSpinnerConnectionTypeTelecomAndBroadband() {
        ArrayList<String> listConnectionTypeTelecomAndBroadband = new ArrayList<>();
        listConnectionTypeTelecomAndBroadband.add("Prepaid");
        listConnectionTypeTelecomAndBroadband.add("Postpaid");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listConnectionTypeTelecomAndBroadband);

        spnr_connection_type_TBboth.setAdapter(adapter);
        //select the item from the spinner
        spnr_connection_type_TBboth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_connection_type_TBboth = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Company/Personal account type for agency services (industry 20). The choice is sent as
     * agncysrvceaccnttype.
     */
    private void mcustomSpinnerAgencyServices() {
        ArrayList<String> listAgencyServices = new ArrayList<>();
        listAgencyServices.add("Company");
        listAgencyServices.add("Personal");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listAgencyServices);

        spnr_account_type_aServices.setAdapter(adapter);
        //select the item from the spinner
        spnr_account_type_aServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_account_type_aServices = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * ECS/Cheque list for bank loans (category 8). The choice is sent as cardpymntmode.
     */
    private void mcustomSpinnerModeOfPaymentBankingLoans() {
        ArrayList<String> listModeOfPaymentBankingLoans = new ArrayList<>();
        listModeOfPaymentBankingLoans.add("ECS");
        listModeOfPaymentBankingLoans.add("Cheque");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listModeOfPaymentBankingLoans);

        spnr_mode_of_payment_bankingLoans.setAdapter(adapter);
        //select the item from the spinner
        spnr_mode_of_payment_bankingLoans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_mode_of_payment_bankingLoans = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * ECS/Cash list for NBFC loans (categories 46 and 48). The choice is sent as nbfcEmiMode.
     */
    private void mcustomSpinnerEMIModeNBFCloan() {
        ArrayList<String> listEMImodeNBFCloan = new ArrayList<>();
        listEMImodeNBFCloan.add("ECS");
        listEMImodeNBFCloan.add("Cash");

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listEMImodeNBFCloan);

        spnr_emi_mode_nbfc_loan.setAdapter(adapter);
        //select the item from the spinner
        spnr_emi_mode_nbfc_loan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_EMI_mode_nbfc_loans = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Binds the eight product-value ranges in the current language and maps each label to a fixed
     * English code, so the server receives the same value whichever language is shown.
     */
    private void mcustomSpinnerProductValue() {
        ArrayList<String> listProductValue = new ArrayList<>();

        if (_language_selected.equalsIgnoreCase("hindi")) {

            listProductValue.add("100.00 से कम");
            listProductValue.add("100.00-1000.00 के बीच");
            listProductValue.add("1000.00-10000.00 के बीच");
            listProductValue.add("10000.00-100000.00 के बीच");
            listProductValue.add("100000.00-1000000.00 के बीच");
            listProductValue.add("10 लाख से 1 करोड़ के बीच");
            listProductValue.add("1 करोड़ से अधिक");
            listProductValue.add("लागू नहीं");

        } else {

            listProductValue.add("Less Than 100.00");
            listProductValue.add("In Between 100.00-1000.00");
            listProductValue.add("In Between 1000.00-10000.00");
            listProductValue.add("In Between 10000.00-100000.00");
            listProductValue.add("In Between 100000.00-1000000.00");
            listProductValue.add("In Between 10 lac to 1 crore");
            listProductValue.add("Greater Than 1 crore");
            listProductValue.add("Not Applicable(NA)");

        }


        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(
                RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1,
                listProductValue);

        spnr_product_value.setAdapter(adapter);
        //select the item from the spinner
        spnr_product_value.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_product_value = parent.getItemAtPosition(position).toString();

                // Each branch accepts both the Hindi and the English label for one range, so the
                // mapping works for either list. A label that matches no branch leaves
                // str_product_value unchanged.
                if (str_selected_spnr_product_value.trim().equalsIgnoreCase("100.00 से कम")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("Less Than 100.00")) {
                    str_product_value = "less than 100".trim().toString();
                } else if (
                        str_selected_spnr_product_value.trim().equalsIgnoreCase("100.00-1000.00 के बीच")
                                || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 100.00-1000.00")) {
                    // For example, "In Between 100.00-1000.00" and its Hindi counterpart both
                    // become "100-1000".
                    str_product_value = "100-1000".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("1000.00-10000.00 के बीच")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 1000.00-10000.00")) {
                    str_product_value = "1000-10000".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("10000.00-100000.00 के बीच")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 10000.00-100000.00")) {
                    str_product_value = "10000-100000".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("100000.00-1000000.00 के बीच")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 100000.00-1000000.00")) {
                    str_product_value = "100000-1000000".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("10 लाख से 1 करोड़ के बीच")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 10 lac to 1 crore")) {
                    str_product_value = "10 lac to 1 crore".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("1 करोड़ से अधिक")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("Greater Than 1 crore")) {
                    str_product_value = "greater than 1 crore".trim().toString();
                } else if (str_selected_spnr_product_value.trim().equalsIgnoreCase("लागू नहीं")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("Not Applicable(NA)")) {
                    // "Not Applicable(NA)" and its Hindi counterpart become "NA", the last of the
                    // eight codes.
                    str_product_value = "NA".trim().toString();
                }
            } //onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }


    /**
     * Binds the states list built by makeRequestStates. Picking a real state starts the cities
     * request. Picking the placeholder rebinds the city spinner with only its placeholder, which
     * in turn resets the levels below through the city listener.
     */
    private void mCustomSpinnerGrivanceState() {

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1, arrList_stateName);
        //setting the ArrayAdapter data on the Spinner
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spnr_grievance_state.setAdapter(adapter);
        //select the item from the spinner
        spnr_grievance_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_state = parent.getItemAtPosition(position).toString();
                // The code is looked up by name before branching, so the placeholder yields an
                // empty code.
                stateIdforGettingListOfCities = getStateIdOnStateNameSelection(str_selected_spnr_state);

                if (_language_selected.equalsIgnoreCase("hindi")) {

                    // Each language compares against its own placeholder text, which must match
                    // exactly what makeRequestStates put at index 0.
                    if (str_selected_spnr_state.equalsIgnoreCase("राज्य का चयन करें")) {
                        arrList_cityName = new ArrayList<String>();
                        arrList_cityName.add("शहर का चयन करें");
                        mCustomSpinnerCity();
                    } else {
                        // The dialog opened here is closed by whichever callback makeRequestCities
                        // receives.
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestCities();
                    }

                } else {

                    if (str_selected_spnr_state.equalsIgnoreCase("Select State")) {
                        arrList_cityName = new ArrayList<String>();
                        arrList_cityName.add("Select City");
                        mCustomSpinnerCity();
                    } else {
                        pDialog.setMessage("Fetching Cities...");
                        pDialog.show();
                        makeRequestCities();
                    }
                }
            } //onItemSelected
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds arrList_cityName. A real city triggers the industry request, which does not depend on
     * the city; the placeholder rebinds the industries with only their placeholder.
     */
    private void mCustomSpinnerCity() {

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(RegisterGrievanceActivity.this,
                android.R.layout.simple_list_item_1, arrList_cityName);
        //setting the ArrayAdapter data on the Spinner
        spnr_grievance_purchase_city.setAdapter(adapter);

        //select the item from the spinner
        spnr_grievance_purchase_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                str_selected_spnr_city = parent.getItemAtPosition(position).toString();

                // The city code is fixed at selection time and read later by setCommonMapData; the
                // placeholder gives an empty string.
                str_city_id = getCityIdOnCityNameSelection(str_selected_spnr_city);

                if (_language_selected.equalsIgnoreCase("hindi")) {

                    // As with states, the comparison text must equal the first entry that
                    // makeRequestCities or the placeholder path put in the list.
                    if (str_selected_spnr_city.equalsIgnoreCase("शहर का चयन करें")) {
                        arrList_Industry = new ArrayList<String>();
                        arrList_Industry.add("सेक्टर का चयन करें");
                        mcustomSpinnerIndustry();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestIndustry();
                    }
                } else {

                    if (str_selected_spnr_city.equalsIgnoreCase("Select City")) {
                        arrList_Industry = new ArrayList<String>();
                        arrList_Industry.add("Select Industry");
                        mcustomSpinnerIndustry();
                    } else {
                        pDialog.setMessage("Fetching Industries...");
                        pDialog.show();
                        makeRequestIndustry();
                    }

                }
            } //onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Binds the industry list. On each selection it shows the section that belongs to the industry
     * code, then fetches categories for that code or resets them to the placeholder.
     */
    private void mcustomSpinnerIndustry() {
        CustomSpinnerAdapter adapterIndustry = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_Industry);
        spnr_grievance_industry.setAdapter(adapterIndustry);

        spnr_grievance_industry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_industry =  parent.getItemAtPosition(location).toString();
                // The code is looked up by name. The placeholder maps to an empty string, which
                // matches no branch below, so every industry section stays hidden.
                industryIdforGettingListOfCategory = getIndustryIdOnIndustryNameSelection(str_selected_spnr_industry);

                //Hide all industry specific layouts
                ll_e_commerce.setVisibility(View.GONE); // 14
                ll_electronic_products.setVisibility(View.GONE); // 9 & 5
                ll_broadband_and_telecom_both.setVisibility(View.GONE); // 1 & 12
                ll_dth_and_cable.setVisibility(View.GONE); // 13
                ll_automobiles.setVisibility(View.GONE); // 15
                ll_agency_services.setVisibility(View.GONE); // 20
                ll_life_insurance.setVisibility(View.GONE); // 28 & 4
                ll_food.setVisibility(View.GONE); // 41
                ll_public_distribution_system.setVisibility(View.GONE); // 34
                ll_courier_and_cargo.setVisibility(View.GONE);// 7
                // Only one branch runs, so at most one industry section is visible. Spinners
                // inside a section are bound here just before it is shown, which is what gives
                // their selection strings a value.
                if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("14")) {  //E-Commerce
                    ll_e_commerce.setVisibility(View.VISIBLE);
                } else if ((industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("9")) ||
                        (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("5"))) {   //Electronic Products
                    mcustomSpinnerUnderWarrantyEProducts();
                    ll_electronic_products.setVisibility(View.VISIBLE);
                } else if ((industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("1")) ||
                        (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("12"))) {   //Telecom & Broadband
                    ll_broadband_and_telecom_both.setVisibility(View.VISIBLE);
                    mcustomSpinnerConnectionTypeTelecomAndBroadband();
                } else if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("13")) {   //DTH & Cable
                    ll_dth_and_cable.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("15")) {   //Automobiles
                    ll_automobiles.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("20")) {   //Agency Services
                    mcustomSpinnerAgencyServices();
                    ll_agency_services.setVisibility(View.VISIBLE);
                } else if ((industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("4")) ||   //Life Insurance
                        (industryIdforGettingListOfCategory.trim().toString().equalsIgnoreCase("28"))) {
                    mcustomSpinnerPolicyHolderNameLifeInsurance();
                    ll_life_insurance.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("41")) {   //Food
                    ll_food.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("34")) {   //Public Distribution System
                    ll_public_distribution_system.setVisibility(View.VISIBLE);
                } else if (industryIdforGettingListOfCategory.trim().equalsIgnoreCase("7")) {   //Courier & Cargo
                    ll_courier_and_cargo.setVisibility(View.VISIBLE);
                }
                //Fetching List of All Category Id & Name
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    // Categories depend only on the industry code; the category request sends no
                    // state or city.
                    if (str_selected_spnr_industry.equalsIgnoreCase("सेक्टर का चयन करें")) {
                        arrList_categoryName = new ArrayList<>();
                        arrList_categoryName.add("श्रेणी का चयन करें");
                        mCustomSpinnerCategory();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestCategory();
                    }
                } else {//default english
                    if (str_selected_spnr_industry.equalsIgnoreCase("Select Industry")) {
                        arrList_categoryName = new ArrayList<>();
                        arrList_categoryName.add("Select Category");
                        mCustomSpinnerCategory();
                    } else {
                        pDialog.setMessage("Processing...");
                        pDialog.show();
                        makeRequestCategory();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebinds the category spinner to the current arrList_categoryName. It is called both for the
     * placeholder list and once category data arrives.
     */
    private void mCustomSpinnerCategory() {
        CustomSpinnerAdapter adapterCategory = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_categoryName);
        spnr_grievance_category.setAdapter(adapterCategory);
        spnr_grievance_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_category = parent.getItemAtPosition(location).toString();
                // The placeholder, and any name missing from mDataListCategory, give an empty
                // code, which hides all category sections.
                CategoryIdforGettingListOfCompany = getCategoryIdOnCategoryNameSelection(str_selected_spnr_category);
                //Hide all category specific layouts
                ll_petroleum_lpg_and_png.setVisibility(View.GONE);//91 & 93
                ll_banking_credit_card.setVisibility(View.GONE);//293
                ll_banking_loans.setVisibility(View.GONE);//8
                ll_banking_rest_all_categories.setVisibility(View.GONE);//320,321,322,323
                ll_nbfc_loan.setVisibility(View.GONE);//46,48
                ll_nbfc_cmpny_deposit.setVisibility(View.GONE); //44
                ll_petroleum_petrol_and_cng.setVisibility(View.GONE);//92 & 94

                // Codes 91 and 93 share the LPG section, 92 and 94 the petrol section, 46 and 48
                // the NBFC loan section, and 320 to 323 the general banking section. At most one
                // branch runs.
                if ((CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("91")) ||
                        (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("93"))) {  //LPG & PNG
                    ll_petroleum_lpg_and_png.setVisibility(View.VISIBLE);
                } else if (CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("293")) {  //Credit Card
                    ll_banking_credit_card.setVisibility(View.VISIBLE);
                } else if (CategoryIdforGettingListOfCompany.trim().toString().equalsIgnoreCase("8")) {    //Loans
                    mcustomSpinnerModeOfPaymentBankingLoans();
                    ll_banking_loans.setVisibility(View.VISIBLE);
                } else if ((CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("320")) ||
                        (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("321")) ||
                        (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("322")) ||
                        (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("323"))) {   //Remaining banking categories
                    ll_banking_rest_all_categories.setVisibility(View.VISIBLE);
                } else if ((CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("46")) ||
                        (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("48"))) {    //NBFC - Loans
                    mcustomSpinnerEMIModeNBFCloan();
                    ll_nbfc_loan.setVisibility(View.VISIBLE);
                } else if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("44")) {    //NBFC - Company Deposit
                    ll_nbfc_cmpny_deposit.setVisibility(View.VISIBLE);
                } else if (CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("92") ||
                        CategoryIdforGettingListOfCompany.trim().equalsIgnoreCase("94")) {    //Petrol & CNG
                    ll_petroleum_petrol_and_cng.setVisibility(View.VISIBLE);
                }
                // For the placeholder, the company list is reset to the placeholder plus Other, so
                // Other can be picked with no category chosen. Validation still rejects the
                // missing category first, because it is checked earlier.
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    if (str_selected_spnr_category.equalsIgnoreCase("श्रेणी का चयन करें")) {
                        arrList_companyName = new ArrayList<>();
                        arrList_companyName.add("कंपनी का चयन करें");
                        arrList_companyName.add("अन्य");
                        mCustomSpinnerCompany();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestCompany();
                    }

                }//default english
                else {
                    if (str_selected_spnr_category.equalsIgnoreCase("Select Category")) {
                        arrList_companyName = new ArrayList<>();
                        arrList_companyName.add("Select Company");
                        arrList_companyName.add("Other");
                        mCustomSpinnerCompany();
                    } else {
                        pDialog.setMessage("Fetching Companies...");
                        pDialog.show();
                        makeRequestCompany();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Binds the company list. Every selection first shows or hides the Other-name field, then
     * fetches the nature-of-grievance list or resets it to the placeholder.
     */
    private void mCustomSpinnerCompany() {
        CustomSpinnerAdapter adapterCompany = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_companyName);
        spnr_grievance_company.setAdapter(adapterCompany);
        spnr_grievance_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_company = parent.getItemAtPosition(location).toString();
                // Other and the placeholder are not in mDataListCompany, so both give an empty
                // company code.
                str_selected_spnr_company_id = getCompanyIdOnCompanyNameSelection(str_selected_spnr_company);
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    // In Hindi only the Hindi Other entry reveals the field. In English the match
                    // on "other" ignores letter case.
                    if (str_selected_spnr_company.trim().equalsIgnoreCase("अन्य")) {
                        edtTxt_OtherCompanyName.setVisibility(View.VISIBLE);
                    } else {
                        edtTxt_OtherCompanyName.setVisibility(View.GONE);
                        edtTxt_OtherCompanyName.setText("");
                    }
                    // A real company, including Other, fetches the nature list for the current
                    // industry and category codes. The company itself is not sent with that
                    // request.
                    if (str_selected_spnr_company.equalsIgnoreCase("कंपनी का चयन करें")) {
                        arrList_NatureOfComplaint = new ArrayList<>();
                        arrList_NatureOfComplaint.add("शिकायत की प्रकृति का चयन करें");
                        mCustomSpinnerNatureOfComplaint();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestNatureOfComplaint();
                    }
                } else {
                    if (str_selected_spnr_company.trim().equalsIgnoreCase("other")) {
                        edtTxt_OtherCompanyName.setVisibility(View.VISIBLE);
                    } else {
                        edtTxt_OtherCompanyName.setVisibility(View.GONE);
                        edtTxt_OtherCompanyName.setText("");
                    }
                    if (str_selected_spnr_company.equalsIgnoreCase("Select Company")) {
                        arrList_NatureOfComplaint = new ArrayList<>();
                        arrList_NatureOfComplaint.add("Select Nature of Grievance");
                        mCustomSpinnerNatureOfComplaint();
                    } else {
                        pDialog.setMessage("Fetching Nature of Grievance...");
                        pDialog.show();
                        makeRequestNatureOfComplaint();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
    /**
     * Binds the nature-of-grievance list. The chosen headline text itself, not a code, is sent as
     * fop.
     */
    private void mCustomSpinnerNatureOfComplaint() {

        CustomSpinnerAdapter adapterCompany = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_NatureOfComplaint);
        spnr_nature_of_complaint.setAdapter(adapterCompany);
        spnr_nature_of_complaint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_natureOfComplaint = parent.getItemAtPosition(location).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches the nature-of-grievance headlines for the current industry and category codes. A
     * reply with StatusCode 200 rebuilds the list with the placeholder first. Any other code goes
     * to HandleResponseErrors and leaves the spinner as it was.
     */
    private void makeRequestNatureOfComplaint() {

        // Each request builds and starts its own queue with no cache, so every selection reaches
        // the server afresh.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        // The request body is the JSON form of this map: auth key, industry code and category
        // code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");
        params.put("indusId", industryIdforGettingListOfCategory);
        params.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_NatureOfComplaint, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so it closes whatever the reply
                        // holds.
                        pDialog.dismiss();
                        try {
                            String responseCode = response.getString("StatusCode");
                            if (responseCode.equalsIgnoreCase("200")) {
                                arrList_NatureOfComplaint = new ArrayList<String>();

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_NatureOfComplaint.add("शिकायत की प्रकृति का चयन करें");
                                } else {
                                    arrList_NatureOfComplaint.add("Select Nature of Grievance");
                                }

                                // A missing StatusDescription or fopHeadline throws JSONException,
                                // which the catch reports with the same message as a network
                                // error.
                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonNatureOfComplaint = statusDescription.getJSONObject(i);

                                    SetDataNatureOfcomplaint setDataNatureOfcomplaint = new SetDataNatureOfcomplaint();
                                    setDataNatureOfcomplaint.setNatureOfComplaints(jsonNatureOfComplaint.getString("fopHeadline"));
                                    mDataListNatureOfComplaint.add(setDataNatureOfcomplaint);

                                    arrList_NatureOfComplaint.add(jsonNatureOfComplaint.getString("fopHeadline"));
                                }
                                mCustomSpinnerNatureOfComplaint();
                            } else {
                                HandleResponseErrors(responseCode);
                            }
                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in Getting Nature of grievance");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in Getting Nature of grievance");
                    }
                }) {


            // Overrides the header map so that the body is declared as UTF-8 JSON.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Fetches companies for the current industry and category. On StatusCode 200 the list and
     * mDataListCompany are rebuilt and an Other entry is appended last. Other codes, parse errors
     * and network errors only close the dialog, so the previous list stays in place.
     */
    private void makeRequestCompany() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");
        params.put("indusId", industryIdforGettingListOfCategory);
        params.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Company, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String responseCode = response.getString("StatusCode");
                            if (responseCode.equalsIgnoreCase("200")) {
                                arrList_companyName = new ArrayList<String>();
                                // Clearing mDataListCompany before refilling it keeps codes from
                                // an earlier category from being matched by name.
                                mDataListCompany.clear();

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_companyName.add("कंपनी का चयन करें");
                                } else {
                                    arrList_companyName.add("Select Company");
                                }

                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonCompany = statusDescription.getJSONObject(i);

                                    SetDataCompany setDatacompany = new SetDataCompany();
                                    setDatacompany.setCompanyId(jsonCompany.getString("companyId"));
                                    // The short name is both the spinner label and the key that
                                    // getCompanyIdOnCompanyNameSelection matches, so the two must
                                    // be the same string.
                                    setDatacompany.setCompanyName(jsonCompany.getString("companyShortname"));
                                    mDataListCompany.add(setDatacompany);

                                    arrList_companyName.add(jsonCompany.getString("companyShortname"));
                                }

                                // Other goes last, after every server entry, and has no code.
                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_companyName.add("अन्य");
                                } else {
                                    arrList_companyName.add("Other");
                                }
                                mCustomSpinnerCompany();
                            }
                        } catch (JSONException ex) {
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Fetches categories for the current industry code. On 200 the category list and
     * mDataListCategory are rebuilt with the placeholder first; any other code goes to
     * HandleResponseErrors.
     */
    private void makeRequestCategory() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");
        params.put("indusId", industryIdforGettingListOfCategory);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Category, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String responseCode = response.getString("StatusCode");
                            if (responseCode.equalsIgnoreCase("200")) {
                                arrList_categoryName = new ArrayList<String>();
                                mDataListCategory.clear();

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_categoryName.add("श्रेणी का चयन करें");
                                } else {
                                    arrList_categoryName.add("Select Category");
                                }
                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonCategory = statusDescription.getJSONObject(i);

                                    SetDataCategory setDatacategory = new SetDataCategory();
                                    // categoryCode is the value compared against 91, 293, 8 and
                                    // the other codes in the category listener.
                                    setDatacategory.setCategoryCode(jsonCategory.getString("categoryCode"));
                                    setDatacategory.setCategoryName(jsonCategory.getString("categoryName"));
                                    mDataListCategory.add(setDatacategory);

                                    arrList_categoryName.add(jsonCategory.getString("categoryName"));
                                }

                                mCustomSpinnerCategory();
                            } else {
                                HandleResponseErrors(responseCode);
                            }
                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Category");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Category");
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Fetches cities for the current state code. No StatusCode is checked; the list is rebuilt
     * from StatusDescription. A reply without that array ends in the catch with an error message,
     * and the spinner is not rebound.
     */
    private void makeRequestCities() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");
        params.put("StateId", stateIdforGettingListOfCities);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Cities, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {

                            arrList_cityName = new ArrayList<String>();
                            // mDataListCity is cleared so that codes from another state cannot be
                            // matched by name.
                            mDataListCity.clear();

                            if (_language_selected.equalsIgnoreCase("hindi")) {
                                arrList_cityName.add("शहर का चयन करें");
                            } else {
                                arrList_cityName.add("Select City");
                            }

                            JSONArray statusDescription = response.getJSONArray("StatusDescription");

                            for (int i = 0; i < statusDescription.length(); i++) {
                                JSONObject jsonCities = statusDescription.getJSONObject(i);

                                SetDataCity setDataCity = new SetDataCity();
                                setDataCity.setStr_CityId(jsonCities.getString("cityCode"));
                                setDataCity.setStr_CityName(jsonCities.getString("CityName"));
                                mDataListCity.add(setDataCity);

                                arrList_cityName.add(jsonCities.getString("CityName"));

                            }

                            mCustomSpinnerCity();

                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Cities");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Cities");
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the full industry list. Only the auth key is sent, so the result does not depend on
     * the chosen state or city.
     */
    private void makeRequestIndustry() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);

        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_Industry, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {

                            // The list is rebuilt before the status check, but the spinner is
                            // rebound only on 200.
                            arrList_Industry = new ArrayList<String>();

                            if (_language_selected.equalsIgnoreCase("hindi")) {
                                arrList_Industry.add("सेक्टर का चयन करें");
                            } else {
                                arrList_Industry.add("Select Industry");
                            }

                            String responseCode = response.getString("StatusCode");

                            if (responseCode.equalsIgnoreCase("200")) {
                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonIndustry = statusDescription.getJSONObject(i);

                                    SetDataIndustry setDataIndustry = new SetDataIndustry();
                                    // sectorCode is the value the industry listener compares
                                    // against 14, 9, 5 and the other codes.
                                    setDataIndustry.setIndustryCode(jsonIndustry.getString("sectorCode"));
                                    setDataIndustry.setIndustryName(jsonIndustry.getString("sectorName"));
                                    mDataListIndustry.add(setDataIndustry);

                                    arrList_Industry.add(jsonIndustry.getString("sectorName"));
                                }
                                mcustomSpinnerIndustry();
                            } else {
                                HandleResponseErrors(responseCode);
                            }


                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Industries");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Industries");
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Fetches all states once at start-up and binds them. Like the cities request, it reads
     * StatusDescription without checking StatusCode.
     */
    private void makeRequestStates() {

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();


        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_States, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {

                            arrList_stateName = new ArrayList<String>();

                            if (_language_selected.equalsIgnoreCase("hindi")) {
                                arrList_stateName.add("राज्य का चयन करें");
                            } else {
                                arrList_stateName.add("Select State");
                            }

                            JSONArray statusDescription = response.getJSONArray("StatusDescription");

                            for (int i = 0; i < statusDescription.length(); i++) {
                                JSONObject jsonState = statusDescription.getJSONObject(i);

                                SetDataStates setDataStates = new SetDataStates();
                                setDataStates.setStr_stateId(jsonState.getString("stCode"));
                                setDataStates.setStr_stateName(jsonState.getString("stateName"));
                                mDataListStates.add(setDataStates);

                                arrList_stateName.add(jsonState.getString("stateName"));

                            }

                            // Binding the state spinner starts the cascade. Android reports the
                            // new adapter's initial placeholder selection, and that selection
                            // resets the city spinner.
                            mCustomSpinnerGrivanceState();

                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting States");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting States");
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Returns the stCode of the first state whose name equals stateName exactly, also storing it
     * in getStateId. It returns an empty string when no name matches, as for the placeholder.
     */
    private String getStateIdOnStateNameSelection(String stateName) {
        for (SetDataStates setDataStates : mDataListStates) {
            if (setDataStates.getStr_stateName().equals(stateName)) {
                getStateId = setDataStates.getStr_stateId().toString();
                return getStateId;
            }
        }
        return "";
    }

    /**
     * Same exact-name search over mDataListCity; it returns an empty string when no city matches.
     */
    private String getCityIdOnCityNameSelection(String CityName) {
        for (SetDataCity setDataCity : mDataListCity) {
            if (setDataCity.getStr_CityName().equals(CityName)) {
                return setDataCity.getStr_CityId().toString();
            }
        }
        return "";
    }


    /**
     * Returns the code of the first industry whose name matches. Because the first entry wins, the
     * code shown for a repeated name comes from the earliest reply that contained it.
     */
    private String getIndustryIdOnIndustryNameSelection(String IndustryName) {
        for (SetDataIndustry setDataIndustry : mDataListIndustry) {
            if (setDataIndustry.getIndustryName().equals(IndustryName)) {
                getIndustryId = setDataIndustry.getIndustryCode().toString();
                return getIndustryId;
            }
        }
        return "";
    }

    /**
     * Exact-name search over mDataListCategory; it returns an empty string for the placeholder or
     * any unknown name.
     */
    private String getCategoryIdOnCategoryNameSelection(String CategoryName) {
        for (SetDataCategory setDataCategory : mDataListCategory) {
            if (setDataCategory.getCategoryName().equals(CategoryName)) {
                getCategoryId = setDataCategory.getCategoryCode().toString();
                return getCategoryId;
            }
        }
        return "";
    }

    /**
     * Exact-name search over mDataListCompany. Other and the placeholder are absent from that
     * list, so both return an empty string.
     */
    private String getCompanyIdOnCompanyNameSelection(String CompanyName) {
        for (SetDataCompany setDataCompany : mDataListCompany) {
            if (setDataCompany.getCompanyName().equals(CompanyName)) {
                getCompanyId = setDataCompany.getCompanyId().toString();
                return getCompanyId;
            }
        }
        return "";
    }


    /**
     * Turns a server status code into a message: 802 means an invalid auth key, 801 a database
     * that cannot be reached, and 112 complaint text over 2000 characters. 400 and any other code
     * give a generic retry message.
     */
    private void HandleResponseErrors(String responseCode) {

        if (responseCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(this, "Invalid Auth key, Try again later");
        } else if (responseCode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(this, "Unable to connect Database, Try again later");
        } else if (responseCode.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(this, "Something went wrong, try again");
        } else if (responseCode.equalsIgnoreCase("112")) {
            CustomToastClass.mCustomToastMessage(this, "Complaint details should not have more than 2000 characters");
        } else {
            CustomToastClass.mCustomToastMessage(this, "Something went wrong, try again");
        }
    }

    /**
     * The up arrow behaves like the back key, so both play the same exit animation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() has started finishing the activity, so the custom
        // transition replaces the default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Opens a picker for any MIME type. The chosen file comes back to onActivityResult under
     * PICK_FILE.
     */
    public void selectAnyKindOfFile() {
        /**
         * To select any kind of file
         */
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered; the format is checked afterwards from the display name's
        // extension.
        intent.setType("*/*");
        startActivityForResult(intent, PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_FILE) {

            if (documentNumber.equalsIgnoreCase("document1")) {
                Uri returnUri = data.getData();
                String filePath = returnUri.toString();
                myFile1 = new File(filePath);
                if (filePath.startsWith("content://")) {
                    try {
                        // The resolver query yields OpenableColumns such as DISPLAY_NAME and SIZE
                        // for the chosen document.
                        cursor = getContentResolver().query(returnUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            // Example: 3,145,728 bytes / 1,048,576 = 3.0 MB, which is accepted;
                            // 6,291,456 bytes give 6.0 MB and are refused.
                            fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            fileSize_MB = fileSize_Byte / (1024 * 1024); //get the value in MB

                            // The extension keeps its leading dot, for example ".pdf", which is
                            // why the checks below compare against dotted strings. A name without
                            // a dot has none, so the format check below refuses it.
                            file_extention1 = displayNameFile1.contains(".") ? displayNameFile1.substring(displayNameFile1.lastIndexOf(".")) : "";

                            // The comparison ignores letter case, so "scan.PDF" passes.
                            // "a.tar.pdf" counts as .pdf because only the last dot is used.
                            if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") ||
                                    file_extention1.equalsIgnoreCase(".png") || file_extention1.equalsIgnoreCase(".doc") ||
                                    file_extention1.equalsIgnoreCase(".docx") || file_extention1.equalsIgnoreCase(".pdf")) {

                                if (fileSize_MB <= 5) {

                                    // The slot becomes non-blank only here, after both checks
                                    // pass. That label is what later tells the upload chain this
                                    // slot is pending.
                                    real_path_doc_file1 = FilePath.getPath(this, returnUri);
                                    tv_file_OneRG.setText(displayNameFile1);
                                    // The picture is loaded into the preview first. For pdf and
                                    // doc files an icon then replaces it, while for images this
                                    // drawable is what the image upload sends.
                                    imgVw_upload_Doc1RG.setImageURI(returnUri);

                                    if (file_extention1.equalsIgnoreCase(".pdf"))
                                        imgVw_upload_Doc1RG.setImageResource(R.drawable.pdf_icon64);
                                    if (file_extention1.equalsIgnoreCase(".doc") || file_extention1.equalsIgnoreCase(".docx"))
                                        imgVw_upload_Doc1RG.setImageResource(R.drawable.icon_doc96);

                                } else {
                                    CustomToastClass.mCustomToastMessage(this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }
                        }
                    } finally {
                        // The cursor is closed even when reading it throws.
                        if (cursor != null)
                            cursor.close();
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile1 = myFile1.getName();
                }
            } else if (documentNumber.equalsIgnoreCase("document2")) {
                // Slots two and three repeat the slot-one steps with their own name, extension,
                // path, label and preview fields.
                Uri returnUri = data.getData();
                String filePath = returnUri.toString();
                myFile2 = new File(filePath);
                if (filePath.startsWith("content://")) {
                    try {
                        cursor = getContentResolver().query(returnUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            fileSize_MB = fileSize_Byte / (1024 * 1024); //get the value in MB

                            file_extention2 = displayNameFile2.contains(".") ? displayNameFile2.substring(displayNameFile2.lastIndexOf(".")) : "";

                            if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") ||
                                    file_extention2.equalsIgnoreCase(".png") || file_extention2.equalsIgnoreCase(".doc") ||
                                    file_extention2.equalsIgnoreCase(".docx") || file_extention2.equalsIgnoreCase(".pdf")) {

                                if (fileSize_MB <= 5) {

                                    real_path_doc_file2 = FilePath.getPath(this, returnUri);
                                    tv_file_twoRG.setText(displayNameFile2);
                                    imgVw_upload_Doc2RG.setImageURI(returnUri);

                                    if (file_extention2.equalsIgnoreCase(".pdf"))
                                        imgVw_upload_Doc2RG.setImageResource(R.drawable.pdf_icon64);
                                    if (file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx"))
                                        imgVw_upload_Doc2RG.setImageResource(R.drawable.icon_doc96);

                                } else {
                                    CustomToastClass.mCustomToastMessage(this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile2 = myFile2.getName();
                }
            } else if (documentNumber.equalsIgnoreCase("document3")) {
                Uri returnUri = data.getData();
                String filePath = returnUri.toString();
                myFile3 = new File(filePath);
                if (filePath.startsWith("content://")) {
                    try {
                        cursor = getContentResolver().query(returnUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            displayNameFile3 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            fileSize_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            fileSize_MB = fileSize_Byte / (1024 * 1024); //get the value in MB

                            file_extention3 = displayNameFile3.contains(".") ? displayNameFile3.substring(displayNameFile3.lastIndexOf(".")) : "";

                            if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") ||
                                    file_extention3.equalsIgnoreCase(".png") || file_extention3.equalsIgnoreCase(".doc") ||
                                    file_extention3.equalsIgnoreCase(".docx") || file_extention3.equalsIgnoreCase(".pdf")) {

                                if (fileSize_MB <= 5) {

                                    real_path_doc_file3 = FilePath.getPath(this, returnUri);
                                    tv_file_threeRG.setText(displayNameFile3);
                                    imgVw_upload_Doc3RG.setImageURI(returnUri);

                                    if (file_extention3.equalsIgnoreCase(".pdf"))
                                        imgVw_upload_Doc3RG.setImageResource(R.drawable.pdf_icon64);
                                    if (file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx"))
                                        imgVw_upload_Doc3RG.setImageResource(R.drawable.icon_doc96);

                                } else {
                                    CustomToastClass.mCustomToastMessage(this, "File size should not be more than 5 MB");
                                }
                            } else {
                                CustomToastClass.mCustomToastMessage(this, "Only jpg, jpeg, png, doc and pdf file format supported");
                            }
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile3 = myFile3.getName();
                }
            }
        }
    }

    /**
     * Routes clicks. The submit button validates in the chosen language, the file slots open the
     * picker in order, and the two panel views slide the panel in or out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_greivance:
                if(_language_selected.equalsIgnoreCase("hindi"))
                    SetValidationForAllFieldsHindi();
                else
                    SetValidationForAllFields();
                break;
            // Slot one can be picked at any time; picking again replaces its file.
            case R.id.linear_fileOneRG:
                documentNumber = "document1".trim();
                selectAnyKindOfFile();
                break;
            case R.id.linear_fileTwoRG:
                // A blank slot-one label means there is no valid file there yet, so slot two is
                // refused. This keeps the files contiguous, which the upload chain relies on
                // because it starts from slot one.
                if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document2".trim();
                    selectAnyKindOfFile();
                }
                break;
            case R.id.linear_fileThreeRG:
                // Slot three needs both earlier labels to be non-blank, checked in order so the
                // message names the first missing slot.
                if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document two first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document3".trim();
                    selectAnyKindOfFile();
                }
                break;

            case R.id.linearlayout_slider_up:
                linearLayout_down.setVisibility(View.VISIBLE);
                linearLayout_down.startAnimation(animSlideUp);
                break;
            case R.id.linearLayout_slider_down:
                linearLayout_down.startAnimation(animSlideDown);
                linearLayout_down.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Validates the form against the Hindi placeholders and stops at the first problem with a
     * Snackbar. After the common fields it validates only the first visible section, in a fixed
     * order with industry sections before category sections, and that section's method builds the
     * map and submits. With no section visible, the common map alone is sent.
     */
    private void SetValidationForAllFieldsHindi() {

        // Mis-clicking prevention, using SystemClock.elapsedRealtime() starts when the kernel starts (including during deep sleep)
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // The timestamp is stored before validation, so a tap that fails validation still blocks
        // another tap for 2000 ms. For example, with taps at 10,000 and 11,500 ms of elapsed time,
        // the second tap is dropped.
        mLastClickTime = SystemClock.elapsedRealtime();

        // Both texts are captured once per tap, so later edits need a new tap to be sent.
        str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
        str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();


        // The company names are worked out before validation because the map methods read them.
        // With the company placeholder selected, its text lands in convergenceCompanyName, but
        // validation stops before any map is built.
        if(spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("अन्य"))
        {
            nonConvergenceCompanyName = edtTxt_OtherCompanyName.getText().toString();
            convergenceCompanyName = "";
        }
        else
        {
            convergenceCompanyName = spnr_grievance_company.getSelectedItem().toString();
            nonConvergenceCompanyName = "";
        }

        // The spinners are checked in cascade order, so the message always names the highest level
        // still on its placeholder.
        if (spnr_grievance_state.getSelectedItem().toString().equalsIgnoreCase("राज्य का चयन करें")) {
            Snackbar.make(btn_register_greivance, "राज्य का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_purchase_city.getSelectedItem().toString().equalsIgnoreCase("शहर का चयन करें")) {
            Snackbar.make(btn_register_greivance, "शहर का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_industry.getSelectedItem().toString().equalsIgnoreCase("सेक्टर का चयन करें")) {
            Snackbar.make(btn_register_greivance, "सेक्टर का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_category.getSelectedItem().toString().equalsIgnoreCase("श्रेणी का चयन करें")) {
            Snackbar.make(btn_register_greivance, "श्रेणी का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("कंपनी का चयन करें")) {
            Snackbar.make(btn_register_greivance, "कंपनी का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("अन्य")
                && edtTxt_OtherCompanyName.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "कृपया अन्य कंपनी का नाम दें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_nature_of_complaint.getSelectedItem().toString().equalsIgnoreCase("शिकायत की प्रकृति का चयन करें")) {
            Snackbar.make(btn_register_greivance, "शिकायत की प्रकृति का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_complaint_details.equalsIgnoreCase("") || str_complaint_details.equalsIgnoreCase(null)) {
            Snackbar.make(btn_register_greivance, "कृपया शिकायत का विवरण भरें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (ll_e_commerce.getVisibility()==View.VISIBLE) {
            setValidationsForEcommerce();
        } else if (ll_electronic_products.getVisibility()==View.VISIBLE) {
            setValidationsForElectronicProducts();
        } else if (ll_broadband_and_telecom_both.getVisibility()==View.VISIBLE) {
            setValidationForTelecom();
        }
        else if (ll_dth_and_cable.getVisibility()==View.VISIBLE) {
            setValidationForDTHandCable();
        }
        else if (ll_automobiles.getVisibility()==View.VISIBLE) {
            setValidationForAutomobiles();
        }
        else if (ll_agency_services.getVisibility()==View.VISIBLE) {
            setValidationForAgencyServices();
        }
        else if (ll_life_insurance.getVisibility()==View.VISIBLE) {
            setValidationForLifeInsurance();
        }
        else if (ll_petroleum_lpg_and_png.getVisibility()==View.VISIBLE) {
            setValidationForLPGPetroleum();
        }
        else if (ll_banking_credit_card.getVisibility()==View.VISIBLE) {
            setValidationForBankingCreditCard();
        }
        else if (ll_banking_loans.getVisibility()==View.VISIBLE) {
            setValidationForBankingLoans();
        }
        else if (ll_banking_rest_all_categories.getVisibility()==View.VISIBLE) {
            setValidationForBankingRestAllCategories();
        }
        else if (ll_nbfc_loan.getVisibility()==View.VISIBLE) {
            setValidationForNBFCloans();
        }
        else if (ll_nbfc_cmpny_deposit.getVisibility()==View.VISIBLE) {
            setValidationForNBFCcompanyDeposit();
        }
        else if (ll_petroleum_petrol_and_cng.getVisibility()==View.VISIBLE) {
            setValidationForPetroleumPetrolAndCNG();
        }
        else if (ll_food.getVisibility()==View.VISIBLE) {
            setValidationForFood();
        }
        else if (ll_public_distribution_system.getVisibility()==View.VISIBLE) {
            setValidationForPublicDistributionSystem();
        }
        else if (ll_courier_and_cargo.getVisibility()==View.VISIBLE) {
            setValidationForCourierAndCargo();
        }
        else {
            // With no visible section, the common fields are all that is sent.
            setCommonMapData();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * English counterpart of SetValidationForAllFieldsHindi, with the same order and outcomes.
     * When working out the company names it also treats the Hindi Other label as Other.
     */
    private void SetValidationForAllFields() {

        // Mis-clicking prevention, using SystemClock.elapsedRealtime() starts when the kernel starts (including during deep sleep)
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
        str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();

        if(spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("Other") ||
                spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("अन्य"))
        {
            nonConvergenceCompanyName = edtTxt_OtherCompanyName.getText().toString();
            convergenceCompanyName = "";
        }
        else
        {
            convergenceCompanyName = spnr_grievance_company.getSelectedItem().toString();
            nonConvergenceCompanyName = "";
        }

        // The texts compared here must equal the English placeholders put at index 0 of each list.
        if (spnr_grievance_state.getSelectedItem().toString().equalsIgnoreCase("Select State")) {
            Snackbar.make(btn_register_greivance, "Please Select State", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_purchase_city.getSelectedItem().toString().equalsIgnoreCase("Select City")) {
            Snackbar.make(btn_register_greivance, "Please Select City", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_industry.getSelectedItem().toString().equalsIgnoreCase("Select Industry")) {
            Snackbar.make(btn_register_greivance, "Please Select Industry", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_category.getSelectedItem().toString().equalsIgnoreCase("Select Category")) {
            Snackbar.make(btn_register_greivance, "Please Select Category", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("Select Company")) {
            Snackbar.make(btn_register_greivance, "Please Select Company", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_company.getSelectedItem().toString().equalsIgnoreCase("other")
                && edtTxt_OtherCompanyName.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please give other Company name", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_nature_of_complaint.getSelectedItem().toString().equalsIgnoreCase("Select Nature of Grievance")) {
            Snackbar.make(btn_register_greivance, "Please select Nature of grievance", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_complaint_details.equalsIgnoreCase("") || str_complaint_details.equalsIgnoreCase(null)) {
            Snackbar.make(btn_register_greivance, "Please fill grievance details", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        else if (ll_e_commerce.getVisibility()==View.VISIBLE) {
            setValidationsForEcommerce();
        } else if (ll_electronic_products.getVisibility()==View.VISIBLE) {
            setValidationsForElectronicProducts();
        } else if (ll_broadband_and_telecom_both.getVisibility()==View.VISIBLE) {
            setValidationForTelecom();
        }
        else if (ll_dth_and_cable.getVisibility()==View.VISIBLE) {
            setValidationForDTHandCable();
        }
        else if (ll_automobiles.getVisibility()==View.VISIBLE) {
            setValidationForAutomobiles();
        }
        else if (ll_agency_services.getVisibility()==View.VISIBLE) {
            setValidationForAgencyServices();
        }
        else if (ll_life_insurance.getVisibility()==View.VISIBLE) {
            setValidationForLifeInsurance();
        }
        else if (ll_petroleum_lpg_and_png.getVisibility()==View.VISIBLE) {
            setValidationForLPGPetroleum();
        }
        else if (ll_banking_credit_card.getVisibility()==View.VISIBLE) {
            setValidationForBankingCreditCard();
        }
        else if (ll_banking_loans.getVisibility()==View.VISIBLE) {
            setValidationForBankingLoans();
        }
        else if (ll_banking_rest_all_categories.getVisibility()==View.VISIBLE) {
            setValidationForBankingRestAllCategories();
        }
        else if (ll_nbfc_loan.getVisibility()==View.VISIBLE) {
            setValidationForNBFCloans();
        }
        else if (ll_nbfc_cmpny_deposit.getVisibility()==View.VISIBLE) {
            setValidationForNBFCcompanyDeposit();
        }
        else if (ll_petroleum_petrol_and_cng.getVisibility()==View.VISIBLE) {
            setValidationForPetroleumPetrolAndCNG();
        }
        else if (ll_food.getVisibility()==View.VISIBLE) {
            setValidationForFood();
        }
        else if (ll_public_distribution_system.getVisibility()==View.VISIBLE) {
            setValidationForPublicDistributionSystem();
        }
        else if (ll_courier_and_cargo.getVisibility()==View.VISIBLE) {
            setValidationForCourierAndCargo();
        }
        else {
            setCommonMapData();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * E-commerce section (industry 14). Every field except the reference number is required,
     * checked in screen order; the first empty one is reported on the section itself.
     */
    private void setValidationsForEcommerce(){
        if (edtTxt_product_service_type_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Product/Service type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_order_number_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Order Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_transection_id_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Transection Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_date_of_transection_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Date of Purchase/Transection", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_reg_mobile_email_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Registered Mobile Number or Email id with Company", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_paid_eCom.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_e_commerce, "Please enter Amount Paid", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        else {
            setMapDataforECommerce();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Electronic products. The warranty check reads the spinner string, which holds Yes or No once
     * the spinner has been bound for this industry.
     */
    private void setValidationsForElectronicProducts() {
        if (edtTxt_type_and_model_eProducts.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_electronic_products, "Please enter Type and Model", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_date_of_purchase_eProducts.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_electronic_products, "Please select Date of Purchase", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_Under_warranty_eProducts.toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_electronic_products, "Please select Warranty", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_IMEI_or_Serial_eProducts.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_electronic_products, "Please enter IMEI No. or Serial No", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforElectronicProducts();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Telecom and broadband. The number and connection id are required, and the connection type
     * must have been set by its spinner.
     */
    private void setValidationForTelecom(){
        if (edtTxt_mobile_landline_num_TBboth.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_broadband_and_telecom_both, "Please enter Mobile/Landline Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_connection_id_TBboth.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_broadband_and_telecom_both, "Please enter Connection ID", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_connection_type_TBboth.trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_broadband_and_telecom_both, "Please select Connection Type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
        else {
            setMapDataforTelecom();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * DTH and cable. Only the customer id or connection number is required; the contact, reference
     * number and LCO address may be empty.
     */
    private void setValidationForDTHandCable() {
        if (edtTxt_customer_id_connection_num_dthCable.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_dth_and_cable, "Please enter Customer Id/Connection No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforDTHandCable();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Automobiles. All five fields are required, checked in screen order.
     */
    private void setValidationForAutomobiles() {
        if (edtTxt_model_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_automobiles, "Please enter Model No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_vehicle_application_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_automobiles, "Please enter Vehicle No./Application No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_chasis_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_automobiles, "Please enter Chasis number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_engine_num_automobiles.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_automobiles, "Please enter Engine number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_name_dealer_service_center_automobiles.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_automobiles, "Please enter Name and Address of Dealer/Service Centre", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforAutomobiles();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Agency services. Mode of payment, registration number, account type and service type are
     * required; the date of service may be empty.
     */
    private void setValidationForAgencyServices() {
        if (edtTxt_mode_of_payment_aServices.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_agency_services, "Please enter Mode of Payment", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_consumer_reg_num_aServices.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_agency_services, "Please enter Consumer Registration No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_account_type_aServices.trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_agency_services, "Please select Account Type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_type_of_service_taken_aServices.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_agency_services, "Please enter Type of Service Taken", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforAgencyServices();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Life insurance. Only the policy number is required, and every other field is sent as typed,
     * possibly empty.
     */
    private void setValidationForLifeInsurance() {
        if (edtTxt_policy_number_lifeInsurance.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_life_insurance, "Please enter Policy No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforLifeInsurance();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * LPG and PNG. The LPG id and the gas agency or pump name are required; the mobile number,
     * booking date and number of bookings may be empty.
     */
    private void setValidationForLPGPetroleum() {
        if (edtTxt_lpg_id_petroleum.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_petroleum_lpg_and_png, "Please enter LPG ID", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_petroleum_lpg_and_png, "Please enter Name and Address of Gas Agency or Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforLPGandPNGpetroleum();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Credit card. The reference number is the only field that may be left empty.
     */
    private void setValidationForBankingCreditCard() {
        if (edtTxt_last_four_digit_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_credit_card, "Please enter Last Four Digit of Credit Card No.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_customer_id_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_credit_card, "Please enter Customer Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_mobile_or_email_bankingCC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_credit_card, "Please enter Mobile Number of Email Id Registered with Company", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforBankingCreditCard();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Bank loans. Type, account number, amount and tenure, and mode of payment are required; the
     * contact and reference number may be empty.
     */
    private void setValidationForBankingLoans() {
        if (edtTxt_types_of_loan_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_loans, "Please enter Type of Loan", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_loan_ac_num_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_loans, "Please enter Loan Account Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_loans, "Please enter Amount and Tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_mode_of_payment_bankingLoans.trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_loans, "Please select Mode of Payment", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforBankingLoans();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Remaining banking categories. Account type, customer id and branch are required.
     */
    private void setValidationForBankingRestAllCategories() {
        if (edtTxt_type_of_ac_bankingRAC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_rest_all_categories, "Please enter Type of Account", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_customer_id_bankingRAC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_rest_all_categories, "Please enter Customer Id", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_bank_branch_bankingRAC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(ll_banking_rest_all_categories, "Please enter branch details", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforBankingRestAllCategories();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * NBFC loans. All four values are required; messages here are anchored on the submit button
     * rather than on the section.
     */
    private void setValidationForNBFCloans() {
        if (edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Acc/Application no.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_loan_amount_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Loan amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (str_selected_spnr_EMI_mode_nbfc_loans.trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter EMI mode", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_tenure_nbfc_loan.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforNBFCloans();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * NBFC company deposit. Date, deposit number, maturity amount and tenure are all required.
     */
    private void setValidationForNBFCcompanyDeposit() {
        if (edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_deposit_fd_number_nbfc.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter deposit/fd no.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if ( edtTxt_maturity_amount_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter maturity amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_tenure_nbfc.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter tenure", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforNBFCcompanyDeposit();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Petrol and CNG. The pump's name and address are both required.
     */
    private void setValidationForPetroleumPetrolAndCNG() {
        if (edtTxt_name_petrol_pump_petroleum.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter name of Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_addres_petrol_pump_petroleum.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter address of Petrol Pump", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforPetroleumPetrolAndCng();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Food. The delivery date, amount, outlet name and licence number are all required.
     */
    private void setValidationForFood() {
        if (edtTxt_date_of_delvry_prchs_food.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Date of Delivery", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_amount_paid_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter amount", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_hotel_retail_fbo_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter hotel name/Retail Outlet", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_fssai_num_food.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter FSSAI license number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforFood();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Public distribution system. The ration card number, shop number and shop address are all
     * required.
     */
    private void setValidationForPublicDistributionSystem() {
        if (edtTxt_ration_card_num_PDS.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Ration Card Number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_fair_price_shop_num_PDS.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Fair price Shop number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_address_of_FPS_PDS.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter address of FPS", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforPublicDistributionSystem();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * Courier and cargo. The consignment number, booking date, amount and destination are all
     * required.
     */
    private void setValidationForCourierAndCargo() {
        if (edtTxt_consignment_num_CAC.getText().toString().trim().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter Consignment number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }  else if (edtTxt_booking_date_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please select booking date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_amount_paid_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter amount paid", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (edtTxt_destination_CAC.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(btn_register_greivance, "Please enter destination", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            setMapDataforCourierAndCargo();
            CallRegisterGrievanceRequest();
        }
    }

    // Shows the progress dialog and sends the grievance built in postParamsRegGrievance
    private void CallRegisterGrievanceRequest() {
        // Every successful validation path ends here. The dialog stays up until the registration
        // reply arrives.
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestRegisterGrievance();
    }

    /**
     * Telecom map: the common fields plus six section fields. The amount deducted, reference
     * number and network location may be empty strings.
     */
    private void setMapDataforTelecom() {
        setCommonMapData();
        postParamsRegGrievance.put("mobnolandno", edtTxt_mobile_landline_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("connectionid", edtTxt_connection_id_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("contype", str_selected_spnr_connection_type_TBboth);
        postParamsRegGrievance.put("amtdeducted", edtTxt_amount_deducted_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("complaintNumber", edtTxt_grievance_reference_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("nwlocation", edtTxt_network_location_details_TBboth.getText().toString().trim());
    }

    // Starts a fresh parameter map with the fields shared by every grievance type
    private void setCommonMapData(){
        // A new map is created on every submit, so keys from a section used in an earlier attempt
        // are not carried over.
        postParamsRegGrievance = new HashMap<String, String> ();
        postParamsRegGrievance.put("authkey" , "YOUR_AUTH_KEY");
        postParamsRegGrievance.put("number" , _contact);
        postParamsRegGrievance.put("userid" , _uid);
        postParamsRegGrievance.put("email" , _email);
        postParamsRegGrievance.put("type" , str_selected_spnr_complaint_type);
        // The state code is the one used for the cities request, so it always matches the city
        // list shown.
        postParamsRegGrievance.put("state", stateIdforGettingListOfCities);
        postParamsRegGrievance.put("city", str_city_id);
        postParamsRegGrievance.put("industry" , industryIdforGettingListOfCategory);
        postParamsRegGrievance.put("category" , CategoryIdforGettingListOfCompany);
        // Empty when Other was chosen; in that case the typed name is carried by nonconvergence
        // instead.
        postParamsRegGrievance.put("converganceid", str_selected_spnr_company_id);
        postParamsRegGrievance.put("firstname", _first_name);
        postParamsRegGrievance.put("lastname", _last_name);
        postParamsRegGrievance.put("convergencename", convergenceCompanyName);
        postParamsRegGrievance.put("nonconvergence", nonConvergenceCompanyName);
        // The nature-of-grievance headline text is sent, not a code.
        postParamsRegGrievance.put("fop", str_selected_spnr_natureOfComplaint);
        postParamsRegGrievance.put("productvalue", str_product_value);
        postParamsRegGrievance.put("dealerdetails", str_dealer_details);
        postParamsRegGrievance.put("complaintDetails", str_complaint_details);
        // lang tells the server which language the labels in this map, such as fop and type, are
        // written in.
        postParamsRegGrievance.put("lang" , _lang);
    }

    /**
     * Electronic products map. Every method below calls setCommonMapData first, which replaces the
     * map, and then adds its own keys.
     */
    private void setMapDataforElectronicProducts(){
        setCommonMapData();
        postParamsRegGrievance.put("typemodel", edtTxt_type_and_model_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("datepurchase", edtTxt_date_of_purchase_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("warranty", str_selected_spnr_Under_warranty_eProducts);
        postParamsRegGrievance.put("imeinoserialno", edtTxt_IMEI_or_Serial_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("servicetagNo", edtTxt_service_tag_num_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("nameadrssservicecetnr", edtTxt_name_address_service_center_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("elecpaidamount", edtTxt_amount_paid_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("jbshtwono", edtTxt_job_sheet_work_order_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("eleccomplntnumber", edtTxt_grievance_reference_number_eProducts.getText().toString().trim());
    }


    /**
     * E-commerce map. The key spellings, including their capitals, are sent exactly as written
     * here.
     */
    private void setMapDataforECommerce(){
        setCommonMapData();
        postParamsRegGrievance.put("producttype", edtTxt_product_service_type_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Ordernumber", edtTxt_order_number_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Transectionid", edtTxt_transection_id_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Datepurchase", edtTxt_date_of_transection_eCom.getText().toString().trim());
        postParamsRegGrievance.put("cmpregnumber", edtTxt_reg_mobile_email_eCom.getText().toString().trim());
        postParamsRegGrievance.put("referencenumber", edtTxt_grievance_reference_num_eCom.getText().toString().trim());
        postParamsRegGrievance.put("Amountpaid", edtTxt_amount_paid_eCom.getText().toString().trim());
    }

    /**
     * DTH and cable map, four keys beyond the common fields.
     */
    private void setMapDataforDTHandCable(){
        setCommonMapData();
        postParamsRegGrievance.put("dthcblcustomerid", edtTxt_customer_id_connection_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblregisemailid", edtTxt_mob_num_email_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblcmplnnmbr", edtTxt_grievance_reference_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcbllcoaddrss", edtTxt_address_of_LCO_dthCable.getText().toString().trim());
    }

    /**
     * Automobiles map, five keys beyond the common fields.
     */
    private void setMapDataforAutomobiles(){
        setCommonMapData();
        postParamsRegGrievance.put("automblemodelNo", edtTxt_model_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleVehiclenoApplicationno", edtTxt_vehicle_application_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleChassisNumber", edtTxt_chasis_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleEngineNumber", edtTxt_engine_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("automblenameAddressofDealerServiceCenter", edtTxt_name_dealer_service_center_automobiles.getText().toString().trim());
    }

    /**
     * Agency services map. The date of service is sent even when empty.
     */
    private void setMapDataforAgencyServices(){
        setCommonMapData();
        postParamsRegGrievance.put("agncysrvepymnt", edtTxt_mode_of_payment_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceregnmbr", edtTxt_consumer_reg_num_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceaccnttype", str_selected_spnr_account_type_aServices.trim());
        postParamsRegGrievance.put("agncysrvcetakn", edtTxt_type_of_service_taken_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvcedatetakn", edtTxt_date_of_service_taken_aServices.getText().toString().trim());
    }

    /**
     * Life insurance map, eight keys beyond the common fields, including the policy-holder type
     * chosen in its spinner.
     */
    private void setMapDataforLifeInsurance(){
        setCommonMapData();
        postParamsRegGrievance.put("lifegenpolcynmbr", edtTxt_policy_number_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenameplan", edtTxt_name_of_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenpreamnt", edtTxt_premium_amount_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegentenreplan", edtTxt_tenure_of_InsurancePlan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenprchseplan", edtTxt_date_of_purchase_plan_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenclmnmbr", edtTxt_claim_number_lifeInsurance.getText().toString().trim());
        postParamsRegGrievance.put("lifegenplcyname", str_selected_spnr_ploicy_holder_name_lifeInsurance.trim());
        postParamsRegGrievance.put("lifensmeaddrss", edtTxt_name_address_branch_lifeInsurance.getText().toString().trim());
    }

    /**
     * LPG and PNG map. The gas agency name goes under lpgpetaddrss.
     */
    private void setMapDataforLPGandPNGpetroleum(){
        setCommonMapData();
        postParamsRegGrievance.put("lpgpetmobnmbr", edtTxt_reg_mob_num_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetid", edtTxt_lpg_id_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetaddrss", edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetbookingdate", edtTxt_date_of_booking_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetnmbrbooking", edtTxt_num_of_bookings_petroleum.getText().toString().trim());
    }

    /**
     * Credit-card map, four keys beyond the common fields.
     */
    private void setMapDataforBankingCreditCard(){
        setCommonMapData();
        postParamsRegGrievance.put("fourcreditcard", edtTxt_last_four_digit_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcustomerid", edtTxt_customer_id_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardregisemailid", edtTxt_mobile_or_email_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcmplnnmbr", edtTxt_grievance_reference_num_bankingCC.getText().toString().trim());
    }

    /**
     * Bank-loan map. The mode of payment comes from its spinner string.
     */
    private void setMapDataforBankingLoans(){
        setCommonMapData();
        postParamsRegGrievance.put("typeofloan", edtTxt_types_of_loan_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanaccntnmbr", edtTxt_loan_ac_num_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanregisemailid", edtTxt_mobile_or_email_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("tenureamount", edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("cardpymntmode", str_selected_spnr_mode_of_payment_bankingLoans.trim());
        postParamsRegGrievance.put("loancmplnnmbr", edtTxt_grievance_reference_num_bankingLoans.getText().toString().trim());
    }

    /**
     * Map for the remaining banking categories, five keys beyond the common fields.
     */
    private void setMapDataforBankingRestAllCategories(){
        setCommonMapData();
        postParamsRegGrievance.put("typeofaccount", edtTxt_type_of_ac_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restregisemailid", edtTxt_mobile_or_email_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcustomerid", edtTxt_customer_id_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("bankbranch", edtTxt_bank_branch_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcmplnnmbr", edtTxt_grievance_reference_num_bankingRAC.getText().toString().trim());
    }

    /**
     * NBFC loan map. It shares the nbfcTenure key with the deposit map; only one of the two runs
     * per submit.
     */
    private void setMapDataforNBFCloans(){
        setCommonMapData();
        postParamsRegGrievance.put("nbfcLoanAcNo", edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcLoanAmount", edtTxt_loan_amount_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcEmiMode", str_selected_spnr_EMI_mode_nbfc_loans.trim());
        postParamsRegGrievance.put("nbfcTenure", edtTxt_tenure_nbfc_loan.getText().toString().trim());
    }

    /**
     * NBFC company deposit map, four keys beyond the common fields.
     */
    private void setMapDataforNBFCcompanyDeposit(){
        setCommonMapData();
        postParamsRegGrievance.put("nbfcDateDepositTaken", edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcDepositFdNumber", edtTxt_deposit_fd_number_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcMaturityAmount", edtTxt_maturity_amount_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcTenure", edtTxt_tenure_nbfc.getText().toString().trim());
    }

    /**
     * Petrol and CNG map, two keys beyond the common fields.
     */
    private void setMapDataforPetroleumPetrolAndCng(){
        setCommonMapData();
        postParamsRegGrievance.put("PetrolPumpName", edtTxt_name_petrol_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("AddressPetrolPump", edtTxt_addres_petrol_pump_petroleum.getText().toString().trim());
    }

    /**
     * Food map, four keys beyond the common fields.
     */
    private void setMapDataforFood(){
        setCommonMapData();
        postParamsRegGrievance.put("fdDateDeliveryPurchase", edtTxt_date_of_delvry_prchs_food.getText().toString().trim());
        postParamsRegGrievance.put("fdAmountPaid", edtTxt_amount_paid_food.getText().toString().trim());
        postParamsRegGrievance.put("fdHotelRetailOutletFboName", edtTxt_hotel_retail_fbo_food.getText().toString().trim());
        postParamsRegGrievance.put("fdFssaiLicenseNo", edtTxt_fssai_num_food.getText().toString().trim());
    }

    /**
     * Public distribution system map, three keys beyond the common fields.
     */
    private void setMapDataforPublicDistributionSystem(){
        setCommonMapData();
        postParamsRegGrievance.put("pdsRationCardNo", edtTxt_ration_card_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsFairPriceShopNo", edtTxt_fair_price_shop_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsAddressofFps", edtTxt_address_of_FPS_PDS.getText().toString().trim());
    }

    /**
     * Courier and cargo map. The booking date is in the year-month-day form written by setDate.
     */
    private void setMapDataforCourierAndCargo(){
        setCommonMapData();
        postParamsRegGrievance.put("CourierCaConsignmentNo", edtTxt_consignment_num_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaBookingDate", edtTxt_booking_date_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaAmountPaid", edtTxt_amount_paid_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaDestination", edtTxt_destination_CAC.getText().toString().trim());
    }

    /**
     * Posts the grievance map as JSON to the registration endpoint. On StatusCode 200 it keeps the
     * description and complaint number, then starts uploading slot one if its label is non-blank
     * or shows success otherwise. Other codes go to HandleResponseErrors.
     */
    private void makeRequestRegisterGrievance(){

        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        queue.start();



        // postParamsRegGrievance must have been built by setCommonMapData or a section map method
        // just before this call.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,  api_RegGrievance, new JSONObject(postParamsRegGrievance), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                pDialog.dismiss();

                try {

                    String statusCode = response.getString("StatusCode");


                    if(statusCode.equalsIgnoreCase("200")) {

                        // Both keys must be present. If complaintNumber is missing, the
                        // JSONException path reports an error even though the server answered 200.
                        _status_description_with_docket_number = response.getString("StatusDescription");
                        _docketNumber = response.getString("complaintNumber");




                        // Uploads begin only once the complaint exists, since each file is sent
                        // with its complaint number.
                        if(!tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")){


                            filesAvialable = true;

                            documentNumber = "document1".trim();
                            // The current-file fields are pointed at slot one before the upload
                            // methods read them.
                            real_path_doc_file = real_path_doc_file1;
                            displayNameFile = displayNameFile1;


                            if (configg.isNetworkConnected()) {

                                pDialog.setMessage("Uploading File...");
                                pDialog.show();

                                // The extension picks the route: images go through the Volley
                                // multipart request, documents through the upload service.
                                // onActivityResult fills a slot only for these six extensions.
                                if(file_extention1.equalsIgnoreCase(".jpg")
                                        || file_extention1.equalsIgnoreCase(".jpeg")
                                        || file_extention1.equalsIgnoreCase(".png")){
                                    SendRequesttoUploadImage1();
                                }

                                if(file_extention1.equalsIgnoreCase(".pdf")
                                        ||file_extention1.equalsIgnoreCase(".doc")
                                        ||file_extention1.equalsIgnoreCase(".docx")) {
                                    SendRequestToUploadPdfOrDoc();
                                }

                            }else{
                                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                            }
                        }else{
                            // The isFinishing check avoids showing a dialog on an activity that is
                            // already closing.
                            if(!isFinishing())
                                configg.AlertSuccessAndSwitchToDashboard(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
                        }


                    }else{
                        HandleResponseErrors(statusCode);
                    }


                } catch (JSONException e) {

                    pDialog.dismiss();

                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting Json");
                }



            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();

                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Error in getting response");

            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }



        };


        // HurlStack hands the zero initial timeout to HttpURLConnection, where zero means no time
        // limit, so the registration call waits as long as the server takes.
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Adding request to request queue
        queue.add(jsonObjReq);





    }







    /**
     * Starts a background multipart upload of the current document. The outcome arrives later in
     * onCompleted or onError through uploadReceiver, which is why the delegate and upload id are
     * set before startUpload.
     */
    private void SendRequestToUploadPdfOrDoc() {

        // A null path from FilePath.getPath ends the chain here: the dialog closes and the user is
        // asked to move the file.
        if(real_path_doc_file==null){

            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Please move your document to internal storage and retry");
            pDialog.dismiss();

        }else {


            try {
                // A random id per upload lets the receiver pick out the broadcasts that belong to
                // this request.
                String uploadId = UUID.randomUUID().toString();

                uploadReceiver.setDelegate(this);
                uploadReceiver.setUploadID(uploadId);


                // The file goes under the field named by documentNumber, together with the auth
                // key, uid and complaint number. The service retries a failed upload up to twice.
                new MultipartUploadRequest(this, uploadId, api_upload_doc_pdf_jpg)
                        .addFileToUpload(real_path_doc_file, documentNumber)
                        .addParameter("authkey", "AUTH_KEY_PLACEHOLDER")
                        .addParameter("uid", _uid)
                        .addParameter("complaintNumber", _docketNumber)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .setMaxRetries(2)
                        .startUpload();

            } catch (Exception e) {

                pDialog.dismiss();
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "pdf or doc uploading failed");
            }
        }


    }

    /**
     * Sends slot one's picture as a multipart part built from imgVw_upload_Doc1RG's drawable. On
     * success it clears slot one and moves to slot two by its own extension, or shows the final
     * success dialog when slot two is blank.
     */
    private void SendRequesttoUploadImage1() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {


                        // The raw body is decoded with the platform default charset before it is
                        // parsed.
                        String resultResponse = new String(response.data);
                        // parse success output

                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            // Both "statusCode" and "StatusData" must be present. If either is
                            // missing, the JSONException skips the success toast and every later
                            // slot; a status other than 200 is shown and stops the chain too.
                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");
                            if (!statusCode.equalsIgnoreCase("200")) {
                                HandleResponseErrors(statusCode);
                                return;
                            }



                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // Clearing the label marks slot one as done.
                            tv_file_OneRG.setText("");



                            // Slot two goes next only when its label is non-blank. Slot three is
                            // not tested here, because onClick allows slot three only after slot
                            // two.
                            if(!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")){

                                documentNumber = "document2".trim();
                                real_path_doc_file = real_path_doc_file2;
                                displayNameFile = displayNameFile2;


                                if (configg.isNetworkConnected()) {

                                    pDialog.setMessage("Uploading File...");
                                    pDialog.show();


                                    if(file_extention2.equalsIgnoreCase(".jpg")
                                            || file_extention2.equalsIgnoreCase(".jpeg")
                                            || file_extention2.equalsIgnoreCase(".png")){
                                        SendRequesttoUploadImage2();
                                    }

                                    if(file_extention2.equalsIgnoreCase(".pdf")
                                            ||file_extention2.equalsIgnoreCase(".doc")
                                            ||file_extention2.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }


                                }else{
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }else{
                                if(!isFinishing())
                                    configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures end the chain. When no response came back, the message tells
                // timeouts and connection failures apart; otherwise it stays "Unknown error".
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                }
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);
            }
        }) {
            // Text parts sent alongside the image: auth key, uid and the complaint number from
            // registration.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            // Picks the preview of the slot named by documentNumber. The part takes that slot name
            // as its field, displayNameFile as its file name and image/jpeg as its declared type,
            // whatever the original image format.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Same as SendRequesttoUploadImage1 for slot two. On success it moves to slot three or shows
     * the final success dialog.
     */
    private void SendRequesttoUploadImage2() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);

                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");
                            if (!statusCode.equalsIgnoreCase("200")) {
                                HandleResponseErrors(statusCode);
                                return;
                            }


                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // Clearing the slot-two label also keeps onCompleted from choosing
                            // slot two again when a later document finishes.
                            tv_file_twoRG.setText("");


                            // A non-blank slot-three label means a third file is still waiting.
                            if(!tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")){


                                documentNumber = "document3".trim();
                                real_path_doc_file = real_path_doc_file3;
                                displayNameFile = displayNameFile3;


                                if (configg.isNetworkConnected()) {

                                    pDialog.setMessage("Uploading...");
                                    pDialog.show();


                                    if(file_extention3.equalsIgnoreCase(".jpg")
                                            || file_extention3.equalsIgnoreCase(".jpeg")
                                            || file_extention3.equalsIgnoreCase(".png")){
                                        SendRequesttoUploadImage3();
                                    }

                                    if(file_extention3.equalsIgnoreCase(".pdf")
                                            ||file_extention3.equalsIgnoreCase(".doc")
                                            ||file_extention3.equalsIgnoreCase(".docx")) {
                                        SendRequestToUploadPdfOrDoc();
                                    }


                                }else{
                                    CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
                                }
                            }else{
                                if(!isFinishing())
                                    configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                }
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Last image step, for slot three; on success it shows the final success dialog.
     */
    private void SendRequesttoUploadImage3() {

        //our custom volley request
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, api_upload_doc_pdf_jpg,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);


                        pDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);

                            String statusCode = jsonObject.getString("statusCode");
                            String statusData = jsonObject.getString("StatusData");
                            if (!statusCode.equalsIgnoreCase("200")) {
                                HandleResponseErrors(statusCode);
                                return;
                            }



                            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "SUCCESS, File Uploaded Successfully");
                            // After this, all three labels are blank, since slots one and two were
                            // cleared when they finished.
                            tv_file_threeRG.setText("");


                            if(!isFinishing())
                                configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;

                pDialog.dismiss();

                String errorMessage = "Unknown error";

                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                }
                CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, errorMessage);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("authkey", "AUTH_KEY_PLACEHOLDER");
                params.put("uid", _uid);
                params.put("complaintNumber", _docketNumber);




                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();


                if(documentNumber.equalsIgnoreCase("document1")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc1RG.getDrawable()), "image/jpeg"));

                }
                if(documentNumber.equalsIgnoreCase("document2")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc2RG.getDrawable()), "image/jpeg"));
                }

                if(documentNumber.equalsIgnoreCase("document3")) {
                    params.put(documentNumber, new DataPart(displayNameFile, AppHelper.getFileDataFromDrawable(getBaseContext(), imgVw_upload_Doc3RG.getDrawable()), "image/jpeg"));
                }



                return params;
            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Progress callbacks from the upload service are not shown; the dialog keeps its message until
     * the upload ends.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    // The document could not be sent: the chain stops and says so
    @Override
    public void onError(Exception exception) {
        // Closing the dialog and skipping the remaining slots leaves their labels non-blank.
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(this, "pdf or doc uploading failed");
    }

    // After a document finishes, uploads the next file chosen; otherwise shows the final result
    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        // Any completed upload first closes the progress dialog. The reply carries the same status
        // as an image upload's; a status other than 200 is shown and stops the chain.
        pDialog.dismiss();
        // The document reply is parsed the same way as the image replies, and unreadable JSON
        // counts as a failure.
        try {
            String statusCode = new JSONObject(new String(serverResponseBody)).getString("statusCode");
            if (!statusCode.equalsIgnoreCase("200")) {
                HandleResponseErrors(statusCode);
                return;
            }
        } catch (JSONException e) {
            CustomToastClass.mCustomToastMessage(this, "pdf or doc uploading failed");
            return;
        }
        CustomToastClass.mCustomToastMessage(this, "SUCCESS, File Uploaded Successfully");
        // Clears the name of the document just uploaded, whichever slot it came from.
        if (documentNumber.equalsIgnoreCase("document1")) tv_file_OneRG.setText("");
        if (documentNumber.equalsIgnoreCase("document2")) tv_file_twoRG.setText("");
        if (documentNumber.equalsIgnoreCase("document3")) tv_file_threeRG.setText("");
        // A non-blank second file name means the second file is still waiting to be uploaded.
        if (!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
            // Example: slot one holds a pdf and slot two a jpg. After slot one finishes, its label
            // is cleared and slot two is non-blank, so SendRequesttoUploadImage2 runs next.
            documentNumber = "document2".trim();
            real_path_doc_file = real_path_doc_file2;
            displayNameFile = displayNameFile2;
            if(configg.isNetworkConnected()) {
                pDialog.setMessage("Uploading...");
                pDialog.show();
                if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                    SendRequesttoUploadImage2();
                }
                if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                    SendRequestToUploadPdfOrDoc();
                }
            } else {
                CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            }
        } else if (!tv_file_threeRG.getText().toString().trim().equalsIgnoreCase("")) {
            documentNumber = "document3".trim();
            real_path_doc_file = real_path_doc_file3;
            displayNameFile = displayNameFile3;
            if(configg.isNetworkConnected()) {
                pDialog.setMessage("Uploading...");
                pDialog.show();
                if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") || file_extention3.equalsIgnoreCase(".png")) {
                    SendRequesttoUploadImage3();
                }
                if (file_extention3.equalsIgnoreCase(".pdf") || file_extention3.equalsIgnoreCase(".doc") || file_extention3.equalsIgnoreCase(".docx")) {
                    SendRequestToUploadPdfOrDoc();
                }
            } else {
                CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            }
        } else {
            // Otherwise every label is blank and the final success dialog is shown.
            if (!RegisterGrievanceActivity.this.isFinishing()) {
                configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
            }
        }
    }

    /**
     * A cancelled upload changes nothing here, so the dialog and the labels stay as they are.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering while resumed is what lets document upload results reach onCompleted and
        // onError.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is removed
        // each time the activity leaves the foreground.
        uploadReceiver.unregister(this);

    }
}
