package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.Log;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/*
 Download steps that fetch DCR calendar, header, travelled places, accompanist,
 doctor visit, sample and product data from the server in sequence; each step
 starts the next one from its success callback.
*/
public class DCRRefreshActivity extends RootActivity {
	Context context = this;
	/**
	 * Progress text is the percentage followed by this string. For example, "9%" + loaderText
	 * gives "9% \n Refreshing Your DCRs Details.", which puts the label on its own line.
	 */
	String loaderText = " \n Refreshing Your DCRs Details.";

	/**
	 * First step of the chain. It registers the callback, clears local lock leaves, then requests
	 * them. Success always moves on to allow activity; failure hides the dialog, shows a toast and
	 * stops.
	 */
	private void DownloadLockLeavesTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		// The callback is set before the request is issued, so the response has a listener.
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				// The dialog may be absent, so every progress update checks for null first.
				if (mProgressDialog != null)
					mProgressDialog.setMessage("6%" + loaderText);
				// Only a non-empty list is inserted. Because the table was already cleared, an
				// empty list stores nothing but still moves on to the next step.
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertLockLeaves(dcrCalendarList);
				}
				DownloadAllowActivityTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Lock Leave Details Failed", 0);
			}
		});

		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		String regionCode = PreferenceUtils.getRegionCode(context);

		// Local lock leaves are cleared before the request is sent. After a failed or empty
		// response the table stays empty instead of keeping the old rows.
		dcrCalendarRepository.deleteAllLockLeaves();
		dcrCalendarRepository.getLockLeavesFromAPI(companyCode, userCode, regionCode);
	}

	private void DownloadAllowActivityTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				// Shows the same 6% as the lock-leave step. The previous-day step sets no message,
				// so the next change is 9% at headers.
				if (mProgressDialog != null)
					mProgressDialog.setMessage("6%" + loaderText);
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendarList);
				}
				DownloadPreviousDayDCRReleaseTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Lock Leave Details Failed", 0);
			}
		});
		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		String regionCode = PreferenceUtils.getRegionCode(context);
		// Cleared before the request, as with lock leaves, so a failed or empty response leaves no
		// allow-activity rows.
		dcrCalendarRepository.deleteAllAllowActivityForDcr();
		dcrCalendarRepository.getAllowActivityFromAPI(companyCode, userCode, regionCode);
	}

	private void DownloadPreviousDayDCRReleaseTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarList);
				}
				DownloadDCRHeaderTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Calender Header Failed", 0);
			}
		});
		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		// Cleared before the request, so an empty or failed response leaves no previous-day lock
		// releases.
		dcrCalendarRepository.deleteAllPreviousDayLocks();
		dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
	}

	public void DownloadDCRHeaderTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
			@Override
			public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaders) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("9%" + loaderText);
				// Any non-null list is inserted, even an empty one. Unlike the calendar steps, no
				// local rows are deleted first.
				if (DCRHeaders != null) {
					dcrHeaderRepository.DCRHeaderBulkInsert(DCRHeaders);
					Log.d("PrepareMyDevice", "DCR Header Download Completed");
				}
				DownloadDCRTravelledPlacesTakeServerVersion();
			}

			@Override
			public void getDCRHeaderFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Header Details Failed", 0);
				Log.d("PMDErrorDCRHeader", "" + ErrorMsg);
			}
		});
		// Headers are requested with status "ALL". The later steps use
		// SetAPIParametersWithDraftUnapproved instead.
		DCRParameterV59 dcrParameter = SetAPIParameters();
		dcrParameter.setDCRStatus("ALL");

		dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(dcrParameter);
	}

	public void DownloadDCRTravelledPlacesTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
			@Override
			public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> DCRTravelledPlacesList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("12%" + loaderText);
				if (DCRTravelledPlacesList != null) {
					dcrHeaderRepository
							.DCRTravlledPlacesBulkInsertFromPrepareMyDevice(DCRTravelledPlacesList);
				}
				DownloadGetDCRAccompanistTakeServerVersion();
			}

			@Override
			public void getDCRTravelledPlacesFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Travelled Places Failed", 0);
				Log.d("PMDErrorDCRHeader", "" + ErrorMsg);
			}
		});

		dcrHeaderRepository
				.GetDCRTravelledPlacesFromAPIV59(SetAPIParametersWithDraftUnapproved());
	}

	public void DownloadGetDCRAccompanistTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
			@Override
			public void getDCRAccompanistSuccessCB(List<DCRAccompanist> DCRAccompanistList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("15%" + loaderText);
				if (DCRAccompanistList != null) {
					dcrHeaderRepository.DCRAccompanistBulkInsert(DCRAccompanistList);
				}
				PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
				// The inheritance step runs only for role 1 with a DCR_INHERITANCE privilege other
				// than 0. Otherwise the chain goes straight to POB. The privilege value must be
				// integer text. Integer.parseInt throws NumberFormatException on anything else,
				// including null, and that exception would leave this callback before either next
				// step starts.
				if (PreferenceUtils.getRole(context) == 1
						&& (Integer.parseInt(mPrivilegeUtil
						.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE
								.name())) != 0)) {
					DownloadGetInheriAccompanistServerVersion();
				} else {
					DownloadDCRDoctorPOBTakeServerData();
				}
			}

			@Override
			public void getDCRAccompanistFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Accompanist Failed", 0);
				Log.d("PMDErrorDCRAcc", "" + ErrorMsg);
			}
		});
		dcrHeaderRepository
				.GetDCRAccompanistDetailsFromAPIV59(SetAPIParametersWithDraftUnapproved());
	}

	/**
	 * Runs only when the role and privilege check in the accompanist step passes. On success it
	 * always continues to POB, the same step the skipped path goes to.
	 */
	private void DownloadGetInheriAccompanistServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
			@Override
			public void getDCRAccompanistSuccessCB(List<DCRAccompanist> DCRAccompanistList) {
				if (DCRAccompanistList != null) {
					// Existing rows are updated from this response rather than inserted. This runs
					// after the previous step's accompanist bulk insert.
					dcrHeaderRepository.UpdateInheritDCRAccompanistFromAPI(DCRAccompanistList);
				}
				DownloadDCRDoctorPOBTakeServerData();
			}

			@Override
			public void getDCRAccompanistFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download DCR Accompanist Failed", 0);
			}
		});

		// Unlike the other steps, these parameters are built by hand instead of coming from the
		// SetAPIParameters helpers. The empty start and end dates, status "0,3," and flag "F" are
		// sent exactly as written.
		DCRParameterV59 mDCRParameterV59 = new DCRParameterV59();
		mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
		mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
		mDCRParameterV59.setStartDate("");
		mDCRParameterV59.setEndDate("");
		mDCRParameterV59.setDCRStatus("0,3,");
		mDCRParameterV59.setFlag("F");
		dcrHeaderRepository.GetInheritAccompanistDetailsFromAPIV59(mDCRParameterV59);
	}

	/**
	 * Downloads the order headers (POB) from the server and stores those with
	 * order status 1, 2 or 3 as doctor orders.
	 */
	private void DownloadDCRDoctorPOBTakeServerData() {
		final OrderRepository orderRepository = new OrderRepository(context);
		final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(
				context);
		final DCRChemistDayVisitRepository chemistDayVisitRepository = new DCRChemistDayVisitRepository(
				context);
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);

		orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
			@Override
			public void GetOrderHeadersSuccess(List<OrderHeader> getOrderHeaderList) {
				if (getOrderHeaderList != null) {
					ArrayList<OrderHeader> mOrderHeaderList = new ArrayList<OrderHeader>();
					for (OrderHeader orderHeader : getOrderHeaderList) {
						// Every header is stamped "D" before the status check, including headers
						// that are then dropped.
						orderHeader.setEntity_Type("D");
						// Only order status 1, 2 or 3 is kept. If none match, no insert call is
						// made, and the chain still continues to doctor visits.
						if (orderHeader.getOrder_Status() == 1
								|| orderHeader.getOrder_Status() == 2
								|| orderHeader.getOrder_Status() == 3) {
							mOrderHeaderList.add(orderHeader);
						}
					}
					if (mOrderHeaderList.size() > 0) {
						orderRepository.insertbulkOrderHeaderList(mOrderHeaderList, false);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.setMessage("20%" + loaderText);
				}
				DownloadDCRDoctorVisitTakeServerVersion();
			}

			@Override
			public void GetOrderHeadersFailure(String Errormessage) {
				Log.d("PMDErrorDCRExp", "" + Errormessage);
				hideProgressDialog();
				showToast("Download DCR POB Failed", 0);
			}
		});
		orderRepository.getOrderListFromAPI(null, null);
	}

	public void DownloadDCRDoctorVisitTakeServerVersion() {

		final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(
				context);
		dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
			@Override
			public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> DCRDoctorVisitList) {
				if (DCRDoctorVisitList != null) {
					dcrDoctorVisitRepository.DoctorVisitBulkInsert(DCRDoctorVisitList);
				}
				Log.d("PrepareMyDevice", "DCR Doctor Visit Download Completed");
				DownloadDoctorAccompanistTakeServerVersion();
			}

			// A failure here only logs. No next step is started and no toast is shown, so the
			// chain ends at doctor visits. The later detail steps fail the same way.
			@Override
			public void getDCRDoctorVisitFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDoct", "" + ErrorMsg);
			}
		});

		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		// Every detail step adds flag "F" on top of the draft/unapproved parameters.
		dcrParameterV59.setFlag("F");
		dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPIV59(dcrParameterV59);
	}

	public void DownloadDoctorAccompanistTakeServerVersion() {

		final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(
				context);
		dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
			@Override
			public void getDoctorAccompanistSuccessCB(
					List<DCRDoctorAccompanist> DCRDoctorAccompanistList) {
				if (DCRDoctorAccompanistList != null) {
					dcrDoctorAccompanistRepository
							.doctorAccompanistBulkInsert(DCRDoctorAccompanistList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("30%" + loaderText);
				DownloadDCRSampleProductDetailsTakeServerVersion();
			}

			@Override
			public void getDoctorAccompanistFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDoctorAccompanistRepository.GetDCRDoctorAccompanistV59(dcrParameterV59);
	}

	public void DownloadDCRSampleProductDetailsTakeServerVersion() {

		final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(
				context);
		dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
			@Override
			public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsList) {
				if (DCRSampleProductsList != null) {
					dcrSampleProductsRepository.DCRSampleProductsBulkInsert(DCRSampleProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("33%" + loaderText);
				// The next step is started before this log line, so the log runs only after that
				// step's request has been issued.
				DownloadDCRDetailedProductsTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");
			}

			@Override
			public void getSampleProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrSampleProductsRepository.DCRProdcutDetailsFromAPIV59(dcrParameterV59);
	}

	/**
	 * On success this stores into the remainder sample table and then starts the remainder
	 * call-activity step. A failure only logs.
	 */
	public void DownloadDCRRemainderSampleProductDetailsTakeServerVersion() {

		final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(
				context);
		dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
			@Override
			public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsList) {
				if (DCRSampleProductsList != null) {
					dcrSampleProductsRepository
							.DCRRemainderSampleProductsBulkInsert(DCRSampleProductsList);
				}
				DownloadDCRRemainderCallActivityDetailsTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");
			}

			@Override
			public void getSampleProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrSampleProductsRepository.DCRRemainderProdcutDetailsFromAPIV59(dcrParameterV59);
	}

	public void DownloadDCRDetailedProductsTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRDetailedProcductsBulkInsert(DCRDetailedProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRDetailingReportTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRDetailedProductsFromAPIV59(dcrParameterV59);
	}

	public void DownloadDCRDetailingReportTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRDetailingReportBulkInsert(DCRDetailedProductsList);
				}
				// Progress stays at 34% through detailing report and product call, the same value
				// as detailed products.
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRProductCallTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRDetailingReportFromAPIV59(dcrParameterV59);
	}

	public void DownloadDCRProductCallTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRProductCallReportBulkInsert(DCRDetailedProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRCompetitorProductTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRProductCallReportFromAPIV59(dcrParameterV59);
	}
}
