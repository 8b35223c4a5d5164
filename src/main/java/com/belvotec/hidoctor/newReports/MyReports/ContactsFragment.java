/*
 * Shows a searchable list of customers in three tabs, coded 1 for doctors, 2 for chemists and 3
 * for stockists, all read from CustomerRepository. Each tab click clears lstCustomers, restyles
 * the tabs and starts a callback-based load whose success handler stores the result in
 * lstCustomers and binds it through onBindDataAdapter, which flags group headers with
 * findNameHeaderFromList before building a ContactsRecyclerAdapter. A text watcher filters
 * lstCustomers by name, speciality or category on every edit, and pressing the mic icon feeds the
 * first speech result into the same search box. On the doctor tab the sort header opens a dialog
 * whose choice, kept in selectedRadioButton, reloads the list by a column name and decides how
 * headers are grouped. lstCustomers, isFor and selectedRadioButton are the state these paths
 * share, and the recognizer made in onViewCreated is released in onDestroyView.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment host for the contacts list; all view wiring happens in onViewCreated, so every method
 * below assumes the views found there are already set.
 */
public class ContactsFragment extends RootFragment implements SearchView.OnQueryTextListener{

    /**
     * detail_recyclerview is only assigned inside showCategorySelection, so setSelectionOptionData
     * depends on that dialog having been built first.
     */
    RecyclerView customer_recyclerview, detail_recyclerview;



    /**
     * Row holding the chemist tab; hidden by default and shown only when the chemist config is
     * enabled.
     */
    LinearLayout tabchemist;
    CustomerRepository customerRepositoryObject;
    CustomFontTextView doctortextview, chemistTextView, stockisttextview, Sort_header;


    /**
     * The unfiltered list for the active tab. The search watcher always filters from this list,
     * and it is replaced on each tab click, sort choice and successful load.
     */
    private List<Customer> lstCustomers = new ArrayList<>();
    View emptyList;
    EditText search_view;
    LinearLayout specialityLayout, categoryLayout;
    ImageView closeButton, mic_search;

    /**
     * These 1, 2 and 3 codes match the literal values written into isFor and passed to the three
     * loaders.
     */
    int Doctor = 1;
    int Chemist = 2;
    int Stockist = 3;

    /**
     * lstCategory is the list that showCategorySelection hands to setSelectionOptionData for
     * display.
     */
    List<ReportsAccessDetail> lstCategory = new ArrayList<>();
    List<ReportsAccessDetail> lstSpeciality = new ArrayList<>();

    FilterOptionAdapter filterOptionAdapter;
    private SpeechRecognizer speechRecognizer;
    /**
     * Current sort option from 1 to 5 (name, MDL number, speciality, category, work place); it
     * picks the preselected radio button and tells findNameHeaderFromList how to group rows. Until
     * onViewCreated sets it, it holds the default 0.
     */
    int selectedRadioButton;
    /**
     * Set to the same value as selectedRadioButton each time the sort dialog opens.
     */
    int selectedRadioButtonId;

    /**
     * Active tab code (1 doctor, 2 chemist, 3 stockist), passed to every ContactsRecyclerAdapter
     * the search watcher builds.
     */
    int isFor = 1;
    /**
     * Request code for the audio permission; onRequestPermissionsResult only reacts to results
     * carrying this code.
     */
    public static final Integer RecordAudioRequestCode = 1;
    PrivilegeUtil privilegeUtil;
    ConfigSettingsUtil configSettingsUtil;

    /**
     * Replaced by a new adapter on every bind and every search edit rather than updated in place.
     */
    ContactsRecyclerAdapter contactsRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.reports_contact_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Used by the five sort methods, which read synchronously; the tab loaders build their own
        // repository per call instead.
        customerRepositoryObject = new CustomerRepository(getActivity());

        customer_recyclerview = (RecyclerView) view.findViewById(R.id.customer_recyclerview);
        doctortextview = (CustomFontTextView) view.findViewById(R.id.doctortextview);
        chemistTextView = (CustomFontTextView) view.findViewById(R.id.chemistTextView);
        stockisttextview = (CustomFontTextView) view.findViewById(R.id.stockisttextview);
        Sort_header = (CustomFontTextView) view.findViewById(R.id.Sort_header);
        tabchemist = (LinearLayout) view.findViewById(R.id.lvtab_chemist);
        emptyList = view.findViewById(R.id.empty_list);
        search_view = (EditText) view.findViewById(R.id.search_view);
        specialityLayout = (LinearLayout) view.findViewById(R.id.speciality_layout);
        categoryLayout = (LinearLayout) view.findViewById(R.id.category_layout);
        mic_search = (ImageView) view.findViewById(R.id.mic_search);

        // Hidden first so the chemist tab appears only when the config check below passes.
        tabchemist.setVisibility(View.GONE);

       privilegeUtil = new PrivilegeUtil(getActivity());
       configSettingsUtil = new ConfigSettingsUtil(getActivity());
        // Tab captions come from privilege values, so their text can differ from the hard-coded
        // names used elsewhere.
        doctortextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        chemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        stockisttextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));


        // Any casing of "YES" shows the chemist tab; any other value keeps it hidden.
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES"))
        {
            tabchemist.setVisibility(View.VISIBLE);
        }

        // Start in the doctor tab state, matching the load and the visible sort header below.
        isFor = 1;

        // Asks for audio permission up front; the request is asynchronous, so a mic press can
        // happen before the user answers.
        checkPermission();

        // Loads doctors by "CUSTOMER_NAME"; the result arrives through the callback set in
        // getDoctorListFromDB.
        getDoctorListFromDB(1);

        // Name sorting is the default. It is assigned after the load call, so a callback delivered
        // before this line would see 0 in findNameHeaderFromList and set no header flags.
        selectedRadioButton = 1;
        // The sort header is shown only on the doctor tab; the chemist and stockist handlers hide
        // it.
        Sort_header.setVisibility(View.VISIBLE);



        // Doctor tab: reset the mic icon and hint, restyle the three tabs, then reload doctors.
        // selectedRadioButton is not reset, so headers follow whichever sort option was last
        // chosen even though the reload passes "CUSTOMER_NAME".
        doctortextview.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                mic_search.setImageResource(R.drawable.ic_green_mic_24);
                search_view.setHint("Search by Category,Speciality");
                // Clearing here means that until the load callback fires, the search watcher
                // filters an empty list and shows the empty view.
                lstCustomers = new ArrayList<>();
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                // Context.getColor(int) needs API 23, so on older devices the tab text colours are
                // left as they were.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    doctortextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                Sort_header.setVisibility(View.VISIBLE);
                getDoctorListFromDB(1);
                // The load callback uses its own final isFor parameter, while the search watcher
                // reads this field, so both must agree on the code 1.
                isFor = 1;


            }
        });

        // Chemist tab: same restyle pattern, hint switched to name search, sort header hidden,
        // chemists loaded with code 2.
        chemistTextView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                mic_search.setImageResource(R.drawable.ic_green_mic_24);
                search_view.setHint("Search by Name");
                lstCustomers = new ArrayList<>();
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    chemistTextView.setTextColor(getActivity().getColor(R.color.white));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }
                Sort_header.setVisibility(View.GONE);
                // Chemists are loaded by region only; getChemistListFromDB passes empty company
                // and user codes.
                getChemistListFromDB(2);
                isFor = 2;
            }
        });

        // Stockist tab: same pattern as the chemist tab, loading stockists with code 3.
        stockisttextview.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                search_view.setHint("Search by Name");
                mic_search.setImageResource(R.drawable.ic_green_mic_24);
                lstCustomers = new ArrayList<>();
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_orange_report));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stockisttextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                }
                Sort_header.setVisibility(View.GONE);
                getStokiestListFromDB(3);
                isFor = 3;
            }
        });
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A non-empty query filters lstCustomers, while an empty one rebinds the whole
                // list, which also happens when speech begins and the box is cleared.
                if (!TextUtils.isEmpty(s.toString())) {
                    List<Customer> lstFiltered = new ArrayList<>();
                    for (Customer customer : lstCustomers) {

                        // Null or empty fields become "" so the contains checks below cannot hit a
                        // null.
                        String category = TextUtils.isEmpty(customer.getCategory_Name()) ? "" : customer.getCategory_Name();
                        String customerName = TextUtils.isEmpty(customer.getCustomer_Name()) ? "" : customer.getCustomer_Name();
                        String speciality = TextUtils.isEmpty(customer.getSpeciality_Name()) ? "" : customer.getSpeciality_Name();

                        // Case-insensitive substring match on any of three fields; for example the
                        // query "card" keeps a customer whose speciality is "Cardiology" even if
                        // the name does not match.
                        if (customerName.toLowerCase().contains(s.toString().toLowerCase()) || speciality.toLowerCase().contains(s.toString().toLowerCase()) || category.toLowerCase().contains(s.toString().toLowerCase())) {
                            lstFiltered.add(customer);
                        }
                    }

                    // The filtered list is not passed through findNameHeaderFromList, so rows keep
                    // the header flags last set on the same Customer objects, and a group can lose
                    // its header row if that row is filtered out.
                    contactsRecyclerAdapter = new ContactsRecyclerAdapter(lstFiltered, getActivity(), isFor);
                    customer_recyclerview.setAdapter(contactsRecyclerAdapter);
                    contactsRecyclerAdapter.notifyDataSetChanged();

                    // Swap to the empty view when nothing matches so the list and the empty
                    // message are never shown together.
                    if (lstFiltered.size() == 0) {
                        emptyList.setVisibility(View.VISIBLE);
                        customer_recyclerview.setVisibility(View.GONE);
                    } else {
                        emptyList.setVisibility(View.GONE);
                        customer_recyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unlike onBindDataAdapter, this path keeps the existing layout manager and
                    // does not recompute header flags.
                    contactsRecyclerAdapter=new ContactsRecyclerAdapter(lstCustomers, getActivity(), isFor);
                    customer_recyclerview.setAdapter(contactsRecyclerAdapter);
                    contactsRecyclerAdapter.notifyDataSetChanged();

                    if (lstCustomers.size() == 0) {
                        emptyList.setVisibility(View.VISIBLE);
                        customer_recyclerview.setVisibility(View.GONE);
                    } else {
                        emptyList.setVisibility(View.GONE);
                        customer_recyclerview.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // One recognizer per view lifetime; onDestroyView destroys it and sets the field to null.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());

        // Built once and reused on every mic press: free-form recognition in the device's default
        // locale.
        final Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault());
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {
                // Clearing the box fires the text watcher with empty text, so the full list shows
                // while the user is speaking.
                search_view.setText("");
                Toast.makeText(getActivity(), "Listening...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int error) {
                // On a recognition error only the icon is reset, and the search text is left as it
                // was.
                mic_search.setImageResource(R.drawable.ic_green_mic_24);
            }

            @Override
            public void onResults(Bundle bundle) {

                // This, onError and the tab switches are the only places the mic icon goes back to green
                // after ACTION_DOWN turns it red.
                mic_search.setImageResource(R.drawable.ic_green_mic_24);
                // Only the first recognition result is used; setting it as the search text runs
                // the text watcher, which filters the list by the spoken words.
                ArrayList<String> data =  bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                search_view.setText(data.get(0));
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
        // Press to talk: ACTION_DOWN turns the icon red and starts listening, ACTION_UP stops
        // listening. Returning false leaves the touch to the view's own handling.
        mic_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_UP){
                    speechRecognizer.stopListening();

                }
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    mic_search.setImageResource(R.drawable.ic_red_mic_24);
                    speechRecognizer.startListening(speechRecognizerIntent);

                }
                return false;
            }
        });

        // Tapping the sort label opens the sort option dialog.
        Sort_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertOptionsForFilters();

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Destroying the recognizer stops any pending listening, and nulling the field prevents
        // further use of it after the view is gone.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first grant result is checked; a denial
        // shows a message pointing the user to the app settings.
        if (requestCode == RecordAudioRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                showMessagebox(getActivity(), "HiDoctor needs to access your Voice record. Kindly enable the access permission under HiDoctor App Info settings", null, true);
        }
    }


    private void checkPermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= 23) {
            // requireNonNull throws if the fragment is not attached to an activity.
            if (Objects.requireNonNull(getActivity()).checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("mic_per", "granted");
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RecordAudioRequestCode);
            }
        }
    }

    /**
     * Builds a title-less dialog with one radio button per sort option, preselects the current
     * option, and on a tap stores the choice, updates the header label, reloads the list and
     * closes the dialog.
     */
    private void showAlertOptionsForFilters() {
        final Dialog dialogAR = new Dialog(getActivity());
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.doctor_customer_filtered_alert_dialog);

        RadioButton nameradioButtonButton = (RadioButton) dialogAR.findViewById(R.id.nameradioButton);
        RadioButton mdlradioButtonButton = (RadioButton) dialogAR.findViewById(R.id.mdlnumberradioButton);
        RadioButton specialityradioButton = (RadioButton) dialogAR.findViewById(R.id.specialityradioButton);
        RadioButton categoryradioButton = (RadioButton) dialogAR.findViewById(R.id.categoryradioButton);
        RadioButton workplaceradioButton = (RadioButton) dialogAR.findViewById(R.id.workplaceradioButton);
        RadioButton localAreaButton = (RadioButton) dialogAR.findViewById(R.id.hospitalradioButton);

        // The sixth radio button is hidden, leaving the five options that map to codes 1 to 5.
        localAreaButton.setVisibility(View.GONE);
        // Any value other than 2 to 5, including the initial 0, checks Name and records 1.
        switch (selectedRadioButton) {
            case 2:
                mdlradioButtonButton.setChecked(true);
                selectedRadioButtonId = 2;
                break;
            case 3:
                specialityradioButton.setChecked(true);
                selectedRadioButtonId = 3;
                break;
            case 4:
                categoryradioButton.setChecked(true);
                selectedRadioButtonId = 4;
                break;
            case 5:
                workplaceradioButton.setChecked(true);
                selectedRadioButtonId = 5;
                break;
            case 1:
            default:
                nameradioButtonButton.setChecked(true);
                selectedRadioButtonId = 1;
                break;

        }
        dialogAR.show();
        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        // Each listener sets selectedRadioButton before reloading, because onBindDataAdapter reads
        // it through findNameHeaderFromList to group the new list.
        nameradioButtonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRadioButton = 1;
                Sort_header.setText("Name");
                sortByName();
                dialogAR.dismiss();
            }
        });
        mdlradioButtonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRadioButton = 2;
                Sort_header.setText("MDL Number");
                sortByMDLNumber();
                dialogAR.dismiss();
            }
        });
        specialityradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRadioButton = 3;
                Sort_header.setText("Speciality");
                sortBySpeciality();
                dialogAR.dismiss();
            }
        });
        categoryradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRadioButton = 4;
                Sort_header.setText("Category");
                sortByCategory();
                dialogAR.dismiss();
            }
        });
        workplaceradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRadioButton = 5;
                Sort_header.setText("Work Place");
                sortByWorkPlace();
                dialogAR.dismiss();
            }
        });
    }

    /**
     * Reloads the list synchronously by region with the column name "CUSTOMER_NAME" and binds a
     * copy of it; an empty result shows the empty view and leaves lstCustomers empty for the
     * search filter.
     */
    void sortByName() {
        lstCustomers = new ArrayList<>();
        lstCustomers = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(PreferenceUtils.getRegionCode(Objects.requireNonNull(getActivity())), "CUSTOMER_NAME"));

        if (lstCustomers.size() > 0) {
            onBindDataAdapter(lstCustomers, isFor);
        } else {

            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as sortByName but passes "MDL_NUMBER"; under option 2 findNameHeaderFromList marks no
     * headers.
     */
    void sortByMDLNumber() {
        lstCustomers = new ArrayList<>();
        lstCustomers = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(PreferenceUtils.getRegionCode(Objects.requireNonNull(getActivity())), "MDL_NUMBER"));

        if (lstCustomers.size() > 0) {
            onBindDataAdapter(lstCustomers, isFor);
        } else {

            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Passes "SPECIALITY_NAME"; findNameHeaderFromList then starts a new header wherever the
     * trimmed speciality changes between neighbouring rows.
     */
    void sortBySpeciality() {
        lstCustomers = new ArrayList<>();
        lstCustomers = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(PreferenceUtils.getRegionCode(Objects.requireNonNull(getActivity())), "SPECIALITY_NAME"));

        if (lstCustomers.size() > 0) {
            onBindDataAdapter(lstCustomers, isFor);
        } else {

            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes "CATEGORY_NAME"; headers start wherever the trimmed category changes between
     * neighbouring rows.
     */
    void sortByCategory() {
        lstCustomers = new ArrayList<>();
        lstCustomers = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(PreferenceUtils.getRegionCode(Objects.requireNonNull(getActivity())), "CATEGORY_NAME"));

        if (lstCustomers.size() > 0) {
            onBindDataAdapter(lstCustomers, isFor);
        } else {

            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes "LOCAL_AREA", the same field that findNameHeaderFromList compares under option 5 to
     * start headers.
     */
    void sortByWorkPlace() {
        lstCustomers = new ArrayList<>();
        lstCustomers = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(PreferenceUtils.getRegionCode(Objects.requireNonNull(getActivity())), "LOCAL_AREA"));

        if (lstCustomers.size() > 0) {
            onBindDataAdapter(lstCustomers, isFor);
        } else {

            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback must be registered before getDoctorsGroupBYHospitalName is called, because the
     * result is only delivered through it. The isFor parameter shadows the field and is captured
     * by the callback.
     */
    private void getDoctorListFromDB(final int isFor) {
        CustomerRepository repository = new CustomerRepository(getActivity());

        repository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    lstCustomers = new ArrayList<>();

                    // Keeps the repository's list itself rather than a copy; the search watcher
                    // and later sorts read from it.
                    lstCustomers = customers;
                    onBindDataAdapter(lstCustomers, isFor);


                } else {
                    // A null or empty result shows the empty view and leaves lstCustomers as the
                    // tab click left it, which is empty.
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String errorMsg) {
                // On failure the message is only logged and the empty view is shown.
                Log.d("Customer Error:", errorMsg);
                customer_recyclerview.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
        });
        repository.getDoctorsGroupBYHospitalName(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()),
                PreferenceUtils.getRegionCode(getActivity()), "CUSTOMER_NAME");
    }

    /**
     * Same callback pattern as the doctor loader, using the chemist callback and code 2.
     */
    private void getChemistListFromDB(final int isFor) {
        CustomerRepository repository = new CustomerRepository(getActivity());
        repository.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    lstCustomers = new ArrayList<>();

                    lstCustomers = customers;
                    onBindDataAdapter(lstCustomers, isFor);


                } else {
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetChemistListFailureCB(String errorMsg) {
                Log.d("Customer Error:", errorMsg);
                customer_recyclerview.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
        });
        // Company and user codes are passed as empty strings, so only the region code comes from
        // preferences.
        repository.getChemists("", "", PreferenceUtils.getRegionCode(getActivity()));
    }

    /**
     * Same callback pattern for stockists, with company, user and region codes from preferences.
     */
    private void getStokiestListFromDB(final int isFor) {
        CustomerRepository repository = new CustomerRepository(getActivity());

        repository.setGetStockiestListCB(new CustomerRepository.GetStockiestListCB() {
            @Override
            public void GetStockiestListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    lstCustomers = new ArrayList<>();

                    lstCustomers = customers;
                    onBindDataAdapter(lstCustomers, isFor);

                } else {
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetStockiestListFailureCB(String errorMsg) {
                Log.d("Customer Error:", errorMsg);
                customer_recyclerview.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
        });
        repository.getStockiest(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()));
    }

    /**
     * Shows lstCategory in a list inside a dialog that can only be closed with its close button.
     */
    private void showCategorySelection(List<LandingDetails> lstSelectionData) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(R.layout.option_selection_view);
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // Not cancelable, so the back key and outside taps do not dismiss it.
        alertDialog.setCancelable(false);
        // The views are looked up after show(), once the dialog's content view has been installed.
        detail_recyclerview = (RecyclerView) alertDialog.findViewById(R.id.tpdoctor_detail_recyclerview);
        closeButton = (ImageView) alertDialog.findViewById(R.id.closeButton);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();//dismiss the action sheet dialog
            }
        });
        setSelectionOptionData(lstCategory);
    }

    /**
     * Precondition: detail_recyclerview must already come from showCategorySelection. The second
     * setLayoutManager call replaces the first, so the list ends up vertical.
     */
    private void setSelectionOptionData(List<ReportsAccessDetail> lstOptions) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        detail_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        detail_recyclerview.setLayoutManager(layoutManager);
        filterOptionAdapter = new FilterOptionAdapter(getActivity(), lstOptions);
        detail_recyclerview.setAdapter(filterOptionAdapter);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Binding path shared by all loaders and sorts: flag headers, reset the layout manager, then
     * attach a new adapter; null or empty input shows the empty view.
     */
    private void onBindDataAdapter(List<Customer> lstCustomers, int isFor) {
        if (lstCustomers != null && lstCustomers.size() > 0) {

            // Copies the flagged list so the adapter does not hold the list passed in.
            List<Customer> customerList = new ArrayList<Customer>(findNameHeaderFromList(lstCustomers));
            customer_recyclerview.setVisibility(View.VISIBLE);
            emptyList.setVisibility(View.GONE);
            customer_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Sizing the view cache to the list length keeps up to that many off-screen rows, for
            // example up to 500 rows for 500 customers.
            customer_recyclerview.setItemViewCacheSize(customerList.size());

            contactsRecyclerAdapter= new ContactsRecyclerAdapter(customerList, getActivity(), isFor);
            customer_recyclerview.setAdapter(contactsRecyclerAdapter);

        } else {
            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
        }

    }

    // Marks the first customer of each group (for the current sort option) as a section header.
    public List<Customer> findNameHeaderFromList(List<Customer> lstCustomer) {
        // Walks the list once, comparing each customer with the one before it under the current
        // sort option; the first customer is handled separately since it has nothing to compare
        // with.
        List<Customer> customerList = new ArrayList<>();
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        // i always indexes the previous element. For names Arun, Anil, Babu: Arun gets header "A",
        // Anil matches "A" so no header, Babu differs so it gets header "B".
        int i = -1;
        for (Customer customer : lstCustomer) {

            if (i > -1) {
                Customer newobjCustomer = lstCustomer.get(i);
                // Name option groups by the first character after trimming, ignoring case. If
                // either name is null the flag is left as it was, which may be a value from an
                // earlier bind since the same objects are reused.
                if (selectedRadioButton == 1) {
                    if (customer.getCustomer_Name() != null && newobjCustomer.getCustomer_Name() != null) {
                        if (!String.valueOf(customer.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase(String.valueOf(newobjCustomer.getCustomer_Name().trim().charAt(0)))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));
                        } else {
                            customer.setCustomerNameHeader(false);
                        }
                    }
                } else if (selectedRadioButton == 2) {
                    // MDL number sorting never shows section headers.
                    customer.setCustomerNameHeader(false);

                } else if (selectedRadioButton == 3) {
                    // Speciality groups by the whole trimmed name, and the header label is that
                    // full speciality rather than one character.
                    if (customer.getSpeciality_Name() != null && newobjCustomer.getSpeciality_Name() != null) {
                        if (!String.valueOf(customer.getSpeciality_Name().trim()).equalsIgnoreCase(String.valueOf(newobjCustomer.getSpeciality_Name().trim()))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getSpeciality_Name().trim()));
                        } else {
                            customer.setCustomerNameHeader(false);
                        }
                    }

                } else if (selectedRadioButton == 4) {
                    if (customer.getCategory_Name() != null && newobjCustomer.getCategory_Name() != null) {
                        if (!String.valueOf(customer.getCategory_Name().trim()).equalsIgnoreCase(String.valueOf(newobjCustomer.getCategory_Name().trim()))) {
                            customer.setCustomerNameHeader(true);
                            // The comparison is trimmed but the label uses the untrimmed category.
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCategory_Name()));
                        } else {
                            customer.setCustomerNameHeader(false);
                        }
                    }

                } else if (selectedRadioButton == 5) {
                    if (customer.getLocal_Area() != null && newobjCustomer.getLocal_Area() != null) {
                        if (!String.valueOf(customer.getLocal_Area().trim()).equalsIgnoreCase(String.valueOf(newobjCustomer.getLocal_Area().trim()))) {
                            customer.setCustomerNameHeader(true);
                            // As with category, the work place label keeps the untrimmed local
                            // area value.
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getLocal_Area()));
                        } else {
                            customer.setCustomerNameHeader(false);
                        }
                    }

                }
            } else {
                // The first customer always opens a group for options 1, 3, 4 and 5; for option 2
                // or any other value no header label is set.
                if (selectedRadioButton == 1) {
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));

                } else if (selectedRadioButton == 2) {
                    customer.setCustomerNameHeader(false);

                } else if (selectedRadioButton == 3) {
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getSpeciality_Name().trim()));

                } else if (selectedRadioButton == 4) {
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getCategory_Name()));

                } else if (selectedRadioButton == 5) {
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getLocal_Area()));

                }
            }

            // The same Customer objects are added, so the header flags stay on the objects that
            // lstCustomers also holds.
            customerList.add(customer);
            // Advanced after the add so that on the next pass i points at the customer just
            // handled.
            i++;
        }
        // Returns a new list holding the same objects in the same order, now with header flags and
        // labels set.
        return customerList;

    }
}
