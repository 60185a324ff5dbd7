package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Screen for registering a grievance. It handles its own view clicks and receives upload callbacks
 * through SingleUploadBroadcastReceiver.Delegate.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Selected spinner values start as "" rather than null, so they can be compared or
     * concatenated before any selection is made.
     */
    private String str_selected_spnr_category = "";
    private String str_selected_spnr_product_value = "";
    private String str_product_value = "";

    private EditText edtTxt_last_four_digit_bankingCC;
    private EditText edtTxt_grievance_reference_num_bankingCC;
    private EditText edtTxt_customer_id_bankingCC;
    private EditText edtTxt_mobile_or_email_bankingCC;

    private Spinner spnr_mode_of_payment_bankingLoans;
    private EditText edtTxt_grievance_reference_num_bankingLoans;
    private EditText edtTxt_loan_ac_num_bankingLoans;
    private EditText edtTxt_types_of_loan_bankingLoans;
    private EditText edtTxt_amount_and_tenures_bankingLoans;
    private EditText edtTxt_mobile_or_email_bankingLoans;


    private EditText edtTxt_type_of_ac_bankingRAC;
    private EditText edtTxt_grievance_reference_num_bankingRAC;
    private EditText edtTxt_bank_branch_bankingRAC;
    private EditText edtTxt_customer_id_bankingRAC;
    private EditText edtTxt_mobile_or_email_bankingRAC;


    private EditText edtTxt_complaintDetails;
    private EditText edtTxt_nameOrEmailOrAddress;
    private EditText edtTxt_OtherCompanyName;

    private ArrayList<String> arrList_companyName;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_NatureOfComplaint;
    private ArrayList<String> arrList_cityName;
    private ArrayList<String> arrList_districtName;
    private ArrayList<String> arrList_stateName;
    /**
     * IDs for the chosen industry, category and company. They stay "" until a selection sets them.
     */
    private String getIndustryId = "";
    private String getCategoryId = "";
    private String getCompanyId  = "";

    private String str_selected_spnr_company = "";
    private String str_selected_spnr_complaint_type = "";
    private String str_selected_spnr_city = "";
    private String str_selected_spnr_state = "";
    private String str_city_id = "";
    private String str_selected_spnr_natureOfComplaint = "";
    private String str_selected_spnr_industry = "";

    private String stateIdforGettingListOfCategory = "";
    private String CategoryIdforGettingListOfCompany = "";
    /**
     * Unlike the neighbouring ID fields, this one has no initializer, so it is null rather than ""
     * until assigned.
     */
    private String stateIdforGettingListOfCities;
    private String documentNumber = "";

    private Button btn_register_greivance;
    private Configg configg;
    private TextView tv;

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
    private Spinner spnr_emi_mode_nbfc_loan;
    /**
     * Also starts as null, unlike the other selected-spinner strings, which start as "".
     */
    private String str_selected_spnr_EMI_mode_nbfc_loans;
    private EditText edtTxt_model_num_automobiles;
    private EditText edtTxt_name_dealer_service_center_automobiles;
    private EditText edtTxt_vehicle_application_num_automobiles;
    private EditText edtTxt_amount_paid_eProducts;

    private String convergenceCompanyName = "";
    private String nonConvergenceCompanyName = "";

    private String str_selected_spnr_company_id ="";

    DatePickerDialog picker;

    private String _user_name = "";
    private String _email = "";
    private String _contact = "";
    private String _uid = "";
    private String str_dealer_details = "";
    private String str_complaint_details = "";

    /**
     * Request code for the storage permission request, used to recognise that request's result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Holds the single permission asked for at runtime. The array is static and shared by every
     * instance of this screen.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * One section per complaint category, holding that category's specific fields.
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

    private LinearLayout linearLayout_down;
    private LinearLayout linearlayout_show_qus;

    private Animation animSlideUp;
    private Animation animSlideDown;

    private String getDistrictId = "";
    private String stateIdforGettingListOfDistricts = "";

    private long mLastClickTime = 0;

    private int PICK_PHOTO = 1958;
    private Cursor cursor = null;

    /**
     * File size of the chosen document, kept both in bytes and in megabytes.
     */
    private double file1size_Byte;
    private double file1size_MB;
    private String file_extention1;
    private String file_extention2;
    private String file_extention3;
    /**
     * False until a document has been chosen.
     */
    private boolean filesAvialable = false;

    /**
     * Empty until a result carrying a status description and docket number is stored here.
     */
    private String _status_description_with_docket_number = "";
    private String _language_selected = "";

    private String _lang = "";
    private String filePath = "";
    private String displayNameFile = "";
    private String displayNameFile1 = "";
    private String displayNameFile2 = "";
    private String displayNameFile3 = "";

    //////////////////////////upload document//////////////////////////////////
    private ImageView imgVw_upload_Doc1RG;
    private ImageView imgVw_upload_Doc2RG;
    private ImageView imgVw_upload_Doc3RG;
    private File myFile1;
    private File myFile2;
    private File myFile3;
    private TextView tv_file_OneRG;
    private TextView tv_file_twoRG;
    private TextView tv_file_threeRG;

    /**
     * Paths of the chosen documents. Each stays "" until its file is picked.
     */
    private String real_path_doc_file = "";
    private String real_path_doc_file1 = "";
    private String real_path_doc_file2 = "";
    private String real_path_doc_file3 = "";

    private String api_upload_doc_pdf_jpg = "";
    private String _docketNumber = "";

    private String str_selected_spnr_district = "";
    /**
     * Backing lists for the location spinners. They are created empty, so they are never null,
     * even before any data arrives.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private List<SetDataDistrict> mDataListDistrict = new ArrayList<>();
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    // the extra params i am passing with file
    private Map<String, String> postParamsRegGrievance;
    /**
     * One receiver per screen instance. The final field means the same object is used from
     * creation to destruction.
     */
    private final SingleUploadBroadcastReceiver uploadReceiver = new SingleUploadBroadcastReceiver();
    /////////////////////////////////////////////////////////////////////////////////

    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();

    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();

    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();

    private ProgressDialog pDialog;

    // e-products
    private EditText edtTxt_grievance_reference_number_eProducts;
    private Spinner spnr_Under_warranty_eProducts;
    private EditText edtTxt_date_of_purchase_eProducts;
    private EditText edtTxt_job_sheet_work_order_eProducts;
    private EditText edtTxt_type_and_model_eProducts;
    private EditText edtTxt_service_tag_num_eProducts;
    private EditText edtTxt_IMEI_or_Serial_eProducts;
    private EditText edtTxt_name_address_service_center_eProducts;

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

    private String industryIdforGettingListOfCategory = "";


    // T & B both
    private EditText edtTxt_grievance_reference_num_TBboth;
    private EditText edtTxt_connection_id_TBboth;
    private EditText edtTxt_mobile_landline_num_TBboth;
    private Spinner spnr_connection_type_TBboth;
    private EditText edtTxt_amount_deducted_TBboth;
    private EditText edtTxt_network_location_details_TBboth;

    /**
     * Values picked in the category-specific spinners. They stay "" until the user selects
     * something.
     */
    private String str_selected_spnr_Under_warranty_eProducts ="";
    private String str_selected_spnr_connection_type_TBboth ="";

    private String str_selected_spnr_account_type_aServices = "";

    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";

    private Spinner spnr_account_type_aServices;
    private Spinner spnr_ploicy_holder_name_lifeInsurance;

    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    // Shows how many characters of the 2000 allowed are left in the complaint details
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Recomputed on every edit from the full text length. For example, 150 characters
            // typed shows "Character Left - 1850". This reads txtVw_char_count, so that field must
            // hold a view before the first text change fires.
            txtVw_char_count.setText("Character Left - "+String.valueOf(2000 - s.length()));
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }

    };

    private TextView txtVw_char_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter and exit animations for the transition that opens this screen.
        overridePendingTransition(R.anim.enter, R.anim.exit);

        setContentView(R.layout.activity_register_grievance);

        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the window to paint the status bar in that colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = RegisterGrievanceActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primarydarkblue));
        }


        ActionBar mActionBar = getSupportActionBar();

        if (null != mActionBar) {

            // tv is only built when an action bar exists, so it stays null on a window without
            // one.
            tv = new TextView(getApplicationContext());
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setText("Register Grievance");
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Passing DISPLAY_SHOW_CUSTOM alone replaces every other display option. This hides
            // the default title so only tv shows in the bar. The up arrow is switched back on
            // after this block.
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(tv);
        }
        mActionBar.setDisplayHomeAsUpEnabled(true);

        init();

        // The watcher is attached only after init(), so text changes made during init() never
        // reach onTextChanged.
        edtTxt_complaintDetails.addTextChangedListener(mTextEditorWatcher);
    }

}
