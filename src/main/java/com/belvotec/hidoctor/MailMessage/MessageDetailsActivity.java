/*
 * Shows one mail message passed in as a Serializable extra: subject, plain-text body, sender,
 * date, comma-joined To and Cc names and a horizontal strip of up to five attachment thumbnails.
 * It also reports the message as read through the repository. onCreate fixes the order: views are
 * looked up, the message is read, and then the toolbar, listeners, read update and binding all use
 * it. Reply, reply-all and forward open the compose screen with the same message object plus a
 * mode flag. A thumbnail tap checks the network and version-specific permissions, parking the
 * position in tempPosition while request 987 is pending.
 */
package com.belvotec.hidoctor.MailMessage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.MailMessageRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailsActivity extends RootActivity implements MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

    TextView txtMsgDetailsSubject, txtMsgDetailsContent, txtMsgDetailsReplyIcon, txtMailReply;

    ImageView msgDetailsSettings, msgReply, msgForward;

    RecyclerView mRecyclerView;

    TextView fromTextView, toTextView, ccTextView, dateTextView;

    MailMessaging mMailMessaging;

    MailMessaging mMailMessagingForReply;

    View.OnClickListener mOnClickListener;

    LinearLayout ccTextLinearLayout, to_text_layout, dateLinearLayout;

    TextView toShowTextView;

    View ccShowView, dateView;

    RelativeLayout msg_details_rl_3RelativeLayout;

    TextView txtTo, txtMsgDetailsIcon, txtMsgDetailsUserName;

    /**
     * Character lengths of the joined To and Cc name strings built in bindMessageDetails, not
     * counts of recipients. showViewMethod uses them to decide whether to expand the header and
     * whether a Cc row exists.
     */
    int toDataCount, ccDataCount;

    ArrayList<MailMessaging> mailMessagingList = new ArrayList<>();

    final Context mContext = this;

    /**
     * Download URLs of the attachments in slot order, so an adapter position indexes straight into
     * it. It is filled in setUpAttachmentRecyclerView.
     */
    final ArrayList<String> attachments = new ArrayList<>();

    /**
     * Holds the Target_Address read in getIntentData. The reply paths join it with commas, and
     * with its single entry the result is that address alone.
     */
    List<String> userSenderList = new ArrayList<>();

    boolean showClickableValue = true;

    /**
     * Adapter position of the tapped thumbnail, kept while a permission request is pending so
     * onRequestPermissionsResult can download the same file.
     */
    int tempPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_message_details);
        // Every step after this writes into views looked up here or dereferences mMailMessaging
        // set by getIntentData, so neither call can move later.
        initializeViews();
        getIntentData();
        updateToolbar();
        addListeners();
        // Must stay after getIntentData: it replaces the message's Target_Address with the current
        // user code, which is why the original address was first copied into userSenderList.
        updateMessageIsRead();
        bindMessageDetails();
    }

    private void initializeViews() {
        txtMsgDetailsSubject = findViewById(R.id.msg_details_subject);
        txtMsgDetailsContent = findViewById(R.id.msg_details_content);
        txtMsgDetailsReplyIcon = findViewById(R.id.msg_details_reply_icon);
        txtMailReply = findViewById(R.id.txt_reply);
        msgReply = findViewById(R.id.msg_reply);
        msgForward = findViewById(R.id.msg_forward);
        mRecyclerView = findViewById(R.id.msg_attachment_recycler_view);
        fromTextView = findViewById(R.id.from_text);
        toTextView = findViewById(R.id.to_text_details);
        toShowTextView = findViewById(R.id.to_show_text_view);
        ccTextView = findViewById(R.id.cc_text_details);
        dateTextView = findViewById(R.id.date_text);
        ccTextLinearLayout = findViewById(R.id.cc_text_layout);
        to_text_layout = findViewById(R.id.to_text_layout);
        dateLinearLayout = findViewById(R.id.date_layout);
        ccShowView = findViewById(R.id.cc_view);
        dateView = findViewById(R.id.date_view);
        msg_details_rl_3RelativeLayout = findViewById(R.id.msg_details_rl_3);
    }

    private void updateToolbar() {
        // Sets the title to the message's employee name, so it needs mMailMessaging set by
        // getIntentData.
        getSupportActionBar().setTitle(mMailMessaging.getEmployee_Name());
    }

    private void addListeners() {
        // One listener serves five views and branches on the clicked view's id. The To and Cc rows
        // both toggle the expanded header.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.msg_reply:
                        showPopMenu(v);
                        break;
                    case R.id.msg_forward: {
                        Intent intent = new Intent(MessageDetailsActivity.this, MessageSendActivity.class);
                        intent.putExtra(getString(R.string.message_obj), mMailMessaging);
                        intent.putExtra("Is_From_Msg_Forward", true);
                        startActivity(intent);
                    }
                    break;
                    // Same steps as replySelected: join userSenderList into Target_Address, clear
                    // the stored recipient list in preferences, and open compose with the reply
                    // flag.
                    case R.id.txt_reply: {
                        Intent intent = new Intent(MessageDetailsActivity.this, MessageSendActivity.class);
                        StringBuilder targetAddress = new StringBuilder();
                        if (userSenderList != null) {
                            for (String address : userSenderList) {
                                targetAddress.append(address);
                                // No comma is added after the last entry, e.g. [a, b] becomes
                                // "a,b".
                                if (userSenderList.indexOf(address) != userSenderList.size() - 1)
                                    targetAddress.append(",");
                            }
                        }
                        mMailMessaging.setTarget_Address(targetAddress.toString());
                        intent.putExtra(getString(R.string.message_obj), mMailMessaging);
                        intent.putExtra("Is_From_Msg_Reply", true);
                        PreferenceUtils.setMailRecipentList(MessageDetailsActivity.this, null);
                        startActivity(intent);
                        break;
                    }

                    case R.id.cc_text_layout:
                        showViewMethod();
                        break;
                    case R.id.to_text_layout:
                        showViewMethod();
                        break;

                    default:
                        break;
                }
            }
        };
        msgReply.setOnClickListener(mOnClickListener);
        msgForward.setOnClickListener(mOnClickListener);
        txtMailReply.setOnClickListener(mOnClickListener);
        to_text_layout.setOnClickListener(mOnClickListener);
        ccTextLinearLayout.setOnClickListener(mOnClickListener);
    }

    // Toggles between the collapsed and expanded recipient header
    private void showViewMethod() {
        // The state is read from the label text itself: "Show" means collapsed and "Hide" means
        // expanded. Expanding happens only when the To string is longer than 3 characters;
        // otherwise a tap on a collapsed header does nothing.
        if (toShowTextView.getText().toString().contains("Show")) {
            if (toDataCount > 3) {

                // A limit of 100 lines lets the full To list wrap. The date row appears, and the
                // Cc row appears only if a Cc string was built.
                toTextView.setMaxLines(100);
                toShowTextView.setText("Hide");
                dateLinearLayout.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
                if (ccDataCount > 0) {
                    ccTextLinearLayout.setVisibility(View.VISIBLE);
                    ccShowView.setVisibility(View.VISIBLE);
                } else {
                    ccTextLinearLayout.setVisibility(View.GONE);
                    ccShowView.setVisibility(View.GONE);
                }
            }
        } else if (toShowTextView.getText().toString().contains("Hide")) {
            // Collapsing always hides the Cc and date rows, whatever ccDataCount is, and clips To
            // back to one line.
            toTextView.setMaxLines(1);
            toShowTextView.setText("Show");
            ccTextLinearLayout.setVisibility(View.GONE);
            ccShowView.setVisibility(View.GONE);
            dateLinearLayout.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        }
    }

    private void showPopMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.drop_down_msg_details_menu);
        // The click listener calls this only for msg_reply, so the forward entry is hidden there;
        // any other anchor view would show it.
        if (v != null && v.getId() == R.id.msg_reply) {
            popup.getMenu().findItem(R.id.dropdown_forward).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.dropdown_forward).setVisible(true);
        }
        popup.show();
    }

    private void getIntentData() {
        // The message object arrives under the message_obj string key, the same key used when
        // opening the compose screen.
        if (getIntent() != null && getIntent().getSerializableExtra(getString(R.string.message_obj)) != null) {
            mMailMessaging = (MailMessaging) getIntent().getSerializableExtra(getString(R.string.message_obj));
            userSenderList.add(mMailMessaging.getTarget_Address());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindMessageDetails() {
        if (mMailMessaging != null) {
            txtMsgDetailsSubject.setText(mMailMessaging.getSubject());
            // The avatar letter is the first character of the sender name in upper case, e.g.
            // "abc" shows "A".
            txtMsgDetailsReplyIcon.setText(String.valueOf(mMailMessaging.getEmployee_Name().toUpperCase().charAt(0)));
            // Html.fromHtml parses the stored HTML and toString drops its markup, so the body
            // shows as plain text.
            txtMsgDetailsContent.setText(Html.fromHtml(mMailMessaging.getMessage_Content()).toString());
            fromTextView.setText(mMailMessaging.getEmployee_Name());
            dateTextView.setText(mMailMessaging.getDate_From());
            if (mMailMessaging.getLstAgent() != null && (mMailMessaging.getLstAgent().size() > 0)) {
                StringBuilder targetTo = new StringBuilder();
                StringBuilder targetCcTo = new StringBuilder();
                // Agents whose name contains the sender's name are skipped, and the rest are
                // joined by type, e.g. TO agents Ann, Ben and the sender give "Ann,Ben". The TO
                // test runs first, so a type containing both markers counts as TO.
                for (MessageAgent messageAgent : mMailMessaging.getLstAgent()) {
                    if (messageAgent.getAddressType().contains("TO")) {
                        if (!messageAgent.getEmployeeName().contains(mMailMessaging.getEmployee_Name())) {
                            if (targetTo.length() > 0)
                                targetTo.append(",");
                            targetTo.append(messageAgent.getEmployeeName());
                        }
                    } else if (messageAgent.getAddressType().contains("CC")) {
                        if (!messageAgent.getEmployeeName().contains(mMailMessaging.getEmployee_Name())) {
                            if (targetCcTo.length() > 0)
                                targetCcTo.append(",");
                            targetCcTo.append(messageAgent.getEmployeeName());
                        }
                    }
                }
                // These are lengths in characters: "Ann,Ben" gives 7, which passes the threshold
                // of 3 in showViewMethod.
                toDataCount = targetTo.length();
                ccDataCount = targetCcTo.length();
                // An empty string leaves the view's existing text in place rather than blanking
                // it.
                if (!TextUtils.isEmpty(targetTo.toString())) {
                    toTextView.setText(targetTo.toString());
                }
                if (!TextUtils.isEmpty(targetCcTo.toString())) {
                    ccTextView.setText(targetCcTo.toString());
                }
            } else {
                // With no agent list, the To line shows the to_me string resource.
                toTextView.setText(getString(R.string.to_me));
            }
            setUpAttachmentRecyclerView();
        }
    }

    public void setUpAttachmentRecyclerView() {
        // All five attachment slots are handled the same way and in order. An empty slot is
        // skipped, a full valid URL is kept as it is, and a bare path is prefixed with the fixed
        // attachment host and the company code from preferences. For example, if slots 1 and 3 are
        // filled, the list holds two entries and position 1 is slot 3.
        if (!TextUtils.isEmpty(mMailMessaging.getAttachment_Path1())) {
            if (URLUtil.isValidUrl(mMailMessaging.getAttachment_Path1())) {
                attachments.add(mMailMessaging.getAttachment_Path1());
            } else {
                String fileWithPath = "https://attachments.example/" + PreferenceUtils.getCompanyCode(mContext) + "/" + mMailMessaging.getAttachment_Path1();
                attachments.add(fileWithPath);
            }
        }
        if (!TextUtils.isEmpty(mMailMessaging.getAttachment_Path2())) {
            if (URLUtil.isValidUrl(mMailMessaging.getAttachment_Path2())) {
                attachments.add(mMailMessaging.getAttachment_Path2());
            } else {
                String fileWithPath = "https://attachments.example/" + PreferenceUtils.getCompanyCode(mContext) + "/" + mMailMessaging.getAttachment_Path2();
                attachments.add(fileWithPath);
            }
        }
        if (!TextUtils.isEmpty(mMailMessaging.getAttachment_Path3())) {
            if (URLUtil.isValidUrl(mMailMessaging.getAttachment_Path3())) {
                attachments.add(mMailMessaging.getAttachment_Path3());
            } else {
                String fileWithPath = "https://attachments.example/" + PreferenceUtils.getCompanyCode(mContext) + "/" + mMailMessaging.getAttachment_Path3();
                attachments.add(fileWithPath);
            }
        }
        if (!TextUtils.isEmpty(mMailMessaging.getAttachment_Path4())) {
            if (URLUtil.isValidUrl(mMailMessaging.getAttachment_Path4())) {
                attachments.add(mMailMessaging.getAttachment_Path4());
            } else {
                String fileWithPath = "https://attachments.example/" + PreferenceUtils.getCompanyCode(mContext) + "/" + mMailMessaging.getAttachment_Path4();
                attachments.add(fileWithPath);
            }
        }
        if (!TextUtils.isEmpty(mMailMessaging.getAttachment_Path5())) {
            if (URLUtil.isValidUrl(mMailMessaging.getAttachment_Path5())) {
                attachments.add(mMailMessaging.getAttachment_Path5());
            } else {
                String fileWithPath = "https://attachments.example/" + PreferenceUtils.getCompanyCode(mContext) + "/" + mMailMessaging.getAttachment_Path5();
                attachments.add(fileWithPath);
            }
        }

        // With no attachments the strip is hidden and no adapter is set.
        if (attachments.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter itemAdapter = new RecyclerView.Adapter<AttachmentHolder>() {
                @Override
                public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View layoutView = getLayoutInflater().inflate(R.layout.attchment_list_item, parent, false);
                    return new AttachmentHolder(MessageDetailsActivity.this, layoutView);
                }

                @Override
                public void onBindViewHolder(AttachmentHolder holder, int position) {
                    // The row layout also holds number, name and description views. They are
                    // hidden on each bind, so recycled rows never show them.
                    holder.number_display.setVisibility(View.GONE);
                    holder.asset_name.setVisibility(View.GONE);
                    holder.asset_desc.setVisibility(View.GONE);
                    // Ion loads the thumbnail from its URL asynchronously and shows the
                    // before-download icon both while loading and if loading fails.
                    Ion.with(holder.imageAttachmentView).placeholder(getResources().getDrawable(R.mipmap.ic_before_download)).error(getResources().getDrawable(R.mipmap.ic_before_download)).load(attachments.get(position));
                    holder.imageAttachmentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no network the tap does nothing and no message is shown.
                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                // Storage permissions differ by Android version before downloading
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        downloadFile(attachments, position);
                                    } else {
                                        // The position is saved before the request because the
                                        // result arrives later in onRequestPermissionsResult,
                                        // which has no other record of which file was tapped.
                                        tempPosition = position;
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 987);
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    int permissionCheckVideo = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                                    int permissionCheckImages = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                                    int permissionCheckAudio = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                                    if (permissionCheckVideo == PackageManager.PERMISSION_GRANTED
                                            && permissionCheckImages == PackageManager.PERMISSION_GRANTED
                                            && permissionCheckAudio == PackageManager.PERMISSION_GRANTED) {
                                        downloadFile(attachments, position);
                                    } else {
                                        tempPosition = position;
                                        // The order of this array fixes the order of grantResults
                                        // read in onRequestPermissionsResult: video, images, then
                                        // audio.
                                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, 987);
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        downloadFile(attachments, position);
                                    } else {
                                        tempPosition = position;
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 987);
                                    }
                                } else {
                                    downloadFile(attachments, position);
                                }
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return attachments.size();
                }
            };

            // The horizontal layout gives a single scrollable row of thumbnails.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(itemAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission request from a thumbnail tap uses code 987, so this one branch handles
        // them all. The same version split as the click handler picks which result slots to read.
        if (requestCode == 987) {
            hideProgressDialog();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String message = "HiDoctor needs to access your Storage." + " " + "Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, message, null, true);
                } else {
                    downloadFile(attachments, tempPosition);
                }
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Checks slots 0, 1 and 2 in turn and reports only the first denied permission.
                // The download starts only when all three were granted.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String message = "HiDoctor needs to access your Video." + " " + "Kindly enable the Video access permission under HiDoctor App Info settings.";
                    showMessagebox(this, message, null, true);
                }else if (grantResults[1] == PackageManager.PERMISSION_DENIED){
                    String message = "HiDoctor needs to access your Image." + " " + "Kindly enable the Image access permission under HiDoctor App Info settings.";
                    showMessagebox(this, message, null, true);
                }else if (grantResults[2] == PackageManager.PERMISSION_DENIED){
                    String message = "HiDoctor needs to access your Audio." + " " + "Kindly enable the Audio access permission under HiDoctor App Info settings.";
                    showMessagebox(this, message, null, true);
                } else {
                    downloadFile(attachments, tempPosition);
                }
            }
            else {
                // Covers Android 6 to 11, the only other versions that send request 987.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String message = "HiDoctor needs to access your Storage." + " " + "Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, message, null, true);
                } else {
                    downloadFile(attachments, tempPosition);
                }
            }
        }
    }

    /**
     * Builds one download for the URL at currentPosition, with the full URL as its description.
     * The title is the text after the last slash, e.g. "docs/report.pdf" gives "report.pdf". A URL
     * with no slash gives the whole string, since lastIndexOf returns -1.
     */
    void downloadFile(ArrayList<String> fileUrlAddress, int currentPosition) {
        if (fileUrlAddress != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);
            fileDownloadManager.setDownloadUrl(fileUrlAddress.get(currentPosition));
            String fileName = fileUrlAddress.get(currentPosition).substring(fileUrlAddress.get(currentPosition).lastIndexOf("/") + 1);
            fileDownloadManager.setFileTitle(fileName);
            fileDownloadManager.setFileDescription(fileUrlAddress.get(currentPosition));
            fileDownloadManager.downloadTheFile();
        }
    }

    private void updateMessageIsRead() {
        // The callback is registered before the API call so the result reaches it. On success only
        // the local copy's isRead flag is set to 1, and a failure is ignored.
        MailMessageRepository mailMessageRepository = new MailMessageRepository(this);
        mailMessageRepository.SetUpdateMessageIsReadHeader(new MailMessageRepository.UpdateMessageIsReadHeader() {
            @Override
            public void updateIsReadMessageHeaderSuccess(List<MailMessaging> mailMessagingList) {
                mMailMessaging.setIsRead(1);
            }

            @Override
            public void updateIsReadMessageHeaderFailure(String failureMessage) {
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        String regionCode = PreferenceUtils.getRegionCode(this);
        // The message goes out with the current user's code as Target_Address and a read flag of
        // 1. The repository call takes a list, so the single message is added to
        // mailMessagingList.
        mMailMessaging.setTarget_Address(PreferenceUtils.getUserCode(this));
        mailMessagingList.add(mMailMessaging);
        mailMessageRepository.updateMessageIsReadStatusV61FromAPI(companyCode, userCode, regionCode, 1, mailMessagingList);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handles the reply popup. Forward, reply and reply-all all open the compose screen with
        // this message and differ only in the boolean extra key they set.
        switch (item.getItemId()) {
            case R.id.dropdown_forward:
                Intent intent = new Intent(this, MessageSendActivity.class);
                intent.putExtra(getString(R.string.message_obj), mMailMessaging);
                intent.putExtra("Is_From_Msg_Forward", true);
                startActivity(intent);
                return true;
            case R.id.dropdown_reply:
                replySelected();
                return true;
            case R.id.dropdown_replyAll:
                replyAllSelected();
                return true;
            default:
                return false;
        }
    }

    private void replyAllSelected() {
        // Joins addresses the same way as replySelected; only the extra key Is_From_Msg_Reply_All
        // differs.
        Intent intent = new Intent(this, MessageSendActivity.class);
        StringBuilder targetAddress = new StringBuilder();
        if (userSenderList != null) {
            for (String address : userSenderList) {
                targetAddress.append(address);
                if (userSenderList.indexOf(address) != userSenderList.size() - 1)
                    targetAddress.append(",");
            }
        }
        mMailMessaging.setTarget_Address(targetAddress.toString());
        intent.putExtra(getString(R.string.message_obj), mMailMessaging);
        intent.putExtra("Is_From_Msg_Reply_All", true);
        PreferenceUtils.setMailRecipentList(MessageDetailsActivity.this, null);
        startActivity(intent);
    }

    /**
     * Called from the popup; its steps match the txt_reply click case in addListeners.
     */
    void replySelected() {
        Intent intent = new Intent(this, MessageSendActivity.class);
        StringBuilder targetAddress = new StringBuilder();
        if (userSenderList != null) {

            for (String address : userSenderList) {
                targetAddress.append(address);
                if (userSenderList.indexOf(address) != userSenderList.size() - 1)
                    targetAddress.append(",");
            }
        }
        mMailMessaging.setTarget_Address(targetAddress.toString());
        intent.putExtra(getString(R.string.message_obj), mMailMessaging);
        intent.putExtra("Is_From_Msg_Reply", true);
        PreferenceUtils.setMailRecipentList(MessageDetailsActivity.this, null);
        startActivity(intent);
    }
}
