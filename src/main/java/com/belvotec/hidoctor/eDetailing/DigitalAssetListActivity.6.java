package com.belvotec.hidoctor.eDetailing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleObserver;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

/**
 * Activity for sharing one digital asset with one customer by WhatsApp or by mail. The share
 * template is fetched from the service before the send dialog is built.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {


    TextView txtShareVia;
    TextView txtWelcomeLine;
    TextView txtDescriptionLine;
    TextView txtAssetLinkLine;
    TextView txtEndine;
    TextView txtSubject;
    EditText editTextTo;
    Button btnClose;
    Button btnSend;
    SwitchCompat btnDownload;
    ImageView shareIcon;
    LinearLayout subjectLayout;
    Customer mCustomer;
    boolean isFromDigitalAssets = false;
    DigitalAssets mBottomSheetDigitalAsset;

    Context context = this;

    /**
     * Picker between WhatsApp and mail. Each option closes the picker, shows progress and fetches
     * the share template. The send dialog appears only once that fetch returns at least one entry.
     */
    private void showShareDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.share_via);
         final AlertDialog alertDialog = builder.create();
         // Showing a dialog while the activity is finishing throws a window-token error, so the
         // show is skipped in that case.
         if (!((Activity) context).isFinishing()) {
             alertDialog.show();
         }

        // AlertDialog only inflates its content when it is shown, so the window and the
        // findViewById lookups below must come after show().
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout whatsAppLayout = (LinearLayout) alertDialog.findViewById(R.id.whatsapp_layout);
        LinearLayout mailLayout = (LinearLayout) alertDialog.findViewById(R.id.mail_layout);

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Fetch the share template for WhatsApp, then show the send dialog
                showProgressDialog("Please wait......");
                getAssetShareDetails(false);


            }
        });

        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgressDialog("Please wait......");
                getAssetShareDetails(true);

            }
        });
    }

    /**
     * Role 1 picks a customer through the accompanist region list, and every other role through
     * the customer tab list. Both get the same share flag and request code 101. Activity results
     * and permission results arrive through separate callbacks, so this 101 does not meet case 101
     * in onRequestPermissionsResult.
     */
    private void goToDoctorList()
    {
        if (PreferenceUtils.getRole(context) == 1) {
            Intent intent = new Intent(DigitalAssetListActivity.this, AccompanistRegionListActivity.class);
            intent.putExtra("IS_FROM_DIGITAL_ASSET_SHARE", true);
            this.startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(DigitalAssetListActivity.this, TPAndAllDoctorCustomerTabListActivity.class);
            intent.putExtra("IS_FROM_DIGITAL_ASSET_SHARE", true);
            this.startActivityForResult(intent, 101);
        }
    }



    /**
     * Called from the template fetch callback, so it first hides the progress that the picker
     * started. Needs mCustomer and mBottomSheetDigitalAsset to be set. The view fields are rebound
     * to this dialog on every call.
     */
    private void showsendDialog(final boolean isfromMail, final DigitalAssetShare shareDetails)
    {
        hideProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.share_via_mail);
        final AlertDialog alertDialog = builder.create();
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
        // Back and outside touches no longer close the dialog, so only Close or Send leave it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CustomerRepository customerRepository = new CustomerRepository(context);
        txtShareVia = (TextView) alertDialog.findViewById(R.id.txt_share_via);
        txtWelcomeLine = (TextView) alertDialog.findViewById(R.id.welcome_line);
        txtDescriptionLine = (TextView) alertDialog.findViewById(R.id.description_line);
        txtAssetLinkLine = (TextView) alertDialog.findViewById(R.id.asset_link_line);
        txtEndine = (TextView) alertDialog.findViewById(R.id.end_line);
        txtSubject = (TextView) alertDialog.findViewById(R.id.edit_txt_subject);
        editTextTo = (EditText) alertDialog.findViewById(R.id.edit_txt_to);
        btnClose = (Button) alertDialog.findViewById(R.id.btn_close);
        btnSend = (Button) alertDialog.findViewById(R.id.btn_send);
        shareIcon = (ImageView) alertDialog.findViewById(R.id.icon_share);
        subjectLayout = (LinearLayout) alertDialog.findViewById(R.id.subject_layout);
        if (!isfromMail) {
            subjectLayout.setVisibility(View.GONE);
            shareIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_whats_app));
            txtShareVia.setText("Share Via What's App");

            // If the customer record has no mobile, it is looked up by customer and region code.
            // The inactive-doctor lookup is used when the screen was opened from digital assets.
            if (isFromDigitalAssets) {
                if (!TextUtils.isEmpty(mCustomer.getMobile())) {
                    editTextTo.setText(mCustomer.getMobile());
                } else {
                    editTextTo.setText(customerRepository.getMobileNumberForInActiveDoctorToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            } else {
                if (!TextUtils.isEmpty(mCustomer.getMobile())) {
                    editTextTo.setText(mCustomer.getMobile());
                } else {
                    editTextTo.setText(customerRepository.getMobileNumberToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            }
        } else {
            shareIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mail));
            txtShareVia.setText("Share Via Mail");
            editTextTo.setHint("Please Enter Your Mail Id");
            // Subject is "<company> - <asset name>". It is sent as shown, because Send reads it
            // back from this view.
            txtSubject.setText(PreferenceUtils.getCompanyName(context)+" - "+mBottomSheetDigitalAsset.getDA_Name());
            editTextTo.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            // Same fallback as for mobile, using the email lookups.
            if (isFromDigitalAssets) {
                if (!TextUtils.isEmpty(mCustomer.getEmail_Id())) {
                    editTextTo.setText(mCustomer.getEmail_Id());
                } else {
                    editTextTo.setText(customerRepository.getEmailForInActiveDoctorToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            } else {
                if (!TextUtils.isEmpty(mCustomer.getEmail_Id())) {
                    editTextTo.setText(mCustomer.getEmail_Id());
                } else {
                    editTextTo.setText(customerRepository.getEmailToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            }
        }
        // These lines are a preview only. The mail body sent is the template body, and the
        // WhatsApp body is assembled again in the Send handler.
        txtWelcomeLine.setText(shareDetails.getRecipient() + " " + mCustomer.getCustomer_Name());
        txtDescriptionLine.setText(shareDetails.getDescription() + " " + mBottomSheetDigitalAsset.getDA_Name());
        txtAssetLinkLine.setText(shareDetails.getAssetLink());

        // Sign-off renders as "<end line>,", then the employee name, then the company name
        // followed by a space, then "Have a Great Day.", each on its own line.
        txtEndine.setText(shareDetails.getEndLine() + ",\n" + PreferenceUtils.getEmployeeName(context)+ "\n" +PreferenceUtils.getCompanyName(context)+" \n" + "Have a Great Day.");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isfromMail) {

                    // Mail needs a non-empty address that matches Patterns.EMAIL_ADDRESS. Anything
                    // else only raises a toast and sends nothing.
                    if (!TextUtils.isEmpty(editTextTo.getText()) && Patterns.EMAIL_ADDRESS.matcher(editTextTo.getText()).matches()) {

                        DigitalAssetShare share = new DigitalAssetShare();
                        share.setCompanyCode(PreferenceUtils.getCompanyCode(context));
                        share.setRecipient(mCustomer.getCustomer_Name());
                        // A comma in the division name means the user has several divisions, so
                        // the region's division code is sent, but only if it is non-empty. A
                        // single division sends the user's own division code. An empty division
                        // name leaves the code unset. getAssetShareDetails follows the same rule.
                        if(!TextUtils.isEmpty(PreferenceUtils.getDivisionName(context))) {
                            if (PreferenceUtils.getDivisionName(context).contains(",")) {
                                if(!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionCode(context))) {
                                    share.setDivisionCode(PreferenceUtils.getRegionDivisionCode(context));
                                }
                            } else {
                                share.setDivisionCode(PreferenceUtils.getDivisionCode(context));
                            }
                        }
                        share.setBodyMessage(shareDetails.getTemplateBody());
                        share.setTo(editTextTo.getText().toString());
                        share.setSubject(txtSubject.getText().toString());
                        share.setUrl(shareDetails.getAssetLink());
                        share.setSentBy(PreferenceUtils.getEmployeeName(context));
                        share.setAssetName(mBottomSheetDigitalAsset.getDA_Name());
                        share.setCompanyName(PreferenceUtils.getCompanyName(context));

                        showProgressDialog("Please wait.....");
                        SendAssetDetailsToMail(share);
                    } else {
                        Toast.makeText(context, "Please Enter Email id", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(editTextTo.getText())) {
                        DigitalAssetShare share = new DigitalAssetShare();
                        // "91" is put in front of the number as typed, so "9876543210" is sent as
                        // "919876543210". The only check is that the field is non-empty.
                        share.setPhoneNumber("91" + editTextTo.getText().toString());
                        share.setRecipient(mCustomer.getCustomer_Name());
                        // WhatsApp body is "<description> <asset name> <asset link>", joined by
                        // single spaces.
                        share.setBodyMessage(shareDetails.getDescription() + " " + mBottomSheetDigitalAsset.getDA_Name() + " " + shareDetails.getAssetLink());
                        share.setSentBy(PreferenceUtils.getEmployeeName(context)+ " - " +PreferenceUtils.getCompanyName(context));

                        showProgressDialog("Please wait.....");
                        SendAssetDetailsToWhatsApp(share);

                    } else {
                        Toast.makeText(context, "Please Enter Mobile Number", Toast.LENGTH_LONG).show();
                    }
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the share template for the current customer and asset. The listener is registered
     * before the request starts so that the callback has a receiver. Only the first template in
     * the list is used. On failure the progress is hidden with no message.
     */
    public void getAssetShareDetails(final boolean isfromMail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
                if((shareDetails != null)&&(shareDetails.size() > 0)) {
                    showsendDialog(isfromMail, shareDetails.get(0));
                }
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {

            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
            }
        });

        // Stays empty when no division applies, and is trimmed before it goes to the service.
        String divisionCodes ="";
        if(!TextUtils.isEmpty(PreferenceUtils.getDivisionName(context))) {
            if (!PreferenceUtils.getDivisionName(context).contains(",")) {
                divisionCodes = PreferenceUtils.getDivisionCode(context);
            } else {
                if(!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionCode(context))) {
                    divisionCodes =  PreferenceUtils.getRegionDivisionCode(context);
                }
            }
        }
        repo.getAssetShareDetailsFromService(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this),
                mCustomer.getCustomer_Code(),
                String.valueOf(mBottomSheetDigitalAsset.getDA_Code()),
                divisionCodes.trim());
    }

    /**
     * Uses a new repository and listener for each send. The message from the service is shown on
     * both success and failure, and progress is hidden first.
     */
    public void SendAssetDetailsToWhatsApp(DigitalAssetShare shareDetail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {
                hideProgressDialog();
                showMessagebox(context, Message, null, false);
            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
                showMessagebox(context, error, null, false);
            }
        });

        repo.SendAssetDetailsToWhatsApp(shareDetail);
    }



    /**
     * Same flow as the WhatsApp send, but through the mail endpoint.
     */
    public void SendAssetDetailsToMail(DigitalAssetShare shareDetail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {
                hideProgressDialog();
                showMessagebox(context, Message, null, false);
            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
                showMessagebox(context, error, null, false);
            }

        });

        repo.SendAssetDetailsToMail(shareDetail);
    }

    /**
     * Handles four request codes. 1001 covers storage or media plus location, 1013 covers storage
     * or media only, and 101 and 102 cover storage for downloads. Android 12 (S, S_V2) and Android
     * 13 and later get their own branches. Only the first denied permission is reported.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001: {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)))
                {
                    // Exactly two results means only the location pair was requested, and index 0
                    // is checked.
                    if(grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        // Here index 0 is storage and index 1 is location.
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED)  {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }

                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        // On Android 13 and later, media is split into video, image and audio at
                        // indices 0 to 2, with location at index 3.
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED)  {
                            showMessagebox(context, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[2] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[3] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }
                } else {
                    if (grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED){
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }
                }
                return;
            }
            case 1013: {
                // Same per-version split as 1001, without location. On Android 13 and later the
                // order is video, image, audio.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)))
                {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                    }
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, false);
                    } else if(grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(context, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, false);
                    }else if(grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(context, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, false);
                    }
                } else{
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                    }
                }
                return;
            }
            // Grant continues the download. Denial also unticks the download switch so that it
            // matches the denied state.
            case 101: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allowToDownload();
                } else {
                    btnDownload.setChecked(false);
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Same storage check as 101 for downloads started from an alert. There is no switch to
            // reset here.
            case 102: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allowTODownloadFromAlert();
                } else {
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


}
