/*
 * Shows a list of users as spinner rows, each row displaying the user's employee name. The closed
 * view and the drop-down list both build their rows through the same method, so both look alike.
 * That method reuses a recycled row when it gets one, fills in the name, and shows a border view
 * on every row except the first.
 */
package com.belvotec.hidoctor.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.User;

import java.util.ArrayList;
import java.util.List;

public class UnserUserAdapter<T> extends ArrayAdapter<User> {

    List<User> mUnderUserList;

    /**
     * The layout id argument is ignored; zero goes to the superclass because rows are inflated in
     * initView instead. The list cast is unchecked, so the caller must pass User elements or
     * reading an item will fail at runtime.
     */
    public UnserUserAdapter(DashboardActivity dashboardActivity, int textViewResourceId, ArrayList<T> list_underUserList) {
        super(dashboardActivity, 0, (List<User>) list_underUserList);
        mUnderUserList = (List<User>) list_underUserList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its earlier text, and only the fields set below change.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(
                    R.layout.under_user_spinner, parent, false);
        }

        TextView accompanist_name = (TextView) convertView.findViewById(R.id.txt_emp_name);
        View borderView = convertView.findViewById(R.id.borderView);
        // getItem reads from the list given to the superclass, so positions run from zero to one
        // less than its size.
        User mItem = getItem(position);

        // A null item leaves whatever name a recycled row already showed.
        if (mItem != null) {
            accompanist_name.setText(mItem.getEmployeeName());
        }

        // Visibility is set in both branches because a recycled row may come from another
        // position; for example, the row that showed position 0 with its border hidden gets the
        // border back when reused for position 2.
        if (position==0){
            borderView.setVisibility(View.GONE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }

        if(position== mUnderUserList.size()){
            borderView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
