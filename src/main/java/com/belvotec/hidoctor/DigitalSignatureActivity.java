/*
 * Captures a hand-drawn signature, saves it as a JPEG on external storage, and stores it as a
 * doctor-visit attachment record. The attachment object and an e-detailing flag come from the
 * intent; signing or clearing the pad turns the Save and Clear buttons on or off. Saving disables
 * the button, downscales the drawing, writes it to a white-backed JPEG and asks the media scanner
 * to index it. scanMediaFile writes the file path into the attachment before insertDigitalSign
 * fills in the remaining fields and inserts it through DCRDoctorVisitAttachmentsRepository, so the
 * file must be saved first. On success the activity returns RESULT_OK and closes; any failure
 * re-enables Save and shows a toast.
 */
package com.belvotec.hidoctor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DigitalSignatureActivity extends RootActivity {

    private SignaturePad mSignaturePad;
    private Button mClearButton;
    private Button mSaveButton;
    EditText edt_doctorComment;
    boolean isFromEdtailing;
    TextView signature_pad_description;
    public static final int REQUEST_DIGITAL_SIGNATURE = 3;
    DCRDoctorVisitAttachment doctorVisitAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_digital_signature);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        mClearButton = (Button) findViewById(R.id.clear_button);
        mSaveButton = (Button) findViewById(R.id.save_button);
        edt_doctorComment = (EditText) findViewById(R.id.edt_doctorComment);
        signature_pad_description = (TextView) findViewById(R.id.signature_pad_description);
        getIntentDatas();
        listener();

    }

    private void getIntentDatas() {
        if (getIntent() != null) {
            doctorVisitAttachment = (DCRDoctorVisitAttachment) getIntent().getSerializableExtra("accompanist_obj");
            isFromEdtailing = getIntent().getBooleanExtra("EDETAILING", false);
            // Title, description and the Update label are set only when the attachment extra is
            // present; the save path reads this object, so the screen expects it.
            if (doctorVisitAttachment != null) {

                if (doctorVisitAttachment.isFromModify()){
                    mSaveButton.setText("Update");
                }
                getSupportActionBar().setTitle(PreferenceUtils.toTitleCase(doctorVisitAttachment.getEntity_Name()));
                signature_pad_description.setText(PreferenceUtils.toTitleCase(doctorVisitAttachment.getEntity_Name()));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
            }
        }
    }

    private void listener() {
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Both buttons follow the pad's state, so Save can only be pressed once something
                // has been drawn.
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is disabled at once so a second tap cannot write the file or insert the
                // record twice; each failure branch turns it back on.
                mSaveButton.setEnabled(false);
                boolean result;
                // From API 30 the storage permission is not checked at runtime; on API 23 to 29
                // WRITE_EXTERNAL_STORAGE must be granted at runtime, and below 23 it is granted at
                // install time.
                if (Build.VERSION.SDK_INT >= 30) {

                    result = addJpgSignatureToGallery(getCompressedSignatureBitmap(50));
                    if (result) {
                        insertDigitalSign();
                    }
                    else {
                        mSaveButton.setEnabled(true);

                        Toast.makeText(DigitalSignatureActivity.this, "Unable to save the signature", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            result = addJpgSignatureToGallery(getCompressedSignatureBitmap(50));
                            if (result) {
                                insertDigitalSign();
                            } else {
                                mSaveButton.setEnabled(true);

                                Toast.makeText(DigitalSignatureActivity.this, "Unable to save the signature", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When the permission is missing nothing is saved; Save is re-enabled
                            // so the user can tap again after granting it.
                            mSaveButton.setEnabled(true);

                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
                            Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        result = addJpgSignatureToGallery(getCompressedSignatureBitmap(50));
                        if (result) {
                            insertDigitalSign();
                        }
                        else
                            {
                                mSaveButton.setEnabled(true);
                                Toast.makeText(DigitalSignatureActivity.this, "Unable to save the signature", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    private void insertDigitalSign() {
        DCRDoctorVisitAttachmentsRepository doctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        // The "Mine" entity name is replaced by the signed-in user's name only in the record; the
        // file name was already built from "Mine" in addJpgSignatureToGallery.
        if (doctorVisitAttachment.getEntity_Name().equalsIgnoreCase("Mine")) {
            doctorVisitAttachment.setEntity_Name(PreferenceUtils.getUserName(this));
        }
        if (!TextUtils.isEmpty(edt_doctorComment.getText().toString())) {
            doctorVisitAttachment.setSignature_Remarks(edt_doctorComment.getText().toString().replaceAll("//s", ""));
        }
        // For e-detailing the visit date is today; otherwise it is the DCR date kept in
        // preferences, read in dd-MMM-yyyy form and converted to the database format.
        if (isFromEdtailing)
            doctorVisitAttachment.setDCR_Actual_Date(DateHelper.getCurrentDate());
        else
            doctorVisitAttachment.setDCR_Actual_Date(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
        doctorVisitAttachment.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
        long attachmentId = doctorVisitAttachmentsRepository.singleInsertDCRDigitalSignature(doctorVisitAttachment, true);

        // A row id above zero counts as a stored record; zero or a negative id leaves the screen
        // open with Save enabled again.
        if (attachmentId > 0) {
            if (!doctorVisitAttachment.isFromModify()){
                Toast.makeText(this, "Signature saved", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "Signature updated", Toast.LENGTH_SHORT).show();
            }

            setResult(RESULT_OK);
            finish();
        } else {
            mSaveButton.setEnabled(true);
            Toast.makeText(this, "Unable to save the signature", Toast.LENGTH_SHORT).show();
        }
    }

    public Bitmap getCompressedSignatureBitmap(int quality) {
        // Quality is clamped to 0 to 100 and used as the percentage of the original width kept.
        if (quality < 0) {
            quality = 0;
        } else if (quality > 100) {
            quality = 100;
        }

        final Bitmap signatureBitmap = mSignaturePad.getTransparentSignatureBitmap();
        final int originalWidth = signatureBitmap.getWidth();
        final int originalHeight = signatureBitmap.getHeight();
        // Height is scaled by the same ratio to keep the aspect: at quality 50 an 800 by 300 pad
        // gives 400 wide and 300 * 400 / 800 = 150 high. A quality of 0 gives zero width, which
        // createScaledBitmap rejects.
        final int constantWidth = (quality * originalWidth) / 100;
        final double constantHeightInDouble = ((double) (originalHeight * constantWidth)) / (double) originalWidth;
        final int constantHeight = (int) constantHeightInDouble;

        Bitmap bm = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        c.drawBitmap(signatureBitmap, 0, 0, null);

        // The scaled bitmap is taken from the transparent signature, so its background is still
        // transparent until saveBitmapToJPG paints it onto white.
        return Bitmap.createScaledBitmap(signatureBitmap, constantWidth, constantHeight, true);
    }


    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            String fileName = doctorVisitAttachment.getEntity_Name();
            // Own signatures get a timestamp suffix so each save makes a new file; other entities
            // reuse their name, so saving again for the same entity replaces the earlier file.
            if (doctorVisitAttachment.getEntity_Name().equalsIgnoreCase("Mine")) {
                fileName = doctorVisitAttachment.getEntity_Name() + "_" + DateHelper.getCurrentTimestamp();
            }
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format(fileName+".jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            // True is returned only after the file is written and the scan broadcast is sent; only
            // IOException is caught, so other exceptions reach the caller.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public File getAlbumStorageDir(String albumName) {
        // Below API 30 the folder sits under the external storage root in an app-named directory;
        // from API 30 it sits under the public Pictures directory instead.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name), albumName);
        if (Build.VERSION.SDK_INT >= 30) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + getString(R.string.app_name), albumName);
        }
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // save after the first; a folder that truly cannot be made shows up later as an
        // IOException when the file is opened.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // JPEG has no alpha channel, so the signature is drawn over a white fill; without it
        // transparent pixels would encode as black.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        // The absolute path stored here is the file reference that insertDigitalSign later saves
        // with the attachment record.
        doctorVisitAttachment.setUploaded_File_Name(photo.getAbsolutePath());
        // The scan broadcast asks the system media scanner to index the new file so it appears
        // among the device's pictures.
        sendBroadcast(mediaScanIntent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
