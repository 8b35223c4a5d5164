/*
 * Binds MyDocument rows for MyDocumentsActivity and turns a tap on a row into a file download. A
 * tap checks the network, then the media-read permissions that fit the SDK level. If they are
 * granted, it starts FileDownloadManager with a file name made from the document name plus the
 * extension taken from the URL. After a successful download it reports the download through
 * MyDocumentsRepository. The activity's progress dialog stays up from the start of the download
 * until a failure callback or the status report ends. If a permission is missing, it asks the
 * activity to request it with code 996 instead of downloading.
 */
package com.belvotec.hidoctor.MyDocuments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.MyDocumentsRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.MyDocument;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentsAdapter extends RecyclerView.Adapter<MyDocumentsAdapter.ViewHolder> {
    private List<MyDocument> documentList = new ArrayList<>();
    private MyDocumentsActivity mContext;
    /**
     * tempPath and temptitle hold the URL and name of the row tapped most recently.
     */
    private String url, temptitle, tempPath, tempYear;
    private ProgressDialog progressDialog;
    /**
     * 1 means the user's own documents and 2 the team's, matching the codes in
     * MyDocumentsActivity.
     */
    int documentFor = 1;
    MyDocumentsRepository myDocumentsRepository;

    public MyDocumentsAdapter(MyDocumentsActivity activity, List<MyDocument> mGetDocumentlist, int documentFor) {
        mContext = activity;
        // The caller's list is kept by reference and is not copied.
        this.documentList = mGetDocumentlist;
        this.documentFor = documentFor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.activity_mydocuments_list_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtDocumentName.setText(documentList.get(position).getDoc_Name());

        // In the team view with a user name present, the type line reads, for example, "Report -
        // <user name>". Otherwise it shows only the type name.
        if (documentFor == 2 && !TextUtils.isEmpty(documentList.get(position).getUser_Name()))
            holder.txtDocumentType.setText(documentList.get(position).getDoc_Type_Name() + " - " + documentList.get(position).getUser_Name());
        else
            holder.txtDocumentType.setText(documentList.get(position).getDoc_Type_Name());

        holder.rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    tempPath = documentList.get(position).getFile_Url();
                    temptitle = documentList.get(position).getDoc_Name();
                    Integer docId = documentList.get(position).getDoc_Id();
                    // API 33 and up needs all three READ_MEDIA permissions, API 23 to 32 needs
                    // READ_EXTERNAL_STORAGE, and lower levels download directly because their
                    // permissions are granted at install time.
                    if (Build.VERSION.SDK_INT >= 33) {
                        int videoPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_VIDEO);
                        int imagePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_IMAGES);
                        int audioPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_AUDIO);
                        if (videoPermission == PackageManager.PERMISSION_GRANTED && imagePermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
                            downLoadFile(tempPath, temptitle, docId);
                        } else {
                            // The result of this request goes to the activity under code 996. This
                            // adapter starts no download when the result comes in.
                            mContext.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO},
                                    996);
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            downLoadFile(tempPath, temptitle, docId);
                        } else {
                            mContext.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    996);

                        }
                    } else {
                        downLoadFile(tempPath, temptitle, docId);
                    }
                }

            }
        });

    }

    private void downLoadFile(String documentPath, final String temptitle, final Integer doc_id) {

        // getMimeType returns the extension. For example, ".../files/plan.pdf" gives "pdf", so the
        // title becomes "<name>.pdf". A URL with no dot yields the whole string, because
        // lastIndexOf returns -1.
        String extn = getMimeType(documentPath);
        FileDownloadManager fileDownloadManager = new FileDownloadManager(mContext);
        fileDownloadManager.setDownloadUrl(documentPath);
        fileDownloadManager.setFileTitle(temptitle + "." + extn);
        // The dialog opens before the download starts. Success does not close it;
        // sendDownloadStatus closes it once the server replies.
        mContext.showProgressDialog(R.string.downloadingloading);
        fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String filePath) {
                sendDownloadStatus(doc_id, filePath);
            }

            @Override
            public void fileDownloadFailure() {
                mContext.hideProgressDialog();
                Toast.makeText(mContext, "Download Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void invalidFileFormat(String message) {
                mContext.hideProgressDialog();
                Toast.makeText(mContext, "Invalid File Format", Toast.LENGTH_SHORT).show();
            }
        });
        fileDownloadManager.downloadTheFile();
    }


    /**
     * Cuts off the text after the last dot. The MIME lookup result is not returned on success. If
     * an exception occurs, such as with a null string, it returns that lookup value, which is
     * still null at that point.
     */
    private static String getMimeType(String s) {
        String type = null;
        try {
            String extension = s.substring(s.lastIndexOf(".") + 1, s.length());
            Log.i("extension", "ext : " + extension);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return extension;
        } catch (Exception e) {
            e.printStackTrace();
            return type;
        }
    }

    /**
     * Tells the server which document was downloaded, using the stored company id and company
     * code. A new repository and callback are made for each report.
     */
    private void sendDownloadStatus(int doc_id, String filePath) {
        myDocumentsRepository = new MyDocumentsRepository(mContext);
        myDocumentsRepository.setgetDownloadStatus(new MyDocumentsRepository.SendDownloaStatus() {
            @Override
            public void SendDownloaStatusOnSuccess(List<MyDocument> docSuccess) {
                mContext.hideProgressDialog();
                Toast.makeText(mContext, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void SendDownloaStatusOnFailure(String Message) {
                mContext.hideProgressDialog();
                Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();

            }
        });
        MyDocument mGetDocument = new MyDocument();
        mGetDocument.setCompanyId(PreferenceUtils.getCompanyId(mContext));
        mGetDocument.setDoc_Id(doc_id);
        // A success or failure reply closes the progress dialog opened in downLoadFile and shows a
        // toast.
        myDocumentsRepository.sendDocuementDownloadStatus(mGetDocument, PreferenceUtils.getCompanyCode(mContext));
    }


    @Override
    public int getItemCount() {
        return documentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDocumentName, txtDocumentType;
        private ImageView download;
        private LinearLayout rootlayout;

        private ViewHolder(View itemView) {
            super(itemView);
            txtDocumentName = itemView.findViewById(R.id.txt_document_name);
            txtDocumentType = itemView.findViewById(R.id.txt_documnet_type);
            rootlayout = itemView.findViewById(R.id.rootlayout);
            download = itemView.findViewById(R.id.btn_document_download);
        }
    }

}
