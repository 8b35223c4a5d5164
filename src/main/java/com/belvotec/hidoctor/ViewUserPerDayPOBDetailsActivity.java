package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.utils.DateHelper;

/**
 * One POB order of a user's day (the OrderHeader under R.string.order_header_obj): stockiest,
 * order number and dates, each product with its quantity, rate and amount, and the gross,
 * discount and net amounts.
 */
public class ViewUserPerDayPOBDetailsActivity extends RootActivity {

    OrderHeader orderHeader;
    TextView stockiestName, orderDetails, amountDetails, remarks, emptyView;
    LinearLayout productsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_user_per_day_pob_details);
        orderHeader = (OrderHeader) getIntent().getSerializableExtra(getString(R.string.order_header_obj));

        stockiestName = (TextView) findViewById(R.id.pob_stockiest_name);
        orderDetails = (TextView) findViewById(R.id.pob_order_details);
        amountDetails = (TextView) findViewById(R.id.pob_amount_details);
        remarks = (TextView) findViewById(R.id.pob_remarks);
        emptyView = (TextView) findViewById(R.id.pob_empty_view);
        productsLayout = (LinearLayout) findViewById(R.id.pob_products_ll);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("POB details");
        if (orderHeader != null) {
            actionBar.setSubtitle(orderHeader.getCustomer_Name());
            bindOrder();
        }
    }

    private void bindOrder() {
        stockiestName.setText(orderHeader.getStockiest_Name());
        String order = "Order No : " + (TextUtils.isEmpty(orderHeader.getOrder_Number()) ? getString(R.string.n_a) : orderHeader.getOrder_Number());
        if (!TextUtils.isEmpty(orderHeader.getOrder_Date())) {
            order += "\nOrder date : " + DateHelper.getDisplayFormat(orderHeader.getOrder_Date(), "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(orderHeader.getOrder_Due_Date())) {
            order += "\nDue date : " + DateHelper.getDisplayFormat(orderHeader.getOrder_Due_Date(), "yyyy-MM-dd");
        }
        orderDetails.setText(order);

        // The gross amount is the sum of the product amounts, as on the day's report.
        double grossAmount = 0d;
        LayoutInflater inflater = LayoutInflater.from(this);
        if (orderHeader.getOrderdetails() != null) {
            for (OrderDetails orderDetail : orderHeader.getOrderdetails()) {
                grossAmount += orderDetail.getProduct_Amount();
                View rowView = inflater.inflate(R.layout.user_per_day_details_list_item, productsLayout, false);
                ((TextView) rowView.findViewById(R.id.row_title)).setText(orderDetail.getProduct_Name());
                ((TextView) rowView.findViewById(R.id.row_details)).setText("Qty : " + orderDetail.getProduct_Qty()
                        + " | Rate : " + orderDetail.getProduct_Unit_Rate() + " | Amount : " + orderDetail.getProduct_Amount());
                productsLayout.addView(rowView);
            }
        }
        emptyView.setVisibility(productsLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        if (orderHeader.getDiscount() != null && orderHeader.getNet_Amount() != null) {
            amountDetails.setText("Gross Amount : " + grossAmount + "\nDiscount : " + orderHeader.getDiscount() + " | Net Amount : " + orderHeader.getNet_Amount());
        } else {
            amountDetails.setText("Amount : " + orderHeader.getNet_Amount());
        }
        if (!TextUtils.isEmpty(orderHeader.getRemarks())) {
            remarks.setText("Remarks : " + orderHeader.getRemarks());
        } else {
            remarks.setVisibility(View.GONE);
        }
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
