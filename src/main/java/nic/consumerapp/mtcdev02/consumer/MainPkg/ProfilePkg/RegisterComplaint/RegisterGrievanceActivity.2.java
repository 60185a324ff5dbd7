package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Screen for filing a grievance. One form carries a separate field group for each industry or
 * category, plus up to three attached documents. As the upload delegate, it also receives the
 * results of file uploads.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate
{
    private Configg configg;
    private Animation animSlideUp, animSlideDown;
    /**
     * The suffix of each field (eCom, eProducts, TBboth, dthCable, bankingCC, nbfc, PDS, CAC and
     * so on) names the form section it belongs to.
     */
    private EditText edtTxt_complaintDetails, edtTxt_nameOrEmailOrAddress, edtTxt_policy_number_lifeInsurance, edtTxt_name_of_plan_lifeInsurance,
            edtTxt_premium_amount_lifeInsurance, edtTxt_tenure_of_InsurancePlan_lifeInsurance, edtTxt_date_of_purchase_plan_lifeInsurance,
            edtTxt_claim_number_lifeInsurance, edtTxt_name_address_branch_lifeInsurance, edtTxt_product_service_type_eCom,
            edtTxt_order_number_eCom, edtTxt_transection_id_eCom, edtTxt_date_of_transection_eCom, edtTxt_reg_mobile_email_eCom, edtTxt_grievance_reference_num_eCom,
            edtTxt_amount_paid_eCom, edtTxt_OtherCompanyName, edtTxt_type_and_model_eProducts, edtTxt_date_of_purchase_eProducts, edtTxt_amount_paid_eProducts,
            edtTxt_IMEI_or_Serial_eProducts, edtTxt_service_tag_num_eProducts, edtTxt_name_address_service_center_eProducts, edtTxt_job_sheet_work_order_eProducts,
            edtTxt_grievance_reference_number_eProducts, edtTxt_mobile_landline_num_TBboth, edtTxt_connection_id_TBboth, edtTxt_grievance_reference_num_TBboth,
            edtTxt_amount_deducted_TBboth, edtTxt_network_location_details_TBboth, edtTxt_customer_id_connection_num_dthCable, edtTxt_mob_num_email_dthCable,
            edtTxt_grievance_reference_num_dthCable, edtTxt_address_of_LCO_dthCable, edtTxt_model_num_automobiles,
            edtTxt_chasis_num_automobiles, edtTxt_engine_num_automobiles, edtTxt_name_dealer_service_center_automobiles, edtTxt_mode_of_payment_aServices,
            edtTxt_consumer_reg_num_aServices, edtTxt_date_of_service_taken_aServices, edtTxt_reg_mob_num_petroleum,
            edtTxt_lpg_id_petroleum, edtTxt_name_gas_agency_pump_petroleum, edtTxt_date_of_booking_petroleum, edtTxt_num_of_bookings_petroleum,
            edtTxt_last_four_digit_bankingCC, edtTxt_customer_id_bankingCC, edtTxt_mobile_or_email_bankingCC, edtTxt_grievance_reference_num_bankingCC,
            edtTxt_loan_ac_num_bankingLoans, edtTxt_mobile_or_email_bankingLoans, edtTxt_amount_and_tenures_bankingLoans,
            edtTxt_grievance_reference_num_bankingLoans, edtTxt_customer_id_bankingRAC, edtTxt_mobile_or_email_bankingRAC,
            edtTxt_bank_branch_bankingRAC, edtTxt_grievance_reference_num_bankingRAC, edtTxt_loan_acc_app_num_nbfc_loan, edtTxt_loan_amount_nbfc_loan,
            edtTxt_tenure_nbfc_loan, edtTxt_date_of_taken_deposit_nbfc, edtTxt_deposit_fd_number_nbfc, edtTxt_maturity_amount_nbfc, edtTxt_tenure_nbfc,
            edtTxt_name_petrol_pump_petroleum, edtTxt_addres_petrol_pump_petroleum, edtTxt_date_of_delvry_prchs_food, edtTxt_amount_paid_food,
            edtTxt_hotel_retail_fbo_food, edtTxt_fssai_num_food, edtTxt_ration_card_num_PDS, edtTxt_fair_price_shop_num_PDS, edtTxt_address_of_FPS_PDS,
            edtTxt_consignment_num_CAC, edtTxt_booking_date_CAC, edtTxt_amount_paid_CAC, edtTxt_destination_CAC;
    private Button btn_register_greivance;
    
    /**
     * Binds every view and picks the endpoints for the stored language. It then reads the
     * signed-in user's details, wires the date fields to a picker and starts loading the state
     * list. If there is no connection, it closes the screen instead of loading.
     */
    private void init() {
        
        txtVw_char_count = (TextView) findViewById(R.id.txtVw_char_count);
        
        // Each container holds the extra fields for one industry or category section.
        ll_e_commerce = (LinearLayout) findViewById(R.id.ll_e_commerce);
        ll_electronic_products = (LinearLayout) findViewById(R.id.ll_electronic_products);
        ll_broadband_and_telecom_both = (LinearLayout) findViewById(R.id.ll_broadband_and_telecom_both);
        ll_dth_and_cable = (LinearLayout) findViewById(R.id.ll_dth_and_cable);
        ll_automobiles = (LinearLayout) findViewById(R.id.ll_automobiles);
        ll_agency_services = (LinearLayout) findViewById(R.id.ll_agency_services);
        ll_life_insurance = (LinearLayout) findViewById(R.id.ll_life_insurance);
        // This field is bound to R.id.ll_petroleum_lpg_only. The layout id, not the field name,
        // decides which container it refers to.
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
        // The font is loaded from assets by file name. The name must match a file shipped in
        // assets, or createFromAsset fails.
        edtTxt_nameOrEmailOrAddress.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
    
        edtTxt_complaintDetails = (EditText)findViewById(R.id.edtTxt_complaintDetails);
        edtTxt_complaintDetails.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Regular.ttf"));
    
        // Field for a company name typed in by the user.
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
        
        // This clickable area toggles the slide panel. It is bound to the slider_up layout, and
        // the panel below it to slider_down.
        linearlayout_show_qus = (LinearLayout)findViewById(R.id.linearlayout_slider_up);
        linearLayout_down = (LinearLayout) findViewById(R.id.linearLayout_slider_down);
        // The slide animations are loaded once here and reused on every toggle.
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
        // The register button uses the bold face of the same font family as the text fields.
        btn_register_greivance.setTypeface(Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf"));
        
        // Configg supplies the network check and the URL prefixes used for every endpoint below.
        // It must be built before any api_ field is set.
        configg = new Configg(getBaseContext());
        
        SharedPreferences pref = getSharedPreferences("PrefLanguage", 0);
        _language_selected = pref.getString("selected_lang", "english").trim();
        // The stored language is trimmed and compared ignoring case, and a missing preference
        // reads as "english". So only a value equal to "hindi" selects the Hindi endpoints, and
        // every other value falls through to the default ones.
        if (_language_selected.equalsIgnoreCase("hindi"))
        {
            // The title text is set only in this branch. In every other language the text already
            // in the layout stays as it is.
            tv.setText("\u0936\u093f\u0915\u093e\u092f\u0924 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
            api_States = configg.api_prefix_hindi+"state.php";
            api_Cities = configg.api_prefix_hindi+"city.php";
            // District always comes from the default prefix, in both branches. Changing the
            // language does not change where districts are fetched from.
            api_District = configg.api_prefix+"district.php";
            api_Industry = configg.api_prefix_hindi+"sector.php";
            api_Category = configg.api_prefix_hindi + "category.php";
            api_Company = configg.api_prefix_hindi+"company.php";
            api_NatureOfComplaint = configg.api_prefix_hindi + "fop-category.php";
            // _lang is "0" for Hindi and "1" for every other language. The value is inverted from
            // what the names might suggest, so keep it consistent with whatever reads it.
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
    
        // File uploads use their own prefix, api_file_upload_prefix, and not api_prefix.
        api_upload_doc_pdf_jpg = configg.api_file_upload_prefix + "upload-file.php";
        // The two registration endpoints ignore the selected language; only the lookup lists above
        // switch prefix.
        api_RegGrievance = configg.api_prefix+"complaint-register-consapp.php";
        api_REgGrievance_Withfile = configg.api_prefix+"complaint-register-file.php";
        
        // User details are read from "mySharedPref", a different file from the language preference
        // in "PrefLanguage".
        SharedPreferences preferences = getSharedPreferences("mySharedPref", MODE_PRIVATE);
        _user_name = preferences.getString("pref_user_name", "");
        _first_name = preferences.getString("pref_first_name", "");
        _last_name = preferences.getString("pref_last_name", "");
        // Email, contact and uid default to the literal "Not defined", while the name fields
        // default to "". Code that checks for a missing uid or email must test for that string,
        // not for empty.
        _email = preferences.getString("pref_email", "Not defined");
        _contact = preferences.getString("pref__contactNumber", "Not defined");
        _uid = preferences.getString("pref_uid", "Not defined");
    
        // Storage permission is asked for before any of the upload views are used, because picking
        // files to attach needs it.
        verifyStoragePermissions(RegisterGrievanceActivity.this);
        
        // The complaint-type and product-value spinners are filled locally here. This happens
        // before, and apart from, the network fetch.
        mcustomSpinnerComplaintType();
        mcustomSpinnerProductValue();
    
        // The dialog is created before the network check, so it already exists when
        // makeRequestStates() runs.
        pDialog = new ProgressDialog(this, R.style.MyCustomAlertDialogStyle);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog cannot dismiss it, so the form cannot be used while the first
        // fetch is still in progress.
        pDialog.setCanceledOnTouchOutside(false);
        
        // Data loading starts with the states request only. The progress dialog is shown first, so
        // the screen is blocked until that request ends.
        if(configg.isNetworkConnected())
        {
            pDialog.setMessage("Fetching data...");
            pDialog.show();
            makeRequestStates();
        }
        else
        {
            CustomToastClass.mCustomToastMessage(RegisterGrievanceActivity.this, "Connection failure, check Internet connectivity");
            // finish() only schedules the activity to close and does not return from init(). The
            // listener and input-type setup below still runs on an activity that is going away.
            finish();
        }
        btn_register_greivance.setOnClickListener(this);
        linearlayout_show_qus.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening on the date fields. The dates are then
        // entered only through the picker that setDate() opens.
        edtTxt_date_of_transection_eCom.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_eProducts.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_service_taken_aServices.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_purchase_plan_lifeInsurance.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_booking_petroleum.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_taken_deposit_nbfc.setInputType(InputType.TYPE_NULL);
        edtTxt_date_of_delvry_prchs_food.setInputType(InputType.TYPE_NULL);
        edtTxt_booking_date_CAC.setInputType(InputType.TYPE_NULL);
    
        // All eight date fields call the same setDate() and pass nothing. The call itself does not
        // say which field was tapped.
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
}
