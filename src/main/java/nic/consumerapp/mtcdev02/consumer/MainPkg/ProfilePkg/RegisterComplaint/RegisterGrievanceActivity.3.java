package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.Calendar;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.CustomSpinnerAdapter;
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;

/**
 * Form for registering a complaint or query. Each spinner listener copies the current choice into
 * a string field. The state, city and industry spinners form a chain in which each selection
 * refills or reloads the next.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements
        View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * Compared case-insensitively with "hindi". Any other value, including the empty default,
     * selects English labels and placeholders.
     */
    private String _language_selected = "";

    private ProgressDialog pDialog;

    private Spinner spnr_complaint_type;
    private Spinner spnr_product_value, spnr_grievance_state, spnr_grievance_purchase_city;

    private EditText edtTxt_date_of_transection_eCom, edtTxt_date_of_purchase_eProducts, edtTxt_date_of_service_taken_aServices,
            edtTxt_date_of_purchase_plan_lifeInsurance, edtTxt_date_of_booking_petroleum, edtTxt_date_of_taken_deposit_nbfc,
            edtTxt_date_of_delvry_prchs_food, edtTxt_booking_date_CAC;

    private Spinner spnr_Under_warranty_eProducts;

    private Spinner spnr_ploicy_holder_name_lifeInsurance,
            spnr_connection_type_TBboth, spnr_account_type_aServices,
            spnr_mode_of_payment_bankingLoans, spnr_emi_mode_nbfc_loan;


    /**
     * str_selected_spnr_product_value holds the shown label in the current language, while
     * str_product_value holds the language-independent code derived from it.
     */
    private String str_selected_spnr_product_value = "", str_product_value = "";

    /**
     * Unlike the neighbouring fields this one has no initial value, so it stays null until the EMI
     * mode spinner reports a selection.
     */
    private String str_selected_spnr_EMI_mode_nbfc_loans;

    private String str_selected_spnr_Under_warranty_eProducts = "", str_selected_spnr_connection_type_TBboth = "",
            str_selected_spnr_account_type_aServices = "", str_selected_spnr_ploicy_holder_name_lifeInsurance = "",
            str_selected_spnr_mode_of_payment_bankingLoans = "";

    private String str_selected_spnr_complaint_type = "", str_selected_spnr_city = "";
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    private ArrayList<String> arrList_stateName, arrList_cityName, arrList_Industry;
    /**
     * str_city_id is looked up from the chosen city name, not taken from the spinner position.
     */
    private String str_selected_spnr_state = "", str_city_id = "";

    private String stateIdforGettingListOfCities;


    // Requests write access to external storage if it has not been granted yet
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks only when access is not yet granted. The request is asynchronous and the answer
        // comes back to the activity with request code 1, so callers cannot assume access right
        // after this returns.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    1
            );
        }
    }


    DatePickerDialog picker;

    /**
     * Opens a date picker that starts at today's date.
     */
    private void setDate() {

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
                        // DatePicker months are zero-based, hence the +1. Parts are not
                        // zero-padded, so month index 0 and day 5 end in "-1-5". The same text
                        // goes into all eight date fields, so each holds the last picked date
                        // whichever field opened the picker.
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
     * The shown labels depend on the language and the listener stores the label itself, so the
     * stored complaint type is Hindi text when Hindi is selected.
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
     * This and the following yes/no style spinners use English labels in both languages, so their
     * stored value is always the English label.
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
                // Only this listener writes the EMI mode, which is why the field is null before
                // the first selection.
                str_selected_spnr_EMI_mode_nbfc_loans = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * The Hindi and English lists hold the same eight ranges in the same order.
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

                // Maps either language's label to one fixed code, e.g. "In Between 100.00-1000.00"
                // or its Hindi counterpart both give "100-1000". Matching uses trimmed,
                // case-insensitive text, so a label edited in the list above must be edited here
                // too. A label that matches nothing leaves str_product_value at its previous
                // value, which is empty at first.
                if (str_selected_spnr_product_value.trim().equalsIgnoreCase("100.00 से कम")
                        || str_selected_spnr_product_value.trim().equalsIgnoreCase("Less Than 100.00")) {
                    str_product_value = "less than 100".trim().toString();
                } else if (
                        str_selected_spnr_product_value.trim().equalsIgnoreCase("100.00-1000.00 के बीच")
                                || str_selected_spnr_product_value.trim().equalsIgnoreCase("In Between 100.00-1000.00")) {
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
                    str_product_value = "NA".trim().toString();
                }
            } //onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }


    /**
     * Builds the state spinner from arrList_stateName, which must already be filled when this
     * runs.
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
                // The id is looked up before the placeholder check, so it is computed for the
                // placeholder entry as well.
                stateIdforGettingListOfCities = getStateIdOnStateNameSelection(str_selected_spnr_state);

                if (_language_selected.equalsIgnoreCase("hindi")) {

                    // The placeholder must match the list's text in the current language exactly,
                    // otherwise choosing it starts a city request. Picking the placeholder resets
                    // the city list to its own placeholder instead of making a request.
                    if (str_selected_spnr_state.equalsIgnoreCase("राज्य का चयन करें")) {
                        arrList_cityName = new ArrayList<String>();
                        arrList_cityName.add("शहर का चयन करें");
                        // Rebuilding the city spinner fires its listener as well, which resets the
                        // industry list, so the whole chain falls back to placeholders.
                        mCustomSpinnerCity();
                    } else {
                        pDialog.setMessage("प्रक्रिया में...");
                        pDialog.show();
                        makeRequestCities();
                    }

                } else {

                    // Same placeholder rule in English: only the exact "Select State" text skips
                    // the city request.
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
     * Rebuilds the city spinner from arrList_cityName. It runs again on every state change,
     * replacing the adapter and listener each time.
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
                // Setting a new adapter fires this for the first entry, so a state change leads
                // straight to an industry reset or request for that entry.
                str_selected_spnr_city = parent.getItemAtPosition(position).toString();

                str_city_id = getCityIdOnCityNameSelection(str_selected_spnr_city);

                if (_language_selected.equalsIgnoreCase("hindi")) {

                    // Same placeholder rule as the state spinner: the placeholder resets the
                    // industry list locally, and any other city starts an industry request.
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


}
