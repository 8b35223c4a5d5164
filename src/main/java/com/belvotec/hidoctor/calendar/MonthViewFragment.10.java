package com.belvotec.hidoctor.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

/**
 * Month view of the calendar. It also listens for month changes, date clicks and action bar
 * navigation, and drives the menu downloads that refresh local DCR and TP data.
 */
public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    private String selectedHourlyReportDate;
    private FlexibleCalendarView mFlexibleCalendarView;
    private CalendarActivity mActivity;
    int isFromEvent;
    PrivilegeUtil privilegeUtil;
    int selectedMonth;
    int selectedYear;
    int selecteddate;
/**
 * Asks for confirmation before downloading the hourly report. The dialog cannot be cancelled, so
 * the user has to pick a button. Download starts the session check with code 3. Without a network
 * connection, only the message dialog is hidden.
 */
private void showPopUpTOGetHourlyREport(String date)
{
    FragmentActivity localContext = getActivity();
    new FancyAlertDialog.Builder(localContext)
            .setTitle("Hourly Report " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()))
            .setBackgroundColor(Color.parseColor("#17487A"))
            .setMessage("Do you want to download hourly report " +  privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "' s  for " + date + "?")
            .setNegativeBtnText("Cancel")
            .setPositiveBtnBackground(Color.parseColor("#17487A"))
            .setPositiveBtnText("Download")
            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
            .setAnimation(Animation.SLIDE)
            .isCancellable(false)
            .setIcon(R.drawable.ic_person_black_24dp, Icon.Visible)
            .OnPositiveClicked(new FancyAlertDialogListener() {
                @Override
                public void OnClick(String name) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        checkUserAuthentication(3);
                    } else {
                        hideMessageDialog();
                    }
                }
            })
            .OnNegativeClicked(new FancyAlertDialogListener() {
                @Override
                public void OnClick(String name) {
                }
            }).build();
}
    /**
     * First step of the hourly report download. It needs selectedHourlyReportDate set beforehand.
     * Success stores the customers and moves on to the analytics download. Failure hides the
     * progress dialog and stops.
     */
    private void getHourlyReportCustomer() {
        showProgressDialog("Getting Hourly Reports Customers");

        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mActivity);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                dcrDoctorVisitRepository.hourlyReportCustomerBulkInsert(dcrDoctorVisits);
                downLoadDigitalAnalyticsDetails();
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrDoctorVisitRepository.getHourlyReportsCustomers(selectedHourlyReportDate);

    }

    /**
     * Second hourly report step. Start and end date are the same, so the request covers a single
     * day. The progress dialog shown by the first step is hidden here on both success and failure.
     */
    private void downLoadDigitalAnalyticsDetails() {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(getActivity());
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetCustomerWises) {
                hideProgressDialog();
                if (null != digitalAssetCustomerWises && digitalAssetCustomerWises.size() > 0) {
                    // Stored assets for every distinct date in the response are deleted before
                    // inserting, so a repeated download replaces those days' rows instead of
                    // adding them again. The delete uses the date as returned, before the time
                    // part is cut off below.
                    List<DigitalAssets> distinctDates = digitalAssetRepository.Create_Temp_Table_For_Distinct_Date(digitalAssetCustomerWises);
                    if (distinctDates != null && distinctDates.size() > 0) {
                        for (DigitalAssets digitalAssets : distinctDates
                                ) {
                            if (digitalAssets.getDetailed_DateTime() != null) {
                                digitalAssetRepository.deleteDigitalAssetWithDate(digitalAssets.getDetailed_DateTime());
                            }
                        }
                    }
                    for (DigitalAssets digitalAssetCustomerWise : digitalAssetCustomerWises) {
                        // Only the part before "T" is kept, so "yyyy-MM-ddTHH:mm:ss" becomes
                        // "yyyy-MM-dd". A value without "T" is stored unchanged.
                        digitalAssetCustomerWise.setDetailed_DateTime(digitalAssetCustomerWise.getDetailed_DateTime().split("T")[0]);
                        // These rows come from the server, so they are stored already flagged as
                        // synced.
                        digitalAssetCustomerWise.setIsSynced(1);
                        digitalAssetRepository.insertOrUpdateBulkDAAnalyticsDetails(digitalAssetCustomerWise, false);
                    }
                }
                Log.v("dcr_refresh_issue", "31");
                // The success message is shown even when the response was null or empty.
                showMessagebox(mActivity, "Hourly Reports Data Downloaded.", null, true);
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {
                hideProgressDialog();
            }
        });
        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(getActivity()));
        dcrParameter.setUserCode(PreferenceUtils.getUserCode(getActivity()));
        dcrParameter.setStartDate(selectedHourlyReportDate);
        dcrParameter.setEndDate(selectedHourlyReportDate);
        digitalAssetRepository.getCustomerWiseAnalyticsDetailsV2(dcrParameter);

    }

    /**
     * Handles the calendar menu. Every case falls through to the superclass, whose result is
     * returned. Actions that download server data first ask for confirmation and then run the
     * session check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        switch (id) {

            case R.id.action_today:
                mFlexibleCalendarView.goToCurrentDay();
                break;
            case R.id.getHourlyReports:
                showDatePickerToGetHourlyReport();
                break;

            case R.id.send_hourly_report:
                mActivity.sendHourlyReport();
                break;
            case R.id.action_calendar_help:
                Intent intent = new Intent(getActivity(), CalendarHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.dcr_refresh:
                mActivity.gotoDCRRefresh();
                break;
            case R.id.dcr_delete:
                Intent intent1 = new Intent(getActivity(), DeleteDCRActivity.class);
                startActivity(intent1);
                // The calendar activity is finished once DeleteDCRActivity starts, so Back does
                // not return to this screen.
                mActivity.finish();
                break;
            case R.id.dcr_unapproved:
                FragmentActivity localContext = getActivity();
                new FancyAlertDialog.Builder(localContext)
                        .setTitle("UnApproved DCR Refresh")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download UnApproved DCR &  DCR Refresh ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.drawable.ic_done_white_24dp, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    // Code 2 leads to the unapproved DCR refresh.
                                    checkUserAuthentication(2);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
            case R.id.dcr_tpfreezeandlockrelease:
                FragmentActivity localContext1 = getActivity();
                new FancyAlertDialog.Builder(localContext1)
                        .setTitle("Release")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download TP Freeze Release & Dcr Lock Release ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_cal_lock, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    // Code 1 leads to the lock release and TP freeze release
                                    // chain.
                                    checkUserAuthentication(1);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
            case R.id.previousDayrelease:
                FragmentActivity localContext2 = getActivity();
                new FancyAlertDialog.Builder(localContext2)
                        .setTitle("Release")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download Previous day DCR Lock Release ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_cal_lock, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    // Code 4 leads to the previous day lock release.
                                    checkUserAuthentication(4);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs a server session check before any download. isFrom picks what runs after a successful
     * check: 1 starts the lock release and TP freeze release chain, 2 refreshes unapproved DCRs, 3
     * downloads the hourly report and 4 downloads the previous day lock release. The request is
     * sent only when the network is available.
     */
    private void checkUserAuthentication(final int isFrom) {
        hideMessageDialog();
        showProgressDialog("Checking User Authentication.");
        final UserRepository userRepository = new UserRepository(mActivity);
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> user) {
                // A null or empty user list means the session holds no active user, so no download
                // starts.
                if (null != user && user.size() > 0) {
                    hideProgressDialog();
                    if (isFrom == 1) {
                        downloadUnlockedDcr();
                    } else if (isFrom == 2) {
                        downloadUnApprovedDCR();
                    } else if (isFrom == 3) {
                        getHourlyReportCustomer();
                    }else if (isFrom == 4) {
                        downloadPreviousDayDCRRelease();
                    }

                } else {
                    showMessagebox(mActivity, "You have not active. Please check and retry.", null, true);
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationDialog(mActivity, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationPasswordDialog(mActivity, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();
            }
        });

        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            userRepository.checkUserExistsWithSessionID();
        }
    }

    /**
     * The refresh is requested with empty month and year strings. This repeats the network check
     * that was already made before the session check.
     */
    private void downloadUnApprovedDCR() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            uploadDCRRefresh("", "");
        }

    }

    /**
     * Call for get DCR Details
     */

        private void uploadDCRRefresh(String monthNumber, String year) {
            showProgressDialog("Getting DCR's details");
            UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(getActivity());
            uploadDCRRepository.setDowloadCalenderData(new UploadDCRRepository.DownloadCalenderCB() {
                @Override
                public void downloadCalenderSuccessCB() {
                    hideProgressDialog();
                    getCalenderDates();
                    showMessagebox(mActivity, "DCR details Downloaded Successfully.", null, true);
                    setEvents(selectedYear,selectedMonth, selecteddate);
                }

                @Override
                public void downloadCalenderFailureCB() {
                    showMessagebox(mActivity, "Error Occurred while downloading dcr details.", null, true);
                    hideProgressDialog();
                }
            });
            uploadDCRRepository.downloadCalenderData(getActivity(), monthNumber, year);
        }

    /**
     * First step of a three-step chain: lock leaves, then allow activity, then TP unfreeze dates.
     * Each step starts the next only on success. A failure hides the progress dialog and ends the
     * chain there.
     */
    private void downloadUnlockedDcr() {
        showProgressDialog("Getting DCR Lock Release & TP Freeze Release");
        // Stored lock leaves are deleted before the request goes out, so a failed request leaves
        // that table empty until the next successful download.
        dcrCalendarRepository.deleteAllLockLeaves();
        // This local instance shadows the field, so the callback below inserts through the new
        // instance while the deletion above goes through the field.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                // A null or empty response inserts nothing, but the chain still moves on to the
                // next step.
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertLockLeaves(dcrCalendars);
                }
                downloadAllowActivityDcr();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getLockLeavesFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()));

    }
    /*Download Preious-day*/
    private void downloadPreviousDayDCRRelease() {
        // Previous day locks are cleared before the request, so a failed request leaves none
        // stored. This download is a single step and is not chained.
        showProgressDialog("Getting Previous Day DCR Release...");
        // As above, the deletion goes through the field while the insert below goes through the
        // new local instance.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendars);
                }
                hideProgressDialog();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()));
    }
    DCRCalendarRepository dcrCalendarRepository;
    private void downloadAllowActivityDcr() {
        // The same progress text is shown again so the dialog stays up across the chain's steps.
        showProgressDialog("Getting DCR Lock Release & TP Freeze Release");
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendars);
                }
                downloadTPUnFreezedDates();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getAllowActivityFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()));

    }

    /**
     * Last step of the chain, and the only one that hides the progress dialog on success. Only
     * null is filtered here, so an empty list still reaches the bulk insert.
     */
    private void downloadTPUnFreezedDates() {

        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(getActivity());
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDates) {
                if (null != tpUnfreezeDates) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDates);
                }
                // The dialog is hidden first. The calendar dates are then reloaded before the
                // submit button state is updated for isFromEvent, so that state matches the fresh
                // data.
                hideProgressDialog();
                getCalenderDates();
                hideSubmitButton(isFromEvent);
                showMessagebox(mActivity, "DCR Lock Release & TP Freeze Release is Downloaded Successfully.", null, true);
            }

            @Override
            public void getTPDateFailureCB(String message) {
                hideProgressDialog();
            }
        });

        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());


    }

    /**
     * Company, user and region codes are read from preferences on every call. The status filter is
     * fixed to "ALL".
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.CompanyCode = PreferenceUtils.getCompanyCode(getActivity());
        tpParameterV61.UserCode = PreferenceUtils.getUserCode(getActivity());
        tpParameterV61.RegionCode = PreferenceUtils.getRegionCode(getActivity());
        tpParameterV61.TPStatus = "ALL";
        return tpParameterV61;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // The action bar list position is passed straight through as the calendar position, so
        // both lists must share the same order.
        mFlexibleCalendarView.moveToSelectedPosition(itemPosition);
        return true;
    }

    /**
     * Both onAttach overloads only delegate to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
}
