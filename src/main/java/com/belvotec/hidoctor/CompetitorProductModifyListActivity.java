package com.belvotec.hidoctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * The competitor products recorded against one detailed product ("sale_product_obj") in the
 * current doctor visit (PreferenceUtils DCR and doctor visit ids), each with its value, probability
 * and remarks. Add picks the competitor and then its product in ProductSelectionListActivity
 * (result codes 100 and 101); each row can be modified or removed.
 */
public class CompetitorProductModifyListActivity extends RootActivity {

    int COMP_REQUEST_CODE = 100, PRODUCT_REQUEST_CODE = 101;

    String salesProductCode, customerCode, customerName;
    int dcrId, visitId;
    String pickedCompetitorName;
    int pickedCompetitorCode;

    LinearLayout listLayout;
    TextView emptyState;
    DCRDetailedProductsRepository dcrDetailedProductsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_competitor_product_modify_list);

        salesProductCode = getIntent().getStringExtra("sale_product_obj");
        if (TextUtils.isEmpty(salesProductCode)) {
            salesProductCode = PreferenceUtils.getSelectedDetailedProductCode(this);
        }
        customerCode = getIntent().getStringExtra("");
        customerName = getIntent().getStringExtra("D");
        dcrId = PreferenceUtils.getDCRId(this);
        visitId = PreferenceUtils.getDoctorVisitId(this);
        dcrDetailedProductsRepository = new DCRDetailedProductsRepository(this);

        getSupportActionBar().setTitle("Competitor Products");
        getSupportActionBar().setSubtitle(customerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listLayout = (LinearLayout) findViewById(R.id.competitor_list_layout);
        emptyState = (TextView) findViewById(R.id.empty_state);
        Button addButton = (Button) findViewById(R.id.competitor_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompetitorProductModifyListActivity.this, ProductSelectionListActivity.class);
                intent.putExtra("IS_FROM", true);
                intent.putExtra("sale_product_obj", salesProductCode);
                startActivityForResult(intent, COMP_REQUEST_CODE);
            }
        });
        bindList();
    }

    private void bindList() {
        listLayout.removeAllViews();
        List<CompetitorProducts> competitors = dcrDetailedProductsRepository.getCompetitorProductBasedOn(dcrId, visitId, salesProductCode);
        emptyState.setVisibility(competitors.isEmpty() ? View.VISIBLE : View.GONE);
        for (final CompetitorProducts competitor : competitors) {
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(0, 16, 0, 16);
            TextView title = new TextView(this);
            title.setText(competitor.getCompetitor_Name() + " - " + competitor.getProduct_Name());
            TextView details = new TextView(this);
            details.setText("Value: " + competitor.getValue() + " | Probability: " + competitor.getProbability()
                    + (TextUtils.isEmpty(competitor.getRemarks()) ? "" : "\nRemarks: " + competitor.getRemarks()));
            LinearLayout buttons = new LinearLayout(this);
            Button modify = new Button(this);
            modify.setText("MODIFY");
            Button remove = new Button(this);
            remove.setText("REMOVE");
            buttons.addView(modify);
            buttons.addView(remove);
            card.addView(title);
            card.addView(details);
            card.addView(buttons);
            listLayout.addView(card);

            modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValueDialog(competitor, true);
                }
            });
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(CompetitorProductModifyListActivity.this)
                            .setMessage("Do you want to remove?")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dcrDetailedProductsRepository.deleteCompetitorProduct(dcrId, visitId, salesProductCode,
                                            competitor.getCompetitor_Code(), competitor.getProduct_Code());
                                    setResult(COMP_REQUEST_CODE);
                                    bindList();
                                }
                            })
                            .setNegativeButton("NO", null)
                            .show();
                }
            });
        }
    }

    /**
     * Asks for the value, the probability (0 to 100) and remarks, then stores the row; an edit
     * rewrites the row it was opened with.
     */
    private void showValueDialog(final CompetitorProducts competitor, final boolean isEdit) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 16, 32, 0);
        final EditText valueEdit = new EditText(this);
        valueEdit.setHint("Value");
        valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        final EditText probabilityEdit = new EditText(this);
        probabilityEdit.setHint("Probability (%)");
        probabilityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final EditText remarksEdit = new EditText(this);
        remarksEdit.setHint("Remarks");
        if (isEdit) {
            valueEdit.setText(String.valueOf(competitor.getValue()));
            probabilityEdit.setText(String.valueOf(competitor.getProbability()));
            remarksEdit.setText(competitor.getRemarks());
        }
        form.addView(valueEdit);
        form.addView(probabilityEdit);
        form.addView(remarksEdit);
        final int oldCompetitorCode = competitor.getCompetitor_Code();
        final String oldProductCode = competitor.getProduct_Code();
        new AlertDialog.Builder(this)
                .setTitle(competitor.getCompetitor_Name() + " - " + competitor.getProduct_Name())
                .setView(form)
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = valueEdit.getText().toString().trim();
                        String probability = probabilityEdit.getText().toString().trim();
                        double probabilityValue = TextUtils.isEmpty(probability) ? 0 : Double.parseDouble(probability);
                        if (probabilityValue > 100) {
                            Toast.makeText(CompetitorProductModifyListActivity.this, "Probability cannot be more than 100", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        competitor.setValue(TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value));
                        competitor.setProbability(probabilityValue);
                        competitor.setRemarks(remarksEdit.getText().toString().trim());
                        competitor.setDoctor_Code(customerCode);
                        competitor.setSales_Product_Code(salesProductCode);
                        dcrDetailedProductsRepository.SetInsertUpdateDeleteCB(new DCRDetailedProductsRepository.InsertUpdateDeleteDCRDetailedCB() {
                            @Override
                            public void getInsertUpdateDeleteDCRDetailedSuccessCB(int count) {
                                setResult(COMP_REQUEST_CODE);
                            }

                            @Override
                            public void getInsertUpdateDeleteDCRDetailedFailureCB(String error) {
                            }
                        });
                        dcrDetailedProductsRepository.insertDCRCompetitorProducts(competitor, dcrId, visitId, oldCompetitorCode,
                                oldProductCode, salesProductCode, isEdit);
                        bindList();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == COMP_REQUEST_CODE) {
            pickedCompetitorName = data.getStringExtra("COMPETITOR_NAME");
            pickedCompetitorCode = data.getIntExtra("COMPETITOR_CODE", 0);
            Intent intent = new Intent(this, ProductSelectionListActivity.class);
            intent.putExtra("IS_FROM", false);
            intent.putExtra("COMPETITOR_CODE", pickedCompetitorCode);
            intent.putExtra("sale_product_obj", salesProductCode);
            startActivityForResult(intent, PRODUCT_REQUEST_CODE);
        } else if (resultCode == PRODUCT_REQUEST_CODE) {
            CompetitorProducts competitor = new CompetitorProducts();
            competitor.setCompetitor_Code(pickedCompetitorCode);
            competitor.setCompetitor_Name(pickedCompetitorName);
            competitor.setProduct_Code(data.getStringExtra("PRODUCT_CODE"));
            competitor.setProduct_Name(data.getStringExtra("PRODUCT_NAME"));
            showValueDialog(competitor, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
