/*
 * Shows a doctor's profile with a collapsing toolbar titled with the doctor's name, a photo and
 * shortcut panels, of which the e-detailing panel opens DigitalAssetListing. onCreate reads
 * DOCTOR_NAME and CUSTOMER_CODE from the intent sent by AssetDoctorsList and asks the repository
 * for that customer in the user's region. If a customer is set by then, it downloads the blob
 * photo through FileDownloader and saves and shows the local copy when done. onResume loads the
 * stored photo URL, falling back to the blob URL. Back and up both start a fresh AssetDoctorsList,
 * because that list finished itself when it opened this screen.
 */
package com.belvotec.hidoctor.digitalAsset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoctorDetails360Activity extends RootActivity {

    //Ui Bindings
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView doctorImage;
    LinearLayout edetailing, tags, crm;
    Intent intent;
    private Customer customer;
    private List<Customer> customerList;
    CustomerRepository customerRepository;
    UserRepository userRepository;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details360);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customerRepository = new CustomerRepository(DoctorDetails360Activity.this);
        userRepository = new UserRepository(DoctorDetails360Activity.this);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        doctorImage = (ImageView) findViewById(R.id.backdrop);
        edetailing = (LinearLayout) findViewById(R.id.edetailing);
        tags = (LinearLayout) findViewById(R.id.tags);
        crm = (LinearLayout) findViewById(R.id.crm);


        // Kept in a field because getCustomerPersonalInfoDetails reads CUSTOMER_CODE from it, so
        // it must be set before that call.
        intent = getIntent();
        if (intent.getStringExtra("DOCTOR_NAME") != null)
            collapsingToolbar.setTitle(intent.getStringExtra("DOCTOR_NAME"));
        getCustomerPersonalInfoDetails();

        // Progress is only logged. On completion, the downloaded file path is stored as the
        // customer's photo URL and shown. Both completion and error hide the progress dialog
        // through runOnUiThread, so the dialog is touched on the UI thread whichever thread calls
        // back.
        FileDownloader fd = new FileDownloader(this, new FileDownloader.OnTaskComplete() {

            @Override
            public void onProgress(double progress, int index, double total) {
                Logger.d(total + " - " + progress + "/" + index);
            }

            @Override
            public void onComplete(String filePath) {
                Logger.d("filePath" + filePath);
                // The update is keyed by the region and code of the customer found by the lookup.
                customerRepository.updatePhotoURL(customer.getRegion_Code(), customer.getCustomer_Code(), filePath);
                Ion.with(DoctorDetails360Activity.this)
                        .load(filePath)
                        .intoImageView(doctorImage);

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

        // The download starts only if the lookup above has already set customer at this point;
        // otherwise this call starts no download.
        if (customer != null) {
            fd.execute(customer.getBlob_Photo_URL());
        }

        //UI Click bindings
        edetailing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent assetintent = new Intent(DoctorDetails360Activity.this, DigitalAssetListing.class);
                startActivity(assetintent);
            }
        });
    }

    /**
     * Stores the whole result in customerList and its first entry in customer. A null or empty
     * result shows an "Error" toast, and a failure callback does nothing. It uses its own
     * repository instance rather than the field.
     */
    private void getCustomerPersonalInfoDetails() {
        customerList = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(DoctorDetails360Activity.this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    customerList = customers;
                    customer = customers.get(0);
                } else {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void GetDoctorListFailureCB(String error) {

            }
        });
        customerRepository.getCustomerPersonalInfoDetails(PreferenceUtils.getRegionCode(DoctorDetails360Activity.this), intent.getStringExtra("CUSTOMER_CODE"));
    }

    /**
     * Refreshes the photo and its tap handler each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateValues();
    }

    /**
     * Runs on every resume. It loads Photo_URL when it is non-empty, otherwise the blob URL.
     * Tapping the image opens the downloaded Photo_URL in an image viewer; with none stored, a tap
     * does nothing.
     */
    private void updateValues() {
        if (customer != null) {
            if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                Ion.with(this)
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);
            } else {
                Ion.with(DoctorDetails360Activity.this)
                        .load(customer.getBlob_Photo_URL())
                        .intoImageView(doctorImage);
            }
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(customer.getPhoto_URL())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The file path is turned into a content URI under the
                        // "<package>.provider" authority, and the read grant lets the viewer open
                        // it. FileProvider.getUriForFile throws if no provider with that authority
                        // covers the file's folder.
                        intent.setDataAndType(FileProvider.getUriForFile(DoctorDetails360Activity.this, getPackageName() + ".provider", new File(customer.getPhoto_URL())), "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Up starts the doctor list and then still falls through to the default handling.
        if (id == android.R.id.home) {
            Intent back = new Intent(this, AssetDoctorsList.class);
            startActivity(back);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes this screen and starts a new doctor list in its place, since the earlier list is no
     * longer on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent in = new Intent(this, AssetDoctorsList.class);
        startActivity(in);

    }
}
