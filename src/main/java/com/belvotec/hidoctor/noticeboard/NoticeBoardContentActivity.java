/*
 * Shows one notice board message passed in through the launching Intent and records that it has
 * been read. onCreate runs its steps in a fixed order. initializeViews creates the repository and
 * finds the views, and addIntentData fills them and sets the message code.
 * updateNoticeBoardReadStatus then marks that code read locally and refreshes the stored unread
 * count. getNoticeReadAnalytics loads the locally read notices and reports each one to the server,
 * marking it Uploaded on success. Tapping the attachment icon checks the network and the storage
 * or media permissions for the running Android version before downloading through
 * FileDownloadManager, and tapping the hyperlink opens it in another app.
 */
package com.belvotec.hidoctor.noticeboard;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.NoticeBoardRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.NoticeBoard;
import com.belvotec.hidoctor.models.NoticeBoardParameters;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardContentActivity extends RootActivity {
    /**
     * Holds the activity under a name that anonymous listeners can use, since inside a listener
     * this means the listener.
     */
    final Context mContext = this;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    TextView mCollapsingMsgValidDate;
    TextView mCollapsingMsgDistributionType;
    ImageView imageForToolbar;
    TextView mTxtMsgBody;
    TextView mTxtMsgHyperlink;
    View mHyperlinkView;
    ImageView mAttachmentIcon;
    int noticeBoardSentPosition = 0;
    Intent noticeBoardIntent;
    List<NoticeBoard> noticeBoardList;
    /**
     * Set from the Intent in addIntentData and read when the message is marked as read. It stays
     * null when the Intent carries no title extra.
     */
    String noticeBoardMsgCode;
    List<NoticeBoard> noticeBoardIsReadList=new ArrayList<>();
    /**
     * Stays empty until a download succeeds, and once it holds a path downLoadFile starts no
     * further downloads for this screen.
     */
    String attachmentPath;
    String tempPath;
    String tempTitle;
    public int pageCount = 1;
    NoticeBoardRepository mNoticeBoardRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_content);
        // Must run first, because it creates mNoticeBoardRepository, which getNoticeReadAnalytics
        // uses.
        initializeViews();
        addIntentData();
        // Runs after addIntentData because it needs the noticeBoardMsgCode that addIntentData
        // sets.
        updateNoticeBoardReadStatus();
        getNoticeReadAnalytics();
    }



    private void getNoticeReadAnalytics() {
        // The listener is registered before the local load below so the loaded notices reach it. A
        // failure is ignored.
        mNoticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> noticeBoard) {
                noticeBoardIsReadList=new ArrayList<>(noticeBoard);
                // An empty result sends nothing to the server.
                if(noticeBoardIsReadList!=null && noticeBoardIsReadList.size()>0){
                    for (NoticeBoard board:noticeBoard) {
                        sendAnalyticsToServer(board);
                    }
                }
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String message) {

            }
        });
        // Loads the notices stored with the flag Y, the same value updateNoticeBoardIsRead writes
        // when a message is opened.
        mNoticeBoardRepository.getNoticeFromLocalWith("Y");
    }

    private void sendAnalyticsToServer( NoticeBoard noticeBoard) {
        // A separate repository and listener are built for each notice, so each success callback
        // marks as Uploaded the notice it captured. A failure only logs, so the status is left as
        // it was.
        NoticeBoardRepository noticeBoardRepository=new NoticeBoardRepository(this);
        noticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> noticeBoardResult) {
                noticeBoardRepository.updateNoticeBoardStatus(noticeBoard.getMsgCode(),"Uploaded" );
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String message) {
                Log.d("UpdateNoticeReadStatus", message + "");
            }
        });

        noticeBoardRepository.updateNoticeBoardReadStatusFromAPI(setNoticeBoardPagingParameters(noticeBoard.getMsgCode()));

    }



    /**
     * Builds the request for one message from the company, user and region codes kept in
     * preferences and the given message code. The page number and page size are both zero and the
     * filter is empty.
     */
    private NoticeBoardParameters setNoticeBoardPagingParameters(String msgCode) {
        NoticeBoardParameters noticeBoardParameters = new NoticeBoardParameters();
        noticeBoardParameters.setCompanyCode(PreferenceUtils.getCompanyCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setUserCode(PreferenceUtils.getUserCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setRegionCode(PreferenceUtils.getRegionCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setMsgCode(msgCode);
        noticeBoardParameters.setPage_Number(0);
        noticeBoardParameters.setPage_Size(0);
        noticeBoardParameters.setFilter_By("");
        return noticeBoardParameters;
    }
    private void initializeViews() {
        // Created here so that getNoticeReadAnalytics, which runs later in onCreate, has a
        // repository to use.
        mNoticeBoardRepository = new NoticeBoardRepository(this);

        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.notice_board_collapsing_toolbar);
        mCollapsingMsgValidDate = (TextView) findViewById(R.id.collapsing_notice_board_info);
        mCollapsingMsgDistributionType = (TextView) findViewById(R.id.collapsing_notice_board_distribution_type);
        imageForToolbar = (ImageView) findViewById(R.id.imageforToolbar);
        mTxtMsgBody = (TextView) findViewById(R.id.txt_msg_body);
        mTxtMsgHyperlink = (TextView) findViewById(R.id.txt_msg_hyperlink);
        mAttachmentIcon = (ImageView) findViewById(R.id.notice_board_attachment_iv);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Read only after setSupportActionBar has installed the toolbar as the action bar. The up
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mHyperlinkView = findViewById(R.id.card_view_notice_board_info);


    }

    /*Show the notice data passed in the Intent*/
    private void addIntentData() {
        noticeBoardIntent = getIntent();
        if (noticeBoardIntent != null) {
            // All screen content depends on the title extra. Without it the views keep their
            // layout defaults and no click handlers are attached.
            if (noticeBoardIntent.getStringExtra("noticeBoardMsgTitle") != null) {
                final String noticeBoardMsgTitle = noticeBoardIntent.getStringExtra("noticeBoardMsgTitle");
                noticeBoardMsgCode = noticeBoardIntent.getStringExtra("noticeBoardMsgCode");
                final String noticeBoardMsgBody = noticeBoardIntent.getStringExtra("noticeBoardMsgBody");
                String noticeBoardMsgValidFrom = noticeBoardIntent.getStringExtra("noticeBoardMsgValidFrom");
                String noticeBoardMsgValidTo = noticeBoardIntent.getStringExtra("noticeBoardValidTo");
                String noticeBoardMsgDistributionType = noticeBoardIntent.getStringExtra("noticeBoardMsgDistributionType");
                final String noticeBoardMsgHyperlink = noticeBoardIntent.getStringExtra("noticeBoardMsgHyperlink");
                final String noticeBoardMsgAttachmentPath = noticeBoardIntent.getStringExtra("noticeBoardMsgAttachment");


                mCollapsingToolbarLayout.setTitle(noticeBoardMsgTitle);
                // A missing date extra is concatenated as the text null.
                mCollapsingMsgValidDate.setText(noticeBoardMsgValidFrom + " to " + noticeBoardMsgValidTo);
                mCollapsingMsgDistributionType.setText(noticeBoardMsgDistributionType);
                mTxtMsgBody.setText(noticeBoardMsgBody);


                // TextUtils.isEmpty is true for both null and an empty string, so the hyperlink
                // card shows only for a non-empty link.
                if (!TextUtils.isEmpty(noticeBoardMsgHyperlink)) {
                    mHyperlinkView.setVisibility(View.VISIBLE);
                    mTxtMsgHyperlink.setText(noticeBoardMsgHyperlink);
                } else {
                    mHyperlinkView.setVisibility(View.GONE);
                }

                if (noticeBoardMsgAttachmentPath != null) {
                    if (!TextUtils.isEmpty(noticeBoardMsgAttachmentPath)) {
                        mAttachmentIcon.setVisibility(View.VISIBLE);
                        // The same attachment is loaded twice: once into the small icon, with the
                        // attachment drawable as placeholder and error image, and once into the
                        // toolbar header image.
                        Ion.with(mAttachmentIcon)
                                .placeholder(getResources().getDrawable(R.mipmap.ic_attachment_white_24dp))
                                .error(getResources().getDrawable(R.mipmap.ic_attachment_white_24dp))
                                .load(noticeBoardMsgAttachmentPath);


                        Ion.with(this).load(noticeBoardMsgAttachmentPath).intoImageView(imageForToolbar);
                        mAttachmentIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no network the tap does nothing.
                                if (NetworkUtils.isNetworkAvailable(mContext)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // On API 31 and 32 the download needs
                                        // READ_EXTERNAL_STORAGE. If it is missing, the permission
                                        // is requested with code 996, which
                                        // onRequestPermissionsResult handles. A later grant does
                                        // not restart the download, so the user taps again.
                                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                                tempPath = noticeBoardMsgAttachmentPath;
                                                tempTitle = noticeBoardMsgTitle;
                                                downLoadFile(noticeBoardMsgAttachmentPath,noticeBoardMsgTitle);
                                            } else {
                                                hideProgressDialog();
                                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                                requestPermissions(permissions, 996);
                                            }
                                        }else if (Build.VERSION.SDK_INT >=33){
                                            int readvideoPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                                            int readaudioPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                                            int readimagePermission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);

                                            if ( readvideoPermission == PackageManager.PERMISSION_GRANTED && readaudioPermission==PackageManager.PERMISSION_GRANTED && readimagePermission==PackageManager.PERMISSION_GRANTED) {
                                                tempPath = noticeBoardMsgAttachmentPath;
                                                tempTitle = noticeBoardMsgTitle;
                                                downLoadFile(noticeBoardMsgAttachmentPath,noticeBoardMsgTitle);
                                            } else {
                                                String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO};
                                                requestPermissions(permissions, 996);

                                            }
                                        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (ContextCompat.checkSelfPermission(NoticeBoardContentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                                tempPath = noticeBoardMsgAttachmentPath;
                                                tempTitle = noticeBoardMsgTitle;
                                                downLoadFile(noticeBoardMsgAttachmentPath,noticeBoardMsgTitle);
                                            } else
                                                NoticeBoardContentActivity.this.requestPermissions(new String[]{
                                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 996);
                                        }
                                    }else {
                                        // Below API 23 permissions are granted at install time, so
                                        // the download starts at once.
                                        downLoadFile(noticeBoardMsgAttachmentPath,noticeBoardMsgTitle);
                                    }
                                }
                            }
                        });
                    }
                }

                mTxtMsgHyperlink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // If no installed app can handle the URI, the ActivityNotFoundException
                         // is caught and shown as a toast, so the screen does not crash.
                         if (!TextUtils.isEmpty(noticeBoardMsgHyperlink)){
                             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeBoardMsgHyperlink));
                             try {
                                 startActivity(browserIntent);
                             } catch (ActivityNotFoundException e) {
                                 Toast.makeText(NoticeBoardContentActivity.this, "Unable to open link", Toast.LENGTH_SHORT).show();
                             }
                         }

                    }
                });

            }
        }
    }



    /**
     * Starts a download only while attachmentPath is empty, so after one success later taps do
     * nothing, while a failed download can be tried again. The progress dialog shown here is
     * closed by the success and failure callbacks.
     */
    void downLoadFile(String url,String description){
        if(TextUtils.isEmpty(attachmentPath)){
            showProgressDialog(R.string.downloadingloading);
            FileDownloadManager fileDownloadManager = new FileDownloadManager(NoticeBoardContentActivity.this);
            fileDownloadManager.setDownloadUrl(url);
            // Takes the text after the last slash as the file title. For a/b/notice.pdf,
            // lastIndexOf gives 3, so the title starts at 4 and is notice.pdf. A URL with no slash
            // gives -1 + 1 = 0, so the whole URL becomes the title.
            fileDownloadManager.setFileTitle(url.substring(url.lastIndexOf("/") + 1));
            fileDownloadManager.setFileDescription(description);
            fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
                @Override
                public void fileDownloadSuccess(String path) {
                    Toast.makeText(NoticeBoardContentActivity.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    attachmentPath = path;
                }

                @Override
                public void fileDownloadFailure() {
                   hideProgressDialog();

                    Toast.makeText(NoticeBoardContentActivity.this, "Downloaded Successfully....", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void invalidFileFormat(String message) {

                }
            });
            fileDownloadManager.downloadTheFile();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        // Every permission request in this activity uses code 996, and only that code is handled.
        switch (requestCode) {
            case 996:
                // An interrupted permission request returns no results
                if (grantResults.length == 0) {
                    break;
                }
                // On API 31 and 32 only one permission was asked for, so only grantResults[0]
                // matters.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
                    }
                }else if (Build.VERSION.SDK_INT >= 33) {

                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(this, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, true);
                    }else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(this, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, true);
                    }else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(this, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, true);
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
                }
                break;
            default:
                break;
        }
    }



	 /*Update the NoticeBoard Read Status*/

    private void updateNoticeBoardReadStatus() {
        // Writes Y for noticeBoardMsgCode in local storage to mark it read. Once that succeeds,
        // getNoticeAlertCount refreshes the stored unread count.
        NoticeBoardRepository noticeBoardRepository = new NoticeBoardRepository(this);
        noticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> noticeBoard) {
                getNoticeAlertCount();
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String message) {
                // Appending an empty string turns a null failure message into the text null before
                // it is logged.
                Log.d("UpdateNoticeReadStatus", message + "");
            }
        });

        setNoticeBoardPagingParameters();
        noticeBoardRepository.updateNoticeBoardIsRead(noticeBoardMsgCode,"Y");
    }

    /*Build the NoticeBoard parameters for the current message*/
    private NoticeBoardParameters setNoticeBoardPagingParameters() {
        // Fills the same fields as the overload that takes a message code, but uses the
        // noticeBoardMsgCode taken from the Intent.
        NoticeBoardParameters noticeBoardParameters = new NoticeBoardParameters();
        noticeBoardParameters.setCompanyCode(PreferenceUtils.getCompanyCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setUserCode(PreferenceUtils.getUserCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setRegionCode(PreferenceUtils.getRegionCode(NoticeBoardContentActivity.this));
        noticeBoardParameters.setMsgCode(noticeBoardMsgCode);
        noticeBoardParameters.setPage_Number(0);
        noticeBoardParameters.setPage_Size(0);
        noticeBoardParameters.setFilter_By("");
        return noticeBoardParameters;


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow behaves the same as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and does not call the superclass.
        finish();
    }
    /**
     * Asks the repository for unread notice counts and stores the first entry's total in
     * preferences, with anything below 1 stored as 0. A total of 4 stores 4, a total of 0 or -2
     * stores 0, and a null or empty list stores 0. On failure the stored count is left unchanged.
     */
    private void getNoticeAlertCount() {
        NoticeBoardRepository noticeBoardRepository=new NoticeBoardRepository(this);
        noticeBoardRepository.setgetUnReadCount(new NoticeBoardRepository.GetUnReadCount() {
            @Override
            public void GetUnReadCountSuccess(List<AlertCounts> getUnreadNoticeCountList) {
                if(getUnreadNoticeCountList!=null && getUnreadNoticeCountList.size()>0){
                    if(getUnreadNoticeCountList.get(0).getTotal_Unread_Notice_Count()>0){
                      PreferenceUtils.setNoticeBoardAlertCount(NoticeBoardContentActivity.this, getUnreadNoticeCountList.get(0).getTotal_Unread_Notice_Count());
                    }else {
                        PreferenceUtils.setNoticeBoardAlertCount(NoticeBoardContentActivity.this, 0);
                    }
                }else  {
                    PreferenceUtils.setNoticeBoardAlertCount(NoticeBoardContentActivity.this, 0);
                }

            }

            @Override
            public void GetUnReadCountFailure(String failureMessage) {

            }
        });

        // The listener set above must be in place before this call so the result reaches it.
        noticeBoardRepository.getUnReadNoticeCount();


    }


}
