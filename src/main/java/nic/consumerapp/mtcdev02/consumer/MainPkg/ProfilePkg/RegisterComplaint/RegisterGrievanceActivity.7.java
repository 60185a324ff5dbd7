package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomToastClass;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.FilePath;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.R;

/**
 * Screen for registering a grievance. Up to three documents can be attached, and they must be
 * picked in order: slot two needs slot one, and slot three needs slots one and two.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener,
        SingleUploadBroadcastReceiver.Delegate {

    /**
     * Set to "hindi" (case ignored) to use the Hindi validation and messages. Any other value,
     * including the empty default, uses the English path.
     */
    private String _language_selected = "";
    /**
     * One cursor is shared by all three slots. Each pick opens a new query and closes it in its
     * own finally block.
     */
    private Cursor cursor = null;

    // Request code used when picking a document
    private int PICK_PHOTO = 1958;

    // Dropdown Spinner...
    private Spinner spnr_grievance_state, spnr_grievance_purchase_city, spnr_grievance_industry,
            spnr_grievance_category, spnr_nature_of_complaint, spnr_grievance_company;

    private EditText edtTxt_nameOrEmailOrAddress, edtTxt_complaintDetails, edtTxt_OtherCompanyName;


    private ImageView imgVw_upload_Doc1RG;
    private TextView tv_file_OneRG;

    private ImageView imgVw_upload_Doc2RG;
    private TextView tv_file_twoRG;

    private ImageView imgVw_upload_Doc3RG;
    private TextView tv_file_threeRG;

    /**
     * These values are reused by all three slots, so they only describe the most recent pick,
     * whichever slot it was for.
     */
    private double file1size_MB, file1size_Byte;
    private String displayNameFile1 = "";
    private String file_extention1;
    private File myFile1;
    private String real_path_doc_file1 = "";

    private String displayNameFile2 = "";
    private String file_extention2;
    private File myFile2;
    private String real_path_doc_file2 = "";

    private String displayNameFile3 = "";
    private String file_extention3;
    private File myFile3;
    private String real_path_doc_file3 = "";

    private String str_dealer_details="";
    private String str_complaint_details="";

    // Register button...
    private Button btn_register_greivance;

    //Plugin Variables...
    private LinearLayout linearLayout_down, ll_broadband_and_telecom_both, ll_dth_and_cable,
            ll_automobiles, ll_agency_services, ll_e_commerce, ll_electronic_products,
            ll_life_insurance,ll_petroleum_lpg_and_png,ll_banking_credit_card,ll_banking_loans,ll_banking_rest_all_categories,
            ll_nbfc_loan, ll_nbfc_cmpny_deposit, ll_petroleum_petrol_and_cng, ll_food, ll_public_distribution_system,
            ll_courier_and_cargo;
    private Animation animSlideDown, animSlideUp;
    /**
     * Set just before the picker is launched, and read in onActivityResult to decide which slot
     * gets the result. If it holds none of the three names, the result is dropped.
     */
    private String documentNumber = "";

    /**
     * At most one of these is non-empty. The typed name is used when the company is "Other", and
     * the spinner text is used otherwise.
     */
    private String convergenceCompanyName="",nonConvergenceCompanyName="";

    /**
     * Handles the picker result for the slot named in documentNumber. A cancelled pick, or any
     * other request code, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three branches below differ only in which slot's fields and views they touch. A
        // change to one branch must be copied to the other two.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_PHOTO) {

            if (documentNumber.equalsIgnoreCase("document1")) {
                Uri returnUri = data.getData();
                String filePath = returnUri.toString();
                myFile1 = new File(filePath);
                // Only content URIs are checked for type and size, and only they update the slot's
                // label, preview and stored path.
                if (filePath.startsWith("content://")) {
                    try {
                        cursor = getContentResolver().query(returnUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            displayNameFile1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            // The byte count is a double, so the division keeps the fraction. For
                            // example, 5,767,168 bytes gives 5.5 MB and is rejected, while
                            // 5,242,880 bytes gives exactly 5.0 and is accepted.
                            file1size_MB = file1size_Byte / (1024 * 1024); //get the value in MB

                            // The extension keeps its leading dot, for example ".pdf", which is
                            // why the checks below compare against dotted strings.
                            file_extention1 = displayNameFile1.substring(displayNameFile1.lastIndexOf("."));

                            if (file_extention1.equalsIgnoreCase(".jpg") || file_extention1.equalsIgnoreCase(".jpeg") ||
                                    file_extention1.equalsIgnoreCase(".png") || file_extention1.equalsIgnoreCase(".doc") ||
                                    file_extention1.equalsIgnoreCase(".docx") || file_extention1.equalsIgnoreCase(".pdf")) {

                                if (file1size_MB <= 5) {

                                    real_path_doc_file1 = FilePath.getPath(this, returnUri);
                                    // A non-empty label is what onClick tests to unlock the next
                                    // slot, so a file that fails the checks does not unlock it.
                                    tv_file_OneRG.setText(displayNameFile1);
                                    // Images keep this URI preview. For PDF and Word files, the
                                    // lines below replace it with a generic icon.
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
                        if (cursor != null)
                            cursor.close();
                    }
                } else if (filePath.startsWith("file://")) {
                    displayNameFile1 = myFile1.getName();
                }
            } else if (documentNumber.equalsIgnoreCase("document2")) {
                Uri returnUri = data.getData();
                String filePath = returnUri.toString();
                myFile2 = new File(filePath);
                if (filePath.startsWith("content://")) {
                    try {
                        cursor = getContentResolver().query(returnUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            displayNameFile2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            file1size_MB = file1size_Byte / (1024 * 1024); //get the value in MB

                            file_extention2 = displayNameFile2.substring(displayNameFile2.lastIndexOf("."));

                            if (file_extention2.equalsIgnoreCase(".jpg") || file_extention2.equalsIgnoreCase(".jpeg") ||
                                    file_extention2.equalsIgnoreCase(".png") || file_extention2.equalsIgnoreCase(".doc") ||
                                    file_extention2.equalsIgnoreCase(".docx") || file_extention2.equalsIgnoreCase(".pdf")) {

                                if (file1size_MB <= 5) {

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
                            file1size_Byte = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
                            file1size_MB = file1size_Byte / (1024 * 1024); //get the value in MB

                            file_extention3 = displayNameFile3.substring(displayNameFile3.lastIndexOf("."));

                            if (file_extention3.equalsIgnoreCase(".jpg") || file_extention3.equalsIgnoreCase(".jpeg") ||
                                    file_extention3.equalsIgnoreCase(".png") || file_extention3.equalsIgnoreCase(".doc") ||
                                    file_extention3.equalsIgnoreCase(".docx") || file_extention3.equalsIgnoreCase(".pdf")) {

                                if (file1size_MB <= 5) {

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
     * The attach buttons only record which slot is being filled and open the picker. The result
     * arrives later in onActivityResult.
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
            case R.id.linear_fileOneRG:
                documentNumber = "document1".trim();
                selectAnyKindOfFile();
                break;
            case R.id.linear_fileTwoRG:
                // Order is enforced by the label text, not by a flag, so clearing slot one's label
                // locks slots two and three again.
                if (tv_file_OneRG.getText().toString().trim().equalsIgnoreCase("")) {
                    Snackbar.make(v, "Select document one first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    documentNumber = "document2".trim();
                    selectAnyKindOfFile();
                }
                break;
            case R.id.linear_fileThreeRG:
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

            // The panel is made visible before the animation starts so the slide-up can be seen.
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
     * Shared by both validation methods, so switching language does not reset the two-second
     * window.
     */
    private long mLastClickTime = 0;

    /**
     * Hindi validation path. Each spinner is compared with its own placeholder text, and only the
     * first failing field is reported.
     */
    private void SetValidationForAllFieldsHindi() {

        // Mis-clicking prevention, using SystemClock.elapsedRealtime() starts when the kernel starts (including during deep sleep)
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
        str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();


        // The company names are worked out before validation runs, so they are updated even when
        // the submission is then rejected.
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

        // Each placeholder string must exactly match the spinner's first item (case ignored). If
        // the spinner text changes, these checks stop catching an unselected field.
        if (spnr_grievance_state.getSelectedItem().toString().equalsIgnoreCase("राज्य का चयन करें")) {
            Snackbar.make(btn_register_greivance, "राज्य का चयन करें", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (spnr_grievance_purchase_city.getSelectedItem().toString().equalsIgnoreCase("शहर चुनें")) {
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
            // The common data is set before the request call.
            setCommonMapData();
            CallRegisterGrievanceRequest();
        }
    }

    /**
     * English validation path. It follows the same order and rules as the Hindi one, but compares
     * against the English placeholders.
     */
    private void SetValidationForAllFields() {

        // Mis-clicking prevention, using SystemClock.elapsedRealtime() starts when the kernel starts (including during deep sleep)
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        str_dealer_details = edtTxt_nameOrEmailOrAddress.getText().toString().trim();
        str_complaint_details = edtTxt_complaintDetails.getText().toString().trim();

        // Both "Other" and "अन्य" send the typed name as the non-convergence company.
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

        // These are exact matches (case ignored) against the English spinner placeholders.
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
}
