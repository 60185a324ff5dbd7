package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import java.util.HashMap;
import java.util.Map;

import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.Configg;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;

/**
 * Grievance form screen. It builds one POST parameter map per complaint category from the matching
 * EditText fields, and receives upload callbacks as a SingleUploadBroadcastReceiver.Delegate.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements
        View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    private Configg configg;

    /**
     * Starts as an empty string, so the "email" parameter is sent as "" rather than null when no
     * address has been assigned.
     */
    private String _email = "";

    /**
     * setCommonMapData replaces this map with a new one, so it only ever holds the parameters of
     * the category built most recently.
     */
    private Map<String, String> postParamsRegGrievance;

    private EditText edtTxt_consumer_reg_num_aServices,edtTxt_customer_id_connection_num_dthCable,
            edtTxt_mob_num_email_dthCable,edtTxt_grievance_reference_num_dthCable,edtTxt_address_of_LCO_dthCable,
            edtTxt_fair_price_shop_num_PDS,edtTxt_ration_card_num_PDS,edtTxt_address_of_FPS_PDS,
            edtTxt_hotel_retail_fbo_food,edtTxt_date_of_delvry_prchs_food,edtTxt_amount_paid_food,edtTxt_fssai_num_food,
            edtTxt_product_service_type_eCom,edtTxt_order_number_eCom,edtTxt_transection_id_eCom,edtTxt_date_of_transection_eCom,
            edtTxt_reg_mobile_email_eCom,edtTxt_grievance_reference_num_eCom,edtTxt_amount_paid_eCom,
            edtTxt_deposit_fd_number_nbfc,edtTxt_loan_acc_app_num_nbfc_loan,edtTxt_loan_amount_nbfc_loan,
            edtTxt_tenure_nbfc_loan,edtTxt_maturity_amount_nbfc,edtTxt_tenure_nbfc,edtTxt_date_of_taken_deposit_nbfc,
            edtTxt_booking_date_CAC,edtTxt_amount_paid_CAC,
            edtTxt_name_petrol_pump_petroleum,edtTxt_addres_petrol_pump_petroleum,
            edtTxt_IMEI_or_Serial_eProducts,edtTxt_amount_paid_eProducts,edtTxt_date_of_purchase_eProducts,
            edtTxt_grievance_reference_number_eProducts,edtTxt_job_sheet_work_order_eProducts,
            edtTxt_name_address_service_center_eProducts,edtTxt_service_tag_num_eProducts,edtTxt_type_and_model_eProducts,
            edtTxt_amount_and_tenures_bankingLoans,edtTxt_grievance_reference_num_bankingLoans,edtTxt_loan_ac_num_bankingLoans,
            edtTxt_mobile_or_email_bankingLoans,edtTxt_types_of_loan_bankingLoans,
            edtTxt_bank_branch_bankingRAC,edtTxt_customer_id_bankingRAC,edtTxt_grievance_reference_num_bankingRAC,
            edtTxt_mobile_or_email_bankingRAC,edtTxt_type_of_ac_bankingRAC,
            edtTxt_customer_id_bankingCC,edtTxt_grievance_reference_num_bankingCC,edtTxt_last_four_digit_bankingCC,
            edtTxt_mobile_or_email_bankingCC,
            edtTxt_chasis_num_automobiles,edtTxt_engine_num_automobiles,edtTxt_model_num_automobiles,
            edtTxt_name_dealer_service_center_automobiles,edtTxt_vehicle_application_num_automobiles,
            edtTxt_claim_number_lifeInsurance,edtTxt_date_of_purchase_plan_lifeInsurance,edtTxt_name_address_branch_lifeInsurance,
            edtTxt_name_of_plan_lifeInsurance,edtTxt_policy_number_lifeInsurance,edtTxt_premium_amount_lifeInsurance,
            edtTxt_tenure_of_InsurancePlan_lifeInsurance,
            edtTxt_date_of_booking_petroleum,edtTxt_lpg_id_petroleum,edtTxt_name_gas_agency_pump_petroleum,
            edtTxt_num_of_bookings_petroleum,edtTxt_reg_mob_num_petroleum,
            edtTxt_date_of_service_taken_aServices,edtTxt_mode_of_payment_aServices,edtTxt_type_of_service_taken_aServices;

    /**
     * Each setMapDatafor method must call setCommonMapData first. That call replaces the map, and
     * anything put before it would be lost.
     */
    private void setMapDataforElectronicProducts(){
        setCommonMapData();
        // Every text value is trimmed, so surrounding spaces are never sent and a blank field goes
        // out as "".
        postParamsRegGrievance.put("typemodel", edtTxt_type_and_model_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("datepurchase", edtTxt_date_of_purchase_eProducts.getText().toString().trim());
        // Unlike the other spinner values, this one is put without trim.
        postParamsRegGrievance.put("warranty", str_selected_spnr_Under_warranty_eProducts);
        postParamsRegGrievance.put("imeinoserialno", edtTxt_IMEI_or_Serial_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("servicetagNo", edtTxt_service_tag_num_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("nameadrssservicecetnr", edtTxt_name_address_service_center_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("elecpaidamount", edtTxt_amount_paid_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("jbshtwono", edtTxt_job_sheet_work_order_eProducts.getText().toString().trim());
        postParamsRegGrievance.put("eleccomplntnumber", edtTxt_grievance_reference_number_eProducts.getText().toString().trim());
    }


    /**
     * Keys are case-sensitive in a HashMap, so "Datepurchase" here and "datepurchase" in the
     * electronics map are separate parameters. Changing their case changes what the server
     * receives.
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

    private void setMapDataforDTHandCable(){
        setCommonMapData();
        postParamsRegGrievance.put("dthcblcustomerid", edtTxt_customer_id_connection_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblregisemailid", edtTxt_mob_num_email_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcblcmplnnmbr", edtTxt_grievance_reference_num_dthCable.getText().toString().trim());
        postParamsRegGrievance.put("dthcbllcoaddrss", edtTxt_address_of_LCO_dthCable.getText().toString().trim());
    }

    private void setMapDataforAutomobiles(){
        setCommonMapData();
        postParamsRegGrievance.put("automblemodelNo", edtTxt_model_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleVehiclenoApplicationno", edtTxt_vehicle_application_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleChassisNumber", edtTxt_chasis_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("autombleEngineNumber", edtTxt_engine_num_automobiles.getText().toString().trim());
        postParamsRegGrievance.put("automblenameAddressofDealerServiceCenter", edtTxt_name_dealer_service_center_automobiles.getText().toString().trim());
    }

    private void setMapDataforAgencyServices(){
        setCommonMapData();
        postParamsRegGrievance.put("agncysrvepymnt", edtTxt_mode_of_payment_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceregnmbr", edtTxt_consumer_reg_num_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvceaccnttype", str_selected_spnr_account_type_aServices.trim());
        postParamsRegGrievance.put("agncysrvcetakn", edtTxt_type_of_service_taken_aServices.getText().toString().trim());
        postParamsRegGrievance.put("agncysrvcedatetakn", edtTxt_date_of_service_taken_aServices.getText().toString().trim());
    }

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

    private void setMapDataforLPGandPNGpetroleum(){
        setCommonMapData();
        postParamsRegGrievance.put("lpgpetmobnmbr", edtTxt_reg_mob_num_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetid", edtTxt_lpg_id_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetaddrss", edtTxt_name_gas_agency_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetbookingdate", edtTxt_date_of_booking_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("lpgpetnmbrbooking", edtTxt_num_of_bookings_petroleum.getText().toString().trim());
    }

    private void setMapDataforBankingCreditCard(){
        setCommonMapData();
        postParamsRegGrievance.put("fourcreditcard", edtTxt_last_four_digit_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcustomerid", edtTxt_customer_id_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardregisemailid", edtTxt_mobile_or_email_bankingCC.getText().toString().trim());
        postParamsRegGrievance.put("cardcmplnnmbr", edtTxt_grievance_reference_num_bankingCC.getText().toString().trim());
    }

    private void setMapDataforBankingLoans(){
        setCommonMapData();
        postParamsRegGrievance.put("typeofloan", edtTxt_types_of_loan_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanaccntnmbr", edtTxt_loan_ac_num_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("loanregisemailid", edtTxt_mobile_or_email_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("tenureamount", edtTxt_amount_and_tenures_bankingLoans.getText().toString().trim());
        postParamsRegGrievance.put("cardpymntmode", str_selected_spnr_mode_of_payment_bankingLoans.trim());
        postParamsRegGrievance.put("loancmplnnmbr", edtTxt_grievance_reference_num_bankingLoans.getText().toString().trim());
    }

    private void setMapDataforBankingRestAllCategories(){
        setCommonMapData();
        postParamsRegGrievance.put("typeofaccount", edtTxt_type_of_ac_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restregisemailid", edtTxt_mobile_or_email_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcustomerid", edtTxt_customer_id_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("bankbranch", edtTxt_bank_branch_bankingRAC.getText().toString().trim());
        postParamsRegGrievance.put("restcmplnnmbr", edtTxt_grievance_reference_num_bankingRAC.getText().toString().trim());
    }

    private void setMapDataforNBFCloans(){
        setCommonMapData();
        postParamsRegGrievance.put("nbfcLoanAcNo", edtTxt_loan_acc_app_num_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcLoanAmount", edtTxt_loan_amount_nbfc_loan.getText().toString().trim());
        postParamsRegGrievance.put("nbfcEmiMode", str_selected_spnr_EMI_mode_nbfc_loans.trim());
        // Both NBFC maps use the "nbfcTenure" key, but each build starts from a fresh map, so the
        // two values never overwrite each other.
        postParamsRegGrievance.put("nbfcTenure", edtTxt_tenure_nbfc_loan.getText().toString().trim());
    }

    private void setMapDataforNBFCcompanyDeposit(){
        setCommonMapData();
        postParamsRegGrievance.put("nbfcDateDepositTaken", edtTxt_date_of_taken_deposit_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcDepositFdNumber", edtTxt_deposit_fd_number_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcMaturityAmount", edtTxt_maturity_amount_nbfc.getText().toString().trim());
        postParamsRegGrievance.put("nbfcTenure", edtTxt_tenure_nbfc.getText().toString().trim());
    }

    private void setMapDataforPetroleumPetrolAndCng(){
        setCommonMapData();
        postParamsRegGrievance.put("PetrolPumpName", edtTxt_name_petrol_pump_petroleum.getText().toString().trim());
        postParamsRegGrievance.put("AddressPetrolPump", edtTxt_addres_petrol_pump_petroleum.getText().toString().trim());
    }

    private void setMapDataforFood(){
        setCommonMapData();
        postParamsRegGrievance.put("fdDateDeliveryPurchase", edtTxt_date_of_delvry_prchs_food.getText().toString().trim());
        postParamsRegGrievance.put("fdAmountPaid", edtTxt_amount_paid_food.getText().toString().trim());
        postParamsRegGrievance.put("fdHotelRetailOutletFboName", edtTxt_hotel_retail_fbo_food.getText().toString().trim());
        postParamsRegGrievance.put("fdFssaiLicenseNo", edtTxt_fssai_num_food.getText().toString().trim());
    }

    private void setMapDataforPublicDistributionSystem(){
        setCommonMapData();
        postParamsRegGrievance.put("pdsRationCardNo", edtTxt_ration_card_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsFairPriceShopNo", edtTxt_fair_price_shop_num_PDS.getText().toString().trim());
        postParamsRegGrievance.put("pdsAddressofFps", edtTxt_address_of_FPS_PDS.getText().toString().trim());
    }

    private void setMapDataforCourierAndCargo(){
        setCommonMapData();
        postParamsRegGrievance.put("CourierCaConsignmentNo", edtTxt_consignment_num_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaBookingDate", edtTxt_booking_date_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaAmountPaid", edtTxt_amount_paid_CAC.getText().toString().trim());
        postParamsRegGrievance.put("CourierCaDestination", edtTxt_destination_CAC.getText().toString().trim());
    }

    // Starts a fresh parameter map with the fields shared by every grievance type
    private void setCommonMapData(){
        // A new map on every call means fields from an earlier category never leak into this
        // request. For example, building the food map after the e-commerce map drops "Ordernumber"
        // completely.
        postParamsRegGrievance = new HashMap<String, String> ();
        postParamsRegGrievance.put("authkey" , "YOUR_AUTH_KEY");
        postParamsRegGrievance.put("number" , _contact);
        postParamsRegGrievance.put("userid" , _uid);
        postParamsRegGrievance.put("email" , _email);
        // The common fields are put before the category fields. If a category method reused one of
        // these keys, its value would win.
        postParamsRegGrievance.put("type" , str_selected_spnr_complaint_type);
        postParamsRegGrievance.put("state", stateIdforGettingListOfCities);
        postParamsRegGrievance.put("city", str_city_id);
        postParamsRegGrievance.put("industry" , industryIdforGettingListOfCategory);
        postParamsRegGrievance.put("category" , CategoryIdforGettingListOfCompany);
        postParamsRegGrievance.put("converganceid", str_selected_spnr_company_id);
        postParamsRegGrievance.put("firstname", _first_name);
        postParamsRegGrievance.put("lastname", _last_name);
        postParamsRegGrievance.put("convergencename", convergenceCompanyName);
        postParamsRegGrievance.put("nonconvergence", nonConvergenceCompanyName);
        postParamsRegGrievance.put("fop", str_selected_spnr_natureOfComplaint);
        postParamsRegGrievance.put("productvalue", str_product_value);
        postParamsRegGrievance.put("dealerdetails", str_dealer_details);
        postParamsRegGrievance.put("complaintDetails", str_complaint_details);
        postParamsRegGrievance.put("lang" , _lang);
    }

    /**
     * These spinner selections default to "" so that calling trim on them and sending them never
     * involves null before the user picks anything.
     */
    private String str_selected_spnr_Under_warranty_eProducts = "";
    private String str_selected_spnr_account_type_aServices = "";
    private String str_selected_spnr_ploicy_holder_name_lifeInsurance = "";
    private String str_selected_spnr_mode_of_payment_bankingLoans = "";

    /**
     * This field has no initial value, unlike the selections above. It must be assigned before
     * setMapDataforNBFCloans calls trim on it.
     */
    private String str_selected_spnr_EMI_mode_nbfc_loans;

    /**
     * Progress updates from the upload receiver are not shown on screen.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
    }

    @Override
    public void onError(Exception exception) {
    }

    // After the first file finishes, uploads the second one if chosen; otherwise shows the final result
    @Override
    public void onCompleted(int serverResponseCode, byte[] serverResponseBody) {
        // Any completed upload first closes the progress dialog and reports success for the file
        // that just finished.
        pDialog.dismiss();
        CustomToastClass.mCustomToastMessage(this, "SUCCESS, File Uploaded Successfully");
        // A non-blank second file name means the second document is still waiting to be uploaded.
        if (!tv_file_twoRG.getText().toString().trim().equalsIgnoreCase("")) {
            // Clears the first file's name because that file is already uploaded.
            tv_file_OneRG.setText("");
            // Points the shared upload fields at the second file's path and display name before
            // starting the second request, so the request sends file two under "document2".
            documentNumber = "document2".trim();
            real_path_doc_file = real_path_doc_file2;
            displayNameFile = displayNameFile2;
            // With no connection, only a toast is shown and the second upload does not start.
            if(configg.isNetworkConnected()) {
                pDialog.setMessage("Uploading...");
                pDialog.show();
                // Extensions are compared with their leading dot and ignoring case, so ".JPG" and
                // ".Pdf" both match. An extension outside these six starts no upload.
                if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") || file_extention2.equalsIgnoreCase(".png")) {
                    SendRequesttoUploadImage2();
                }
                if (file_extention2.equalsIgnoreCase(".pdf") || file_extention2.equalsIgnoreCase(".doc") || file_extention2.equalsIgnoreCase(".docx")) {
                    SendRequestToUploadPdfOrDoc();
                    // Clearing the second file name here makes the next onCompleted take the
                    // final-success branch instead of trying the second upload again.
                    tv_file_twoRG.setText("");
                }
            } else {
                CustomToastClass.mCustomToastMessage(this, "Connection failure, check Internet connectivity");
            }
        } else {
            // Showing a dialog on an activity that is finishing can fail on Android, so the final
            // success alert with the docket number is skipped in that case.
            if (!RegisterGrievanceActivity.this.isFinishing()) {
                configg.AlertSuccess(RegisterGrievanceActivity.this, "Success", _status_description_with_docket_number);
            }
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so upload callbacks reach this
        // activity only while it is in the foreground. The two calls must stay paired.
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);

    }

}
