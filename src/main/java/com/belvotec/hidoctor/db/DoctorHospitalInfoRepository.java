package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;

import java.util.ArrayList;
import java.util.List;

import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.CUSTOMER_CODE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSIPTAL_LOCAL_AREA;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_ACC_NO;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_ADDRESS_1;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_ADDRESS_2;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_CITY;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_CLASSIFICATION;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_LATITUDE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_LONGITUDE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_NAME;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_PIN_CODE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.HOSPITAL_STATE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.REGION_CODE;
import static com.belvotec.hidoctor.db.DoctorAddressLocationRepository.TABLE_SFA_CUSTOMER_HOSPITAL_INFO;

/**
 * Reads the hospitals a doctor works in from mst_doctor_hospital_info. The rows are written by
 * DoctorAddressLocationRepository together with the doctor's addresses.
 */
public class DoctorHospitalInfoRepository {

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;

    public DoctorHospitalInfoRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    static String CreateCustomerHospitalInfo() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_SFA_CUSTOMER_HOSPITAL_INFO + "("
                + CUSTOMER_CODE + " TEXT, "
                + REGION_CODE + " TEXT, "
                + HOSPITAL_NAME + " TEXT, "
                + HOSPITAL_CLASSIFICATION + " TEXT, "
                + HOSPITAL_ADDRESS_1 + " TEXT, "
                + HOSPITAL_ADDRESS_2 + " TEXT, "
                + HOSIPTAL_LOCAL_AREA + " TEXT, "
                + HOSPITAL_CITY + " TEXT, "
                + HOSPITAL_STATE + " TEXT, "
                + HOSPITAL_PIN_CODE + " TEXT, "
                + HOSPITAL_LONGITUDE + " TEXT, "
                + HOSPITAL_LATITUDE + " TEXT, "
                + HOSPITAL_ACC_NO + " TEXT)";
    }

    /**
     * Returns the hospital rows stored for the customer in the region, an empty list when there are
     * none.
     */
    public List<DoctorLocationAddressListDetailModel> getHospitalInfo(String regionCode, String customerCode) {
        List<DoctorLocationAddressListDetailModel> hospitalInfoList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_SFA_CUSTOMER_HOSPITAL_INFO + " WHERE " + REGION_CODE + " = ? AND " + CUSTOMER_CODE + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{regionCode, customerCode});
            while (cursor.moveToNext()) {
                DoctorLocationAddressListDetailModel hospitalInfo = new DoctorLocationAddressListDetailModel();
                hospitalInfo.setCustomer_Code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                hospitalInfo.setRegion_Code(cursor.getString(cursor.getColumnIndex(REGION_CODE)));
                hospitalInfo.setHospital_Name(cursor.getString(cursor.getColumnIndex(HOSPITAL_NAME)));
                hospitalInfo.setHospital_Classification(cursor.getString(cursor.getColumnIndex(HOSPITAL_CLASSIFICATION)));
                hospitalInfo.setHospital_Address1(cursor.getString(cursor.getColumnIndex(HOSPITAL_ADDRESS_1)));
                hospitalInfo.setHospital_Address2(cursor.getString(cursor.getColumnIndex(HOSPITAL_ADDRESS_2)));
                hospitalInfo.setHospital_Local_Area(cursor.getString(cursor.getColumnIndex(HOSIPTAL_LOCAL_AREA)));
                hospitalInfo.setHospital_City(cursor.getString(cursor.getColumnIndex(HOSPITAL_CITY)));
                hospitalInfo.setHospital_State(cursor.getString(cursor.getColumnIndex(HOSPITAL_STATE)));
                hospitalInfo.setHospital_Pincode(cursor.getString(cursor.getColumnIndex(HOSPITAL_PIN_CODE)));
                hospitalInfo.setHospital_Latitude(cursor.getString(cursor.getColumnIndex(HOSPITAL_LATITUDE)));
                hospitalInfo.setHospital_Longitude(cursor.getString(cursor.getColumnIndex(HOSPITAL_LONGITUDE)));
                hospitalInfo.setHospital_Account_Number(cursor.getString(cursor.getColumnIndex(HOSPITAL_ACC_NO)));
                hospitalInfoList.add(hospitalInfo);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return hospitalInfoList;
    }
}
