package com.belvotec.hidoctor.reports;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.ViewUserPerDayPOBDetailsActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that fills one section per list field (detailing, chemists, orders, attachments,
 * signatures, follow-ups, additional info). Each bind method inflates one row per item into a
 * fixed LinearLayout. A null list skips its section.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {

    private List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList = null;
    private List<DCRDoctorVisitAttachment> dcrDigitalSignatureList = null;
    private List<DCRDoctorAdditionInfo> dcrAdditionalInfoList = null;
    private List<DCRChemistVisit> dcrChemistVisitList = null;
    private List<OrderHeader> dcrOrderList = null;
    private List<DCRFollowUp> dcrFollowUpList = null;
    private List<DCRDetailedProducts> dcrDetailingReportList = null;
    private DCRChemistVisit mDCRChemistVisitDetails = null;

    private String mDCR_Code = null;
    public DCRChemistVisit dcrChemistVisit;
    private int mDCRId = 0, mVisitId = 0;
    private String mDoctorName = null;
    DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject;

    private int mOnlineRequired = 0;

    LinearLayout detailingReportParentView;

    /**
     * Unlike the other bind methods, this one checks only for null. An empty list still makes the
     * parent section visible, with no rows under it.
     */
    private void bindDCRDetailingReportDetails() {

        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.detailing_report_details_ll);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (dcrDetailingReportList != null) {


            detailingReportParentView.setVisibility(View.VISIBLE);

            List<DCRDetailedProducts.CompetitorCustomer> competitorCustomerList = new ArrayList<DCRDetailedProducts.CompetitorCustomer>();

            DCRDetailedProducts.CompetitorDetailsModel competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
            List<DCRDetailedProducts.CompetitorDetailsModel> competitorDetailsModelList = new ArrayList<DCRDetailedProducts.CompetitorDetailsModel>();
            for (DCRDetailedProducts dcrDetailingReport : dcrDetailingReportList) {


                // With a null parent, the row root's layout_* attributes are not applied. addView
                // then gives the row default layout params. The same holds for every inflate call
                // in this class.
                final View rowView = inflater.inflate(R.layout.activity_doctor_detailing_product_call_report,
                        null);

                TextView disease = (TextView) rowView.findViewById(R.id.disease_name);
                TextView relatedProduct = (TextView) rowView.findViewById(R.id.related_product);
                TextView promotionalStatus = (TextView) rowView.findViewById(R.id.promotion_status);
                TextView type = (TextView) rowView.findViewById(R.id.type_name);
                TextView reportComments = (TextView) rowView.findViewById(R.id.report_comments);
                TextView nextActionComments = (TextView) rowView.findViewById(R.id.next_action_comments);

                disease.setVisibility(View.VISIBLE);
                relatedProduct.setVisibility(View.VISIBLE);
                promotionalStatus.setVisibility(View.VISIBLE);
                type.setVisibility(View.VISIBLE);
                reportComments.setVisibility(View.VISIBLE);
                nextActionComments.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(dcrDetailingReport.getDetailing_Disease()))
                    disease.setText("Disease Name : " + dcrDetailingReport.getDetailing_Disease() + "");
                else
                    disease.setText("Disease Name : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getRelated_Product_Name()))
                    relatedProduct.setText("Related ProductName : " + dcrDetailingReport.getRelated_Product_Name() + "");
                else
                    relatedProduct.setText("Related ProductName : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getPromotional_Status_Name()))
                    promotionalStatus.setText("Promotional Status: " + dcrDetailingReport.getPromotional_Status_Name() + "");
                else
                    promotionalStatus.setText("Promotional Status : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getType_Name()))
                    type.setText("Type: " + dcrDetailingReport.getType_Name() + "");
                else
                    type.setText("Type : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getReport_Comments()))
                    reportComments.setText("Report: " + dcrDetailingReport.getReport_Comments() + "");
                else
                    reportComments.setText("Report : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getReport_Comments()))
                    nextActionComments.setText("Next action: " + dcrDetailingReport.getReport_Comments() + "");
                else
                    nextActionComments.setText("Next action : N.A");

                llAttachmentView.addView(rowView);
            }
        }

    }


    private void bindDCRChemistVisitDetails() {

        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.chemist_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtPOBAmount;


        if (dcrChemistVisitList != null) {

            // This final loop variable shadows the dcrChemistVisit field. The click listener below
            // captures this row's visit, not the field.
            for (final DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {

                final View rowView = inflater.inflate(R.layout.activity_chemist_visit_report,
                        null);

                TextView tvChemistName = (TextView) rowView.findViewById(R.id.chemist_name);
                txtPOBAmount = (TextView) rowView.findViewById(R.id.pob_amount);

                tvChemistName.setText(dcrChemistVisit.getChemist_Name());

                // The POB amount is a string, so an empty or null value shows NA. The "| RCPA"
                // suffix is always added because tapping any row opens the RCPA details.
                if (!TextUtils.isEmpty(dcrChemistVisit.getPOB_Amount())) {
                    txtPOBAmount.setText("POB :" + dcrChemistVisit.getPOB_Amount() + " | RCPA");
                } else {
                    txtPOBAmount.setText("POB : NA | RCPA");
                }
                llAttachmentView.addView(rowView);
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String DCR_Visit_Code = dcrChemistVisit.getDCR_Visit_Code();
                        String Chemist_Visit_Code = dcrChemistVisit.getDCR_Chemists_Code();
                        int DCRId = dcrChemistVisit.getDCR_Id();
                        int VisitId = dcrChemistVisit.getVisit_Id();
                        int chemistVisitId = dcrChemistVisit.getDCR_Chemists_Id();
                        String chemistName = dcrChemistVisit.getChemist_Name();

                        // The DCR code comes from the activity, but the visit, chemist and id
                        // values come from the tapped row. CustomerName carries mDoctorName.
                        Intent viewRCPAIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewRCPADetailsActivity.class);
                        viewRCPAIntent.putExtra("DCR_Code", mDCR_Code);
                        viewRCPAIntent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                        viewRCPAIntent.putExtra("Chemist_Visit_Code", Chemist_Visit_Code);
                        viewRCPAIntent.putExtra("DCRId", DCRId);
                        viewRCPAIntent.putExtra("VisitId", VisitId);
                        viewRCPAIntent.putExtra("chemistVisitId", chemistVisitId);

                        viewRCPAIntent.putExtra("chemistName", chemistName);

                        viewRCPAIntent.putExtra("CustomerName", mDoctorName);

                        startActivity(viewRCPAIntent);

                    }
                });
            }
        }
    }


    private void bindDoctorVisitPOB() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.pob_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView stockiestName, amount;


        if (dcrOrderList != null && dcrOrderList.size() > 0) {

            for (final OrderHeader orderHeader : dcrOrderList) {

                final View rowView = inflater.inflate(R.layout.pob_list_item,
                        null);

                stockiestName = (TextView) rowView.findViewById(R.id.txt_stockiest_name);
                amount = (TextView) rowView.findViewById(R.id.txt_amount);

                stockiestName.setText(orderHeader.getStockiest_Name());

                // The gross amount is the sum of product amounts in the order. For example, 100.0
                // and 50.5 give 150.5, shown as "Gross Amount :150.5". An order with no detail
                // rows shows 0.0.
                double grossAmount = 0d;
                for (OrderDetails orderDetails : orderHeader.getOrderdetails()
                        ) {

                    grossAmount += orderDetails.getProduct_Amount();


                }
                // The discount and net breakdown is shown only when both values are non-null.
                // Otherwise only the net amount is printed.
                if (orderHeader.getDiscount() != null && orderHeader.getNet_Amount() != null)
                    amount.setText("Gross Amount :" + grossAmount + "\nDiscount : " + orderHeader.getDiscount() + " | " + String.valueOf("Net Amount:" + orderHeader.getNet_Amount()));

                else
                    amount.setText("Amount : " + orderHeader.getNet_Amount());

                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent pobDetailsIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewUserPerDayPOBDetailsActivity.class);

                        // The extra key comes from a string resource, so the receiving activity
                        // must read the same key. This putExtra overload needs OrderHeader to be
                        // Serializable or Parcelable.
                        pobDetailsIntent.putExtra(getString(R.string.order_header_obj), orderHeader);

                        startActivity(pobDetailsIntent);
                    }
                });
                llAttachmentView.addView(rowView);

            }
        }
    }

    /**
     * Chooses the storage or media permission by API level. If the permission is already granted,
     * the download starts at once. Otherwise the attachment is stored in
     * tempdcrDoctorVisitAttachmentObject and permission is requested with code 1012.
     * onRequestPermissionsResult matches on that same code.
     */
    private void checkstoragepermission(
            DCRDoctorVisitAttachment dcrDoctorVisitAttachment) {
        //Android 12 and 12L need explicit storage permission access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                downLoadFile(dcrDoctorVisitAttachment);
            } else {
                tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                this.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1012);
            }
        } else {
            // From API 33, read access is asked for through the separate media permissions instead
            // of READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if ((checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                        PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                        PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                        PackageManager.PERMISSION_GRANTED)) {
                    downLoadFile(dcrDoctorVisitAttachment);
                } else {
                    tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                    tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                    // The requested order is video, images, audio. onRequestPermissionsResult
                    // reads grantResults[0], [1] and [2] by this position, so reordering the array
                    // changes which message is shown.
                    this.requestPermissions(
                            new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO},
                            1012);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    downLoadFile(dcrDoctorVisitAttachment);
                } else {
                    tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                    tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                    this.requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            1012);
                }
            } else {
                //only for lolipop and old versions
                downLoadFile(dcrDoctorVisitAttachment);

            }
        }
    }

    private void bindDoctorVisitAttachments() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.attachment_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView attachmentDetail;

        if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {

            for (final DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDoctorVisitAttachmentList) {

                final View rowView = inflater.inflate(R.layout.dcr_attachment_list_item,
                        null);

                attachmentDetail = (TextView) rowView.findViewById(R.id.attachment_detail);

                // The name is a tappable link only when a Blob_Url exists. It shows the uploaded
                // file name, or the URL when the name is empty.
                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getBlob_Url())) {
                    attachmentDetail.setText((TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()) ? (dcrDoctorVisitAttachment.getBlob_Url()) : (dcrDoctorVisitAttachment.getUploaded_File_Name())));

                    attachmentDetail.setTextColor(getResources().getColor(R.color.blue));
                    attachmentDetail.setPaintFlags(attachmentDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    attachmentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a network connection, the tap does nothing and shows no
                            // message.
                            if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this))
                                checkstoragepermission(dcrDoctorVisitAttachment);
                        }
                    });
                } else {
                    // The text after the last "/" is shown, e.g. "a/b/file.pdf" gives "file.pdf".
                    // A name with no "/" gives index -1 + 1 = 0, so the whole name is kept. The
                    // name is title-cased and followed by the yet-to-be-uploaded label in bold.
                    attachmentDetail.setText(Html.fromHtml((TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()) ? "" : PreferenceUtils.toTitleCase(dcrDoctorVisitAttachment.getUploaded_File_Name().substring(dcrDoctorVisitAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)))
                            + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>"));
                }
                llAttachmentView.addView(rowView);
            }
        }
    }

    private void bindDoctorDigitalSignature() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.attachment_details_report_l1sign);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomFontTextView attachmentName, attachmentSize;
        ImageView imageView;


        if (dcrDigitalSignatureList != null && dcrDigitalSignatureList.size() > 0) {


            for (final DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDigitalSignatureList) {

                final View rowView = inflater.inflate(R.layout.attachment_list_items_reports,
                        null);

                imageView = (ImageView) rowView.findViewById(R.id.attachmentimage);
                LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.parentlayoutofimage);
                attachmentName = (CustomFontTextView) rowView.findViewById(R.id.attachmentName);
                attachmentSize = (CustomFontTextView) rowView.findViewById(R.id.attachmentSize);
                View divider = (View) rowView.findViewById(R.id.divider);

                ImageView cross = (ImageView) rowView.findViewById(R.id.cancelAttachment);
                cross.setVisibility(View.GONE);

                // Uploaded_File_Name is read as a local file path. If decoding returns null, the
                // image loads from Blob_Url through Ion. Failing that, the app drawable is used.
                Bitmap bitmapimage = BitmapFactory.decodeFile(dcrDoctorVisitAttachment.getUploaded_File_Name());
                if (bitmapimage != null) {
                    // The image is scaled to a fixed width of 512 with the aspect ratio kept. For
                    // example, 1024x768 gives height 768 * (512 / 1024) = 384. The cast truncates
                    // any fraction.
                    double targetwidth = 512;
                    double aspectRatio = (double) (bitmapimage.getHeight()) *
                            (targetwidth / (bitmapimage.getWidth()));
                    int targetheight = (int) (aspectRatio);
                    Bitmap result = Bitmap.createScaledBitmap(bitmapimage, (int) targetwidth, targetheight, true);
                    imageView.setImageBitmap(result);
                } else {
                    // Only null is checked here, so an empty URL string is still handed to Ion.
                    if (dcrDoctorVisitAttachment.getBlob_Url() != null) {

                        Ion.with(this)
                                .load(dcrDoctorVisitAttachment.getBlob_Url())
                                .intoImageView(imageView);
                    } else {
                        imageView.setImageResource(R.drawable.hidoctor);
                    }
                }
                // Only the part after the last "/" is shown, as for the attachment list. When the
                // name is empty, the layout's own text stays.
                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()))
                    attachmentName.setText(PreferenceUtils.toTitleCase(dcrDoctorVisitAttachment.getUploaded_File_Name().substring(dcrDoctorVisitAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)));

                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getSignature_Remarks()))
                    attachmentSize.setText("Remarks : " + dcrDoctorVisitAttachment.getSignature_Remarks().replaceAll("//s", ""));
                else
                    attachmentSize.setVisibility(View.GONE);


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A tap starts the permission check only when both the Blob_Url and the
                        // doctor visit code are non-null. No network check is done here.
                        if (dcrDoctorVisitAttachment.getBlob_Url() != null && dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code() != null) {
                            checkstoragepermission(dcrDoctorVisitAttachment);
                        }
                    }
                });
                llAttachmentView.addView(rowView);
            }
        }
    }


    /**
     * A null attachment is ignored. The uploaded file name serves as both the download title and
     * the description.
     */
    private void downLoadFile(
            DCRDoctorVisitAttachment DCRDoctorvisitattachmentObject) {
        DCRDoctorVisitAttachment dcrDoctorVisitAttachment = DCRDoctorvisitattachmentObject;

        if (dcrDoctorVisitAttachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);

            fileDownloadManager.setDownloadUrl(dcrDoctorVisitAttachment
                    .getBlob_Url());
            fileDownloadManager.setFileTitle(dcrDoctorVisitAttachment
                    .getUploaded_File_Name());
            fileDownloadManager.setFileDescription(dcrDoctorVisitAttachment
                    .getUploaded_File_Name());

            fileDownloadManager.downloadTheFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (requestCode == 1012 && grantResults.length > 0) {
            // These branches must match the ones in checkstoragepermission. Otherwise grantResults
            // would be read against a different permission array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String title = "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, title, null, true);
                }
            } else {
                // Results are checked in request order (video, images, audio). The else-if chain
                // shows only the first denial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    } else if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    }

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String title = "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, title, null, true);
                }
            }
        }
    }

    /**
     * Same steps as downLoadFile, for a chemist day attachment.
     */
    private void downloadFile(
            DCRChemistDayAttachment dcrChemistDayAttachment) {

        if (dcrChemistDayAttachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);

            fileDownloadManager.setDownloadUrl(dcrChemistDayAttachment
                    .getBlob_Url());
            fileDownloadManager.setFileTitle(dcrChemistDayAttachment
                    .getUploaded_File_Name());
            fileDownloadManager.setFileDescription(dcrChemistDayAttachment
                    .getUploaded_File_Name());

            fileDownloadManager.downloadTheFile();
        }
    }


    private void bindDoctorVisitFollowUps() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.followup_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtFollowUpRemarks;
        TextView txtFollowUpDate;


        if (dcrFollowUpList != null && dcrFollowUpList.size() > 0) {

            for (final DCRFollowUp dcrFollowUp : dcrFollowUpList) {

                final View rowView = inflater.inflate(R.layout.dcr_followup_list_item,
                        null);

                txtFollowUpDate = (TextView) rowView.findViewById(R.id.txt_date);
                txtFollowUpRemarks = (TextView) rowView.findViewById(R.id.txt_remarks);

                // When the due date is null, the layout's default text stays.
                if (dcrFollowUp.getDue_Date() != null)

                    txtFollowUpDate.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));

                txtFollowUpRemarks.setText(dcrFollowUp.getTasks());

                llAttachmentView.addView(rowView);
            }
        }
    }

    private void bindDoctorAdditionalInfo() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.additionalInfo_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtAdditionalInfoKetName;
        TextView txtAdditionalInfoKetVale;


        if (dcrAdditionalInfoList != null && dcrAdditionalInfoList.size() > 0) {


            for (final DCRDoctorAdditionInfo dcrDoctorAdditionInfo : dcrAdditionalInfoList) {

                // The follow-up row layout is reused here. txt_date holds the key name and
                // txt_remarks holds the value.
                final View rowView = inflater.inflate(R.layout.dcr_followup_list_item,
                        null);

                txtAdditionalInfoKetName = (TextView) rowView.findViewById(R.id.txt_date);
                txtAdditionalInfoKetVale = (TextView) rowView.findViewById(R.id.txt_remarks);

                // Underscores in the key become spaces, e.g. "Key_Name" shows as "Key Name". A
                // null key or value leaves that field unchanged.
                if (dcrDoctorAdditionInfo.getAdditional_Info_Key_Name() != null)

                    txtAdditionalInfoKetName.setText(dcrDoctorAdditionInfo.getAdditional_Info_Key_Name().replace("_", " "));

                if (dcrDoctorAdditionInfo.getAdditional_Info_Key_Value() != null)
                    txtAdditionalInfoKetVale.setText(dcrDoctorAdditionInfo.getAdditional_Info_Key_Value());

                llAttachmentView.addView(rowView);
            }
        }


    }

    /**
     * Only the first visit in a successful result is kept and bound. A null or empty result, or a
     * failure callback, leaves the screen unchanged.
     */
    private void getChemistVisitDetails() {
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(this);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistsVisit) {
                if (dcrChemistsVisit != null && dcrChemistsVisit.size() > 0) {
                    mDCRChemistVisitDetails = dcrChemistsVisit.get(0);
                    bindChemistVisitDetails();
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMessage) {

            }
        });
        // mDCRId, mVisitId, mDCR_Code and the dcrChemistVisit field must be set before this runs,
        // because get_Id() is read from that field here.
        dcrChemistsVisitRepository.GetDCRChemistVisitDetailsForReports(mDCRId, mVisitId, mDCR_Code, dcrChemistVisit.get_Id(), mOnlineRequired);
    }

}
