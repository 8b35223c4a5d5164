package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ConfigSettingsRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.PrivilegeRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.ConfigSettings;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads master data as chains of API calls, where each success callback starts the next step.
 * A failure callback logs the error and never starts a later step, so one failed step ends the
 * whole chain. The isFromDownloadAll / isFromAllDownload flag decides the ending. A single-item
 * download reports its last sync date to the server and shows a toast. A full download moves on to
 * the next item instead.
 */
public class MasterDataDownload extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);

    boolean isAllDownload = false;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    PrivilegeUtil privilegeUtil;

    int downloadStatus = 0;


    private void downloadDigitalAssetsProductMapping(final boolean isFromDownloadAll) {
        // Each step creates its own repository and sets its listener on that instance. The final
        // local lets the callback insert through the same repository that made the request.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                // The mapping list is inserted before the details request starts, so details are
                // fetched only after the mapping succeeds.
                digitalAssetRepository.DAProductMappingBulkInsert(digitalAssetsList);
                Log.d("parm DIGITAL_HEADER","DownloadSuccessfully");
                downloadDigitalAssetsDetails(isFromDownloadAll);

            }

            @Override
            public void getDigitalAssetDataFailureCB(String errDesc) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + errDesc);
                showToast("Digital Assets Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Digital Asset Product Mapping Downloading." + "Error:- " + errDesc, " Digital Asset Product Mapping Download","/AssetProductMappingDetails/", "Digital Asset Download", isFromDownloadAll);

            }
        });
        digitalAssetRepository.getDigitalAssetProductMappingService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this));
    }

    private void downloadDigitalAssetsDetails(final boolean isFromDownloadAll) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                if (digitalAssetsList != null && digitalAssetsList.size() > 0)
                    digitalAssetRepository.DATagDetailsBulkInsert(digitalAssetsList);
                // Code 46 is marked complete before its last sync date is read back, even when the
                // detail list is null or empty.
                UpdateIsDownloadCompleted(46);
                getLastSyncDate();
                // A single digital asset download ends here. A full download goes on to
                // downLoadMCStories.
                if (!isFromDownloadAll) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(46);
                    sendSelectedMasterDataToServer("Digital Asset", lastSyncDate);
                    hideProgressDialog();
                    showToast("Digital Asset data Downloaded", Toast.LENGTH_SHORT);
                }
                else {
                    downLoadMCStories(isFromDownloadAll);
                }
                Log.d("parm DIGITAL_DETAILS","DownloadSuccessfully");

            }

            @Override
            public void getDigitalAssetDataFailureCB(String errDesc) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + errDesc);
                showToast("Digital Assets Details Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;

                insertErrorLogDetails("Error occurred while Digital Asset details Downloading." + "Error:- " + errDesc, " Digital Asset details Download","User/Asset/Details/List/V1/", "Digital Asset Download", isFromDownloadAll);
            }
        });
        // The company, user and region codes come from stored preferences at the moment of the
        // call.
        digitalAssetRepository.getDigitalAssetDetailListService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this), "", 0, 1);
    }

    private void setInitialCount() {
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
        prepareMyDeviceRepository.PreInitializeDownloadCount();
        prepareMyDeviceRepository.PreDownloadAllMasterUpdated();
    }

    private void downLoadUserTypeMenus(final boolean isFromDownloadAll) {
        // The menu and claim status steps each use a separate UserTypeMenuRepository. Setting a
        // second listener on a shared instance would replace the first one.
        final UserTypeMenuRepository menuRepository = new UserTypeMenuRepository(this);
        menuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menuList) {
                if (menuList != null && menuList.size() > 0) {
                    menuRepository.userTypeMenuBulkInsert(menuList);
                }
                downLoadExpenseClaimStatus(isFromDownloadAll);
            }

            @Override
            public void getMenusFromDBFailure(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Menu Downloading." + "Error:- " + err, " Menu Details Download", "UserApi/GetUserTypeMenuAccessV1/", "Menu data Download", isFromDownloadAll);
            }
        });
        menuRepository.getMenusFromWebService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    private void downLoadExpenseClaimStatus(final boolean isFromDownloadAll) {
        final UserTypeMenuRepository menuRepository = new UserTypeMenuRepository(this);
        menuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menuList) {
                if (menuList != null && menuList.size() > 0) {
                    menuRepository.expenseClaimStatusBulkInsert(menuList);
                }
                // Report access is fetched only after claim status succeeds, so a claim status
                // failure also skips report access.
                GetReportsAccessDetail(isFromDownloadAll);
            }

            @Override
            public void getMenusFromDBFailure(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Expense status Downloading." + "Error:- " + err, " Menu Details Download", "SQLReport/GetClaimStatusMaster/", "Expense status data Download", isFromDownloadAll);
            }
        });
        String mCompanyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        String mUserCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        String mRegionCode = PreferenceUtils.getRegionCode(MasterDataDownload.this);
        // Only the company code is sent for claim status. The user and region codes above are read
        // but not passed.
        menuRepository.getExpenseClaimStatusFromAPI(mCompanyCode);
    }

    private void GetReportsAccessDetail(final boolean isFromDownloadAll) {
        final ReportAccess_Repository access_repository = new ReportAccess_Repository(this);
        access_repository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> reportsAccessDetailList) {
                if (reportsAccessDetailList != null && reportsAccessDetailList.size() > 0) {
                    access_repository.ReportAccessdataInsert(reportsAccessDetailList);
                }
                // Code 40 is marked here, and the single-item branch below reads the sync date
                // with the same code 40.
                UpdateIsDownloadCompleted(40);
                LOG_TRACER.d("parm USERTYPEMENU downloaded ." + (reportsAccessDetailList != null ? reportsAccessDetailList.size() : 0));
                Log.d("USERTYPEMENU","DownloadSuccessfully");

                getLastSyncDate();
                if (!isFromDownloadAll) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(40);
                    sendSelectedMasterDataToServer("Menu Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Menu data Downloaded", Toast.LENGTH_SHORT);
                }
                // In a full download the chain continues to the digital asset header. A single
                // menu download stops after the server report.
                if(isFromDownloadAll)
                {
                    downloadDigitalAssetsHeader(isFromDownloadAll);
                }
            }

            @Override
            public void GetReportsAccessDataFailureCB(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Menu Downloading." + "Error:- " + err, " Report Details Download", "UserApi/GetReportsAccessDetails/", "Report data Download", isFromDownloadAll);
            }
        });
        access_repository.GetReportAccessDataFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    /**
     * A full download starts with privileges. Every later step in that chain is reached only
     * through success callbacks.
     */
    public void DownloadAllData() {

        DownloadPrivileges(true);
       
    }

    private void DownloadHolidayDetails(final boolean isFromDownloadAll) {
        final HolidayRepository holidayRepository = new HolidayRepository(this);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidayList) {
                // Only null is skipped. An empty list still reaches HolidayBulkInsert, and code 36
                // is still marked complete.
                if(holidayList!=null) {
                    holidayRepository.HolidayBulkInsert(holidayList);
                }
                // Code 36 is marked here, and DownloadWeekendDetails reads the last sync date back
                // with the same code 36. The two must stay equal.
                UpdateIsDownloadCompleted(36);
                getLastSyncDate();
                DownloadWeekendDetails(isFromDownloadAll);
            }

            @Override
            public void getHolidayFailureCB(String err) {
                Log.d("PMDErrorHoliday", ""+err);
                hideProgressDialog();
                showToast("Download Holilday Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Holiday Downloading." + "Error:- " + err, " DCR Holiday  Details Download", "HolidayApi/GetHolidayDetials/", "HolidayData Download", isFromDownloadAll);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this),PreferenceUtils.getRegionCode(MasterDataDownload.this),PreferenceUtils.getUserCode(MasterDataDownload.this));
    }


    private void DownloadWeekendDetails(final boolean isFromDownloadAll) {

        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {

                List<DCRCalendar> weekEndDays = new ArrayList<>();
                // Only rows flagged 1 are kept, and only their date and weekend flag are copied.
                // For example, 30 calendar rows with 8 weekend days pass 8 new objects to
                // UpdateCalenderWeekEnds.
                for (DCRCalendar calendar : calendarList) {
                    if (calendar.getIs_WeekEnd() == 1) {
                        DCRCalendar weekEnd = new DCRCalendar();
                        weekEnd.setActivity_Date(calendar.getActivity_Date());
                        weekEnd.setIs_WeekEnd(calendar.getIs_WeekEnd());
                        weekEndDays.add(weekEnd);
                    }

                }
                dcrCalendarRepository.UpdateCalenderWeekEnds(weekEndDays);

                // This checks the isAllDownload field, not isFromDownloadAll, so the server report
                // and toast follow whatever that field holds.
                if (!isAllDownload) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(36);
                    sendSelectedMasterDataToServer("Holiday Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Download Holiday & Weekend data completed", Toast.LENGTH_SHORT);
                }

                // Menus are always fetched with true here. GetReportsAccessDetail then always goes
                // on to the digital asset header, whichever way the holiday download was started.
                downLoadUserTypeMenus(true);
                // This is reset after the menu download has only been started, not finished,
                // because those calls return through callbacks.
                downloadStatus = 0;
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String err) {
                insertErrorLogDetails("Error occurred while DCR Calendar Downloading." + "Error:- " + err, " DCR Calendar Data Download", "DCRCalenderApi/GetDCRCalenderDetailsV2/", "HolidayData Download", isFromDownloadAll);
            }
        });
        dcrCalendarRepository.getCalendarDetailsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this),
                PreferenceUtils.getUserCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    public void DownloadPrivileges(final boolean isFromAllDownload) {
        final PrivilegeRepository repository = new PrivilegeRepository(this);
        Log.d("1111", "111111111");
        repository.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> privileges) {
                if (privileges != null && privileges.size() > 0) {
                    // The duration is read before and after the bulk insert on purpose. Moving the
                    // insert would make both reads see the same value and hide the change.
                    int previousDuration = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name()));
                    Log.d("parm previousDuration", String.valueOf(previousDuration));
                    repository.PrivilegeBulkInsert(privileges);
                    int newDuration = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name()));
                    Log.d("parm newDuration", String.valueOf(newDuration));

                    // Positive before and after, with tracking enabled: the alarm is set again.
                    // Positive to zero, or zero to positive: the travel-tracking-disabled
                    // preference is set to true in both cases. Zero to zero changes nothing.
                    if(previousDuration > 0 && newDuration > 0) {
                        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES")) {
                            setAlarm();
                        }
                    } else if(previousDuration > 0 && newDuration == 0) {
                        PreferenceUtils.setTravelTrackingDisabled(MasterDataDownload.this,true);
                    }else if(previousDuration == 0 && newDuration > 0){
                        PreferenceUtils.setTravelTrackingDisabled(MasterDataDownload.this,true);
                    }

                    // The completion mark and sync date are only written when privileges arrived.
                    // An empty or null list still continues to config settings.
                    UpdateIsDownloadCompleted(1);
                    getLastSyncDate();
                    Log.d("Master Data Download", "Privilege Download Successfully");
                }

                // This is the only entry into the config, module access, leave type and user leave
                // chain shown here.
                DownloadConfigSettings(isFromAllDownload);
                downloadStatus = 0;
            }

            @Override
            public void getUserPrivilegesFailureCB(String err) {
                hideProgressDialog();
                insertErrorLogDetails("Error occurred while Privilege Downloading. " + "Error:- " + err, "Privilege Download", "UserApi/GetUserPrivileges/", "SystemSettings Download", isFromAllDownload);
                Log.d("Error-PrivilegeRep", "" + err);
                showToast("Privilege Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
            }
        });
        repository.GetUserPrivilegesFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    public void DownloadConfigSettings(final boolean isFromAllDownload) {
        final ConfigSettingsRepository repository = new ConfigSettingsRepository(this);
        repository.SetConfigSettingsCB(new ConfigSettingsRepository.GetConfigSettingsCB() {
            @Override
            public void GetConfigSettingSuccessCB(List<ConfigSettings> configSettingsList) {
                if (configSettingsList != null && configSettingsList.size() > 0) {
                    repository.ConfigSettingsBulkInsert(configSettingsList);
                    // Code 2 is marked complete only for a non-empty list. The payroll flag below
                    // is still worked out from whatever config is stored locally.
                    UpdateIsDownloadCompleted(2);
                    Log.d("Master Data Download", "Config Download Successfully");
                }

                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(MasterDataDownload.this);
                String isPayRollIntegrated = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IsPayRollIntegrated.name());
                int value = 0;
                // A missing value or anything other than "YES" in any letter case stores 0. For
                // example, "yes" stores 1 and "NO" stores 0.
                if (isPayRollIntegrated != null && isPayRollIntegrated.equalsIgnoreCase("YES")) {
                    value = 1;
                }
                PreferenceUtils.setIsPayrollIntegerated(MasterDataDownload.this,value);
                downloadModuleWiseAccess(isFromAllDownload);
            }

            @Override
            public void GetConfigSettingsFailureCB(String err) {
                Log.d("PMDErrorConfig", ""+err);

                insertErrorLogDetails("Error occurred while Config Downloading. " + "Error:- " + err, " Download Config ", "CompanyApi/GetConfigSettings/", "SystemSettings Download", isFromAllDownload);
                hideProgressDialog();
                showToast("Download Config Failed", Toast.LENGTH_SHORT);
            }
        });
        repository.GetConfigSettingsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this));
    }

    private void downloadModuleWiseAccess(final boolean isFromAllDownload) {
        final DCRChemistsVisitRepository repository = new DCRChemistsVisitRepository(this);

        repository.setGetModuleAccessCB(new DCRChemistsVisitRepository.GetModuleAccessCB() {
            @Override
            public void getModuleAccessSuccessCB(List<ModuleAccess> moduleAccessList) {
                // The skip count is reset to 0 on any success, before and regardless of whether
                // any module access rows arrived.
                PreferenceUtils.setMasterDataDownloadSkipCount(MasterDataDownload.this, 0);
                if (moduleAccessList != null && moduleAccessList.size() > 0) {
                    // Module access rows are written through ConfigSettingsRepository, even though
                    // they were fetched by the chemist visit repository.
                    ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(MasterDataDownload.this);
                    configSettingsRepository.ConfigSettingsModuleAccessBulkInsert(moduleAccessList);
                }
                DownloadLeaveTypes(isFromAllDownload);
            }

            @Override
            public void getModuleAccessFailureCB(String err) {
                hideProgressDialog();
                showToast("Module Access Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while  Module Access  Downloading." + "Error:- " + err, " Module Access  Download", "UserApi/ModuleWiseAccess/", "SystemSettings Download", isFromAllDownload);

            }
        });
        repository.getModuleWiseAccessFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }
    
    public void DownloadLeaveTypes(final boolean isFromAllDownload) {
        final LeaveTypeRepository repository = new LeaveTypeRepository(this);
        repository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> leaveTypeList) {
                if (leaveTypeList != null && leaveTypeList.size() > 0) {
                    repository.LeaveTypeBulkInsert(leaveTypeList);
                }
                Log.d("Master Data Download", "Leave Type Download Successfully");
                // Code 11 is marked complete even when no leave types arrived, and user leave
                // details are fetched next either way.
                UpdateIsDownloadCompleted(11);
                DownloadUserLeaveDetails(isFromAllDownload);

            }

            @Override
            public void getLeaveTypeFailureCB(String err) {
                Log.d("PMDErrorSpec", ""+err);
                hideProgressDialog();
                showToast("Download Leave Type failed", Toast.LENGTH_SHORT);

                insertErrorLogDetails("Error occurred while Leave Types Downloading.Error:- " + err, " Leave Types Download", "LeaveTypeApi/GetLeaveTypeMaster/", "SystemSettings Download", isFromAllDownload);


            }
        });
        repository.GetLeaveTypeFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this));
    }

      }
