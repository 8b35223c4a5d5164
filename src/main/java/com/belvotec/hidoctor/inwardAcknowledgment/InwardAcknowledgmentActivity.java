package com.belvotec.hidoctor.inwardAcknowledgment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.InwardAcknowledgmentRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the inward lines (product batches sent to the user) still waiting for acknowledgement.
 * For each line the user types the quantity received and remarks; Save posts every line with a
 * quantity to SaveInwardAck. "History" shows the earlier acknowledgements of a line. Opened from
 * the DCR upload screen ("fromUploadDCRScreen"), a successful save returns there.
 */
public class InwardAcknowledgmentActivity extends RootActivity {

    Toolbar toolbar;
    RecyclerView inwardRecyclerView;
    TextView emptyTextView;
    Button saveButton;
    boolean fromUploadDCRScreen;
    InwardAcknowledgmentRepository inwardAcknowledgmentRepository;
    List<InwardAcknowledgmentModel> inwardList = new ArrayList<>();
    /**
     * Entered values by Detail_Id, so they survive row recycling.
     */
    Map<Integer, String> receivedQuantities = new HashMap<>();
    Map<Integer, String> remarks = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_acknowledgment);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        inwardRecyclerView = (RecyclerView) findViewById(R.id.inward_recycler_view);
        emptyTextView = (TextView) findViewById(R.id.inward_empty_text);
        saveButton = (Button) findViewById(R.id.inward_save);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Inward Acknowledgement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        fromUploadDCRScreen = getIntent().getBooleanExtra("fromUploadDCRScreen", false);
        inwardAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
        inwardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inwardRecyclerView.setAdapter(new InwardAdapter());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAcknowledgement();
            }
        });
        getInwardData();
    }

    private void getInwardData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            emptyTextView.setText("Please check your internet connection.");
            emptyTextView.setVisibility(View.VISIBLE);
            return;
        }
        showProgressDialog("Loading...");
        inwardAcknowledgmentRepository.setGetInwardAcknowledgmentDataCBListener(new InwardAcknowledgmentRepository.GetInwardAcknowldegmentActivityCBListener() {
            @Override
            public void GetInwardDataSuccessCB(List<InwardAcknowledgmentModel> acknowledgmentModelList) {
                hideProgressDialog();
                inwardList = acknowledgmentModelList != null ? acknowledgmentModelList : new ArrayList<InwardAcknowledgmentModel>();
                bindList();
            }

            @Override
            public void GetInwardDataFailureCB(String errorMsg) {
                hideProgressDialog();
                inwardList = new ArrayList<>();
                bindList();
                emptyTextView.setText(TextUtils.isEmpty(errorMsg) ? "Please try again later" : errorMsg);
            }
        });
        inwardAcknowledgmentRepository.getInwardAcknowledgmentData(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    private void bindList() {
        emptyTextView.setText("No inward pending for acknowledgement.");
        emptyTextView.setVisibility(inwardList.isEmpty() ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(inwardList.isEmpty() ? View.GONE : View.VISIBLE);
        inwardRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void saveAcknowledgement() {
        hideSoftKeyBoard();
        List<InwardAcknowledgmentDetailsListModel> detailsList = new ArrayList<>();
        for (InwardAcknowledgmentModel inward : inwardList) {
            String quantity = receivedQuantities.get(inward.getDetail_Id());
            if (TextUtils.isEmpty(quantity)) {
                continue;
            }
            double receivedQuantity;
            try {
                receivedQuantity = Double.parseDouble(quantity);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter a valid quantity for " + inward.getProduct_Name(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (receivedQuantity > inward.getPending_Quantity()) {
                Toast.makeText(this, "Received quantity of " + inward.getProduct_Name() + " is more than the pending quantity", Toast.LENGTH_SHORT).show();
                return;
            }
            InwardAcknowledgmentDetailsListModel details = new InwardAcknowledgmentDetailsListModel();
            details.setDetail_Id(inward.getDetail_Id());
            details.setProduct_Code(inward.getProduct_Code());
            details.setBatch_Number(inward.getBatch_Number());
            details.setReceived_Quantity(receivedQuantity);
            details.setRemarks(remarks.get(inward.getDetail_Id()));
            detailsList.add(details);
        }
        if (detailsList.isEmpty()) {
            Toast.makeText(this, "Enter the received quantity for at least one product", Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept until the server accepts it.
        PreferenceUtils.setInwardData(this, detailsList);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("Saving...");
        inwardAcknowledgmentRepository.setGetInwardSaveDataCBListener(new InwardAcknowledgmentRepository.GetInwardSaveActivityCBListener() {
            @Override
            public void GetInwardSaveDataSuccessCB(String message) {
                hideProgressDialog();
                PreferenceUtils.setInwardData(InwardAcknowledgmentActivity.this, null);
                Toast.makeText(InwardAcknowledgmentActivity.this, "Inward acknowledged successfully.", Toast.LENGTH_SHORT).show();
                receivedQuantities.clear();
                remarks.clear();
                if (fromUploadDCRScreen) {
                    finish();
                } else {
                    getInwardData();
                }
            }

            @Override
            public void GetInwardSaveDataFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(InwardAcknowledgmentActivity.this, TextUtils.isEmpty(errorMsg) ? "Please try again later" : errorMsg, Toast.LENGTH_LONG).show();
            }
        });
        inwardAcknowledgmentRepository.getInwardSaveData(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), detailsList);
    }

    private void showRemarksHistory(final InwardAcknowledgmentModel inward) {
        showProgressDialog("Loading...");
        inwardAcknowledgmentRepository.setGetInwardRemarksDataCBListener(new InwardAcknowledgmentRepository.GetInwardRemarksActivityCBListener() {
            @Override
            public void GetInwardRemarksDataSuccessCB(List<InwardRemarksHistoryModel> mRemarksList) {
                hideProgressDialog();
                StringBuilder history = new StringBuilder();
                if (mRemarksList != null) {
                    for (InwardRemarksHistoryModel remark : mRemarksList) {
                        history.append(remark.getEntered_Date()).append("  ").append(remark.getEntered_By())
                                .append("\nReceived: ").append(remark.getReceived_Quantity())
                                .append("\n").append(remark.getRemarks() == null ? "" : remark.getRemarks()).append("\n\n");
                    }
                }
                showHistoryDialog(inward, history.length() > 0 ? history.toString().trim() : "No history found.");
            }

            @Override
            public void GetInwardRemarksDataFailureCB(String errorMsg) {
                hideProgressDialog();
                showHistoryDialog(inward, "No history found.");
            }
        });
        inwardAcknowledgmentRepository.getInwardRemarksData(PreferenceUtils.getCompanyCode(this), inward.getDetail_Id(), inward.getBatch_Number());
    }

    private void showHistoryDialog(InwardAcknowledgmentModel inward, String message) {
        new AlertDialog.Builder(this)
                .setTitle(inward.getProduct_Name() + " (" + inward.getBatch_Number() + ")")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyBoard();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class InwardAdapter extends RecyclerView.Adapter<InwardAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(getLayoutInflater().inflate(R.layout.inward_acknowledgment_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final InwardAcknowledgmentModel inward = inwardList.get(position);
            holder.bound = null;
            holder.productName.setText(inward.getProduct_Name());
            holder.batch.setText("Batch: " + inward.getBatch_Number());
            holder.challan.setText("DC: " + inward.getDelivery_Challan_Number() + "  " + inward.getInward_Date());
            holder.quantities.setText("Sent: " + inward.getSent_Quantity() + "  Received: " + inward.getReceived_Quantity()
                    + "  Pending: " + inward.getPending_Quantity());
            holder.receivedQuantity.setText(receivedQuantities.get(inward.getDetail_Id()));
            holder.remarks.setText(remarks.get(inward.getDetail_Id()));
            holder.history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarksHistory(inward);
                }
            });
            holder.bound = inward;
        }

        @Override
        public int getItemCount() {
            return inwardList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView productName, batch, challan, quantities, history;
            EditText receivedQuantity, remarks;
            InwardAcknowledgmentModel bound;

            Holder(View itemView) {
                super(itemView);
                productName = (TextView) itemView.findViewById(R.id.inward_product_name);
                batch = (TextView) itemView.findViewById(R.id.inward_batch_number);
                challan = (TextView) itemView.findViewById(R.id.inward_challan);
                quantities = (TextView) itemView.findViewById(R.id.inward_quantities);
                history = (TextView) itemView.findViewById(R.id.inward_history);
                receivedQuantity = (EditText) itemView.findViewById(R.id.inward_received_quantity);
                remarks = (EditText) itemView.findViewById(R.id.inward_remarks);
                receivedQuantity.addTextChangedListener(new Watcher(true));
                remarks.addTextChangedListener(new Watcher(false));
            }

            class Watcher implements TextWatcher {
                final boolean forQuantity;

                Watcher(boolean forQuantity) {
                    this.forQuantity = forQuantity;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound == null) {
                        return;
                    }
                    (forQuantity ? receivedQuantities : InwardAcknowledgmentActivity.this.remarks).put(bound.getDetail_Id(), s.toString());
                }
            }
        }
    }
}
