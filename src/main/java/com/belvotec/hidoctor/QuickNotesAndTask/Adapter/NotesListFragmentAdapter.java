/*
 * RecyclerView adapter that lists notes, showing a title and one description per row, opening a
 * note view screen on tap and deleting a note after confirmation. The list passed to the
 * constructor is held by reference, and onBindViewHolder fills each row from the entry at its
 * position. Card and "view more" taps send the entry as Gson JSON to QuickNotesActivity. A delete
 * tap goes showDeletetAlert, then deleteNotes, then the task repository. Its success callback
 * removes the entry, refreshes the list and updates the calendar status for the date stored in
 * preferences.
 */
package com.belvotec.hidoctor.QuickNotesAndTask.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.NotesModel;
import com.belvotec.hidoctor.QuickNotesAndTask.QuickNotesActivity;
import com.belvotec.hidoctor.QuickNotesAndTask.QuickNotesAndTaskTabListActivity;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class NotesListFragmentAdapter extends RecyclerView.Adapter<NotesListFragmentAdapter.NotesDetailsViewHolder> {


    /**
     * Static, so one listener is shared by every instance of this adapter and the last call to
     * setOnItemClickListener wins.
     */
    private static MyClickListener myClickListener;

    /**
     * The constructor replaces this empty list with the caller's list reference, so removals in
     * deleteNotes also change the caller's list.
     */
    List<NotesModel> lstNotesDetails = new ArrayList<NotesModel>();
    Context mContext;
    QuickNotesTaskRepository quickNotesTaskRepository;
    QuickNotesCalendarRepository quickNotesCalendarRepository;


    /**
     * Both repositories are built with the same activity as their context, one pair per adapter
     * instance.
     */
    public NotesListFragmentAdapter(QuickNotesAndTaskTabListActivity mContext, List<NotesModel> lstNotesDetails) {
        this.lstNotesDetails = lstNotesDetails;
        this.mContext = mContext;
        quickNotesTaskRepository = new QuickNotesTaskRepository(mContext);
        quickNotesCalendarRepository = new QuickNotesCalendarRepository(mContext);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        NotesListFragmentAdapter.myClickListener = myClickListener;
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public NotesModel getItemAt(int pos) {
        return lstNotesDetails.get(pos);
    }

    @Override
    public NotesDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the task adapter
        // inflates the same layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_details_list_items, parent, false);

        return new NotesDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotesDetailsViewHolder holder, final int position) {
        final NotesModel notesModel = lstNotesDetails.get(position);
        List<NotesModel.LstNotes> lstNotes = notesModel.getLstNotes();
        notesModel.getLstAttachments();
        notesModel.getLstNotesTags();

        if (lstNotesDetails != null && lstNotesDetails.size() > 0) {
            holder.txt_title.setText(notesModel.getTitle());
            // Hides the status and due-date sections of the shared row layout, so a note row shows
            // only title, description and delete.
            holder.status_header.setVisibility(View.GONE);
            holder.due_date_header.setVisibility(View.GONE);
            if (lstNotes != null && lstNotes.size() > 0) {
                // Each pass overwrites the text, so only the last entry's description is shown;
                // entries A, B, C display C.
                for (NotesModel.LstNotes notes : lstNotes) {
                    holder.txt_description.setText(notes.getNotes_Description());
                }
            } else {
                // A null or empty entry list shows "NA" instead of leaving a recycled row's old
                // text.
                holder.txt_description.setText("NA");
            }
        } else {
            holder.txt_title.setText("NA");
            holder.txt_description.setText("NA");
        }

        // Listeners are reattached on every bind, replacing those of the recycled holder, and
        // capture this bind's position.
        holder.task_details_CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, QuickNotesActivity.class);
                i.putExtra("IS_FOR_NOTES_VIEW", true);
                // The whole model goes out as JSON under notesJson, with IS_FOR_NOTES_VIEW set to
                // true.
                i.putExtra("notesJson", new Gson().toJson(lstNotesDetails.get(position)));
                mContext.startActivity(i);

            }
        });
        // Same action as tapping the card.
        holder.txt_viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, QuickNotesActivity.class);
                i.putExtra("IS_FOR_NOTES_VIEW", true);
                i.putExtra("notesJson", new Gson().toJson(lstNotesDetails.get(position)));
                mContext.startActivity(i);
            }
        });

        holder.layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the header id, the actual date run through DateHelper.getDBFormat with
                // the dd/MM/yyyy pattern, and the bound position for removal on success.
                showDeletetAlert(lstNotesDetails.get(position).getNote_HeaderId(), DateHelper.getDBFormat(lstNotesDetails.get(position).getNote_Actual_Date(), "dd/MM/yyyy"), position);

            }
        });


    }

    /**
     * The callbacks are registered before the request is sent so the repository has a listener
     * when it reports the result.
     */
    private void deleteNotes(final Integer TaskId, final String taskDate, final int nPosition) {
        quickNotesTaskRepository.setdeleteNotes(new QuickNotesTaskRepository.DeleteNotes() {
            @Override
            public void deleteNotesAPISuccessCB(List<DCRCalendar> dcrCalendar) {
                // Removes by the position captured at bind time; notifyDataSetChanged rebinds
                // every row so later rows get shifted positions, e.g. deleting 1 from [A,B,C]
                // leaves [A,C] with C rebound at 1.
                lstNotesDetails.remove(nPosition);
                notifyDataSetChanged();

                // Only the first returned calendar entry's status is used, applied to the date
                // selected in preferences rather than the note's own date; an empty or null result
                // skips the update.
                if (dcrCalendar != null && dcrCalendar.size() > 0) {
                    quickNotesCalendarRepository.updateDateStatus(dcrCalendar.get(0).getDCR_Status(), PreferenceUtils.getSelectedQNDate(mContext));
                }

            }

            @Override
            public void deleteNotesAPIFailureCB(String msg) {
                // On failure the list is left unchanged; the user sees a generic toast and the
                // message is logged.
                Toast.makeText(mContext, "Please try again later", Toast.LENGTH_LONG).show();
                Log.d("deleteNotes()", msg);

            }
        });

        quickNotesTaskRepository.deleteNotes(String.valueOf(TaskId), taskDate);

    }

    /**
     * The dialog is not cancelable, so it closes only through OK or Cancel; OK sends the delete
     * before dismissing.
     */
    private void showDeletetAlert(Integer TaskId, String taskDate, int nPosition) {

        new iOSDialogBuilder(mContext)
                .setTitle(" Alert!")
                .setSubtitle("Do you want to delete the Notes?")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        deleteNotes(TaskId, taskDate, nPosition);
                        dialog.dismiss();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build()
                .show();
    }

    /**
     * A null or empty list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        return (lstNotesDetails != null && !lstNotesDetails.isEmpty()) ? lstNotesDetails.size() : 0;
    }

    /**
     * Callback carrying the clicked row position and view.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Looks up each row's views once when the row is inflated.
     */
    public class NotesDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout attachment_view, doctors_view, status_header, due_date_header;
        TextView txt_no_attachment;
        TextView txt_title;
        TextView txt_dueDate, txt_viewmore;
        TextView txt_description;
        TextView txt_status;
        CardView task_details_CardView;
        RelativeLayout layout_delete;


        ImageView img_delete;

        public NotesDetailsViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            txt_dueDate = (TextView) view.findViewById(R.id.txt_dueDate);
            txt_description = (TextView) view.findViewById(R.id.txt_description);
            attachment_view = (LinearLayout) view.findViewById(R.id.attachment_view);
            doctors_view = (LinearLayout) view.findViewById(R.id.doctors_view);
            txt_no_attachment = (TextView) view.findViewById(R.id.txt_no_attachment);
            status_header = (LinearLayout) view.findViewById(R.id.status_header);
            due_date_header = (LinearLayout) view.findViewById(R.id.due_date_header);
            task_details_CardView = (CardView) view.findViewById(R.id.task_details_CardView);
            img_delete = (ImageView) view.findViewById(R.id.img_delete);
            txt_viewmore = (TextView) view.findViewById(R.id.viewmore);
            layout_delete = (RelativeLayout) view.findViewById(R.id.layout_delete);
            // The delete area is forced visible in every note row.
            layout_delete.setVisibility(View.VISIBLE);
        }
    }

}
