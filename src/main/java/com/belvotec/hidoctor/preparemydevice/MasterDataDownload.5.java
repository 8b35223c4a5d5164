package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.Toast;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

// This file shows one section of the MasterDataDownload class. The section holds the
// download chains for divisions, specialities, samples, competitor products, SFC data,
// and campaign planner data, each step starting the next after its result is saved.
// Members used here but declared in other sections:
//   private void getLastSyncDate()
//   public void insertErrorLogDetails(String s, String s1, String s2, String s3, boolean z)
//   private void UpdateIsDownloadCompleted(int i)
//   public void DownloadCustomersData(boolean isFromAllDownload)
//   public void DownloadCPSFC(boolean isFromAllDownload)
//   void showToast(String s, int i)
//   public void UpdateQtyProvided()
//   private void DownloadMCProductMappingCount(boolean isFromAllDownload)
//   private void DownloadAccompanistDataV61(boolean isFromDownloadAll)
//   public void DownloadDetailedProductsAcc(boolean isFromAllDownload)
public class MasterDataDownload extends RootActivity {
	/**
	 * Each step builds its own repository and registers its listener before sending the request,
	 * so the result always has a callback to land in.
	 */
	private void downloadAllDivisionDetails(final boolean isFromAllDownload) {
		final DPMRepository dpmRepository = new DPMRepository(this);
		dpmRepository.SetGetAllDivisionDetailsDataListener(new DPMRepository.GetAllDivisionDetails() {
			@Override
			public void getAllDivisionDetailsSuccessCB(List<DivisionDetail> divisionEntityLst) {
				if (divisionEntityLst != null && divisionEntityLst.size() > 0) {
					// In this branch the chain goes on only through this listener, so it is
					// registered before the insert below. Both outcomes move on to specialities,
					// so a failed save never blocks the rest of the download.
					dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
						@Override
						public void getPDMSubmitSuccessCB(String result) {
							DownloadSpecialityMaster(isFromAllDownload);
						}

						@Override
						public void getPDMSubmitFailureCB(String msg) {
                            DownloadSpecialityMaster(isFromAllDownload);
						}
					});
                    dpmRepository.insertMstDivisionDetails(divisionEntityLst);
				} else {
					DownloadSpecialityMaster(isFromAllDownload);
				}
			}

			@Override
			public void getAllDivisionDetailsFailureCB(String msg) {
				insertErrorLogDetails("Error occurred while Division Entity Mapping Details Downloading.Error:- " + msg,
						"Division Entity Mapping Details Download", "CustomerApi/GetDivisionEntityMapping", "Doctor/customer data Download", isFromAllDownload);
                // A failed division download is logged but does not stop the chain, unlike the
                // speciality step, which ends it on failure.
                DownloadSpecialityMaster(isFromAllDownload);
			}
		});
		dpmRepository.getAllDivisionCampaignDetailsFromWebSer();
	}

	public void DownloadSpecialityMaster(final boolean isFromAllDownload) {
		final SpecialityRepository _specialityRepository = new SpecialityRepository(this);
		_specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {

			@Override
			public void getDCRSpecialitySuccessCB(List<Speciality> specialityLst) {
				// Completion and the sync date are recorded only after the insert returns, and
				// only then does the next step start.
				_specialityRepository.DCRSpecialityBulkInsert(specialityLst);
				UpdateIsDownloadCompleted(10);
				getLastSyncDate();
				DownloadMCProductMappingCount(isFromAllDownload);
			}

			@Override
			public void getDCRSpecialityFailureCB(String msg) {
				// The chain ends here, so later steps such as MC product mapping are not started.
				// downloadStatus is reset so another download can begin.
				hideProgressDialog();
				Log.d("Error-SpecialityRep", "" + msg);
				showToast("Download Speciality Master Failed", Toast.LENGTH_SHORT);
				downloadStatus = 0;
				insertErrorLogDetails("Error occurred while Speciality Master Details Downloading.Error:- " + msg,
						"Speciality Master Details Download", "SpecialityApi/GetSpeciality/", "Doctor/customer data Download", isFromAllDownload);
			}
		});
		_specialityRepository.GetDCRSpecialityDetailsFromAPI(PreferenceUtils
				.getCompanyCode(this));

	}

	/**
	 * Sample Products Download---Start
	 *
	 */

	PrivilegeUtil privilegeUtil;

	public void DownloadSampleProducts(final boolean isfromAllDownload) {

		final SampleProductsRepository SPRepo = new SampleProductsRepository(this);
		SPRepo.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {

			@Override
			public void getSampleProductsSuccessCB(List<SampleProducts> sampleProductsLst) {

				// A null or empty list skips the insert, the completion update, UpdateQtyProvided
				// and the sync date. The chain still continues to the competitor steps.
				if (sampleProductsLst != null && sampleProductsLst.size() > 0) {
					SPRepo.SampleProductsBulkInsert(sampleProductsLst);
					UpdateIsDownloadCompleted(14);
					// Runs only after the sample rows are saved.
					UpdateQtyProvided();
					getLastSyncDate();
				}
				Log.d("Master Data Download", "Samples Download Successfully");
				Log.d("Master Data Download", "Detailed Download Successfully");
				// The privilege value must parse as an integer, because Integer.parseInt throws on
				// null or non-numeric text and the chain would stop here. privilegeUtil must also
				// be assigned before this callback runs. A value of 1 routes through competitor
				// master, then competitor product master, then competitor products. Any other
				// value goes straight to competitor products.
				if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name())) == 1) {
					downloadCompetitorMaster(isfromAllDownload);
				} else {
					DownloadCompetitorProducts(isfromAllDownload);
				}
			}

			@Override
			public void getSampleProductsFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SampleProductsRep", "" + msg);
				showToast("Download Sample Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Sample Products Data Downloading.Error:- " + msg,
						" Sample Products Download", "ProductApi/GetUserProducts_V59/", "Product data Download", isfromAllDownload);
			}
		});
		SPRepo.GetSampleProductsFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this));
	}

	/**
	 * Sample Products Download-----END
	 */

	private void downloadCompetitorMaster(final boolean isFrom) {
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {

				// The master rows are saved before the product master request starts. If either
				// step fails, the chain stops before DownloadCompetitorProducts.
				CPRepo.CompetitorMaterBulkInsert(competitorProductsLst);
				downloadCompetitorProductMater(isFrom);

			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorDetailedProduct", "" + message);
				showToast("Download Competitor Master Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Competitor Master Downloading.Error:- " + message,
						" Competitor Master Download", "   ProductApi/Competitor/", "Product data Download", isFrom);

			}

		});
		CPRepo.GetCompetitorMaster();
	}

	private void downloadCompetitorProductMater(final boolean isFrom) {
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {

				CPRepo.CompetitorProductMaterBulkInsert(competitorProductsLst);
				// Both privilege routes converge here, so competitor products always come last
				// among the competitor steps.
				DownloadCompetitorProducts(isFrom);

			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorDetailedProduct", "" + message);
				showToast("Download Competitor Master Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Competitor product Master Downloading.Error:- " + message,
						" Competitor product Master Download", "ProductApi/GetUserProducts", "Product data Download", isFrom);
			}

		});
		CPRepo.GetCompUserProducts();
	}

	/**
	 * Competitor Products Download---Start
	 */

	public void DownloadCompetitorProducts(final boolean isFromAllDownload) {
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {
				if (competitorProductsLst != null && competitorProductsLst.size() > 0) {
					CPRepo.CompetitorProductsBulkInsert(competitorProductsLst);
				}
				// This runs even when the list is null or empty, unlike the sample step, which
				// records completion only after saving rows.
				UpdateIsDownloadCompleted(16);
				getLastSyncDate();
				// The next step is started before downloadStatus is reset to 0 below.
				DownloadDetailedProductsAcc(isFromAllDownload);
				Log.d("Master Data Download", "Competitor Download Successfully");
				downloadStatus = 0;
			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorCompetitrProduct", "" + message);
				showToast("Download Competitor Products Failed",
						Toast.LENGTH_SHORT);
				downloadStatus = 0;
				insertErrorLogDetails("Error occurred while Competitor products Downloading.Error:- " + message,
						" Competitor products Download", "ProductApi/Competitor_V2/", "Product data Download", isFromAllDownload);
			}

		});
		CPRepo.GetCompetitorProductsFromAPI(PreferenceUtils
				.getCompanyCode(this)
				);

	}

	/**
	 * Competitor Products Download---END
	 */
	
	/**
	 * SFC Data Download -- Start
	 *
	 */

	LstAccompanist lstAccompanist;
	/**
	 * This is joined into the campaign planner failure toasts. Java string concatenation prints
	 * "null" if it is unset.
	 */
	String lbl_Beat_Patch;
	/**
	 * The SFC and campaign planner failure logs pass this field rather than the method's own flag.
	 * Their entries are tagged with whatever value it holds, which is false unless it is set
	 * elsewhere.
	 */
	boolean isAllDownload = false;
	/**
	 * Set to 0 on speciality failure and on both competitor product outcomes.
	 */
	int downloadStatus = 0;

	/**
	 * Chain: SFC data, then SFC tagged doctors, then accompanist data. lstAccompanist must be set
	 * before this is called, because it is passed to both requests.
	 */
	public void DownloadSFCData(final boolean isFromDownloadAll) {
		final SFCRepository SFCRepo = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		SFCRepo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {

			@Override
			public void GetSFCDataSuccessCB(List<SFC> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					SFCRepo.SFCBulkInsert(SFCLst, false);
				}
				// The tagged-doctor step records the same value, 8.
				UpdateIsDownloadCompleted(8);
				getLastSyncDate();
				Log.d("Master Data Download", "SFC Download Successfully");
				DownloadSFCDoctorData(isFromDownloadAll);
			}

			@Override
			public void GetSFCDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Accompanist Downloading.Error:- " + msg,
						"Download SFC Accompanist data", "SFCApi/GetSFCData_V61/", "SFC and accompanist data Download", isAllDownload);

			}
		});
		SFCRepo.GetSFCDataFromAPI_V61(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}

	public void DownloadSFCDoctorData(final boolean isFromDownloadAll) {
		final SFCRepository sfcRepository = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
			@Override
			public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> sfcDoctorLst) {
				Log.d("SFC Size", "" + (sfcDoctorLst != null ? sfcDoctorLst.size() : 0));
				if (sfcDoctorLst != null && sfcDoctorLst.size() > 0) {
					sfcRepository.SFCTaggedDoctorBulkInsert(sfcDoctorLst, false);
				}
				// Accompanist data is requested only after tagged doctors are saved. A failure
				// here stops the chain before it.
				UpdateIsDownloadCompleted(8);
				getLastSyncDate();
				Log.d("Master Data Download", "SFC Download Successfully");
				DownloadAccompanistDataV61(isFromDownloadAll);
			}

			@Override
			public void GetSFCDoctorDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("SFC Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Doctor Tagged Downloading.Error:- " + msg,
						"Download SFC Accompanist data", "GetSfcTaggedDoctors/", "SFC and accompanist data Download", isAllDownload);

			}
		});
		sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);
	}

	/**
	 * SFC data download used by the all-download flow.
	 *
	 * @param isFromDownloadAll
	 */
	public void DownloadSFCDataFromAllDownloaded(final boolean isFromDownloadAll) {
		final SFCRepository SFCRepo = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		SFCRepo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {

			@Override
			public void GetSFCDataSuccessCB(List<SFC> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					SFCRepo.SFCBulkInsert(SFCLst, false);
				}
				DownloadSFCDoctorDataFromAllDownloaded(isFromDownloadAll);
			}

			@Override
			public void GetSFCDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Travel Mode Master Downloading.Error:- " + msg,
						"Travel Mode Master", "SFCApi/GetSFCData_V61/", " DownLoadAllMasterData", isAllDownload);
			}
		});
		SFCRepo.GetSFCDataFromAPI_V61(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}

	/**
	 * SFC tagged doctor download used by the all-download flow.
	 *
	 * @param isFromDownloadAll
	 */
	public void DownloadSFCDoctorDataFromAllDownloaded(final boolean isFromDownloadAll) {
		final SFCRepository sfcRepository = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
			@Override
			public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					sfcRepository.SFCTaggedDoctorBulkInsert(SFCLst, false);
				}
				// When the flag is false, nothing follows this step, so the chain ends after
				// saving tagged doctors.
				if (isFromDownloadAll) {
					DownloadCustomersData(isFromDownloadAll);
				}
			}

			@Override
			public void GetSFCDoctorDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Tagged Doctor Downloading.Error:- " + msg,
						"Travel Mode Master", "GetSfcTaggedDoctors/", " DownLoadAllMasterData", isAllDownload);
			}
		});

		sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}


	/**
	 * Chain: header, then doctors, then chemists, then DownloadCPSFC. Each step starts the next
	 * only on success, so any failure stops the remaining steps.
	 */
	public void DownloadCampPlannerHeader(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		CPRepo.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {

			@Override
			public void GetCampaignPlannerHeaderSuccessCB(
					List<CampaignPlanner> campaignPlannerLst) {
				// The header rows are saved before the doctor step starts, so doctor rows arrive
				// after their headers exist.
				CPRepo.CampaignPlannerBulkInsert(campaignPlannerLst, false);
				UpdateIsDownloadCompleted(5);
				Log.d("Master Data Download",
						"Beat/Patch Download Successfully");
				DownloadCPDoctros(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerHeaderFailureCB(String msg) {
				Log.d("Error-CPHeaderRep", "" + msg);
				hideProgressDialog();
				showToast("Download " + lbl_Beat_Patch + " Header Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Header Downloading.Error:- " + msg,
						"Campaign Planner Header", "CampaignPlannerApi/GetCampaignPlannerHeader/", " DownLoadAllMasterData", isAllDownload);
			}
		});

		CPRepo.GetCampaignPlannerHeaderFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

	public void DownloadCPDoctros(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		CPRepo.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {

			@Override
			public void GetCampaignPlannerDoctorsSuccessCB(
					List<CPDoctors> cpDoctorslst) {
				CPRepo.CPDoctorsBulkInsert(cpDoctorslst, false);
				// This runs after the bulk insert so that the rows just written are included in
				// the update.
				CPRepo.updateCPIdinCPDoctrosTable();
				UpdateIsDownloadCompleted(7);
				getLastSyncDate();
				Log.d("Master Data Download",
						"Beat/Patch Doctros Download Successfully");
				DownloadCPChemists(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerDoctorsFailureCB(String msg) {
				Log.d("Error-CPDoctorsRep", "" + msg);
				hideProgressDialog();
				showToast("Download  " + lbl_Beat_Patch + " Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Doctor Downloading.Error:- " + msg,
						"Campaign Planner Doctor", "CampaignPlannerApi/GetCampaignPlannerDoctors/", " DownLoadAllMasterData", isAllDownload);

			}
		});

		CPRepo.GetCampaignPlannerDoctorsFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

	public void DownloadCPChemists(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		// The chemist request reports through the doctors listener type, so this listener must be
		// set before GetCampaignPlannerChemistFromAPI is called. Its rows are saved with
		// CPChemistBulkInsert, not CPDoctorsBulkInsert.
		CPRepo.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {

			@Override
			public void GetCampaignPlannerDoctorsSuccessCB(
					List<CPDoctors> cpDoctorslst) {
				CPRepo.CPChemistBulkInsert(cpDoctorslst, false);
				CPRepo.updateCPIdinCPDoctrosTable();
				// Records the same value, 7, as the doctor step.
				UpdateIsDownloadCompleted(7);
				getLastSyncDate();
				Log.d("Master Data Download",
						"Beat/Patch Doctros Download Successfully");
				DownloadCPSFC(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerDoctorsFailureCB(String msg) {
				Log.d("Error-CPDoctorsRep", "" + msg);
				hideProgressDialog();
				showToast("Download  " + lbl_Beat_Patch + " Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Doctor Downloading.Error:- " + msg,
						"Campaign Planner Doctor", "CampaignPlannerApi/GetCampaignPlannerDoctors/", " DownLoadAllMasterData", isAllDownload);

			}
		});

		CPRepo.GetCampaignPlannerChemistFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

}
