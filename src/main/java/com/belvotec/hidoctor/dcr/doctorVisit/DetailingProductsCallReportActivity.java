package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product call report of the current doctor visit (PreferenceUtils DCR and doctor visit ids): the
 * disease, the related product of that disease and the report text. The disease and the related
 * product are picked in DCRActivityLisitActivity (result codes 1 and 2). With "IS_FROM_MODIFY" the
 * row of the related product "Producut_Code" is loaded and replaced on save.
 */
public class DetailingProductsCallReportActivity extends RootActivity {

    int RESULT_CODE_DISEASE_NAME = 1;
    int RESULT_CODE_RELATED_PRODUCT = 2;

    boolean isFromModify;
    String modifyProductCode;
    String diseaseId, diseaseName, relatedProductId, relatedProductName;
    int dcrId, visitId;

    TextView diseaseText, relatedProductText;
    EditText commentsEdit;
    DCRDetailedProductsRepository dcrDetailedProductsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_detailing_products_call_report);
        getSupportActionBar().setTitle("Product Call Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        isFromModify = getIntent().getBooleanExtra("IS_FROM_MODIFY", false);
        modifyProductCode = getIntent().getStringExtra("Producut_Code");
        dcrId = PreferenceUtils.getDCRId(this);
        visitId = PreferenceUtils.getDoctorVisitId(this);
        dcrDetailedProductsRepository = new DCRDetailedProductsRepository(this);

        diseaseText = (TextView) findViewById(R.id.call_report_disease);
        relatedProductText = (TextView) findViewById(R.id.call_report_related_product);
        commentsEdit = (EditText) findViewById(R.id.call_report_comments);
        Button saveButton = (Button) findViewById(R.id.call_report_save);

        diseaseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailingProductsCallReportActivity.this, DCRActivityLisitActivity.class);
                intent.putExtra("IS_FOR_DISEASE_NAME", true);
                intent.putExtra("DISEASE_ID", diseaseId);
                intent.putExtra("DISEASE_NAME", diseaseName);
                startActivityForResult(intent, RESULT_CODE_DISEASE_NAME);
            }
        });
        relatedProductText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(diseaseId)) {
                    Toast.makeText(DetailingProductsCallReportActivity.this, "Please select the disease name", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(DetailingProductsCallReportActivity.this, DCRActivityLisitActivity.class);
                intent.putExtra("IS_FOR_RELATED_PRODUCT", true);
                intent.putExtra("DISEASE_ID", diseaseId);
                intent.putExtra("DISEASE_NAME", diseaseName);
                intent.putExtra("RELATED_PRODUCT_ID", relatedProductId);
                intent.putExtra("RELATED_PRODUCT_NAME", relatedProductName);
                startActivityForResult(intent, RESULT_CODE_RELATED_PRODUCT);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        if (isFromModify && !TextUtils.isEmpty(modifyProductCode)) {
            loadForModify();
        }
    }

    private void loadForModify() {
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDcrProducts) {
                if (lstDcrProducts != null && lstDcrProducts.size() > 0) {
                    DCRDetailedProducts report = lstDcrProducts.get(0);
                    diseaseId = report.getDetailing_Disease_Code();
                    diseaseName = report.getDetailing_Disease();
                    relatedProductId = report.getRelated_Product_Code();
                    relatedProductName = report.getRelated_Product_Name();
                    diseaseText.setText(diseaseName);
                    relatedProductText.setText(relatedProductName);
                    commentsEdit.setText(report.getReport_Comments());
                }
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });
        dcrDetailedProductsRepository.GetDCRProductCallReportBasedOnDCRIdAndVisitIdToModify(dcrId, visitId, modifyProductCode);
    }

    private void save() {
        if (TextUtils.isEmpty(diseaseId) || TextUtils.isEmpty(relatedProductId)) {
            Toast.makeText(this, "Please select the disease name and the related product", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean sameProduct = isFromModify && relatedProductId.equalsIgnoreCase(modifyProductCode);
        if (!sameProduct && dcrDetailedProductsRepository.checkProductAleadyAddedToProductCallReport(relatedProductId, dcrId, visitId)) {
            Toast.makeText(this, relatedProductName + " is already added", Toast.LENGTH_SHORT).show();
            return;
        }
        DCRDetailedProducts report = new DCRDetailedProducts();
        report.setDetailing_Disease_Code(diseaseId);
        report.setDetailing_Disease(diseaseName);
        report.setRelated_Product_Code(relatedProductId);
        report.setRelated_Product_Name(relatedProductName);
        report.setReport_Comments(commentsEdit.getText().toString().trim());
        List<DCRDetailedProducts> reports = new ArrayList<>();
        reports.add(report);
        dcrDetailedProductsRepository.SetInsertUpdateDeleteCB(new DCRDetailedProductsRepository.InsertUpdateDeleteDCRDetailedCB() {
            @Override
            public void getInsertUpdateDeleteDCRDetailedSuccessCB(int count) {
                Toast.makeText(DetailingProductsCallReportActivity.this, "Product call report saved.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void getInsertUpdateDeleteDCRDetailedFailureCB(String error) {
                Toast.makeText(DetailingProductsCallReportActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        dcrDetailedProductsRepository.InsertDCRProductCallReport(reports, dcrId, visitId, isFromModify, modifyProductCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_CODE_DISEASE_NAME) {
            String newDiseaseId = data.getStringExtra("DISEASE_ID");
            if (newDiseaseId == null || !newDiseaseId.equals(diseaseId)) {
                relatedProductId = null;
                relatedProductName = null;
                relatedProductText.setText("");
            }
            diseaseId = newDiseaseId;
            diseaseName = data.getStringExtra("DISEASE_NAME");
            diseaseText.setText(diseaseName);
        } else if (resultCode == RESULT_CODE_RELATED_PRODUCT) {
            relatedProductId = data.getStringExtra("RELATED_PRODUCT_ID");
            relatedProductName = data.getStringExtra("RELATED_PRODUCT_NAME");
            relatedProductText.setText(relatedProductName);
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
