/*
 * Lets an employee review and edit a profile passed in through the launching intent, then sends
 * the edited profile, with an optional new photo, to UserRepository for upload. onCreate builds
 * the views, fills a shirt-size list from a privilege value, starts loading state, city and
 * pincode master data, and binds the first profile in the list to the form. Choosing a state
 * refilters the city and pincode spinners, whose backing lists are shared fields that the
 * selection listeners index by position. A camera or gallery photo is stored in mCurrentPhotoPath,
 * previewed at 512 pixels wide and recompressed into a JPEG file, and Save checks the fields a
 * privilege marks as mandatory before building and uploading the model.
 */
package com.belvotec.hidoctor.home;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.EmployeeProfileModel;
import com.belvotec.hidoctor.models.StateCityPincodeModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.FileUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditEmployeeProfile extends RootActivity {

    /**
     * Request code for the camera intent; onActivityResult sends a RESULT_OK reply with this code
     * to onTakingPhoto.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code for the image picker started by setImageIntent; onActivityResult sends a
     * RESULT_OK reply with this code to onBrowsingPhoto.
     */
    public static final int REQUEST_IMAGE_BROWSE = 2;
    /**
     * Permission request code used by the image click handler in setThumbnailActions;
     * onRequestPermissionsResult reacts to it by re-running setThumbnailActions or by showing a
     * denial message.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 120;
    /**
     * Permission request code used by browsePhoto; on a grant below API 33,
     * onRequestPermissionsResult opens the picker directly.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 121;
    /**
     * Suffix passed to File.createTempFile in createImageFile, so camera files made there end in
     * .jpg.
     */
    public static final String DEFAULT_IMAGE_EXTENSION = ".jpg";
    /**
     * Path of the photo currently chosen or captured. takePhoto and createImageFile set it before
     * the camera starts, and setImageThumbnail and getImageFileSize overwrite it.
     * insertUserProfileInfo reads it to decide the photo to upload, and getFilename reads it to
     * pick an output folder. It stays null until one of these runs.
     */
    private String mCurrentPhotoPath;
    /**
     * Written only by getImageFileSize: the byte length of the file at mCurrentPhotoPath.
     */
    long imageSizeInBytes;
    /**
     * Size in whole kilobytes, found by integer division of imageSizeInBytes by 1024.
     */
    long imageSizeInKb;
    /**
     * Output path of the last compressImage run. The method resets it to null before writing and
     * sets it only after the JPEG write returns without an exception.
     */
    String compressedImagePath;

    /**
     * Created in onCreate; supplies the shirt-size list and the comma-separated list of mandatory
     * profile fields.
     */
    PrivilegeUtil privilegeUtil;

    ArrayAdapter<String> BloodgroupAdapter;
    ArrayAdapter<String> ShirtSizeAdapter;
    /**
     * PincodeAdapter and CityAdapter are replaced by new adapters each time a state is selected,
     * always over the same filtered lists below.
     */
    ArrayAdapter PincodeAdapter;
    ArrayAdapter CityAdapter;
    ArrayAdapter StataeCityPincodeAdapter;
    /**
     * The first five hold the saved profile values, kept so the spinners can be re-selected after
     * their adapters are rebuilt. pincodeId is set only by the pincode spinner listener and is
     * sent as the pincode on save.
     */
    String stateSpinnerStr, citySpinnerStr, pincodeSpinnerStr, bloodgroupSpinnerStr, shirtsizeSpinnerStr, employeeShirtSize, pincodeId;
    /**
     * The shirt-size privilege value after splitting; getSizeValue copies it into shirtSize after
     * the placeholder.
     */
    String[] sizePriValue;

    /**
     * Replaced in onCreate by the list from the intent extra; only element 0 is ever read, so the
     * list must hold at least one profile.
     */
    List<EmployeeProfileModel> usersDetails = new ArrayList<EmployeeProfileModel>();
    List<StateCityPincodeModel> stateCityPincodeDetails = new ArrayList<>();
    /**
     * Full master lists from the repository: states with a placeholder first, then all cities and
     * all pincodes without filtering.
     */
    List<StateCityPincodeModel.LstStateDetails> lstStateDetails = new ArrayList<>();
    List<StateCityPincodeModel.LstCityDetails> lstCityDetails = new ArrayList<>();
    List<StateCityPincodeModel.LstPincodeDetails> lstPincodeDetails = new ArrayList<>();
    /**
     * Filtered lists that back the city and pincode adapters, with a placeholder at index 0.
     * Spinner positions index them directly, so they must always be the lists the current adapters
     * were built on.
     */
    List<StateCityPincodeModel.LstCityDetails> lstFilteredCityDetail = new ArrayList<>();
    List<StateCityPincodeModel.LstPincodeDetails> lstFilteredPincodeDetail = new ArrayList<>();

    final Context context = this;
    private ViewHolder mHolder;
    /**
     * Index 0 is the placeholder; getBloodgroupPosition returns indexes into this array and
     * insertUserProfileInfo compares the selection against the placeholder text.
     */
    String bloodGroup[] = {"Select Blood Group", "O+ve", "A+ve", "AB+ve", "B+ve", "O-ve", "A1+ve", "AB-ve"};
    /**
     * Filled by getSizeValue with the placeholder "Select Shirt Size" followed by the privilege
     * entries; it backs the shirt size spinner.
     */
    List<String> shirtSize = new ArrayList<>();
    /**
     * Created in bindUserProfile to download the saved profile photo before the preview shows it.
     */
    FileDownloader fileDownloader;

    /**
     * Downloader whose completion opens the downloaded file in an external image viewer; the
     * preview click handler gives it a path through setFilePath. Progress is only logged.
     */
    private FileDownloader mFileDownloader = new FileDownloader(this, new FileDownloader.OnTaskComplete() {
        @Override
        public void onProgress(double progress, int mime, double total) {
            Logger.d(total + " - " + progress + "/" + mime);
        }

        @Override
        public void onComplete(String filePath) {
            Logger.d("filePath" + filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + filePath), "image/*");
            startActivity(intent);
            // The progress dialog is dismissed through runOnUiThread, so it is closed on the main
            // thread whichever thread calls onComplete.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });

        }

        @Override
        public void onError(Exception e) {
            Logger.d("error" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });

        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before new ViewHolder(), because the holder's field initializers
        // and constructor call findViewById on this layout.
        setContentView(R.layout.activity_employee_profile_edit);
        getSupportActionBar().setTitle("Employee Profile");
        privilegeUtil = new PrivilegeUtil(context);
        mHolder = new ViewHolder();

        // Unchecked cast of the serializable extra; everything after this reads
        // usersDetails.get(0), so a missing or empty extra fails here or in bindUserProfile.
        usersDetails = (List<EmployeeProfileModel>) getIntent().getSerializableExtra("UserProfile");
        // Must run before bindUserProfile, which builds the shirt size adapter over the list
        // filled here.
        getSizeValue();
        setThumbnailActions();
        // The dialog is dismissed by the master-data failure callback or by either callback of the
        // photo downloader created in bindUserProfile.
        showProgressDialog("Loading ...");
        // Starts loading master data. If the state list is still empty when bindUserProfile runs
        // just after, its position lookups return 0, and the success callback later selects again
        // from the stored strings.
        getStateCityPincodeDetails(stateCityPincodeDetails);

        bindUserProfile(usersDetails);
    }

    /**
     * Builds shirtSize from the EMPLOYEE_SHIRT_SIZE privilege, split on the comma_symbol string
     * resource. With three entries the list ends up four long, with the placeholder at index 0.
     * The privilege value must not be null because split is called on it directly.
     */
    private void getSizeValue() {

        employeeShirtSize = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.EMPLOYEE_SHIRT_SIZE.name());
        sizePriValue = employeeShirtSize.split(getString(R.string.comma_symbol));
        shirtSize.add("Select Shirt Size");
        for (String str : sizePriValue) {

            // Entries are added as they are, without trimming or removing duplicates;
            // getShirtSizePosition returns the first match.
            shirtSize.add(str);
        }

    }

    /**
     * Gets a profile list straight from getUserProfileDetailsDownload and binds it when its first
     * element is not null. The listener's success callback is empty, so only its failure callback
     * (a toast and closing the dialog) does anything. The returned list must be non-empty, because
     * get(0) is called before the null check.
     */
    private void getUserProfile() {

        UserRepository repository = new UserRepository(this);
        repository.setuserListner(new UserRepository.UserProfileAPICallBackListner() {
            @Override
            public void getUserProfileSuccessCB(List<EmployeeProfileModel> profileDetails) {

            }

            @Override
            public void getUserProfileFailureCB(String errorMsg) {
                Toast.makeText(getApplicationContext(), "Failed.", Toast.LENGTH_SHORT).show();
                hideProgressDialog();

            }
        });
        List<EmployeeProfileModel> employeeProfileModels = repository.getUserProfileDetailsDownload();
        if (employeeProfileModels.get(0) != null) {

            bindUserProfile(employeeProfileModels);

        }
    }

    /**
     * Fills the form from element 0 of the list: read-only text views, optional editable fields
     * and spinner selections. It then starts downloading the saved photo, builds the blood group
     * and shirt size adapters, and attaches the listeners that drive the state, city and pincode
     * cascade. The city and pincode lists hold only their placeholders until a state selection
     * reaches the state listener.
     */
    private void bindUserProfile(List<EmployeeProfileModel> usersDetails) {
        // Saved values are kept in fields so that getlstStateDetails and the master-data callback
        // can select them again after their adapters are rebuilt.
        stateSpinnerStr = usersDetails.get(0).getState();
        citySpinnerStr = usersDetails.get(0).getCity();
        pincodeSpinnerStr = usersDetails.get(0).getPincode();
        bloodgroupSpinnerStr = usersDetails.get(0).getBlood_Group();
        shirtsizeSpinnerStr = usersDetails.get(0).getEmployee_Shirt_Size();

        mHolder.userName.setText(usersDetails.get(0).getUser_Name());
        mHolder.userDesignation.setText(usersDetails.get(0).getDesignation());
        mHolder.userHq.setText(usersDetails.get(0).getHQ());
        mHolder.userHqname.setText(usersDetails.get(0).getHQ_Name());
        // The date of joining is shown in dd/MM/yyyy format, converted by DateHelper.
        mHolder.userDateofjoin.setText(DateHelper.getUserFormat(usersDetails.get(0).getDate_of_Joining(), "dd/MM/yyyy"));
        mHolder.userCode.setText(usersDetails.get(0).getEmployee_Code());


        // Each editable field is set only when the saved value is non-empty, so an empty saved
        // value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(usersDetails.get(0).getAddress1())) {
            mHolder.userAddress1.setText(usersDetails.get(0).getAddress1());
        }
        if (!TextUtils.isEmpty(usersDetails.get(0).getAddress2())) {
            mHolder.userAddress2.setText(usersDetails.get(0).getAddress2());
        }
        if (!TextUtils.isEmpty(usersDetails.get(0).getAddress3())) {
            mHolder.userAddress3.setText(usersDetails.get(0).getAddress3());
        }
        if (!TextUtils.isEmpty(usersDetails.get(0).getPhone())) {
            mHolder.userPhoneno.setText(usersDetails.get(0).getPhone());
        }
        if (!TextUtils.isEmpty(usersDetails.get(0).getMobile())) {
            mHolder.userMobileno.setText(usersDetails.get(0).getMobile());
        }
        if (!TextUtils.isEmpty(usersDetails.get(0).getEmail())) {
            mHolder.userEmail.setText(usersDetails.get(0).getEmail());
        }

        // Set State Value
        if (!TextUtils.isEmpty(usersDetails.get(0).getState())) {
            // getStatePosition returns 0, the placeholder position, when the state list is empty
            // or no name matches.
            mHolder.stateSpinner.setSelection(getStatePosition(stateSpinnerStr));

        }

        //Set City Value
        if (!TextUtils.isEmpty(usersDetails.get(0).getCity())) {
            // Matching is done against the filtered city list, which holds at most the placeholder
            // until a state has been processed, so this normally selects position 0.
            mHolder.citySpinner.setSelection(getCityPosition(citySpinnerStr));

        }

        //Set Pincode Value
        if (!TextUtils.isEmpty(usersDetails.get(0).getPincode())) {
            mHolder.pincodeSpinner.setSelection(getPincodePosition(pincodeSpinnerStr));

        }
        // Downloads the saved photo URL. On completion the preview is loaded by Ion from that same
        // URL rather than from the downloaded file path. Both outcomes close the progress dialog
        // shown in onCreate.
        fileDownloader = new FileDownloader(EditEmployeeProfile.this, new FileDownloader.OnTaskComplete() {
            @Override
            public void onProgress(double progress, int mime, double total) {
                Logger.d(total + " - " + progress + "/" + mime);
            }

            @Override
            public void onComplete(String filePath) {
                Logger.d("filePath" + filePath);
                Ion.with(EditEmployeeProfile.this)
                        .load(usersDetails.get(0).getEmployee_Photo_URL())
                        .intoImageView(mHolder.imagePreview);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                Logger.d("error" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });

            }
        });
        // CUPCAKE is API level 3, so the download starts on every device at or above that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            fileDownloader.execute(usersDetails.get(0).getEmployee_Photo_URL());
        }
        Ion.with(this).load(mCurrentPhotoPath).intoImageView(mHolder.imagePreview);
        mHolder.imagePreview.setVisibility(View.VISIBLE);

        // Blood Group Spinner
        BloodgroupAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, bloodGroup);
        mHolder.bloodGroupSpinner.setAdapter(BloodgroupAdapter);
        mHolder.bloodGroupSpinner.setSelection(getBloodgroupPosition(bloodgroupSpinnerStr));
        // The listeners do nothing; insertUserProfileInfo reads the blood group and shirt size
        // straight from the spinners when saving.
        mHolder.bloodGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Shirt Size Spinner
        ShirtSizeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, shirtSize);
        mHolder.shirtsizeSpinner.setAdapter(ShirtSizeAdapter);
        mHolder.shirtsizeSpinner.setSelection(getShirtSizePosition(shirtsizeSpinnerStr));
        mHolder.shirtsizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // position indexes lstStateDetails directly because that list backs the state adapter.
        // Each selection, including the placeholder at 0, rebuilds the city and pincode spinners
        // for the chosen state.
        mHolder.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                StateCityPincodeModel.LstStateDetails lstStateDetailsitem = new StateCityPincodeModel.LstStateDetails();
                lstStateDetailsitem = lstStateDetails.get(position);
                getlstStateDetails(lstStateDetailsitem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        // Records the Pincode_Id of the selected entry. This is the only place pincodeId is set,
        // so saving depends on this listener having run at least once.
        mHolder.pincodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                StateCityPincodeModel.LstPincodeDetails item = new StateCityPincodeModel.LstPincodeDetails();
                // Indexes the filtered list, which is the backing list of the current pincode
                // adapter, so positions line up.
                item = lstFilteredPincodeDetail.get(position);
                pincodeId = item.getPincode_Id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Linear, case-insensitive search by state name that returns the first match. For example, a
     * saved "kerala" matches an entry named "Kerala". It returns 0 when nothing matches, which is
     * the placeholder once the list is loaded.
     */
    int getStatePosition(String myString) {

        for (int i = 0; i < lstStateDetails.size(); i++) {
            if (lstStateDetails.get(i).getState_Name().equalsIgnoreCase(myString)) {
                return i;
            }
        }


        return 0;
    }

    /**
     * Searches only the cities of the currently selected state; a saved city that belongs to
     * another state falls back to 0, the "Select City" placeholder.
     */
    int getCityPosition(String myString) {

        for (int i = 0; i < lstFilteredCityDetail.size(); i++) {
            if (lstFilteredCityDetail.get(i).getCity_Name().equalsIgnoreCase(myString)) {
                return i;
            }
        }


        return 0;
    }

    /**
     * Compares the pincode text, not its id; no match returns 0, the "Select Pincode" placeholder.
     */
    int getPincodePosition(String myString) {

        for (int i = 0; i < lstFilteredPincodeDetail.size(); i++) {
            if (lstFilteredPincodeDetail.get(i).getPincode().equalsIgnoreCase(myString)) {
                return i;
            }
        }


        return 0;
    }

    /**
     * Case-insensitive search of the fixed array; for example, a saved "ab+ve" returns 3. A null
     * or unknown value returns 0, the placeholder.
     */
    int getBloodgroupPosition(String myString) {

        for (int i = 0; i < bloodGroup.length; i++) {
            if (bloodGroup[i].equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup over shirtSize; a saved size missing from the current privilege list selects the
     * placeholder at 0.
     */
    int getShirtSizePosition(String myString) {

        for (int i = 0; i < shirtSize.size(); i++) {
            if (shirtSize.get(i).equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Rebuilds the city and pincode choices for one state. Each filtered list is cleared, given
     * its placeholder, then filled with every master entry whose State_ID equals the state's id,
     * ignoring case. New adapters are set and the saved city and pincode are selected again. For
     * example, a state with three cities yields a four-item city list, with the cities at
     * positions 1 to 3.
     */
    public void getlstStateDetails(StateCityPincodeModel.LstStateDetails item) {
        String state_Code = item.getState_ID();


        // city
        lstFilteredCityDetail.clear();
        StateCityPincodeModel.LstCityDetails cityItem = new StateCityPincodeModel.LstCityDetails("0", "Select City", "", "", "");
        lstFilteredCityDetail.add(cityItem);

        for (StateCityPincodeModel.LstCityDetails lstCityDetailsobj : lstCityDetails) {
            if (state_Code.equalsIgnoreCase(lstCityDetailsobj.getState_ID()))
                lstFilteredCityDetail.add(lstCityDetailsobj);
        }
        CityAdapter = new ArrayAdapter<StateCityPincodeModel.LstCityDetails>(this,
                android.R.layout.simple_spinner_item, lstFilteredCityDetail);
        CityAdapter.
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mHolder.citySpinner.setAdapter(CityAdapter);
        // After the user switches to a different state the saved city no longer matches, so the
        // spinner falls back to the placeholder.
        mHolder.citySpinner.setSelection(getCityPosition(citySpinnerStr));


        //Pincode
        lstFilteredPincodeDetail.clear();
        StateCityPincodeModel.LstPincodeDetails PincodeItem = new StateCityPincodeModel.LstPincodeDetails("Select Pincode", "0", "", "", "");
        lstFilteredPincodeDetail.add(PincodeItem);

        for (StateCityPincodeModel.LstPincodeDetails lstPincodeDetailsobj : lstPincodeDetails) {
            if (state_Code.equalsIgnoreCase(lstPincodeDetailsobj.getState_ID()))
                lstFilteredPincodeDetail.add(lstPincodeDetailsobj);
        }
        PincodeAdapter = new ArrayAdapter<StateCityPincodeModel.LstPincodeDetails>(this,
                android.R.layout.simple_spinner_item, lstFilteredPincodeDetail);
        PincodeAdapter.
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mHolder.pincodeSpinner.setAdapter(PincodeAdapter);
        // The saved pincode is selected only if it belongs to the new state; otherwise the
        // placeholder is selected.
        mHolder.pincodeSpinner.setSelection(getPincodePosition(pincodeSpinnerStr));


    }

    /**
     * Validates the form and then builds and uploads the profile. Each check reads the
     * POPUP_PROFILE_MANDATORY_FIELDS privilege and fails only when the field is listed there and
     * is empty or still on its placeholder. The first failing check shows a toast and nothing is
     * sent. For example, with "ADDRESS1,MOBILE" and both fields empty, only the Address1 toast
     * appears.
     */
    private void insertUserProfileInfo() {


        // No selected state means the state adapter was never filled, which happens when master
        // data failed to load; stopping here keeps the toString calls below from running on a null
        // item.
        if (mHolder.stateSpinner.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Error occurred while getting master data..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "ADDRESS1")
                && mHolder.userAddress1.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Address1", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "ADDRESS2")
                && mHolder.userAddress2.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Address2", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "ADDRESS3")
                && mHolder.userAddress3.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Address3", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "STATE")
                && mHolder.stateSpinner.getSelectedItem().toString().equalsIgnoreCase("Select State")) {
            Toast.makeText(getApplicationContext(), "Please Enter the State", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "CITY")
                && mHolder.citySpinner.getSelectedItem().toString().equalsIgnoreCase("Select City")) {
            Toast.makeText(getApplicationContext(), "Please Enter the City", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "PINCODE")
                && mHolder.pincodeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Pincode")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Pincode", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "BLOOD_GROUP")
                && mHolder.bloodGroupSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Blood Group")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Blood Group", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "PHONE")
                && mHolder.userPhoneno.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Phone Number", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "MOBILE")
                && mHolder.userMobileno.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "EMAIL")
                && mHolder.userEmail.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Email Id", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "EMPLOYEE_SHIRT_SIZE")
                && mHolder.shirtsizeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Shirt Size")) {
            Toast.makeText(getApplicationContext(), "Please Enter the Shirt Size", Toast.LENGTH_SHORT).show();
        } else if (PopUpMandatoryFields(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.POPUP_PROFILE_MANDATORY_FIELDS.name()), "EMPLOYEE_PHOTO")
                && usersDetails.get(0).getEmployee_Photo_URL() == null) {
            if (mCurrentPhotoPath == null && TextUtils.isEmpty(mCurrentPhotoPath)) {
                Toast.makeText(getApplicationContext(), "Please Upload the Profile Photo", Toast.LENGTH_SHORT).show();
            } else {
                boolean isUpdated = false;
                EmployeeProfileModel profileDetailsitem = new EmployeeProfileModel();
                String address1 = mHolder.userAddress1.getText().toString();
                String address2 = mHolder.userAddress2.getText().toString();
                String address3 = mHolder.userAddress3.getText().toString();
                String stateName = mHolder.stateSpinner.getSelectedItem().toString();
                String cityName = mHolder.citySpinner.getSelectedItem().toString();
                // pincodeId comes from the pincode spinner listener, not from the spinner's
                // displayed text.
                String pincode = pincodeId.toString();
                String bloodGroup = mHolder.bloodGroupSpinner.getSelectedItem().toString();
                String phoneNumber = mHolder.userPhoneno.getText().toString();
                String mobileNumber = mHolder.userMobileno.getText().toString();
                String emailId = mHolder.userEmail.getText().toString();
                String shirtSize = mHolder.shirtsizeSpinner.getSelectedItem().toString();

                // Name, designation, HQ, joining date and employee code cannot be edited here, so
                // they are copied from the original profile.
                profileDetailsitem.setUser_Name(usersDetails.get(0).getUser_Name());
                profileDetailsitem.setDesignation(usersDetails.get(0).getDesignation());
                profileDetailsitem.setHQ(usersDetails.get(0).getHQ());
                profileDetailsitem.setHQ_Name(usersDetails.get(0).getHQ_Name());
                profileDetailsitem.setDate_of_Joining(usersDetails.get(0).getDate_of_Joining());
                profileDetailsitem.setEmployee_Code(usersDetails.get(0).getEmployee_Code());
                profileDetailsitem.setAddress1(address1);
                profileDetailsitem.setAddress2(address2);
                profileDetailsitem.setAddress3(address3);
                profileDetailsitem.setState(stateName);
                profileDetailsitem.setCity(cityName);
                profileDetailsitem.setPincode(pincode);
                profileDetailsitem.setBlood_Group(bloodGroup);
                profileDetailsitem.setPhone(phoneNumber);
                profileDetailsitem.setMobile(mobileNumber);
                profileDetailsitem.setEmail(emailId);
                profileDetailsitem.setEmployee_Shirt_Size(shirtSize);
                // Photo rule: a saved URL plus a non-empty new path sends the new path with
                // isUpdated true; a saved URL alone keeps that URL with isUpdated false; no saved
                // URL sends the new path if there is one. For example, saved URL X and new path P
                // give P and true.
                if (usersDetails.get(0).getEmployee_Photo_URL() != null && (mCurrentPhotoPath != null)) {
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        profileDetailsitem.setEmployee_Photo_URL(mCurrentPhotoPath);
                        isUpdated = true;
                    }

                } else if (usersDetails.get(0).getEmployee_Photo_URL() != null) {
                    if (usersDetails.get(0).getEmployee_Photo_URL() != null) {
                        profileDetailsitem.setEmployee_Photo_URL(usersDetails.get(0).getEmployee_Photo_URL());
                    }
                } else {
                    if (mCurrentPhotoPath != null && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                        profileDetailsitem.setEmployee_Photo_URL(mCurrentPhotoPath);
                        isUpdated = true;
                    }
                }
                List<EmployeeProfileModel> profileDetails = new ArrayList<>();
                profileDetails.add(profileDetailsitem);
                updateUserProfile(profileDetails, isUpdated);
            }
        } else {
            // Reached when every mandatory check passes and the photo branch above does not apply;
            // it builds the same model with the same photo rule.
            boolean isUpdated = false;
            EmployeeProfileModel profileDetailsitem = new EmployeeProfileModel();
            String bloodGroup, stateName, cityName, address1, address2, address3, pincode, phoneNumber, mobileNumber, emailId;
            address1 = mHolder.userAddress1.getText().toString();
            address2 = mHolder.userAddress2.getText().toString();
            address3 = mHolder.userAddress3.getText().toString();
            stateName = mHolder.stateSpinner.getSelectedItem().toString();
            cityName = mHolder.citySpinner.getSelectedItem().toString();
            pincode = pincodeId.toString();
            bloodGroup = mHolder.bloodGroupSpinner.getSelectedItem().toString();
            phoneNumber = mHolder.userPhoneno.getText().toString();
            mobileNumber = mHolder.userMobileno.getText().toString();
            emailId = mHolder.userEmail.getText().toString();
            String shirtSize = mHolder.shirtsizeSpinner.getSelectedItem().toString();

            profileDetailsitem.setUser_Name(usersDetails.get(0).getUser_Name());
            profileDetailsitem.setDesignation(usersDetails.get(0).getDesignation());
            profileDetailsitem.setHQ(usersDetails.get(0).getHQ());
            profileDetailsitem.setHQ_Name(usersDetails.get(0).getHQ_Name());
            profileDetailsitem.setDate_of_Joining(usersDetails.get(0).getDate_of_Joining());
            profileDetailsitem.setEmployee_Code(usersDetails.get(0).getEmployee_Code());
            profileDetailsitem.setAddress1(address1);
            profileDetailsitem.setAddress2(address2);
            profileDetailsitem.setAddress3(address3);
            profileDetailsitem.setState(stateName);
            profileDetailsitem.setCity(cityName);
            profileDetailsitem.setPincode(pincode);
            profileDetailsitem.setBlood_Group(bloodGroup);
            profileDetailsitem.setPhone(phoneNumber);
            profileDetailsitem.setMobile(mobileNumber);
            profileDetailsitem.setEmail(emailId);
            profileDetailsitem.setEmployee_Shirt_Size(shirtSize);
            // Same photo choice as in the branch above, so isUpdated is true only when the photo
            // URL was taken from mCurrentPhotoPath.
            if (usersDetails.get(0).getEmployee_Photo_URL() != null && (mCurrentPhotoPath != null)) {
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    profileDetailsitem.setEmployee_Photo_URL(mCurrentPhotoPath);
                    isUpdated = true;
                }

            } else if (usersDetails.get(0).getEmployee_Photo_URL() != null) {
                if (usersDetails.get(0).getEmployee_Photo_URL() != null) {
                    profileDetailsitem.setEmployee_Photo_URL(usersDetails.get(0).getEmployee_Photo_URL());
                }
            } else {
                if (mCurrentPhotoPath != null && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                    profileDetailsitem.setEmployee_Photo_URL(mCurrentPhotoPath);
                    isUpdated = true;
                }
            }
            List<EmployeeProfileModel> profileDetails = new ArrayList<>();
            profileDetails.add(profileDetailsitem);
            updateUserProfile(profileDetails, isUpdated);
        }

    }

    /**
     * Sends the single-profile list through uploadUserProfileInfoWithPhotoV60, passing isUpdated
     * through unchanged. The app moves to DashboardActivity and closes this screen only when the
     * success callback returns a non-empty list; an empty or null list just closes the dialog.
     */
    private void updateUserProfile(List<EmployeeProfileModel> profileDetails, boolean isUpdated) {
        UserRepository repository = new UserRepository(this);
        repository.setuserListner(new UserRepository.UserProfileAPICallBackListner() {
            @Override
            public void getUserProfileSuccessCB(List<EmployeeProfileModel> profileDatails) {
                hideProgressDialog();
                if (profileDatails != null && profileDatails.size() > 0) {

                    Toast.makeText(EditEmployeeProfile.this, "Employee details Updated Successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(EditEmployeeProfile.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void getUserProfileFailureCB(String errorMsg) {

                Toast.makeText(getApplicationContext(), "Error occurred while updating Employee details.", Toast.LENGTH_SHORT).show();
                hideProgressDialog();

            }
        });
        // Company and user codes come from stored preferences and identify whose profile is
        // updated.
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String user_Code = PreferenceUtils.getUserCode(this);

        // Shown before the upload starts; both repository callbacks dismiss it.
        showProgressDialog("Please wait....updating Employee details");
        repository.uploadUserProfileInfoWithPhotoV60(companyCode, user_Code, profileDetails, isUpdated);

    }

    /**
     * Loads master data and sets up the three location spinners. On success it takes element 0 of
     * the response, puts placeholders first, keeps all cities and pincodes in the full lists, and
     * leaves the filtered lists holding only their placeholders until a state selection runs
     * getlstStateDetails. The method's list parameter is not read.
     */
    private void getStateCityPincodeDetails(List<StateCityPincodeModel> stateCityPincodeDetails) {

        UserRepository repository = new UserRepository(this);
        repository.setListner(new UserRepository.StateCityPincodeAPICallBackListner() {
            @Override
            public void getStateCityPincodeSuccessCB(List<StateCityPincodeModel> stateCityPincodeDetails) {
                StateCityPincodeModel.LstStateDetails lstStateDetailsobj = new StateCityPincodeModel.LstStateDetails("0", "Select State", "", "", "");
                lstStateDetails.add(lstStateDetailsobj);
                // The state list is placeholder plus every state, so state positions are offset by
                // one from the response list.
                lstStateDetails.addAll(stateCityPincodeDetails.get(0).getLstStateDetails());

                StateCityPincodeModel.LstCityDetails lstCityDetailsobj = new StateCityPincodeModel.LstCityDetails("0", "Select City", "", "", "");
                lstFilteredCityDetail.add(lstCityDetailsobj);
                lstCityDetails.addAll(stateCityPincodeDetails.get(0).getLstCityDetails());

                StateCityPincodeModel.LstPincodeDetails lstPincodeDetailsobj = new StateCityPincodeModel.LstPincodeDetails("Select Pincode", "0", "", "", "");
                lstFilteredPincodeDetail.add(lstPincodeDetailsobj);
                lstPincodeDetails.addAll(stateCityPincodeDetails.get(0).getLstPincodeDetails());

                // Add Spinner of State, City and Pincode
                StataeCityPincodeAdapter = new ArrayAdapter<StateCityPincodeModel.LstStateDetails>(EditEmployeeProfile.this,
                        android.R.layout.simple_spinner_item, lstStateDetails);
                StataeCityPincodeAdapter.
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mHolder.stateSpinner.setAdapter(StataeCityPincodeAdapter);
                // This repeats the state selection from bindUserProfile now that the list has
                // content; the state listener then filters the cities and pincodes.
                mHolder.stateSpinner.setSelection(getStatePosition(stateSpinnerStr));

                CityAdapter = new ArrayAdapter<StateCityPincodeModel.LstCityDetails>(EditEmployeeProfile.this,
                        android.R.layout.simple_spinner_item, lstFilteredCityDetail);
                CityAdapter.
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mHolder.citySpinner.setAdapter(CityAdapter);
                if (citySpinnerStr != null) {

                    mHolder.citySpinner.setSelection(getCityPosition(citySpinnerStr));
                }

                PincodeAdapter = new ArrayAdapter<StateCityPincodeModel.LstPincodeDetails>(EditEmployeeProfile.this,
                        android.R.layout.simple_spinner_item, lstFilteredPincodeDetail);
                PincodeAdapter.
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mHolder.pincodeSpinner.setAdapter(PincodeAdapter);
                mHolder.pincodeSpinner.setSelection(getPincodePosition(pincodeSpinnerStr));

            }

            @Override
            public void getStateCityPincodeFailureCB(String errorMsg) {
                Toast.makeText(getApplicationContext(), "Error occurred while getting master data..", Toast.LENGTH_SHORT).show();
                hideProgressDialog();

            }
        });

        // Starts the fetch; results arrive only through the listener registered above.
        repository.getMaterStateCityPincodeDetails();
    }

    /**
     * Adds two menu items, in groups 0 and 1, whose item id is the clicked view's id;
     * onContextItemSelected tells them apart by title.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, v.getId(), 0, getString(R.string.take_photo));
        menu.add(1, v.getId(), 0, getString(R.string.choose_from_gallery));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items are matched by title text, ignoring case, so the take_photo and
        // choose_from_gallery strings must read "Take photo" and "Choose from gallery" or the
        // selection is not handled.
        if ("Take photo".equalsIgnoreCase(item.getTitle().toString())) {
            takePhoto();
        } else if ("Choose from gallery".equalsIgnoreCase(item.getTitle().toString())) {
            browsePhoto();
        } else {
            return false;
        }
        return true;
    }


    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no activity can handle the capture intent, nothing happens.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                String photoFileName;
                File file  = null;
                try {
                    // The public Pictures directory is created if missing; mkdir makes only the
                    // last level.
                    File file2 =
                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
                    if (!file2.exists()) {
                        file2.mkdir();
                    }
                    // The file name is the current time in milliseconds plus .jpg, so photos taken
                    // at different moments get different names.
                    photoFileName = System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + photoFileName);
                    file.createNewFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    return;
                }
                // The authority is the package name plus ".provider"; it must match the
                // FileProvider declared for the app or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(context
                        , context.getApplicationContext().getPackageName() + ".provider", file);
                // The result handler ignores the camera's intent and reads this field, so it is
                // set before launching.
                mCurrentPhotoPath = file.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // Lets the camera app read the granted URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // createImageFile also sets mCurrentPhotoPath, which is why this branch does
                    // not set it.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    return;
                } if (photoFile != null) {
                    // Continue only if the File was successfully created
                    Uri photoURI = FileProvider.getUriForFile(context
                            , context.getApplicationContext().getPackageName() + ".provider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    return;
                } if (photoFile != null) {
                    // Continue only if the File was successfully created
                    Uri photoURI = FileProvider.getUriForFile(context
                            , context.getApplicationContext().getPackageName() + ".provider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            // Below API 24 a plain file URI can be given to another app, so no FileProvider is
            // used.
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageFile = createImageFile();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                mCurrentPhotoPath = imageFile.getPath();
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            } catch (IOException ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates an empty .jpg in a folder named after the app_name string under the external storage
     * root. mkdirs runs when the folder is missing, and an IOException is thrown if that fails.
     * The file path is stored in mCurrentPhotoPath before returning.
     */
    public File createImageFile() throws IOException {
        File storageDir
                = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name));

        if (!storageDir.exists() && !storageDir.mkdirs())
            throw new IOException("Unable to make directory, error occurred.");


        // createTempFile adds random characters after the user-code prefix, and Java requires that
        // prefix to be at least three characters long or it throws IllegalArgumentException.
        File image = File.createTempFile(getGeneratedFileName(this),  /* prefix */
                DEFAULT_IMAGE_EXTENSION,         /* suffix */
                storageDir      /* directory */);

        mCurrentPhotoPath = image.getPath();
        return image;
    }

    /**
     * Generates the file name prefix from the user code.
     */
    public static String getGeneratedFileName(final Context context) {

        return PreferenceUtils.getUserCode(context);
    }

    /**
     * Opens the image picker once read access is in place. Below API 19 it uses GET_CONTENT
     * directly. On API 33 and above it needs video, image and audio media permissions all granted;
     * on API 23 to 32 it needs READ_EXTERNAL_STORAGE. A missing permission is requested with
     * REQUEST_STORAGE_PERMISSION, and the picker opens only later from the result handler.
     */
    private void browsePhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setImageIntent(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasReadStoragePermission_VIDEO = checkSelfPermission(READ_MEDIA_VIDEO);
            int hasReadStoragePermission_MEDIA_IMAGES = checkSelfPermission(READ_MEDIA_IMAGES);
            int hasReadStoragePermission_AUDIO = checkSelfPermission(READ_MEDIA_AUDIO);
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasReadStoragePermission_VIDEO == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission_MEDIA_IMAGES == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission_AUDIO == PackageManager.PERMISSION_GRANTED) {
                setImageIntent(false);
            } else {
                // The progress dialog is closed before the system permission prompt appears.
                hideProgressDialog();
                requestPermissions(new String[]{READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO}, REQUEST_STORAGE_PERMISSION);

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
                setImageIntent(false);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
        } else {
            setImageIntent(false);
        }
    }

    /**
     * true selects ACTION_GET_CONTENT and false selects ACTION_OPEN_DOCUMENT; both are limited to
     * image types and answer with REQUEST_IMAGE_BROWSE.
     */
    private void setImageIntent(boolean isKitkatVersion) {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (isKitkatVersion) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startActivityForResult(intent, REQUEST_IMAGE_BROWSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    onTakingPhoto(data);
                    break;
                case REQUEST_IMAGE_BROWSE:
                    onBrowsingPhoto(data);
                    break;
            }
        }
    }

    /**
     * The intent is not read; the photo is the file whose path takePhoto or createImageFile
     * recorded.
     */
    public void onTakingPhoto(Intent data) {
        setImageThumbnail(mCurrentPhotoPath);
    }

    /**
     * Turns the picked content URI into a file path with FileUtils.getPath; a null result intent
     * does nothing.
     */
    public void onBrowsingPhoto(Intent data) {
        if (data != null) {
            String path = FileUtils.getPath(this, data.getData());
            setImageThumbnail(path);
        }
    }


    /**
     * Image File setter. Sets image file and also sets thumbnail.
     */
    public void setImageThumbnail(String imagePath) {
        // A null path does nothing; any other path replaces mCurrentPhotoPath, even when the file
        // cannot be decoded afterwards.
        if (imagePath != null) {
            // Update image file path
            mCurrentPhotoPath = imagePath;

            // Full-size decode; it returns null for unreadable or unsupported files, which leads
            // to the toast below.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                //Resize Bitmap and update the imageview
                double myWidthPixel = 512;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();

                // Scales to a fixed width of 512 while keeping the aspect ratio: 2048x1536 gives
                // ratio 0.25 and height 384, so 512x384. Narrow images are enlarged, so 256x256
                // becomes 512x512.
                double ratio = (myWidthPixel / width);
                int newHeight = (int) (height * (ratio));

                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 512, newHeight, true);
                mHolder.imagePreview.setImageBitmap(scaled);
                mHolder.imagePreview.setVisibility(View.VISIBLE);
                // Writes a separate compressed copy; its path goes into compressedImagePath, while
                // mCurrentPhotoPath keeps the original path.
                compressImage(mCurrentPhotoPath);
            } else {
                Toast.makeText(getApplicationContext(), "File Not Supported", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Makes a JPEG copy that fits within 612x816. It reads the bounds first, works out the target
     * size, decodes a subsampled bitmap, draws it scaled onto a canvas of the target size, turns
     * it by the EXIF orientation, and writes it at quality 80 to a path from getFilename.
     */
    public String compressImage(String filePath) {
        Bitmap scaledBitmap = null;
        // getRealPathFromURI returns the Uri's own path when the content resolver query gives no
        // cursor, otherwise the DATA column of the first row.
        filePath = getRealPathFromURI(filePath);

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }
        try {
//          setting inSampleSize value allows to load a scaled down version of the original image

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//          inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;

//          this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true;
            options.inInputShareable = true;
            // A 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16 * 1024];
            try {
//              load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }
            // After a subsampled decode, outWidth and outHeight hold the decoded size, so these
            // ratios scale the decoded bitmap to the target. For 1224x918 with a sample size of 2
            // the decode is 612x459, so both ratios are 1.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scaling around the centre, with the bitmap drawn centred on that point, keeps the
            // image centred in the target-sized canvas.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//          check the rotation of the image and display it properly
            ExifInterface exifInterface = null;
            // Orientation is read from the original file's EXIF data; a missing tag gives 0 and no
            // rotation.
            exifInterface = new ExifInterface(filePath);

            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // EXIF orientation values 6, 3 and 8 mean rotate 90, 180 and 270 degrees clockwise;
            // other values leave the image unrotated.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A rotation of 90 or 270 swaps the output's width and height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        compressedImagePath = null;
        // A new timestamped path is made on every call, so each compression writes a separate
        // file.
        String filename = getFilename();

        try {

            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // Set only after compress returns without throwing; a FileNotFoundException leaves it
            // null.
            compressedImagePath = filename;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the intended path even when writing failed; compressedImagePath tells whether a
        // file was actually written.
        return filename;

    }

    /**
     * Picks the output path for compressed images. The default folder is MyFolder/Images under the
     * external storage root. On API 30 and above, the folder goes under Pictures, DCIM or
     * Downloads depending on whether mCurrentPhotoPath contains .jpg, .png or .jpeg, contains
     * .mp4, or neither; there mCurrentPhotoPath must not be null. The file name is the current
     * time in milliseconds with .jpg.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // contains matches anywhere in the path, not only at the end, so a path with ".jpg"
            // inside a folder name also counts as an image.
            if(mCurrentPhotoPath.contains(".jpg") || mCurrentPhotoPath.contains(".png") || mCurrentPhotoPath.contains(".jpeg")){
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), "/MyFolder/Images");
            }else if(mCurrentPhotoPath.contains(".mp4")){
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), "/MyFolder/Images");
            }else{
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), "/MyFolder/Images");
            }
        }
        // mkdirs creates every missing folder along the way; its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * Resolves a URI string to a file path. With no cursor from the query, the URI's own path is
     * returned. Otherwise the DATA column of the first row is returned, which requires the query
     * to have at least one row and that column.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Finds a decode sample size. When the source is larger than the target, it starts from the
     * smaller of the rounded height and width ratios, then raises it until the decoded pixel count
     * is no more than twice the target's. Example: 3264x2448 to 612x459 gives both ratios
     * round(5.33)=5, and 7,990,272/25 = 319,611 stays below the 561,816 cap, so the result is 5.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

//          calculate ratios of height and width to the required height and width

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Taking the smaller ratio keeps at least one decoded side at or above its target
            // before the pixel-count loop.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

        // Cap of twice the target's pixel count; for 612x459 that is 561,816.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Image File setter. Sets image file and logs its size.
     */
    public void getImageFileSize(String imagePath) {
        // Besides measuring, this replaces mCurrentPhotoPath with the given path whenever the path
        // is non-empty, even if the file turns out not to exist.
        if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
            // Update image file path
            mCurrentPhotoPath = imagePath;
            File file = new File(mCurrentPhotoPath);
            if (file.exists()) {
                imageSizeInBytes = file.length();
                //      File size in bytes.
                Log.d("Image size in bytes", "" + imageSizeInBytes);
                // Integer division drops the remainder; 2047 bytes gives 1 KB.
                imageSizeInKb = imageSizeInBytes / 1024;
                //     File size in KB.
                Log.d("Image size in kb", "" + imageSizeInKb);
            } else {
                Log.d("Image File", "File does not exists");
            }
        }
    }

    /**
     * Registers the image view for the take-or-choose context menu and sets its click handler,
     * which opens the menu only when the permissions needed on this API level are all granted and
     * requests the missing ones otherwise. onRequestPermissionsResult calls this again after a
     * grant. That re-registers the menu and replaces the listener but does not open the menu, so
     * the user taps again.
     */
    private void setThumbnailActions() {
        registerForContextMenu(mHolder.image);
        mHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int currentapiVersion = Build.VERSION.SDK_INT;
                // API 33 and above: camera plus the video, image and audio media permissions.
                if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(EditEmployeeProfile.this, Manifest.permission.CAMERA);
                    int hasReadStoragePermission_VIDEO = checkSelfPermission(READ_MEDIA_VIDEO);
                    int hasReadStoragePermission_MEDIA_IMAGES = checkSelfPermission(READ_MEDIA_IMAGES);
                    int hasReadStoragePermission_AUDIO = checkSelfPermission(READ_MEDIA_AUDIO);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission_VIDEO == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission_MEDIA_IMAGES == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission_AUDIO == PackageManager.PERMISSION_GRANTED) {
                        openContextMenu(v);
                    } else {
                        hideProgressDialog();
                        requestPermissions(new String[]{Manifest.permission.CAMERA, READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO}, REQUEST_CAMERA_PERMISSION);
                    }
                }else if (currentapiVersion >= Build.VERSION_CODES.R) {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(EditEmployeeProfile.this, Manifest.permission.CAMERA);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                        openContextMenu(v);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } else if (currentapiVersion >= Build.VERSION_CODES.M) {
                    int hasCameraPermission = ContextCompat.checkSelfPermission(EditEmployeeProfile.this, Manifest.permission.CAMERA);
                    int hasReadPhoneStagePermission = ContextCompat.checkSelfPermission(EditEmployeeProfile.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasReadPhoneStagePermission == PackageManager.PERMISSION_GRANTED) {
                        openContextMenu(v);
                    } else if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasReadPhoneStagePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED && hasReadPhoneStagePermission == PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    // Below API 23 permissions are granted at install time, so the menu opens
                    // directly.
                    openContextMenu(v);
                }
            }
        });
        // A tap on the preview hands the current photo path to mFileDownloader when that path is
        // non-empty.
        mHolder.imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    mFileDownloader.setFilePath(mCurrentPhotoPath);
                }
            }
        });

    }

    /**
     * Reports whether popupValue is one of the comma-separated entries in myString, ignoring case.
     * Entries are not trimmed, so in "ADDRESS1, MOBILE" the second entry is " MOBILE" and does not
     * match "MOBILE". An empty or null list gives false, so nothing is mandatory.
     */
    public boolean PopUpMandatoryFields(String myString,String popupValue) {
        String arr[];
        boolean PopUpMandatoryFields=false;

        if (!TextUtils.isEmpty(myString)) {
            arr = myString.split(",");
            for (String fields : arr) {
                if (fields.equalsIgnoreCase(popupValue)) {
                    PopUpMandatoryFields=true;
                    break;
                }
            }
        }
        else {
            PopUpMandatoryFields=false;
        }
        return PopUpMandatoryFields;
    }

    /*Permission request handler*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the permission replies for the click handler and for browsePhoto. grantResults
        // indexes follow the order of the permission array passed to requestPermissions.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // The image is registered for the context menu again whatever the outcome.
                registerForContextMenu(mHolder.image);
                // With more than one result, only the first two entries are compared: for the API
                // 23 to 29 full request these are camera and READ_EXTERNAL_STORAGE, and on API 33
                // and above camera and video.
                if (grantResults.length > 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // On a grant the click handler is set up again; the menu opens on the next
                        // tap.
                        setThumbnailActions();
                    } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "Camera and storage access permission denied", Toast.LENGTH_LONG).show();
                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "Storage access permission denied", Toast.LENGTH_LONG).show();
                    } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "Camera access permission denied", Toast.LENGTH_LONG).show();
                    }
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Camera. Kindly enable the Camera access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }else if(grantResults[1] == PackageManager.PERMISSION_DENIED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }else if(grantResults[2] == PackageManager.PERMISSION_DENIED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }else if(grantResults[3] == PackageManager.PERMISSION_DENIED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setThumbnailActions();
                } else {
                    Toast.makeText(context, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                // On API 33 and above this branch only reports the first denied media permission,
                // in request order; a full grant leads to no further action here, so the user taps
                // again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }else if(grantResults[1] == PackageManager.PERMISSION_DENIED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }else if(grantResults[2] == PackageManager.PERMISSION_DENIED){
                        this.showMessagebox(context,
                                "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.",
                                null,
                                true);
                    }
                }else{
                    // Below API 33 a grant opens the picker straight away with
                    // ACTION_OPEN_DOCUMENT.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        setImageIntent(false);
                    } else {
                        Toast.makeText(context, "Permission denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    /**
     * Holds the screen's views. Its field initializers and constructor call findViewById on the
     * activity, so it must be created after setContentView. The constructor also connects the save
     * button to insertUserProfileInfo.
     */
    private class ViewHolder {
        public EditText userAddress1;
        public EditText userAddress2;
        public EditText userAddress3;
        public EditText userState;
        public EditText userCity;
        public EditText userPincode;
        public EditText userBloodGroup;
        public EditText userPhoneno;
        public EditText userMobileno;
        public EditText userEmail;
        public Spinner stateSpinner, citySpinner, pincodeSpinner, bloodGroupSpinner, shirtsizeSpinner;
        public TextView userName;
        public TextView userDesignation;
        public TextView userHq;
        public TextView userHqname;
        public TextView userDateofjoin;
        public TextView userCode;
        public Button saveBtn;
        /**
         * image is the tap target for the photo menu; imagePreview shows the current or downloaded
         * photo.
         */
        public ImageView image = (ImageView) findViewById(R.id.profile);
        public ImageView imagePreview = findViewById(R.id.profile_preview);


        public ViewHolder() {
            //EditText
            userAddress1 = findViewById(R.id.edt_address1);
            userAddress2 = findViewById(R.id.edt_address2);
            userAddress3 = findViewById(R.id.edt_address3);
            userPhoneno = findViewById(R.id.edt_phone_no);
            userMobileno = findViewById(R.id.edt_mobile_no);
            userEmail = findViewById(R.id.edt_email_id);

            //TextView
            userName = findViewById(R.id.txt_emp_name);
            userDesignation = findViewById(R.id.txt_emp_designation);
            userHq = findViewById(R.id.txt_emp_hq);
            userHqname = findViewById(R.id.txt_emp_hqname);
            userDateofjoin = findViewById(R.id.txt_emp_dateofjoin);
            userCode = findViewById(R.id.txt_emp_code);
            saveBtn = findViewById(R.id.emp_Save);
            bloodGroupSpinner = findViewById(R.id.emp_bloodgroup_spinner);
            stateSpinner = findViewById(R.id.emp_state_spinner);
            citySpinner = findViewById(R.id.emp_city_spinner);
            pincodeSpinner = findViewById(R.id.emp_pincode_spinner);
            shirtsizeSpinner = findViewById(R.id.emp_shirt_size_spinner);


            // Save runs validation and upload; insertUserProfileInfo itself stops on the first
            // missing mandatory field.
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertUserProfileInfo();
                }
            });
        }
    }


}
