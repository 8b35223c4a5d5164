package com.belvotec.hidoctor.MailMessage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvotec.hidoctor.API.service.MailMessagingService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.MailMessageRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Attachment;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Composes and sends a message. Opened plainly it starts empty; with the message in
 * R.string.message_obj it replies ("Is_From_Msg_Reply": to the sender, whose user code the caller
 * put in Target_Address), replies to all ("Is_From_Msg_Reply_All": the sender and every other
 * agent of the message), forwards ("Is_From_Msg_Forward": no recipient, the original text quoted,
 * the attachments kept)
 * or, with none of the flags, resends a message waiting in the outbox, which is removed from the
 * outbox once sent. Recipients are users of the messaging hierarchy (each an entry with its
 * Employee_Name and its user code in Target_Address); the chosen ones are kept in preferences
 * (setMailRecipentList) while composing. Attach file uploads a picked file (UploadMailAttachment);
 * a forward's kept paths, then those the server answers, are named on the screen and go with the
 * message in its Attachment_Path1..5.
 */
public class MessageSendActivity extends RootActivity {

    Toolbar toolbar;
    TextView txtTo;
    Button btnAddRecipient;
    EditText edtSubject;
    EditText edtMessage;
    TextView txtAttachments;
    Button btnAttach;
    Button btnSend;

    static final int PICK_FILE = 601;

    MailMessaging mMailMessaging;
    boolean isFromReply, isFromReplyAll, isFromForward, isFromOutbox;
    List<MailMessaging> recipientList = new ArrayList<>();
    List<MailMessaging> usersList;
    List<String> attachmentPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_send);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTo = (TextView) findViewById(R.id.txt_msg_to);
        btnAddRecipient = (Button) findViewById(R.id.btn_msg_add_recipient);
        edtSubject = (EditText) findViewById(R.id.edt_msg_subject);
        edtMessage = (EditText) findViewById(R.id.edt_msg_content);
        txtAttachments = (TextView) findViewById(R.id.txt_msg_attachments);
        btnAttach = (Button) findViewById(R.id.btn_msg_attach);
        btnSend = (Button) findViewById(R.id.btn_msg_send);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Compose");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        if (savedInstanceState == null) {
            PreferenceUtils.setMailRecipentList(this, null);
        }
        getIntentData();
        bindRecipients();
        bindAttachments();

        btnAddRecipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecipientChooser();
            }
        });
        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, getString(R.string.attach_file)), PICK_FILE);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void getIntentData() {
        String savedRecipients = PreferenceUtils.getMailRecipentList(this);
        if (!TextUtils.isEmpty(savedRecipients)) {
            List<MailMessaging> saved = new Gson().fromJson(savedRecipients, new TypeToken<List<MailMessaging>>() {
            }.getType());
            if (saved != null) {
                recipientList = saved;
            }
        }
        mMailMessaging = (MailMessaging) getIntent().getSerializableExtra(getString(R.string.message_obj));
        isFromReply = getIntent().getBooleanExtra("Is_From_Msg_Reply", false);
        isFromReplyAll = getIntent().getBooleanExtra("Is_From_Msg_Reply_All", false);
        isFromForward = getIntent().getBooleanExtra("Is_From_Msg_Forward", false);
        isFromOutbox = mMailMessaging != null && !isFromReply && !isFromReplyAll && !isFromForward;
        if (mMailMessaging == null) {
            return;
        }
        String subject = mMailMessaging.getSubject() == null ? "" : mMailMessaging.getSubject();
        String content = mMailMessaging.getMessage_Content() == null ? "" : mMailMessaging.getMessage_Content();
        if (isFromReply || isFromReplyAll) {
            getSupportActionBar().setTitle(isFromReplyAll ? "Reply All" : "Reply");
            edtSubject.setText(subject.startsWith("RE:") ? subject : "RE: " + subject);
            if (recipientList.isEmpty()) {
                addRecipient(mMailMessaging.getEmployee_Name(), mMailMessaging.getTarget_Address());
                if (isFromReplyAll && mMailMessaging.getLstAgent() != null) {
                    for (MessageAgent agent : mMailMessaging.getLstAgent()) {
                        if (!PreferenceUtils.getUserCode(this).equals(agent.getUserCode())) {
                            addRecipient(agent.getEmployeeName(), agent.getUserCode());
                        }
                    }
                }
            }
        } else if (isFromForward) {
            getSupportActionBar().setTitle("Forward");
            edtSubject.setText(subject.startsWith("FW:") ? subject : "FW: " + subject);
            edtMessage.setText("\n\n---------- Forwarded message ----------\nFrom: " + mMailMessaging.getEmployee_Name()
                    + "\nDate: " + mMailMessaging.getDate_From() + "\n" + Html.fromHtml(content).toString());
            attachmentPaths.addAll(mMailMessaging.getAttachment_Paths());
        } else {
            edtSubject.setText(subject);
            edtMessage.setText(content);
            if (recipientList.isEmpty() && !TextUtils.isEmpty(mMailMessaging.getTarget_Address())) {
                for (String userCode : mMailMessaging.getTarget_Address().split(",")) {
                    addRecipient(userCode, userCode);
                }
            }
        }
    }

    private void addRecipient(String employeeName, String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return;
        }
        for (MailMessaging recipient : recipientList) {
            if (userCode.equals(recipient.getTarget_Address())) {
                return;
            }
        }
        MailMessaging recipient = new MailMessaging();
        recipient.setEmployee_Name(employeeName);
        recipient.setTarget_Address(userCode);
        recipientList.add(recipient);
    }

    private void bindRecipients() {
        StringBuilder names = new StringBuilder();
        for (MailMessaging recipient : recipientList) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(recipient.getEmployee_Name());
        }
        txtTo.setText(names.length() > 0 ? names.toString() : "No recipient");
        PreferenceUtils.setMailRecipentList(this, recipientList.isEmpty() ? null : recipientList);
    }

    private void showRecipientChooser() {
        if (usersList != null) {
            showUsersDialog();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("Loading...");
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        String regionCode = PreferenceUtils.getRegionCode(this);
        RetrofitAPIBuilder.getInstance().create(MailMessagingService.class)
                .getUsersForMessagingV61(companyCode, userCode, regionCode, userCode)
                .enqueue(new Callback<APIResponse<MailMessaging>>() {
                    @Override
                    public void onResponse(Call<APIResponse<MailMessaging>> call, Response<APIResponse<MailMessaging>> response) {
                        hideProgressDialog();
                        APIResponse<MailMessaging> apiResponse = response.body();
                        if (apiResponse != null && apiResponse.getStatus() == 1 && apiResponse.getResult() != null) {
                            usersList = apiResponse.getResult();
                            showUsersDialog();
                        } else {
                            Toast.makeText(MessageSendActivity.this, "Unable to load the users", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<MailMessaging>> call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(MessageSendActivity.this, "Unable to load the users", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showUsersDialog() {
        final String[] names = new String[usersList.size()];
        final boolean[] checked = new boolean[usersList.size()];
        for (int i = 0; i < usersList.size(); i++) {
            names[i] = usersList.get(i).getEmployee_Name();
            for (MailMessaging recipient : recipientList) {
                if (recipient.getTarget_Address() != null && recipient.getTarget_Address().equals(usersList.get(i).getTarget_Address())) {
                    checked[i] = true;
                }
            }
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Select Recipients")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        recipientList = new ArrayList<>();
                        for (int i = 0; i < usersList.size(); i++) {
                            if (checked[i]) {
                                addRecipient(usersList.get(i).getEmployee_Name(), usersList.get(i).getTarget_Address());
                            }
                        }
                        bindRecipients();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void sendMessage() {
        hideSoftKeyBoard();
        if (recipientList.isEmpty()) {
            Toast.makeText(this, "Please select a recipient", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edtSubject.getText().toString().trim())) {
            Toast.makeText(this, "Please enter the subject", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder targetAddress = new StringBuilder();
        for (MailMessaging recipient : recipientList) {
            if (targetAddress.length() > 0) {
                targetAddress.append(",");
            }
            targetAddress.append(recipient.getTarget_Address());
        }
        MailMessaging mailMessaging = new MailMessaging();
        mailMessaging.setSubject(edtSubject.getText().toString().trim());
        mailMessaging.setMessage_Content(edtMessage.getText().toString());
        mailMessaging.setTarget_Address(targetAddress.toString());
        mailMessaging.setEmployee_Name(PreferenceUtils.getEmployeeName(this));
        for (String path : attachmentPaths) {
            mailMessaging.addAttachment_Path(path);
        }

        showProgressDialog("Sending...");
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        String regionCode = PreferenceUtils.getRegionCode(this);
        RetrofitAPIBuilder.getInstance().create(MailMessagingService.class)
                .insertMessageV61(companyCode, userCode, regionCode, mailMessaging)
                .enqueue(new Callback<APIResponse<MailMessaging>>() {
                    @Override
                    public void onResponse(Call<APIResponse<MailMessaging>> call, Response<APIResponse<MailMessaging>> response) {
                        hideProgressDialog();
                        APIResponse<MailMessaging> apiResponse = response.body();
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            if (isFromOutbox) {
                                new MailMessageRepository(MessageSendActivity.this).deleteMessageBasedOnMessageId(mMailMessaging.getMsg_Id());
                            }
                            PreferenceUtils.setMailRecipentList(MessageSendActivity.this, null);
                            Toast.makeText(MessageSendActivity.this, "Message sent", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(MessageSendActivity.this, apiResponse != null ? apiResponse.getMessage() : "Unable to send the message", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<MailMessaging>> call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(MessageSendActivity.this, "Unable to send the message", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = FileUtils.getPath(this, data.getData());
        if (path == null) {
            Toast.makeText(this, "Unable to attach the file", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadAttachment(new File(path));
    }

    /** Uploads the picked file; the path the server answers is kept for the message and its name shown. */
    private void uploadAttachment(File file) {
        showProgressDialog("Uploading...");
        Attachment info = new Attachment();
        info.setFile_Name(file.getName());
        RetrofitAPIBuilder.getInstance().create(MailMessagingService.class)
                .UploadMailAttachment(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this),
                        MultipartBody.Part.createFormData("MailAttachment", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)),
                        RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(info)),
                        RequestBody.create(MediaType.parse("text/plain"), file.getName()))
                .enqueue(new Callback<APIResponse<Attachment>>() {
                    @Override
                    public void onResponse(Call<APIResponse<Attachment>> call, Response<APIResponse<Attachment>> response) {
                        APIResponse<Attachment> apiResponse = response.body();
                        if (apiResponse == null || apiResponse.getStatus() != 1 || apiResponse.getResult() == null || apiResponse.getResult().isEmpty()) {
                            onFailure(call, null);
                            return;
                        }
                        hideProgressDialog();
                        attachmentPaths.add(apiResponse.getResult().get(0).getBlob_Url());
                        bindAttachments();
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Attachment>> call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(MessageSendActivity.this, "Unable to upload the file", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Names the message's files (a forward's kept ones, then the uploaded ones) on txt_msg_attachments. */
    private void bindAttachments() {
        StringBuilder names = new StringBuilder();
        for (String path : attachmentPaths) {
            names.append(names.length() > 0 ? "\n" : "").append(path.substring(path.lastIndexOf('/') + 1));
        }
        txtAttachments.setText(names.length() > 0 ? names.toString() : getString(R.string.no_attachment));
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
}
