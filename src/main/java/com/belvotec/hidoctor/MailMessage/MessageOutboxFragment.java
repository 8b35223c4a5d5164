/*
 * Shows the outbox list inside MessagingActivity, which it casts from its host and whose bottom
 * navigation, compose button, search item and outbox menu item it hides. onCreateView finds the
 * views, sets the toolbar and list layout, then registers a header callback on the activity's
 * repository and asks it for outbox messages. On success the list is stored and refreshAdapter
 * either rebuilds the adapter or shows the empty view. Row events either open MessageSendActivity
 * with the message or toggle its selection, and selectedCount tracks selected rows so the
 * activity's action mode ends when it drops to zero.
 */
package com.belvotec.hidoctor.MailMessage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.MailMessageRepository;
import com.belvotec.hidoctor.models.MailMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageOutboxFragment extends Fragment {
    View mView;
    MessagingActivity mActivity;
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    MessageListAdapter mAdapter;
    /**
     * Number of rows currently marked selected; a plain tap opens the message only while it is 0.
     */
    int selectedCount = 0;
    MailMessageRepository mMailMessageRepository;
    ArrayList<MailMessaging> mMailMessagings ;
    public static MessageOutboxFragment newInstance() {
        return new MessageOutboxFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host must be a MessagingActivity, since later steps read its repository, menu items
        // and views; any other host fails this cast.
        mActivity = (MessagingActivity) this.getActivity();
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message_outbox, container, false);
        intializeViews();
        setUpToolbar();
        setUpRecyclerView();
        // Loading runs last because its callback fills the recycler view configured just above.
        loadOutbox();
       return mView;
    }

    private void intializeViews() {
        mEmptyRecyclerView = (EmptyRecyclerView) mView.findViewById(R.id.empty_recycler_view);
        mEmptyView = mView.findViewById(R.id.empty_view);
        mActivity.mBottomNavigationView.setVisibility(View.GONE);
        mActivity.btnCompose.setVisibility(View.GONE);
        mActivity.mSearchView.setVisible(false);
    }
    private void setUpToolbar() {
        mActivity.getSupportActionBar().setTitle(getString(R.string.outbox));
        mActivity.mOutboxMenuItem.setVisible(false);
        if (mActivity.mSearchView!=null)
            mActivity.mSearchView.setVisible(false);
    }
    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    private void loadOutbox() {
        // The callback is registered before the request is made, so the result of
        // getOutBoxMessages has a listener to report to.
        mActivity.mMailMessageRepository.SetMessageHeader(new MailMessageRepository.GetMessageHeader() {
            @Override
            public void GetMessageHeaderSuccess(List<MailMessaging> MessageHeader) {
                // The cast needs the repository to pass an ArrayList; another List type would
                // throw ClassCastException here.
                mMailMessagings = (ArrayList<MailMessaging>) MessageHeader;
                refreshAdapter();
            }

            @Override
            public void GetMessageHeaderFailure(String Err) {

                mActivity.showSnackBar(getString(R.string.error_in_loading_mails));
            }
        });
        mActivity.mMailMessageRepository.getOutBoxMessages();
    }

    public void refreshAdapter() {
        // A null or empty result shows the empty view instead of the list; otherwise a fresh
        // adapter replaces any earlier one.
        if (mMailMessagings != null && mMailMessagings.size() > 0) {
            mEmptyRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mAdapter = new MessageListAdapter(mActivity, mMailMessagings);
            mAdapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MessageListAdapter.ViewHolder holder, MailMessaging mailMessaging, int pos, boolean isClick) {

                    // A tap with nothing selected opens MessageSendActivity with the message; a
                    // tap during selection, or any event with isClick false, toggles the row
                    // instead.
                    if (isClick) {
                        if (selectedCount == 0) {
                            Intent intentMessageSend = new Intent(mActivity, MessageSendActivity.class);
                            intentMessageSend.putExtra(mActivity.getString(R.string.message_obj), mailMessaging);
                            mActivity.startActivity(intentMessageSend);
                        } else {
                            setSelection(holder, mailMessaging, pos);
                        }
                    } else {
                        setSelection(holder, mailMessaging, pos);
                    }
                }
            });
            mEmptyRecyclerView.setAdapter(mAdapter);
        } else {
            mEmptyRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Issues one repository delete per message, keyed by its Msg_Id; an empty list deletes
     * nothing, and the displayed list is not changed here.
     */
    public void deleteMessage(ArrayList<MailMessaging> msgArray){
        for (MailMessaging mailMessaging:msgArray)
        {
            mActivity.mMailMessageRepository.deleteMessageBasedOnMessageId(mailMessaging.getMsg_Id());
        }

    }
    /**
     * Flips the row between SELECTED and UNSELECTED, moving selectedCount by one and swapping the
     * two icon views. Example: selecting two rows gives 2, and unselecting both brings it back to
     * 0, which finishes the action mode.
     */
    public void setSelection(MessageListAdapter.ViewHolder holder, MailMessaging mailMessaging, int pos) {
        if (mailMessaging.getIs_Selected() == MessageListAdapter.SELECTED) {

            selectedCount = selectedCount - 1;
            mailMessaging.setIs_Selected(MessageListAdapter.UNSELECTED);
            holder.viewIconSelected.setVisibility(View.GONE);
            holder.viewIconUnSelected.setVisibility(View.VISIBLE);
            Random rnd = new Random();
            // An unselected row gets a random opaque letter-icon color, so its color can differ
            // after each toggle.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this view its own drawable state, so recoloring does not spread to
            // other views sharing the same background.
            GradientDrawable drawable = (GradientDrawable) holder.txtIconText.getBackground().mutate();
            drawable.setColor(color);
            holder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        } else {
            selectedCount = selectedCount + 1;
            mailMessaging.setIs_Selected(MessageListAdapter.SELECTED);
            holder.viewIconUnSelected.setVisibility(View.GONE);
            holder.viewIconSelected.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) holder.viewIconSelected.getBackground().mutate();
            drawable.setColor(mActivity.getResources().getColor(R.color.half_black));
            holder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_non_pressed));
        }
        if (selectedCount == 0) {
            mActivity.mActionMode.finish();
        }

    }
}
