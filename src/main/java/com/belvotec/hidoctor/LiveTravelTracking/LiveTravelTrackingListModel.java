/*
 * Holds one live travel tracking entry as plain strings, plus seven lists of nested entries:
 * travel points, doctor, chemist, stockist, hospital and reminder visits, and attendance records.
 * Every accessor only stores or returns a field, with no parsing or checks, so coordinates and
 * times stay text for callers to interpret. The adapter in this package reads only customerName,
 * MDL_Number, Speciality_Name, Region_Name, Category_Name and Entered_DateTime to build a row. The
 * nested types are non-static inner classes, so each instance belongs to an enclosing model.
 */
package com.belvotec.hidoctor.LiveTravelTracking;

import java.io.Serializable;
import java.util.List;

public class LiveTravelTrackingListModel implements Serializable {
    /**
     * Nothing here decides which of Hospital_Name, Doctor_Name, Stockist_Name and Chemist_Name is
     * filled; all four can be set at once or left null.
     */
    private String Hospital_Name;
    /**
     * Read and written through getFlag and setFlag, not through accessors named after this field.
     */
    private String Activity_Flag;
    private String Location_Mode;
    private String Doctor_Name;
    private String Stockist_Name;
    private String Chemist_Name;
    /**
     * Latitude and Longitude are kept as strings with no range check, so a value such as "12.97"
     * stays text until a caller converts it.
     */
    private String Latitude;
    private String Longitude;
    private String MDL_Number;
    private String Category_Name;
    private String Region_Name;
    private String Speciality_Name;
    /**
     * The adapter passes this raw string, together with the pattern "yyyy-MM-dd HH:mm:ss", to
     * DateHelper for the row's second line.
     */
    private String Entered_DateTime;

    /**
     * Separate from the per-kind name fields; the adapter shows it as the row title and takes its
     * first character for the badge, so it must be set to a non-empty value before binding.
     */
    private String customerName;


    /**
     * Each list starts null and stays null until its setter runs, so callers must null-check
     * before iterating; an unset list and an empty list are different states.
     */
    private List<LstTravelTracking> lstTravelTracking = null;
    private List<LstDoctorVisitTracking> lstDoctorVisitTracking = null;
    private List<LstChemistVisitTracking> lstChemistVisitTracking = null;
    private List<LstStockistVisitTracking> lstStockistVisitTracking = null;
    private List<LstHospitalVisitTracking> lstHospitalVisitTracking = null;
    /**
     * The field's name differs from its accessors, which are getLstRemainderVisitTracking and
     * setLstRemainderVisitTracking.
     */
    private List<LstRemainderVisitTracking> lstReminderCallTracking =null;
    /**
     * The element type begins with a lowercase letter, matching the inner class declared at the
     * end of the file.
     */
    private List<lstAttendanceDoctorVisitTracking> lstAttendanceDoctorVisitTracking = null;

    public String getHospital_Name() {
        return Hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        Hospital_Name = hospital_Name;
    }

    /**
     * Returns Activity_Flag as stored; no fixed set of values is enforced here.
     */
    public String getFlag() {
        return Activity_Flag;
    }

    public void setFlag(String flag) {
        Activity_Flag = flag;
    }

    public String getLocation_Mode() {
        return Location_Mode;
    }

    public void setLocation_Mode(String location_Mode) {
        Location_Mode = location_Mode;
    }

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        Doctor_Name = doctor_Name;
    }

    public String getStockist_Name() {
        return Stockist_Name;
    }

    public void setStockist_Name(String stockist_Name) {
        Stockist_Name = stockist_Name;
    }

    public String getChemist_Name() {
        return Chemist_Name;
    }

    public void setChemist_Name(String chemist_Name) {
        Chemist_Name = chemist_Name;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * The adapter treats null and an empty string alike and shows "N.A." for either, as it does
     * for category, region and speciality.
     */
    public String getMDL_Number() {
        return MDL_Number;
    }

    public void setMDL_Number(String MDL_Number) {
        this.MDL_Number = MDL_Number;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        Speciality_Name = speciality_Name;
    }

    public String getEntered_DateTime() {
        return Entered_DateTime;
    }


    public void setEntered_DateTime(String enteredDateTime) {
        Entered_DateTime = enteredDateTime;
    }

    /**
     * Returns the same list object that setLstRemainderVisitTracking stored in
     * lstReminderCallTracking.
     */
    public List<LstRemainderVisitTracking> getLstRemainderVisitTracking() {
        return lstReminderCallTracking;
    }

    /**
     * Stores the caller's list reference directly, as every list setter here does, so later edits
     * to that list are visible through the getter.
     */
    public void setLstRemainderVisitTracking(List<LstRemainderVisitTracking> lstRemainderVisitTracking) {
        this.lstReminderCallTracking = lstRemainderVisitTracking;
    }

    public List<lstAttendanceDoctorVisitTracking> getLstAttendanceDoctorVisitTracking() {
        return lstAttendanceDoctorVisitTracking;
    }

    public void setLstAttendanceDoctorVisitTracking(List<lstAttendanceDoctorVisitTracking> lstattendanceDoctorVisitTracking) {
        this.lstAttendanceDoctorVisitTracking = lstattendanceDoctorVisitTracking;
    }

    public List<LstHospitalVisitTracking> getLstHospitalVisitTracking() {
        return lstHospitalVisitTracking;
    }

    public void setLstHospitalVisitTracking(List<LstHospitalVisitTracking> lstHospitalVisitTracking) {
        this.lstHospitalVisitTracking = lstHospitalVisitTracking;
    }

    public List<LstStockistVisitTracking> getLstStockistVisitTracking() {
        return lstStockistVisitTracking;
    }

    public void setLstStockistVisitTracking(List<LstStockistVisitTracking> lstStockistVisitTracking) {
        this.lstStockistVisitTracking = lstStockistVisitTracking;
    }

    /**
     * The only field the adapter uses as the row's displayed name; the per-kind name fields are
     * not consulted.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this model.
     */
    public List<LstTravelTracking> getLstTravelTracking() {
        return lstTravelTracking;
    }

    public void setLstTravelTracking(List<LstTravelTracking> lstTravelTracking) {
        this.lstTravelTracking = lstTravelTracking;
    }

    public List<LstDoctorVisitTracking> getLstDoctorVisitTracking() {
        return lstDoctorVisitTracking;
    }

    public void setLstDoctorVisitTracking(List<LstDoctorVisitTracking> lstDoctorVisitTracking) {
        this.lstDoctorVisitTracking = lstDoctorVisitTracking;
    }

    public List<LstChemistVisitTracking> getLstChemistVisitTracking() {
        return lstChemistVisitTracking;
    }

    public void setLstChemistVisitTracking(List<LstChemistVisitTracking> lstChemistVisitTracking) {
        this.lstChemistVisitTracking = lstChemistVisitTracking;
    }

    /**
     * One recorded position: time, coordinates and location mode, without any name or summary
     * fields. As a non-static inner class, it is created through an enclosing model, as outer.new
     * LstTravelTracking().
     */
    public class LstTravelTracking {
        private String Entered_DateTime;
        private String Latitude;
        private String Longitude;
        private String Location_Mode;

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }


    }

    /**
     * One doctor visit carrying the same summary fields as the outer class (MDL number, category,
     * region, speciality, time), plus coordinates and location mode.
     */
    public class LstDoctorVisitTracking {
        private String Doctor_Name;
        private String Latitude;
        private String Longitude;
        private String MDL_Number;
        private String Category_Name;
        private String Region_Name;
        private String Speciality_Name;
        private String Entered_DateTime;
        /**
         * Stored as received; no list of allowed modes is checked, here or in the other nested
         * types.
         */
        private String Location_Mode;

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            Speciality_Name = speciality_Name;
        }

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getDoctor_Name() {
            return Doctor_Name;
        }

        public void setDoctor_Name(String doctor_Name) {
            Doctor_Name = doctor_Name;
        }

    }

    /**
     * Same fields as the doctor visit, with Chemist_Name in place of Doctor_Name.
     */
    public class LstChemistVisitTracking {

        private String Chemist_Name;
        private String Latitude;
        private String Longitude;
        private String MDL_Number;
        private String Category_Name;
        private String Region_Name;
        private String Speciality_Name;
        private String Entered_DateTime;
        private String Location_Mode;

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            Speciality_Name = speciality_Name;
        }

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getChemist_Name() {
            return Chemist_Name;
        }

        public void setChemist_Name(String chemist_Name) {
            Chemist_Name = chemist_Name;
        }

    }

    /**
     * Same fields again, named by stockist; its accessors are declared in a different order but
     * cover the same set.
     */
    public class LstStockistVisitTracking {
        private String Stockist_Name;
        private String Latitude;
        private String Longitude;
        private String MDL_Number;
        private String Category_Name;
        private String Region_Name;
        private String Speciality_Name;
        private String Entered_DateTime;
        private String Location_Mode;

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getStockist_Name() {
            return Stockist_Name;
        }

        public void setStockist_Name(String stockist_Name) {
            Stockist_Name = stockist_Name;
        }

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            Speciality_Name = speciality_Name;
        }

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }
    }

    /**
     * Same field set as the other visit types, named by hospital.
     */
    public class LstHospitalVisitTracking {

        private String Hospital_Name;
        private String Latitude;
        private String Longitude;
        private String MDL_Number;
        private String Category_Name;
        private String Region_Name;
        private String Speciality_Name;
        private String Entered_DateTime;
        private String Location_Mode;

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getHospital_Name() {
            return Hospital_Name;
        }

        public void setHospital_Name(String hospital_Name) {
            Hospital_Name = hospital_Name;
        }

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            Speciality_Name = speciality_Name;
        }

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }
    }

    /**
     * Reminder call entry; unlike the other visit types it names its subject in Entity_Name and
     * its region in Entity_Region_Name. Code that reads Region_Name from the other types must call
     * getEntity_Region_Name here.
     */
    public class LstRemainderVisitTracking
    {
        private String Entity_Name;
        private String Latitude;
        private String Longitude;
        private String Entity_Region_Name;
        private String Category_Name;
        private String MDL_Number;
        private String Speciality_Name;
        /**
         * Kept as a raw string; in the shown code only the outer model's Entered_DateTime is
         * handed to DateHelper.
         */
        private String Entered_DateTime;
        private String Location_Mode;

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getEntity_Name() {
            return Entity_Name;
        }

        public void setEntity_Name(String entity_Name) {
            Entity_Name = entity_Name;
        }

        public String getEntity_Region_Name() {
            return Entity_Region_Name;
        }

        public void setEntity_Region_Name(String entity_Region_Name) {
            Entity_Region_Name = entity_Region_Name;
        }

        public String getSpeciality_Name() {
            return Speciality_Name;
        }

        public void setSpeciality_Name(String speciality_Name) {
            Speciality_Name = speciality_Name;
        }

        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }

    }

    /**
     * Attendance record with an activity name and code instead of a customer name, MDL number or
     * category. Its lowercase class name must be spelled exactly that way wherever it is
     * referenced.
     */
    public class lstAttendanceDoctorVisitTracking
    {
        /**
         * Activity_Name and Activity_Code are independent strings; nothing here keeps one
         * consistent with the other.
         */
        private String Activity_Name;
        private String Activity_Code;
        private String Entered_DateTime;
        private String Latitude;
        private String Longitude;
        private String Location_Mode;

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLocation_Mode() {
            return Location_Mode;
        }

        public void setLocation_Mode(String location_Mode) {
            Location_Mode = location_Mode;
        }

        public String getActivity_Name() {
            return Activity_Name;
        }

        public void setActivity_Name(String activity_Name) {
            Activity_Name = activity_Name;
        }

        public String getActivity_Code() {
            return Activity_Code;
        }

        public void setActivity_Code(String activity_Code) {
            Activity_Code = activity_Code;
        }

        /**
         * Returns the time exactly as set, in whatever format the supplier used, with no parsing
         * or validation.
         */
        public String getEntered_DateTime() {
            return Entered_DateTime;
        }

        public void setEntered_DateTime(String enteredDateTime) {
            Entered_DateTime = enteredDateTime;
        }

    }

}
