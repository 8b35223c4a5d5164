/*
 * Lists the order headers stored for the current visit and lets the user add, modify or remove
 * them. onCreate decides from intent extras whether the visit is a chemist, hospital or doctor
 * visit and loads the matching visit object. onResume then queries the repository for headers of
 * that visit type and rebuilds one card per header. Modify and add open POBActivity with the same
 * mode flags and doctor visit object, removal marks the order in the repository and hides its
 * card, and going back reopens the screen that matches the visit type.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

public class POBModifyActivity extends RootActivity {
	private static final LogTracer LOG_TRACER = LogTracer.instance(POBModifyActivity.class);

	final Context context = this;
	OrderRepository mOrderRepository;
	List<OrderHeader> orderHeaderList;
	int dcrId, doctorVisitId;
	/**
	 * Result code set after a removal in chemist and doctor modes; hospital mode uses 3 instead.
	 */
	int CHEMIST_POB_DETAILS = 6;
	boolean isFromChemistDayVisit;
	boolean isFromHospitalDayVisit;
	Customer selectedChemistObj;
	HospitalModel hospitalModeObj;
	private DCRDoctorVisit dcrDoctorVisit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMainContentView(R.layout.activity_pob_modify);

		try {

			mOrderRepository = new OrderRepository(this);

			dcrId = PreferenceUtils.getDCRId(this);
			// Chemist mode wins over hospital mode: when both extras are true, only the chemist
			// branch runs in onCreate, getPOBHeaderFromDB and onBackPressed.
			if(getIntent()!= null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit",false)){
				isFromChemistDayVisit = true;
			}else{
				isFromChemistDayVisit = false;
			}

			isFromHospitalDayVisit = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit" , false);

            if (isFromChemistDayVisit) {
				selectedChemistObj = new Customer();
				// The chemist is read from JSON kept in preferences; when nothing is stored, the
				// empty Customer created above stays.
				String fieldChemistObj = PreferenceUtils.getSelectedChemistObj(POBModifyActivity.this);
				if (fieldChemistObj != null)
					selectedChemistObj = new Gson().fromJson(fieldChemistObj, Customer.class);
			} else if (isFromHospitalDayVisit) {
                hospitalModeObj = new HospitalModel();
                String fieldHospitalObj = PreferenceUtils.getSelectedHospitalObj(POBModifyActivity.this);
                if (fieldHospitalObj != null) {
                    hospitalModeObj = new Gson().fromJson(fieldHospitalObj, HospitalModel.class);
                }
            } else {
			doctorVisitId = PreferenceUtils.getDoctorVisitId(this);
			dcrDoctorVisit = new DCRDoctorVisit();
			// The cast result replaces the instance made above, so the field is null when the
			// extra is absent. Only doctor mode sets this field, so the other modes pass null to
			// POBActivity.
			dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DCRDoctorVisitObj");
            }

		}catch(Exception e)
		{
			LOG_TRACER.e("POBModifyActivity", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(),this);

		}

	}

	/**
	 * Registers a callback that stores the headers in orderHeaderList, then queries by the current
	 * DCR id, the visit id stored in preferences for the active mode, and the type code C, H or D.
	 * The visit id is re-read from preferences on each call rather than taken from doctorVisitId.
	 */
	private void getPOBHeaderFromDB()
	{
		mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
			@Override
			public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderListParam) {

				orderHeaderList = orderHeaderListParam;

			}

			@Override
			public void GetOrderHeadersFailure(String msg) {

				Log.d("POBModifyError" , "" + msg);
			}
		});

		if(isFromChemistDayVisit) {
			mOrderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(PreferenceUtils.getDCRId(context), PreferenceUtils.getDCRChemistDayChemistVisitId(context), "C");
		} else if(isFromHospitalDayVisit){
            mOrderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(PreferenceUtils.getDCRId(context), PreferenceUtils.getDCRHospitalDayVisitId(context), "H");
        }else {
			mOrderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(PreferenceUtils.getDCRId(context), PreferenceUtils.getDoctorVisitId(context), "D");
		}

	}


	/**
	 * Rebuilds the cards from orderHeaderList; removing all views first keeps repeated onResume
	 * calls from stacking duplicate cards. A null list throws here, and onResume catches and logs
	 * the error.
	 */
	private void bindPOBDetails()
	{
		LinearLayout pobDetailsLayout = (LinearLayout) findViewById(R.id.pob_details_layout);
		pobDetailsLayout.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for(OrderHeader orderheader : orderHeaderList)
		{
			View rowView = inflater.inflate(R.layout.pob_details_modify_layout, null);

			CardView pobCardView = (CardView) rowView.findViewById(R.id.pob_card_view);

			TextView stockistName = (TextView) rowView.findViewById(R.id.stockist_name);
			TextView totalProducts = (TextView) rowView.findViewById(R.id.total_pob_products);

			Button btnRemove = (Button) rowView.findViewById(R.id.products_remove);
			Button btnModify = (Button) rowView.findViewById(R.id.products_modify);

			// Headers with status 2 show no remove or modify button, so they can only be viewed.
			if(orderheader.getOrder_Status()==2){
				btnRemove.setVisibility(View.GONE);
				btnModify.setVisibility(View.GONE);
			}
			else
			{
				btnRemove.setVisibility(View.VISIBLE);
				btnModify.setVisibility(View.VISIBLE);
			}

			stockistName.setText(orderheader.getStockiest_Name());
			// Counts zero products when the header has no details list.
			totalProducts.setText("No. of Products : " + String.valueOf((orderheader.getOrderdetails()!=null) ? orderheader.getOrderdetails().size() : 0));

			btnModify.setOnClickListener(handleModifyClick(orderheader.getOrder_Entry_Id()));

			btnRemove.setOnClickListener(handleRemoveClick(pobCardView, orderheader));

			pobDetailsLayout.addView(rowView);
		}

	}


	/**
	 * Asks for confirmation before removing. YES sets the result code, marks the order's entry
	 * with action mode -1 in the repository and hides only this card instead of rebuilding the
	 * list; NO and Cancel both call hideAlertDialog.
	 */
	private View.OnClickListener handleRemoveClick(final CardView pobCardView, final OrderHeader orderheader) {

		return new View.OnClickListener() {
			@Override
			public void onClick(View removeView) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(POBModifyActivity.this);

				// set dialog message
				alertDialogBuilder
				.setMessage("Do you want to remove?")
				.setPositiveButton("YES",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						int orderEntryId = orderheader.getOrder_Entry_Id();


						//update action mode in orderDetails table
						if(!isFromHospitalDayVisit) {
                            setResult(CHEMIST_POB_DETAILS);
                        } else {
                            setResult(3);
                        }

						mOrderRepository.updateActionModeBasedOnOrderEntryId(orderEntryId, orderheader.getOrder_Id(), -1);
						Toast.makeText(context, "Product deleted successfully", Toast.LENGTH_SHORT).show();

						pobCardView.setVisibility(View.GONE);

					}
				  });

				// set negative button: No message
				alertDialogBuilder.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {

								hideAlertDialog();
							}
						});

				alertDialogBuilder.setNeutralButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {

								hideAlertDialog();

							}
						});

				alertDialogBuilder.show();

			}
		};


	}

	/**
	 * Opens POBActivity in modify mode for one order entry, passing the entry id and the modify
	 * flag under keys from string resources, plus the same mode flags and doctor visit object this
	 * screen holds.
	 */
	private View.OnClickListener handleModifyClick(final int orderEntryId) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View modifyView) {


				Intent modifyIntent = new Intent(POBModifyActivity.this, POBActivity.class);
				modifyIntent.putExtra(getString(R.string.order_entry_id),orderEntryId);
				modifyIntent.putExtra(getString(R.string.is_from_modify), true);
				modifyIntent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
				modifyIntent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayVisit);
				modifyIntent.putExtra("DCRDoctorVisitObj", dcrDoctorVisit);
				startActivity(modifyIntent);

			}
		};
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_travel_modify, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()) {

		// Add opens POBActivity with only the mode flags and the visit object, without an entry id
		// or a modify flag.
		case R.id.add:

			Intent pobIntent = new Intent(this, POBActivity.class);
			pobIntent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
			pobIntent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayVisit);
			pobIntent.putExtra("DCRDoctorVisitObj", dcrDoctorVisit);
			startActivity(pobIntent);

			return true;

		// Done goes back and then breaks to the superclass handler, while home returns true
		// directly.
		case R.id.done:

			onBackPressed();

			break;

		case android.R.id.home:

			onBackPressed();


			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The superclass runs first, then the parent screen for the visit type is started with
		// CLEAR_TOP, so an existing instance of it is brought forward and the activities above it
		// are removed. Chemist and hospital modes also add NEW_TASK and turn off the transition
		// animation.
		super.onBackPressed();

        if (isFromChemistDayVisit) {
            Intent intenth = new Intent(context, AddChemistVisitsActivity.class);
            intenth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intenth.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intenth);
        } else if (isFromHospitalDayVisit) {
            Intent intenth = new Intent(context, AddHospitalVisitsActivity.class);
            intenth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intenth.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intenth);
        } else {

		Intent intent = new Intent(context, AddDoctorVisitDetailsListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
        }

	}
	@Override
	protected void onResume() {
		super.onResume();

		try {
			// The list load runs before binding because bindPOBDetails reads orderHeaderList,
			// which only the success callback registered in getPOBHeaderFromDB assigns.
			getPOBHeaderFromDB();

			// These lines binds the pob details dynamically to the modify activity
			bindPOBDetails();

		}catch(Exception e)
		{
			LOG_TRACER.e("POBModifyActivity", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(),this);

		}

	}

}
