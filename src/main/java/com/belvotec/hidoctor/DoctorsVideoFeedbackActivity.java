/*
 * Lets the user rate a doctor visit, leave a comment and manage the doctor's digital signature
 * attachments for today. The intent supplies a list of DigitalAssets, a position, a Customer and
 * an optional code; when that code is non-empty, CustomerRepository resolves the doctor, otherwise
 * the Customer object is used. onCreate loads any feedback already saved for today through a
 * DCRDoctorVisitRepository listener and pre-fills the rating and comment. The send button or the
 * keyboard's Done key validates and saves the feedback, then closes the screen. Each onResume
 * reloads the signature section, and the shared flag Constants.IS_EDETAILING_MINIMIZED decides
 * whether sending the app to the background returns the user to the dashboard.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Registered as a process-wide lifecycle observer, so onAppBackgrounded runs when the whole app
 * stops, not just this screen.
 */
public class DoctorsVideoFeedbackActivity extends RootActivity implements LifecycleObserver {
    /**
     * The activity itself, kept as a Context for repositories, Toasts, Ion and views built at
     * runtime.
     */
    Context context = this;
    RelativeLayout digitalSignatureLayout;
    Customer mCustomerObject;
    LinearLayout show_more_attachment_layout, digitalSignExpandLI;
    /**
     * True while the full signature list is expanded inside attachment_details_ll; the toggle in
     * onBindDigitalSignatureDetails reads and flips it.
     */
    boolean digitalSignFlag;
    Button attachment_visits_add, attachment_visit_add_more, attachment_modify, attachment_visits_skip;
    LinearLayout attachment_visit_header, attachment_details_ll, attachment_first_ll;
    LinearLayout attachment_action_buttons;
    View attachment_bottom_line, attachment_line;
    /**
     * Today's signature attachments for the resolved doctor, rebuilt on every onResume; index 0
     * fills the collapsed card.
     */
    List<DCRDoctorVisitAttachment> dcrDoctorVisitDigitalSign;
    ImageView attachment_expand, attachment_tv;
    TextView attachment_name, attachment_details, more_attachment;
    CardView attachment_details_cv;
    DateHelper dateHelper;
    CircleImageView doctor_thumbnail;
    CustomFontTextView doctorSpeciality;
    CustomFontTextView doctor_name;
    DigitalAssets digitalAsset;
    Toolbar toolbar;
    EditText doctor_comment;
    CustomFontTextView rating_txt;
    Button send_button;
    SimpleRatingBar ratingbar;
    /**
     * Holds the single new feedback entry that insertFeedbackData builds and passes to the
     * repository.
     */
    List<DigitalAssets> digitalAssetsList;
    CustomFontTextView asset_name;
    /**
     * maximum_character caps the comment through a LengthFilter; the counter text's "/500" matches
     * this value.
     */
    int currentPosition, maximum_character = 500;
    ActionBar ab;
    CustomFontTextView text_counter;
    /**
     * Starts as the list from the intent and is replaced by today's saved feedback when the
     * repository reports a non-empty result; index 0 pre-fills the form and supplies the update
     * keys.
     */
    List<DigitalAssets> digitalassets;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;
    /**
     * When non-empty, the doctor is looked up by this code rather than taken from mCustomerObject;
     * empty means "use the customer object".
     */
    String code = "";
    ImageView video_thumbnail;
    CustomFontTextView video_details;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_video_feedback);
        /*  code of getting data from the intent.*/
        getIntentData();
        // The observer is removed again in onDestroy so a finished screen no longer reacts to the
        // app stopping.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Arms the background redirect; onResume sets it again after returning from other screens.
        Constants.IS_EDETAILING_MINIMIZED = true;
        /* Initiating the list that collects the feedback to be saved.*/
        digitalAssetsList = new ArrayList<>();
        /* Initiating new DCRDoctorVisitRepository for functional use.*/
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        /* Initiating DateHelper .*/
        dateHelper = new DateHelper();
        /* This method is used to initialize the fields defined in this screen.*/
        initializeView();
        /* Getting privileges.*/
        getPrivileges();
        /* Intializing actionbar to the activity.*/
        setUpToolBar();
        /* Setting input filters to the field for feedback.*/
        setInputFilters();
        /**
         * Method used for loading today's visit feedback of the doctor through its code.
         */
        getDoctorDetails();
        /**
         * Method used for binding the saved rating and doctor_comment.
         */
        BindDoctorData();
        /**
         * Click event used for triggering insertFeedbackData method.
         */
        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertFeedbackData();
            }
        });
        doctor_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action saves; returning false for other actions leaves them to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    insertFeedbackData();
                    return true;
                }
                return false;
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        if (Constants.IS_EDETAILING_MINIMIZED) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish(); Constants.IS_EDETAILING_MINIMIZED = false;
            Logger.d("APP BACKGROUNDED");
        } else {
            Constants.IS_EDETAILING_MINIMIZED = false;
        }
    }

    private void getPrivileges() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        // The privilege value is one string; a plain substring match on "DOCTOR_DIGITAL_SIGNATURE"
        // shows or hides the whole signature section.
        String privile = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());
        if (privile.contains("DOCTOR_DIGITAL_SIGNATURE")) {
            digitalSignatureLayout.setVisibility(View.VISIBLE);
        } else {
            digitalSignatureLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the background redirect and reloads the signature card, so attachments added in
        // DCRAttachmentsActivity appear when the user comes back.
        Constants.IS_EDETAILING_MINIMIZED = true;
        onBindDigitalSignatureDetails();
    }

    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Method used for loading rating and doctor feedback in screen.
     */
    private void BindDoctorData() {
        // With no saved entry, the rating bar and comment keep their layout defaults.
        if (digitalassets != null && digitalassets.size() > 0) {
            DigitalAssets mobj = digitalassets.get(0);
            ratingbar.setRating(mobj.getVisit_Rating());
            doctor_comment.setText(mobj.getVisit_Feedback());

        }
    }

    /**
     * Method used for loading today's visit feedback of the doctor through its code (DrCode).
     */
    private void getDoctorDetails() {

        // Replaces the repository made in onCreate, so later calls in insertFeedbackData go
        // through the instance that owns this listener.
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDoctorsVisitFeedbackListener(new DCRDoctorVisitRepository.GetDoctorsVisitFeedbackListener() {
            @Override
            public void getDoctorVisitSuccessListener(List<DigitalAssets> data) {
                // An empty or null result leaves digitalassets as it was, so the intent list still
                // drives pre-filling.
                if (data != null && data.size() > 0) {
                    digitalassets = data;
                }
            }

            @Override
            public void getDoctorVisitFailureListener(String message) {

            }
        });
        // Resolves the doctor code the same way as onBindDigitalSignatureDetails: through the code
        // lookup when code is set, otherwise from the customer object.
        String client_Code = null;
        if (!TextUtils.isEmpty(code)) {
            CustomerRepository customerRepository = new CustomerRepository(context);
            GroupDoctorModel doctor = customerRepository.getDoctorData(code);
            client_Code = doctor.getDrcode();
        } else {
            client_Code = mCustomerObject.getCustomer_Code();
        }
        // Queries by today's date from DateHelper, so only feedback recorded today is found.
        dcrDoctorVisitRepository.getDoctorVisitFeedbackDetails(DateHelper.getCurrentDate(), client_Code);
    }

    /**
     * Validates the rating and saves the visit feedback.
     */
    private void insertFeedbackData() {
        // The rating is rounded before the check, so any value that rounds to 0 (for example 0.4)
        // is rejected, while 0.5 rounds to 1 and passes.
        if (Math.round(ratingbar.getRating()) == 0) {
            Toast.makeText(context, "Please give your rating", Toast.LENGTH_SHORT).show();
        } else {
            String region_code = null, customer_name = null, customer_code = null;
            DigitalAssets digitalAssets = new DigitalAssets();
            // Region, name and code come from the doctor lookup when code is set; otherwise the
            // region comes from the user's preferences and name and code from the customer object.
            if (!TextUtils.isEmpty(code)) {
                CustomerRepository customerRepository = new CustomerRepository(this);
                GroupDoctorModel mObj = customerRepository.getDoctorForAnalyticysData(code);
                region_code = mObj.getRegionCode();
                customer_name = mObj.getDoctorname();
                customer_code = mObj.getDrcode();
            } else {
                region_code = PreferenceUtils.getRegionCode(context);
                customer_name = mCustomerObject.getCustomer_Name();
                customer_code = mCustomerObject.getCustomer_Code();
            }
            digitalAssets.setCustomer_Region_Code(region_code);
            if (customer_name != null && !customer_name.isEmpty()) {
                digitalAssets.setCustomer_Code(customer_code);
            }

            // Stored as the rounded whole number, for example 3.5 becomes 4.
            digitalAssets.setVisit_Rating(Math.round(ratingbar.getRating()));
            digitalAssets.setVisit_Feedback(doctor_comment.getText().toString().trim());
            // Marked as not synchronised and dated today.
            digitalAssets.setIs_Synched(0);
            digitalAssets.setDetailed_Date(DateHelper.getCurrentDate());
            digitalAssetsList.add(digitalAssets);
            // When a saved entry exists, its customer code and detailed date are passed along with
            // the new entry; with none, both are passed as null.
            if (digitalassets != null && digitalassets.size() > 0) {
                DigitalAssets mobj = digitalassets.get(0);
                dcrDoctorVisitRepository.insertOrupdateEDDoctorVisitFeedBack(digitalAssetsList, mobj.getCustomer_Code(), mobj.getDetailed_Date());
            } else {
                dcrDoctorVisitRepository.insertOrupdateEDDoctorVisitFeedBack(digitalAssetsList, null, null);

            }
            Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
            // Closing right after saving means the form cannot be submitted a second time from
            // this screen.
            finish();
        }
    }

    /**
     * Method used for Setting input filters to the field for feedback.
     */
    private void setInputFilters() {
        // Only onTextChanged does work here; it refreshes the counter on every edit, for example
        // "12/500" after twelve characters.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // this will show the number of characters entered
                text_counter.setText(String.valueOf(s.length()) + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        doctor_comment.addTextChangedListener(textWatcher);

        // Filters run in array order: the LengthFilter first trims input to 500 characters, then
        // the custom filter checks what remains.
        doctor_comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximum_character), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are always let through.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // The whole inserted chunk must consist of letters, digits, space and the
                // punctuation listed in the pattern; if any character falls outside it, returning
                // "" drops the entire insertion, so pasting "ok!" inserts nothing.
                if (source.toString().matches("[a-zA-Z0-9-_()., ]+")) {
                    return source;
                }
                return "";
            }
        }

        });
    }

    /**
     * Method used for binding Digital Signature Details.
     */
    private void onBindDigitalSignatureDetails() {
        // Rebuilds the signature card from the database on each call; onResume calls it every time
        // the screen returns to the foreground.
        DCRDoctorVisitAttachmentsRepository repo = new DCRDoctorVisitAttachmentsRepository(context);
        String client_Code = null;
        if (!TextUtils.isEmpty(code)) {
            CustomerRepository customerRepository = new CustomerRepository(context);
            GroupDoctorModel doctor = customerRepository.getDoctorData(code);
            client_Code = doctor.getDrcode();
        } else {
            client_Code = mCustomerObject.getCustomer_Code();
        }
        // Copies the repository result into a new ArrayList for the click handlers below to read.
        dcrDoctorVisitDigitalSign = new ArrayList<>(repo.getDCRDigitalSignatureWithDcrDate(DateHelper.getCurrentDate(), client_Code));
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        dcrDoctorVisitRepository.GetDigitalSignStatus(PreferenceUtils.getDCRId(context), PreferenceUtils.getDoctorVisitId(context));
        // With at least one signature the card replaces the empty-state header; otherwise the
        // header and action buttons are shown and the card is hidden.
        if (dcrDoctorVisitDigitalSign != null && dcrDoctorVisitDigitalSign.size() > 0) {
            attachment_visit_header.setVisibility(View.GONE);
            attachment_details_cv.setVisibility(View.VISIBLE);
            attachment_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                }
            });
            String fileName = null;
            if (dcrDoctorVisitDigitalSign.get(0).getUploaded_File_Name() != null) {
                // Keeps only the text after the last '/', for example "sign/doc_sign.png" becomes
                // "doc_sign.png"; with no '/', lastIndexOf gives -1 and the full name is kept.
                fileName = dcrDoctorVisitDigitalSign.get(0).getUploaded_File_Name().substring(dcrDoctorVisitDigitalSign.get(0).getUploaded_File_Name().lastIndexOf("/") + 1);
                fileName = PreferenceUtils.toTitleCase(fileName);
                attachment_name.setText(fileName);
            }
            if (dcrDoctorVisitDigitalSign.get(0).getSignature_Remarks() != null) {
                attachment_details.setVisibility(View.VISIBLE);
                attachment_details.setText("Remarks : " + dcrDoctorVisitDigitalSign.get(0).getSignature_Remarks());
            }
            // The expand arrow and "more" label only make sense when there is more than one
            // signature.
            if (dcrDoctorVisitDigitalSign.size() == 1) {
                more_attachment.setVisibility(View.GONE);
                attachment_expand.setVisibility(View.GONE);
            } else {
                more_attachment.setVisibility(View.VISIBLE);
                attachment_expand.setVisibility(View.VISIBLE);
            }
            show_more_attachment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A single signature is already fully shown in the collapsed card, so taps do
                    // nothing.
                    if (dcrDoctorVisitDigitalSign.size() == 1) {
                        return;
                    } else {
                        // digitalSignExpandLI is one reusable view; the flag makes sure it is
                        // added to attachment_details_ll only while collapsed and removed before
                        // it is added again, because Android throws if a view with a parent is
                        // added a second time.
                        if (!digitalSignFlag) {
                            digitalSignExpandLI.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            digitalSignExpandLI.setOrientation(LinearLayout.VERTICAL);
                            TextView textView[] = new TextView[dcrDoctorVisitDigitalSign.size()];
                            int i = 0;
                            // For each attachment, adds a bold 14sp file name and, when remarks
                            // are non-empty, a 12sp "Remarks : ..." line below it.
                            for (DCRDoctorVisitAttachment mAttachment : dcrDoctorVisitDigitalSign) {
                                textView[i] = new TextView(context);
                                String fileName = mAttachment.getUploaded_File_Name() == null ? "" : mAttachment.getUploaded_File_Name().substring(mAttachment.getUploaded_File_Name().lastIndexOf("/") + 1);
                                textView[i].setText(fileName);
                                textView[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                textView[i].setTypeface(textView[i].getTypeface(), Typeface.BOLD);
                                textView[i].setPadding(0, 12, 0, 0);
                                digitalSignExpandLI.addView(textView[i]);
                                if (!TextUtils.isEmpty(mAttachment.getSignature_Remarks())) {
                                    textView[i] = new TextView(context);
                                    textView[i].setText("Remarks : " + mAttachment.getSignature_Remarks());
                                    textView[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    textView[i].setPadding(0, 12, 0, 0);
                                    digitalSignExpandLI.addView(textView[i]);
                                }
                                i++;

                            }
                            attachment_details_ll.addView(digitalSignExpandLI);
                            // The first row is hidden because the expanded list already repeats
                            // it.
                            attachment_first_ll.setVisibility(View.GONE);
                            more_attachment.setVisibility(View.GONE);

                            attachment_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                            digitalSignFlag = true;
                        } else {
                            // Collapsing clears the generated rows so the next expand rebuilds
                            // them from the current list instead of appending duplicates.
                            digitalSignExpandLI.removeAllViews();
                            attachment_details_ll.removeView(digitalSignExpandLI);
                            attachment_first_ll.setVisibility(View.VISIBLE);
                            more_attachment.setVisibility(View.VISIBLE);
                            attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                            digitalSignFlag = false;
                        }
                    }
                }
            });
            attachment_visit_add_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DoctorsVideoFeedbackActivity.this, DCRAttachmentsActivity.class);
                    intent.putExtra("DOCTOR_DIGITAL_SIGNATURE", true);
                    intent.putExtra("EDETAILING", true);
                    intent.putExtra("CUSTOMER_OBJECT", mCustomerObject);
                    // Collapses the expanded list before leaving, so the card starts collapsed
                    // when onResume rebuilds it.
                    digitalSignExpandLI.removeAllViews();
                    attachment_details_ll.removeView(digitalSignExpandLI);
                    attachment_first_ll.setVisibility(View.VISIBLE);
                    attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    digitalSignFlag = false;
                    startActivity(intent);
                }
            });
            attachment_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DoctorsVideoFeedbackActivity.this, DCRAttachmentsActivity.class);
                    intent.putExtra("DOCTOR_DIGITAL_SIGNATURE", true);
                    intent.putExtra("EDETAILING", true);
                    intent.putExtra("CUSTOMER_OBJECT", mCustomerObject);
                    // The extra isDigitalSignatureView marks this launch as opening existing
                    // signatures; the add buttons launch without it.
                    intent.putExtra("isDigitalSignatureView", true);
                    startActivity(intent);
                }
            });

        } else {
            attachment_action_buttons.setVisibility(View.VISIBLE);
            attachment_visit_header.setVisibility(View.VISIBLE);
            attachment_details_cv.setVisibility(View.GONE);
        }
        // Set whether or not signatures exist, so the add button works in both states.
        attachment_visits_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoctorsVideoFeedbackActivity.this, DCRAttachmentsActivity.class);
                intent.putExtra("DOCTOR_DIGITAL_SIGNATURE", true);
                intent.putExtra("EDETAILING", true);
                intent.putExtra("CUSTOMER_OBJECT", mCustomerObject);
                startActivity(intent);
            }
        });
    }



    /**
     * Public with a View parameter and launches DCRAttachmentsActivity with the same extras as the
     * modify button, including isDigitalSignatureView.
     */
    public void modifyAttachments(View view) {
        Intent intent = new Intent(DoctorsVideoFeedbackActivity.this, DCRAttachmentsActivity.class);
            intent.putExtra("DOCTOR_DIGITAL_SIGNATURE", true);
            intent.putExtra("EDETAILING", true);
            intent.putExtra("CUSTOMER_OBJECT", mCustomerObject);
            intent.putExtra("isDigitalSignatureView", true);
            startActivity(intent);
    }

    /**
     * Method used for receiving the doctor details from the intent.
     */
    private void getIntentData() {
        // Extras are read only when the list extra is present; otherwise code stays "" and
        // mCustomerObject stays null.
        if (getIntent().getSerializableExtra(this.getString(R.string.list)) != null) {
            code = getIntent().getStringExtra("code");
            digitalassets = (List<DigitalAssets>) getIntent().getSerializableExtra(this.getString(R.string.list));
            // The position defaults to 0, so without it the first asset in the list is chosen.
            currentPosition = getIntent().getIntExtra(this.getString(R.string.position), 0);
            digitalAsset = digitalassets.get(currentPosition);
            mCustomerObject = (Customer) (getIntent().getSerializableExtra("CUSTOMER_OBJECT"));
        }

    }

    /**
     * This method is used to initialize the fields defined in this screen.
     */
    private void initializeView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        asset_name = (CustomFontTextView) findViewById(R.id.asset_name);
        text_counter = (CustomFontTextView) findViewById(R.id.textCounter);
        doctorSpeciality = (CustomFontTextView) findViewById(R.id.doctor_Speciality);
        // The speciality is set only when a customer with a speciality name was passed.
        if (mCustomerObject != null&& mCustomerObject.getSpeciality_Name()!=null) {
            doctorSpeciality.setText(mCustomerObject.getSpeciality_Name());
        }

        attachment_visit_header = (LinearLayout) findViewById(R.id.attachment_visit_header);
        attachment_action_buttons = (LinearLayout) findViewById(R.id.attachment_action_buttons);
        attachment_details_cv = (CardView) findViewById(R.id.attachment_details_cv);
        attachment_expand = (ImageView) findViewById(R.id.attachment_expand);
        attachment_visits_add = (Button) findViewById(R.id.attachment_visits_add);
        attachment_visit_add_more = (Button) findViewById(R.id.attachment_visit_add_more);
        attachment_modify = (Button) findViewById(R.id.attachment_modify);
        attachment_visits_skip = (Button) findViewById(R.id.attachment_visits_skip);
        attachment_details_ll = (LinearLayout) findViewById(R.id.attachment_details_ll);
        attachment_first_ll = (LinearLayout) findViewById(R.id.attachment_first_ll);
        show_more_attachment_layout = (LinearLayout) findViewById(R.id.showMoreAttachments);
        attachment_name = (TextView) findViewById(R.id.attachment_name);
        attachment_details = (TextView) findViewById(R.id.attachment_details);
        more_attachment = (TextView) findViewById(R.id.more_attachment);
        attachment_tv = (ImageView) findViewById(R.id.attachment_tv);
        attachment_line = findViewById(R.id.attachment_line);
        attachment_bottom_line = findViewById(R.id.attachment_bottom_line);
        digitalSignatureLayout = (RelativeLayout) findViewById(R.id.attachment);
        // Built in code rather than taken from the layout; the expand toggle fills it and attaches
        // it to attachment_details_ll.
        digitalSignExpandLI = new LinearLayout(context);
        doctor_name = (CustomFontTextView) findViewById(R.id.doctor_name);
        if (mCustomerObject.getCustomer_Name() != null && !mCustomerObject.getCustomer_Name().isEmpty()) {
            doctor_name.setText(mCustomerObject.getCustomer_Name());
        }
        // When code is set, the doctor's name from the repository overwrites the customer name set
        // just above.
        if (!TextUtils.isEmpty(code)) {
            CustomerRepository customerRepository = new CustomerRepository(context);
            GroupDoctorModel doctor = customerRepository.getDoctorData(code);
            doctor_name.setText(doctor.getDoctorname());
        }
        doctor_thumbnail = (CircleImageView) findViewById(R.id.doctor_thumbnail);

        // Photo_URL is tried first, then Blob_Photo_URL, and the placeholder image is used only
        // when both are null or empty; Ion loads the chosen URL into the view.
        if (mCustomerObject.getPhoto_URL() != null && !TextUtils.isEmpty(mCustomerObject.getPhoto_URL())) {
            Ion.with(context).load(mCustomerObject.getPhoto_URL()).intoImageView(doctor_thumbnail);
        } else {
            if (mCustomerObject.getBlob_Photo_URL() != null && !TextUtils.isEmpty(mCustomerObject.getBlob_Photo_URL())) {
                Ion.with(context).load(mCustomerObject.getBlob_Photo_URL()).intoImageView(doctor_thumbnail);
            } else {
                doctor_thumbnail.setImageResource(R.mipmap.ic_doctor_placeholder);
            }
        }

        send_button = (Button) findViewById(R.id.submit_button);
        rating_txt = (CustomFontTextView) findViewById(R.id.rating_txt);
        doctor_comment = (EditText) findViewById(R.id.edt_doctorComment);
        doctor_comment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setRawInputType changes only the keyboard's input type, not the view's own text
        // settings, so the keyboard can offer the Done action that the editor listener handles.
        doctor_comment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        ratingbar = (SimpleRatingBar) findViewById(R.id.ratingBar);
    }

    /**
     * Method used for Intializing actionbar to the activity.
     */
    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // The date is formatted as yyyy-MM-dd and then parsed back into a Date only to get the
        // weekday name; if parsing fails, the current time is used instead.
        String currentDate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);
        Date date = new Date();
        try {
            date = formatter.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat formatter2 = new SimpleDateFormat("EEEE", Constants.DATE_FORMAT_LOCALE);
        String day = formatter2.format(date);
        ab.setTitle("Visit feedback");
        // The subtitle takes the form "(yyyy-MM-dd - Weekday)", using Constants.DATE_FORMAT_LOCALE
        // for the weekday name.
        ab.setSubtitle("(" + currentDate + " - " + day + ")");
        ab.setHomeAsUpIndicator(this.getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Clears the flag before going back, so the app stopping during this deliberate
                // exit does not open the dashboard.
                Constants.IS_EDETAILING_MINIMIZED = false;
                DoctorsVideoFeedbackActivity.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Formats a zone's raw offset, ignoring daylight saving, as hours and zero-padded minutes
     * followed by a space, for example 19800000 ms gives "+5:30 ".
     */
    private static String displayTimeZone(TimeZone tz) {

        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        // The minutes are the offset's leftover minutes after whole hours; for an offset of minus
        // four and a half hours this gives -270 - (-240) = -30, and Math.abs below turns it into
        // 30.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours);
        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result = "";
        // The sign prefix is chosen from hours alone, so only offsets of at least one whole hour
        // ahead of UTC take the "+" branch.
        if (hours > 0) {
            result = String.format("+%d:%02d ", hours, minutes);
        } else {
            result = String.format("-%d:%02d ", hours, minutes);
        }

        return result;

    }
}
