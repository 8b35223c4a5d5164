package com.belvotec.hidoctor.dcr.expenseApproval;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalAttachmentModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All the attachments of an expense claim ("EXPENSE_ATTACHMENT_LIST"), each of which the adapter
 * downloads on a tap.
 */
public class AttachmentListDetailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_attachment_list_detail);
        List<ExpenseApprovalAttachmentModel> attachmentList = (List<ExpenseApprovalAttachmentModel>) getIntent().getSerializableExtra("EXPENSE_ATTACHMENT_LIST");
        if (attachmentList == null) {
            attachmentList = new ArrayList<>();
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Attachments");

        RecyclerView attachmentRecyclerView = (RecyclerView) findViewById(R.id.attachment_recyclerview);
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setVisibility(attachmentList.isEmpty() ? View.VISIBLE : View.GONE);
        attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attachmentRecyclerView.setAdapter(new AttachmentListDetailAdapter(this, attachmentList));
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
