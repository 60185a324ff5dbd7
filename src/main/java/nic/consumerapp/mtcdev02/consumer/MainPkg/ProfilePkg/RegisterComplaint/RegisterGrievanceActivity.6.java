package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.RegisterComplaint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.AuthFailureError;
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
import nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument.SingleUploadBroadcastReceiver;
import nic.consumerapp.mtcdev02.consumer.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for filing a grievance, built from cascading pickers. The chosen state drives the city
 * lookup, and the chosen industry drives the category lookup. The chosen category is then sent
 * with the industry for both the company and the nature-of-grievance lookups. Each lookup fills
 * mDataList* with code/name pairs and arrList_* with spinner labels.
 */
public class RegisterGrievanceActivity extends AppCompatActivity implements View.OnClickListener, SingleUploadBroadcastReceiver.Delegate {

    /**
     * These lists hold server rows and are appended to on each successful response, while the
     * arrList_* label lists are rebuilt from scratch. The get...OnNameSelection helpers map a
     * label back to a code by name, not by position.
     */
    private List<SetDataStates> mDataListStates = new ArrayList<>();
    private List<SetDataCity> mDataListCity = new ArrayList<>();
    private List<SetDataCompany> mDataListCompany = new ArrayList<>();
    private List<SetDataCategory> mDataListCategory = new ArrayList<>();
    private List<SetDataIndustry> mDataListIndustry = new ArrayList<>();
    private List<SetDataNatureOfcomplaint> mDataListNatureOfComplaint = new ArrayList<>();

    /**
     * Index 0 of each label list is a "select ..." prompt in the chosen language. Label position p
     * therefore holds the (p-1)-th server row of that response.
     */
    private ArrayList<String> arrList_stateName;
    private ArrayList<String> arrList_cityName;
    private ArrayList<String> arrList_Industry;
    private ArrayList<String> arrList_categoryName;
    private ArrayList<String> arrList_companyName;
    private ArrayList<String> arrList_NatureOfComplaint;

    private String getStateId = "";
    private String getIndustryId = "";
    private String getCategoryId = "";
    private String getCompanyId = "";

    private String stateIdforGettingListOfCities;
    private String industryIdforGettingListOfCategory = "";
    private String CategoryIdforGettingListOfCompany = "";

    private String _language_selected = "";

    private Configg configg;

    private ProgressDialog pDialog;

    //Getting list of all states
    private String api_States = "";

    //Nature of Complaint
    private String api_NatureOfComplaint = "";

    //Getting list of all category
    private String api_Category = "";

    //Getting list of all Cities
    private String api_Cities = "";

    //Getting list of all Company
    private String api_Company = "";

    //Getting list of all Industries
    private String api_Industry = "";

    /**
     * Request code for the file picker. AppCompatActivity accepts only codes in the lower 16 bits
     * (0 to 65535), and 1958 fits.
     */
    private int PICK_PHOTO = 1958;

    /**
     * Fetches nature-of-grievance headlines for the chosen industry and category. pDialog must be
     * non-null, since every callback dismisses it first. api_NatureOfComplaint must hold the
     * endpoint URL.
     */
    private void makeRequestNatureOfComplaint() {

        // Each call builds a fresh queue with NoCache, so every lookup goes to the server. Volley
        // still delivers the callbacks on the main thread, where the spinners are rebuilt.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        Map<String, String> params = new HashMap<String, String>();
        params.put("authkey", "AUTH_KEY_PLACEHOLDER");
        params.put("indusId", industryIdforGettingListOfCategory);
        params.put("category", CategoryIdforGettingListOfCompany);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api_NatureOfComplaint, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String responseCode = response.getString("StatusCode");
                            // StatusCode is a string field in the JSON body. Transport failures
                            // and non-2xx HTTP replies go to onErrorResponse instead.
                            if (responseCode.equalsIgnoreCase("200")) {
                                arrList_NatureOfComplaint = new ArrayList<String>();

                                // Any value other than "hindi", compared case-insensitively, gets
                                // English labels.
                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_NatureOfComplaint.add("शिकायत की प्रकृति का चयन करें");
                                } else {
                                    arrList_NatureOfComplaint.add("Select Nature of Grievance");
                                }

                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonNatureOfComplaint = statusDescription.getJSONObject(i);

                                    SetDataNatureOfcomplaint setDataNatureOfcomplaint = new SetDataNatureOfcomplaint();
                                    // Only the headline is kept; these rows carry no code, so the
                                    // selected text is itself the value.
                                    setDataNatureOfcomplaint.setNatureOfComplaints(jsonNatureOfComplaint.getString("fopHeadline"));
                                    mDataListNatureOfComplaint.add(setDataNatureOfcomplaint);

                                    arrList_NatureOfComplaint.add(jsonNatureOfComplaint.getString("fopHeadline"));
                                }
                                mCustomSpinnerNatureOfComplaint();
                            } else {
                                HandleResponseErrors(responseCode);
                            }
                        } catch (JSONException ex) {
                            // Reached when StatusCode or StatusDescription is missing or a row
                            // lacks fopHeadline. One bad row abandons the whole list, so the
                            // spinner is not refreshed.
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


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Declares the JSON body as UTF-8.
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Fetches companies for the chosen industry and category. On a non-200 StatusCode or
     * unreadable JSON it only dismisses the dialog. The previous company spinner stays as it was
     * and no message is shown.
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

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_companyName.add("कंपनी का चयन करें");
                                } else {
                                    arrList_companyName.add("Select Company");
                                }

                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject Company = statusDescription.getJSONObject(i);

                                    SetDataCompany setDatacompany = new SetDataCompany();
                                    setDatacompany.setCompanyId(Company.getString("companyId"));
                                    setDatacompany.setCompanyName(Company.getString("companyShortname"));
                                    mDataListCompany.add(setDatacompany);

                                    arrList_companyName.add(Company.getString("companyShortname"));
                                }

                                // "Other" is added after the server rows and has no matching entry
                                // in mDataListCompany. So getCompanyIdOnCompanyNameSelection
                                // returns "" for it, just as it does for the prompt at index 0.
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
     * Fetches categories for the industry in industryIdforGettingListOfCategory, which is the only
     * id sent.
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

                                if (_language_selected.equalsIgnoreCase("hindi")) {
                                    arrList_categoryName.add("श्रेणी का चयन करें");
                                } else {
                                    arrList_categoryName.add("Select Category");
                                }
                                JSONArray statusDescription = response.getJSONArray("StatusDescription");

                                for (int i = 0; i < statusDescription.length(); i++) {
                                    JSONObject jsonCategory = statusDescription.getJSONObject(i);

                                    SetDataCategory setDatacategory = new SetDataCategory();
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
     * Fetches cities for stateIdforGettingListOfCities, which has no default and must be set from
     * the state selection first. StatusCode is not checked here, so a reply without
     * StatusDescription lands in the JSONException branch.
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
     * Fetches all industries (sectors) using only the auth key.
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

                            // The label list is replaced before StatusCode is checked, but the
                            // spinner is rebuilt only on 200.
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
     * Fetches all states using only the auth key. Like the city lookup, it parses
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
     * Returns the code of the first state whose name equals stateName exactly, case-sensitive, and
     * caches it in getStateId. The prompt label or any unmatched name returns "" and leaves
     * getStateId unchanged.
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
     * Exact, case-sensitive match; the first city with that name wins. Returns "" for the prompt
     * or an unknown name.
     */
    private String getCityIdOnCityNameSelection(String CityName) {
        for (SetDataCity setDataCity : mDataListCity) {
            if (setDataCity.getStr_CityName().equals(CityName)) {
                String getCityId = setDataCity.getStr_CityId().toString();
                return getCityId;
            }
        }
        return "";
    }


    /**
     * Also caches the match in getIndustryId. Returns "" for the prompt, leaving the cache
     * unchanged.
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
     * Also caches the match in getCategoryId. Returns "" for the prompt, leaving the cache
     * unchanged.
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
     * Also caches the match in getCompanyId. "Other" and the prompt both return "".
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
     * Maps the StatusCode string from the response body to a toast. Codes not listed get the same
     * generic text as 400.
     */
    private void HandleResponseErrors(String responseCode) {

        if (responseCode.equalsIgnoreCase("802")) {
            CustomToastClass.mCustomToastMessage(this, "Invalid Auth key, Try again later");
        } else if (responseCode.equalsIgnoreCase("801")) {
            CustomToastClass.mCustomToastMessage(this, "Unable to connect Database, Try again later");
        } else if (responseCode.equalsIgnoreCase("400")) {
            CustomToastClass.mCustomToastMessage(this, "Something went wrong, try again");
        } else if (responseCode.equalsIgnoreCase("112")) {
            // 112 is reported when complaint details exceed 2000 characters.
            CustomToastClass.mCustomToastMessage(this, "Complaint details should not have more than 2000 characters");
        } else {
            CustomToastClass.mCustomToastMessage(this, "Something went wrong, try again");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar Up goes through onBackPressed so it leaves with the same slide animation as the
        // back key.
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed(), which finishes the activity, so the transition
        // applies to this exit.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Opens a picker for any MIME type. The chosen file comes back to onActivityResult under
     * PICK_PHOTO.
     */
    public void selectAnyKindOfFile() {
        /**
         * To select any kind of file
         */
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

}
