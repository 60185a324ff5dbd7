package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.util.Map;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;

/**
 * Activity holding the grievance form, with one layout section per complaint category. Each
 * category has a validator that checks its required fields in a fixed order, fills
 * postParamsRegGrievance and then sends the request.
 */
public class RegisterGrievanceActivity  extends AppCompatActivity implements View.OnClickListener ,SingleUploadBroadcastReceiver.Delegate {


    /**
     * POST parameters for the grievance request. The setMapDatafor* methods fill it and
     * makeRequestRegisterGrievance sends it, so it must be filled before
     * CallRegisterGrievanceRequest runs.
     */
    private Map<String, String> postParamsRegGrievance;

    private LinearLayout ll_electronic_products, ll_e_commerce, ll_dth_and_cable, ll_broadband_and_telecom_both, ll_automobiles, ll_agency_services,
            ll_life_insurance, ll_petroleum_lpg_and_png, ll_banking_credit_card, ll_banking_loans, ll_banking_rest_all_categories;

    private EditText edtTxt_type_and_model_eProducts, edtTxt_date_of_purchase_eProducts, edtTxt_IMEI_or_Serial_eProducts;
    /**
     * Spinner selections are kept as strings, and "" means nothing is selected yet. The validators
     * reject that empty value, so a reset has to put "" back rather than any placeholder text.
     */
    private String str_selected_spnr_Under_warranty_eProducts = "";

    private EditText edtTxt_product_service_type_eCom, edtTxt_order_number_eCom, edtTxt_transection_id_eCom, edtTxt_date_of_transection_eCom, edtTxt_reg_mobile_email_eCom, edtTxt_amount_paid_eCom;


    private EditText edtTxt_customer_id_connection_num_dthCable,edtTxt_mobile_or_email_bankingCC,edtTxt_customer_id_bankingCC,edtTxt_last_four_digit_bankingCC,edtTxt_model_num_automobiles;

    private EditText edtTxt_mobile_landline_num_TBboth, edtTxt_connection_id_TBboth, edtTxt_grievance_reference_num_TBboth, edtTxt_amount_deducted_TBboth, edtTxt_network_location_details_TBboth;
    private String str_selected_spnr_connection_type_TBboth = "";

    private EditText edtTxt_mode_of_payment_aServices, edtTxt_consumer_reg_num_aServices, edtTxt_type_of_service_taken_aServices;
    private String str_selected_spnr_account_type_aServices = "";

    private EditText edtTxt_vehicle_application_num_automobiles, edtTxt_chasis_num_automobiles, edtTxt_engine_num_automobiles,
            edtTxt_name_dealer_service_center_automobiles;

    private EditText edtTxt_policy_number_lifeInsurance;

    private EditText edtTxt_lpg_id_petroleum, edtTxt_name_gas_agency_pump_petroleum, edtTxt_name_petrol_pump_petroleum, edtTxt_addres_petrol_pump_petroleum;

    private EditText edtTxt_types_of_loan_bankingLoans, edtTxt_loan_ac_num_bankingLoans, edtTxt_amount_and_tenures_bankingLoans;
    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    private EditText edtTxt_type_of_ac_bankingRAC, edtTxt_customer_id_bankingRAC, edtTxt_bank_branch_bankingRAC;

    private Button btn_register_greivance;

    private ProgressDialog pDialog;
    private EditText edtTxt_loan_acc_app_num_nbfc_loan, edtTxt_loan_amount_nbfc_loan, edtTxt_tenure_nbfc_loan, edtTxt_date_of_taken_deposit_nbfc,
            edtTxt_deposit_fd_number_nbfc, edtTxt_maturity_amount_nbfc, edtTxt_tenure_nbfc;
    private String str_selected_spnr_EMI_mode_nbfc_loans;
    private EditText edtTxt_date_of_delvry_prchs_food, edtTxt_amount_paid_food, edtTxt_hotel_retail_fbo_food, edtTxt_fssai_num_food;
    private EditText edtTxt_ration_card_num_PDS, edtTxt_fair_price_shop_num_PDS, edtTxt_address_of_FPS_PDS;
    private EditText edtTxt_consignment_num_CAC, edtTxt_booking_date_CAC, edtTxt_amount_paid_CAC, edtTxt_destination_CAC;

    /**
     * Checks the e-commerce fields top to bottom and reports only the first empty one. Nothing is
     * sent until all six are filled. Because the text is trimmed, a field holding only spaces
     * counts as empty.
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
     * Checks the electronic-products fields and the warranty spinner. The spinner check sits
     * between two text checks, so the user is prompted in the same order as the form.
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
     * Only number, connection ID and connection type are required here. The amount deducted,
     * reference number and network location are optional and are still sent, possibly as empty
     * strings.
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
     * The customer or connection number is the only required field for DTH and cable.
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
     * All five automobile fields are required. Model number is checked first even though it is
     * declared apart from the others.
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
     * The account-type spinner is checked third, between the text fields, so the prompt order
     * follows the form.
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
     * The policy number is the only field checked for life insurance.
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
     * Only the LPG ID and the agency or pump name are checked. The petrol pump name and address
     * fields belong to the petrol and CNG category.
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
     * Checks the last four digits first, then the customer ID, then the registered mobile or
     * email.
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
     * The payment-mode spinner is checked last, after the three text fields.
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
     * All three banking fields (account type, customer ID, branch) are required for the remaining
     * banking categories.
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
     * From this category on, the Snackbar is anchored to the register button instead of a category
     * layout. Snackbar.make walks up from the view it is given to find a parent, so the message
     * still shows on screen.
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
     * Deposit validation uses its own date, amount and tenure fields (edtTxt_tenure_nbfc),
     * separate from the NBFC loan fields.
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
     * Both the petrol pump name and its address must be filled.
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
     * Date of delivery, amount, outlet name and FSSAI number are all required before sending.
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
     * The ration card number, fair price shop number and shop address are all required.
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
     * The consignment number, booking date, amount and destination are all required.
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
        // The dialog is shown before the request starts, so it is already visible when the request
        // begins.
        pDialog.setMessage("Processing...");
        pDialog.show();
        makeRequestRegisterGrievance();
    }

    /**
     * Puts the telecom and broadband keys on top of the common entries.
     */
    private void setMapDataforTelecom() {
        // Common entries go in first. Map.put replaces an existing key, so any category key with
        // the same name as a common key will win.
        setCommonMapData();
        postParamsRegGrievance.put("mobnolandno", edtTxt_mobile_landline_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("connectionid", edtTxt_connection_id_TBboth.getText().toString().trim());
        // The spinner value is put as it is, without trim. The validator has only made sure it is
        // not blank.
        postParamsRegGrievance.put("contype", str_selected_spnr_connection_type_TBboth);
        // The optional fields are trimmed and sent even when empty, so the request always carries
        // these keys.
        postParamsRegGrievance.put("amtdeducted", edtTxt_amount_deducted_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("complaintNumber", edtTxt_grievance_reference_num_TBboth.getText().toString().trim());
        postParamsRegGrievance.put("nwlocation", edtTxt_network_location_details_TBboth.getText().toString().trim());
    }
}
