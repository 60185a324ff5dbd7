package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import java.util.ArrayList;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;

/**
 * Grievance form built as a cascade of four spinners: industry, then category, then company, then
 * nature of complaint. Each selection reloads the next spinner's list, either with a local
 * placeholder list or through a request.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate{

    private Spinner spnr_grievance_industry;
    private Spinner spnr_grievance_category;
    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_companyName;
    /**
     * Selections and ids start as empty strings, so until a spinner fires, no id matches any
     * branch and every industry- or category-specific layout stays hidden.
     */
    private String str_selected_spnr_category = "";
    private String str_selected_spnr_company = "";
    private String str_selected_spnr_natureOfComplaint = "";
    private Spinner spnr_grievance_company;
    private Spinner spnr_nature_of_complaint;
    private String str_selected_spnr_industry = "";
    private String industryIdforGettingListOfCategory = "";
    private String CategoryIdforGettingListOfCompany = "";
    private ProgressDialog pDialog;
    private ArrayList<String> arrList_NatureOfComplaint;
    private String str_selected_spnr_company_id = "";
    private String _language_selected = "";
    private EditText edtTxt_OtherCompanyName;
    private LinearLayout ll_e_commerce;
    private LinearLayout ll_electronic_products;
    private LinearLayout ll_broadband_and_telecom_both;
    private LinearLayout ll_dth_and_cable;
    private LinearLayout ll_automobiles;
    private LinearLayout ll_agency_services;
    private LinearLayout ll_life_insurance;
    private LinearLayout ll_banking_credit_card;
    private LinearLayout ll_banking_loans;
    private LinearLayout ll_food;
    private LinearLayout ll_public_distribution_system;
    private LinearLayout ll_courier_and_cargo;
    private LinearLayout ll_banking_rest_all_categories;
    private LinearLayout ll_nbfc_loan;
    private LinearLayout ll_nbfc_cmpny_deposit;
    private LinearLayout ll_petroleum_petrol_and_cng;
    private LinearLayout ll_petroleum_lpg_and_png;

    /**
     * Binds the industry list and sets the listener that drives the rest of the cascade.
     * arrList_Industry must be filled before this runs.
     */
    private void mcustomSpinnerIndustry() {
        CustomSpinnerAdapter adapterIndustry = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_Industry);
        spnr_grievance_industry.setAdapter(adapterIndustry);

        spnr_grievance_industry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_industry =  parent.getItemAtPosition(location).toString();
                // The id is looked up from the displayed name, so names in arrList_Industry must
                // match what the lookup expects. It is compared below as trimmed text, never as a
                // number.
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
                // The id is text, so "14" matches but " 14" only matches because of the trim. An
                // id in none of the branches leaves all these layouts hidden.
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
                    // The placeholder is detected by comparing against its exact displayed text.
                    // If the first entry of the industry list is worded differently, a category
                    // request is sent for the placeholder instead.
                    if (str_selected_spnr_industry.equalsIgnoreCase("सेक्टर का चयन करें")) {
                        // No request is made for the placeholder. The category spinner is reset to
                        // a single placeholder entry so stale categories from an earlier industry
                        // do not remain.
                        arrList_categoryName = new ArrayList<>();
                        arrList_categoryName.add("श्रेणी का चयन करें");
                        mCustomSpinnerCategory();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        // The progress dialog is shown before the request is made.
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
     * placeholder list and, presumably, once category data arrives.
     */
    private void mCustomSpinnerCategory() {
        CustomSpinnerAdapter adapterCategory = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_categoryName);
        spnr_grievance_category.setAdapter(adapterCategory);
        spnr_grievance_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_category = parent.getItemAtPosition(location).toString();
                CategoryIdforGettingListOfCompany = getCategoryIdOnCategoryNameSelection(str_selected_spnr_category);
                //Hide all category specific layouts
                ll_petroleum_lpg_and_png.setVisibility(View.GONE);//91 & 93
                ll_banking_credit_card.setVisibility(View.GONE);//293
                ll_banking_loans.setVisibility(View.GONE);//8
                ll_banking_rest_all_categories.setVisibility(View.GONE);//320,321,322,323
                ll_nbfc_loan.setVisibility(View.GONE);//46,48
                ll_nbfc_cmpny_deposit.setVisibility(View.GONE); //44
                ll_petroleum_petrol_and_cng.setVisibility(View.GONE);//92 & 94

                // Ids are compared as trimmed text, for example "91" or "93" shows the LPG & PNG
                // section. Ids in no branch leave every category layout hidden.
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
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    if (str_selected_spnr_category.equalsIgnoreCase("श्रेणी का चयन करें")) {
                        // The company placeholder list still offers "Other" ("अन्य"), so a company
                        // can be chosen as Other even before a real category is picked.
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
                    // The text must match the category placeholder built by the industry listener,
                    // or a company request is sent for the placeholder.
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
     * Rebinds the company spinner and decides whether the free-text company name field is shown.
     */
    private void mCustomSpinnerCompany() {
        CustomSpinnerAdapter adapterCompany = new CustomSpinnerAdapter(RegisterGrievanceActivity.this, android.R.layout.simple_list_item_1, arrList_companyName);
        spnr_grievance_company.setAdapter(adapterCompany);
        spnr_grievance_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int location, long id) {
                str_selected_spnr_company = parent.getItemAtPosition(location).toString();
                // The id is looked up even for the placeholder or "Other". What the lookup returns
                // for those depends on getCompanyIdOnCompanyNameSelection.
                str_selected_spnr_company_id = getCompanyIdOnCompanyNameSelection(str_selected_spnr_company);
                if (_language_selected.equalsIgnoreCase("hindi")) {
                    // The Hindi check compares against "अन्य". The English check compares against
                    // "other" ignoring case, so "Other" in the list matches.
                    if (str_selected_spnr_company.trim().equalsIgnoreCase("अन्य")) {
                        edtTxt_OtherCompanyName.setVisibility(View.VISIBLE);
                    } else {
                        edtTxt_OtherCompanyName.setVisibility(View.GONE);
                        // The field is cleared as well as hidden, so text typed for "Other" is not
                        // kept after another company is chosen.
                        edtTxt_OtherCompanyName.setText("");
                    }
                    // Choosing "Other" is not the placeholder, so it still triggers a
                    // nature-of-complaint request.
                    if (str_selected_spnr_company.equalsIgnoreCase("कंपनी का चयन करें")) {
                        // The nature-of-complaint spinner is reset to only its placeholder when no
                        // company is chosen.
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
     * Last spinner in the cascade. It only records the displayed text, and no id is derived from
     * it here.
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

}
