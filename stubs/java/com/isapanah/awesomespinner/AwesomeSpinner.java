/*
 * Stand-in for the AwesomeSpinner library (com.isapanah.awesomespinner), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.isapanah.awesomespinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * A drop-down that shows a hint until the user picks an item. Tapping it lists the adapter's
 * items; picking one shows it, makes it the selected item and calls the item click listener.
 */
public class AwesomeSpinner extends FrameLayout {

    /** Told which item the user picked: its position and the item. */
    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private final TextView mSelectedText;
    private ArrayAdapter<String> mAdapter;
    private int mSelectedPosition = -1;
    private onSpinnerItemClickListener<String> mListener;
    private ListPopupWindow mPopup;

    public AwesomeSpinner(Context context) {
        this(context, null);
    }

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedText = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mSelectedText.setPadding(padding, padding, padding, padding);
        mSelectedText.setGravity(Gravity.CENTER_VERTICAL);
        mSelectedText.setHint("Select");
        mSelectedText.setTextColor(Color.BLACK);
        addView(mSelectedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    /** Sets the items; any earlier choice is cleared and the hint shows again. */
    public void setAdapter(ArrayAdapter<String> adapter) {
        mAdapter = adapter;
        mSelectedPosition = -1;
        mSelectedText.setText(null);
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener<String> listener) {
        mListener = listener;
    }

    /** The item the user picked, or null while none is. */
    public String getSelectedItem() {
        if (mAdapter == null || mSelectedPosition < 0 || mSelectedPosition >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getItem(mSelectedPosition);
    }

    private void showItems() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setAdapter(mAdapter);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                selectItem(position);
            }
        });
        mPopup.show();
    }

    private void selectItem(int position) {
        mSelectedPosition = position;
        String item = mAdapter.getItem(position);
        mSelectedText.setText(item);
        if (mListener != null) {
            mListener.onItemSelected(position, item);
        }
    }
}
