/*
 * Activity that only runs RootActivity's onCreate and sets no layout or views of its own.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.os.Bundle;

import com.belvotec.hidoctor.RootActivity;

public class ExpenseSFCApprovalActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
