/*
 * Plain serializable value holders for a meeting record with no logic of their own: each method
 * only reads or writes one field, so it returns exactly what was last set, or the Java default (0,
 * false or null) when nothing was. The top-level type carries scalar meeting, doctor, product,
 * accompanist and display fields, plus four lists whose element types are the static nested record
 * classes below, each again a field-and-accessor holder. A separate nested holder bundles an id,
 * remarks, actual start and end times and a doctor-detail list. No state is shared between
 * instances and no call order is needed, though every list getter returns null until its setter
 * runs.
 */
package com.belvotec.hidoctor.virtualCall;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes the version id from
 * the class shape; adding, removing or retyping a member changes it, and copies serialized earlier
 * stop reading back. Every field is a primitive, a String or a List, and all four list element
 * classes are Serializable, so the whole graph can be written as long as the List implementations
 * passed in are serializable too.
 */
public class VirtualMeetingModels implements Serializable {
    /**
     * The explicit false is the same as the Java default; read it through isCurrentDate() and
     * write it through setCurrentDate(), whose name drops the leading "is" of the field.
     */
    boolean isCurrentDate = false;
    /**
     * Fields with no access modifier, like this one, are package-private: other classes in this
     * package can read and write them directly and skip the setters, so searching for setter calls
     * won't find every write.
     */
    int VP_Meeting_Id;
    String Profile_Password;
    String Profile_Username;
    String Personal_Meeting_Id;
    String Personal_Meeting_URL;
    int Occurence_Count;
    /**
     * Two flags on one line, each with its own accessor pair; IscurrentTime keeps its capital I,
     * which gives the accessor names isIscurrentTime and setIscurrentTime.
     */
    boolean timePassed, IscurrentTime;
    /**
     * A long with no logic attached in this class; it holds only what setTimeRandom stores, and it
     * is 0 until then.
     */
    long timeRandom;
    String Product_Name;
    String Product_Code;
    String Acc_Employee_Name;
    String Acc_User_Code;
    String Acc_User_Name;
    String Actual_Meeting_End_Time;
    /**
     * Besides the three camel-case meeting time strings further down, these are the only private
     * fields, so they can be reached only through their accessors; both stay plain strings and
     * nothing here parses them.
     */
    private String localTimeFormat, railwayTimeFormat;


    //头部
    public String getActual_Meeting_End_Time() {
        return Actual_Meeting_End_Time;
    }

    public void setActual_Meeting_End_Time(String value) {
        this.Actual_Meeting_End_Time = value;
    }

    /**
     * Getters like this one return fields that are declared further down; Java resolves fields
     * anywhere in the class body, so declaration order does not affect these accessors.
     */
    public String getScheduled_Meeting_End_Time() {
        return Scheduled_Meeting_End_Time;
    }

    public void setScheduled_Meeting_End_Time(String value) {
        this.Scheduled_Meeting_End_Time = value;
    }

    public int getDoctor_Meeting_Status() {
        return Doctor_Meeting_Status;
    }

    public void setDoctor_Meeting_Status(int value) {
        this.Doctor_Meeting_Status = value;
    }

    public int getDoctor_Tagged_Status() {
        return Doctor_Tagged_Status;
    }

    public void setDoctor_Tagged_Status(int value) {
        this.Doctor_Tagged_Status = value;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int value) {
        this.Mode = value;
    }

    public String getMeeting_Topic() {
        return Meeting_Topic;
    }

    public void setMeeting_Topic(String value) {
        this.Meeting_Topic = value;
    }

    public String getActual_Meeting_Start_Time() {
        return Actual_Meeting_Start_Time;
    }

    public void setActual_Meeting_Start_Time(String value) {
        this.Actual_Meeting_Start_Time = value;
    }

    /**
     * Status codes are bare ints with no constants or range checks here, so any value, including a
     * negative one, is stored as given.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int value) {
        this.Status = value;
    }

    public String getScheduled_Meeting_Start_Time() {
        return Scheduled_Meeting_Start_Time;
    }

    public void setScheduled_Meeting_Start_Time(String value) {
        this.Scheduled_Meeting_Start_Time = value;
    }

    public String getMeeting_Date() {
        return Meeting_Date;
    }

    public void setMeeting_Date(String value) {
        this.Meeting_Date = value;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String value) {
        this.Remarks = value;
    }

    public int getUser_Region_Id() {
        return User_Region_Id;
    }

    public void setUser_Region_Id(int value) {
        this.User_Region_Id = value;
    }

    public int getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(int value) {
        this.User_Id = value;
    }

    public int getVP_Meeting_Id() {
        return VP_Meeting_Id;
    }

    public void setVP_Meeting_Id(int value) {
        this.VP_Meeting_Id = value;
    }

    /**
     * Header-level meeting values, several to a line; each nested record class repeats many of
     * these names as its own separate fields, and nothing here copies values between the outer
     * object and its list elements.
     */
    int Status, Mode, Doctor_Tagged_Status, Doctor_Meeting_Status, User_Region_Id, User_Id;
    /**
     * Meeting_Date is a different field from meetingDate further down, and the scheduled and
     * actual end times are distinct from meetingEndTime; setting one never updates the other, so
     * callers must keep them consistent themselves.
     */
    String Meeting_Topic, Meeting_Date, Scheduled_Meeting_Start_Time, Scheduled_Meeting_End_Time, Actual_Meeting_Start_Time, Remarks;

    /**
     * Returns the stored list reference itself, not a copy, so changes made through the returned
     * list show up in this object; it is null until the setter is called.
     */
    public List<lstZoomMeetingDoctorDetails> getLstZoomMeetingDoctorDetails() {
        return lstZoomMeetingDoctorDetails;
    }

    /**
     * Stores the caller's list as given; later changes the caller makes to that list are seen
     * here, and passing null clears it.
     */
    public void setLstZoomMeetingDoctorDetails(List<lstZoomMeetingDoctorDetails> value) {
        this.lstZoomMeetingDoctorDetails = value;
    }

    public List<lstZoomMeetingProductDetails> getLstZoomMeetingProductDetails() {
        return lstZoomMeetingProductDetails;
    }

    public void setLstZoomMeetingProductDetails(List<lstZoomMeetingProductDetails> value) {
        this.lstZoomMeetingProductDetails = value;
    }

    public List<lstZoomMeetingAccompanistDetails> getLstZoomMeetingAccompanistDetails() {
        return lstZoomMeetingAccompanistDetails;
    }

    public void setLstZoomMeetingAccompanistDetails(List<lstZoomMeetingAccompanistDetails> value) {
        this.lstZoomMeetingAccompanistDetails = value;
    }

    public List<lstZoomMeetingHeaderInfo> getLstZoomMeetingHeaderInfo() {
        return lstZoomMeetingHeaderInfo;
    }

    public void setLstZoomMeetingHeaderInfo(List<lstZoomMeetingHeaderInfo> value) {
        // All four list setters follow the same rule: the reference is kept, not copied, so if one
        // list is shared between two models, edits made through either are visible in both.
        this.lstZoomMeetingHeaderInfo = value;
    }

    //头部信息
    List<lstZoomMeetingHeaderInfo> lstZoomMeetingHeaderInfo;
    //医生信息
    List<lstZoomMeetingDoctorDetails> lstZoomMeetingDoctorDetails;
    //产品信息
    List<lstZoomMeetingProductDetails> lstZoomMeetingProductDetails;
    //参与人
    List<lstZoomMeetingAccompanistDetails> lstZoomMeetingAccompanistDetails;


    /**
     * Doctor fields held directly on the outer object, separate from the records in the
     * doctor-detail list; a model can carry one doctor in these fields and any number in that
     * list, and nothing keeps the two in step.
     */
    String Doctor_Code;
    String Doctor_Name;
    String Doctor_Specialty;
    String Doctor_Local_Area;
    String Doctor_Mobile;
    String Doctor_Region_Code;
    String Doctor_Email_Address;
    String Employee_Name;

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    /**
     * Setters of this form assign without "this." because the parameter name differs from the
     * field only in the case of its first letter; if a parameter is renamed to match the field
     * exactly, the line becomes a self-assignment and the field stays unchanged.
     */
    public void setDoctor_Code(String doctor_Code) {
        Doctor_Code = doctor_Code;
    }

    public String getDoctor_Name() {
        return Doctor_Name;
    }

    public void setDoctor_Name(String doctor_Name) {
        Doctor_Name = doctor_Name;
    }

    public String getDoctor_Specialty() {
        return Doctor_Specialty;
    }

    public void setDoctor_Specialty(String doctor_Specialty) {
        Doctor_Specialty = doctor_Specialty;
    }

    public String getDoctor_Local_Area() {
        return Doctor_Local_Area;
    }

    public void setDoctor_Local_Area(String doctor_Local_Area) {
        Doctor_Local_Area = doctor_Local_Area;
    }

    public String getDoctor_Mobile() {
        return Doctor_Mobile;
    }

    public void setDoctor_Mobile(String doctor_Mobile) {
        Doctor_Mobile = doctor_Mobile;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        Doctor_Region_Code = doctor_Region_Code;
    }

    public String getDoctor_Email_Address() {
        return Doctor_Email_Address;
    }

    public void setDoctor_Email_Address(String doctor_Email_Address) {
        Doctor_Email_Address = doctor_Email_Address;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        Employee_Name = employee_Name;
    }

    public boolean isCurrentDate() {
        return isCurrentDate;
    }

    public void setCurrentDate(boolean isCurrentDate) {
        this.isCurrentDate = isCurrentDate;
    }

    /**
     * meetingEndTime, meetingTime and meetingDate are private camel-case fields, kept apart from
     * the underscore-named meeting fields above; on a fresh model each returns null.
     */
    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    private String meetingTime;
    private String meetingEndTime;
    private String meetingDate;

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getAcc_Employee_Name() {
        return Acc_Employee_Name;
    }

    public void setAcc_Employee_Name(String acc_Employee_Name) {
        Acc_Employee_Name = acc_Employee_Name;
    }

    public String getAcc_User_Code() {
        return Acc_User_Code;
    }

    public void setAcc_User_Code(String acc_User_Code) {
        Acc_User_Code = acc_User_Code;
    }

    public String getAcc_User_Name() {
        return Acc_User_Name;
    }

    public void setAcc_User_Name(String acc_User_Name) {
        Acc_User_Name = acc_User_Name;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getProfile_Password() {
        return Profile_Password;
    }

    public void setProfile_Password(String profile_Password) {
        Profile_Password = profile_Password;
    }

    public String getProfile_Username() {
        return Profile_Username;
    }

    public void setProfile_Username(String profile_Username) {
        Profile_Username = profile_Username;
    }

    /**
     * Reads Platform_Id, which is declared further down; like every int field here it is 0 until
     * set, so an unset value can't be told apart from an explicit 0.
     */
    public int getPlatform_Id() {
        return Platform_Id;
    }

    public void setPlatform_Id(int platform_Id) {
        Platform_Id = platform_Id;
    }

    /**
     * Kept as a String, unlike the int VP_Meeting_Id, so leading zeros or non-digit characters
     * survive exactly as given.
     */
    public String getPersonal_Meeting_Id() {
        return Personal_Meeting_Id;
    }

    public void setPersonal_Meeting_Id(String personal_Meeting_Id) {
        Personal_Meeting_Id = personal_Meeting_Id;
    }

    public String getPersonal_Meeting_URL() {

        return Personal_Meeting_URL;
    }

    public void setPersonal_Meeting_URL(String personal_Meeting_URL) {
        Personal_Meeting_URL = personal_Meeting_URL;
    }

    /**
     * Occurence_Count keeps this spelling in both the field and its accessor names; the header
     * record class has its own separate field with the same name.
     */
    public int getOccurence_Count() {
        return Occurence_Count;
    }

    public void setOccurence_Count(int occurence_Count) {
        Occurence_Count = occurence_Count;
    }

    /**
     * Declared after its accessors, which Java allows; its position has no effect on behavior.
     */
    int Platform_Id;

    public boolean isTimePassed() {
        return timePassed;
    }

    public void setTimePassed(boolean timePassed) {
        this.timePassed = timePassed;
    }

    public boolean isIscurrentTime() {

        return IscurrentTime;
    }

    public void setIscurrentTime(boolean iscurrentTime) {
        IscurrentTime = iscurrentTime;
    }

    public long getTimeRandom() {
        return timeRandom;
    }

    public void setTimeRandom(long timeRandom) {
        this.timeRandom = timeRandom;
    }

    /**
     * The format strings are only stored; nothing in this class applies them to the time fields.
     */
    public String getLocalTimeFormat() {
        return localTimeFormat;
    }

    public void setLocalTimeFormat(String localTimeFormat) {
        this.localTimeFormat = localTimeFormat;
    }

    public String getRailwayTimeFormat() {
        return railwayTimeFormat;
    }

    public void setRailwayTimeFormat(String railwayTimeFormat) {
        this.railwayTimeFormat = railwayTimeFormat;
    }

    /**
     * Static nested record for one doctor-list entry; because it is static it holds no reference
     * to an outer model, so it can be created on its own and is serialized without pulling an
     * outer object along. It carries its own VP_Meeting_Id, and nothing checks that this matches
     * the outer object's id.
     */
    public static class lstZoomMeetingDoctorDetails implements Serializable {
        String Category_Name;
        String Category_Code;
        String MDL_Number;

        /**
         * Eight int fields on one line; of these, VP_Meeting_Doctor_Id is the only one the outer
         * class does not also declare.
         */
        int VP_Meeting_Doctor_Id, VP_Meeting_Id, Status, Mode, Doctor_Tagged_Status, Doctor_Meeting_Status, User_Region_Id, User_Id;
        String Meeting_Date, Scheduled_Meeting_Start_Time;
        String Doctor_Code;
        String Doctor_Name;
        String Doctor_Specialty;
        String Doctor_Local_Area;
        String Doctor_Mobile;
        String Doctor_Region_Code;
        String Doctor_Email_Address;
        String Employee_Name;
        /**
         * Speciality_Code is spelled differently from Doctor_Specialty; they are separate fields,
         * and their accessor names differ in the same way.
         */
        String Speciality_Code;

        public String getMDL_Number() {
            return MDL_Number;
        }

        /**
         * The parameter has the field's exact name, so the "this." prefix is what makes the
         * assignment reach the field; without it MDL_Number would stay unchanged.
         */
        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        public String getCategory_Code() {
            return Category_Code;
        }

        public void setCategory_Code(String category_Code) {
            Category_Code = category_Code;
        }

        public String getCategory_Name() {
            return Category_Name;
        }

        public void setCategory_Name(String category_Name) {
            Category_Name = category_Name;
        }

        public String getSpeciality_Code() {
            return Speciality_Code;
        }

        public void setSpeciality_Code(String speciality_Code) {
            Speciality_Code = speciality_Code;
        }

        public String getScheduled_Meeting_Start_Time() {
            return Scheduled_Meeting_Start_Time;
        }

        public void setScheduled_Meeting_Start_Time(String scheduled_Meeting_Start_Time) {
            Scheduled_Meeting_Start_Time = scheduled_Meeting_Start_Time;
        }

        public String getMeeting_Date() {
            return Meeting_Date;
        }

        public void setMeeting_Date(String meeting_Date) {
            Meeting_Date = meeting_Date;
        }

        public int getVP_Meeting_Doctor_Id() {
            return VP_Meeting_Doctor_Id;
        }

        public void setVP_Meeting_Doctor_Id(int VP_Meeting_Doctor_Id) {
            this.VP_Meeting_Doctor_Id = VP_Meeting_Doctor_Id;
        }

        public int getVP_Meeting_Id() {
            return VP_Meeting_Id;
        }

        public void setVP_Meeting_Id(int VP_Meeting_Id) {
            this.VP_Meeting_Id = VP_Meeting_Id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getMode() {
            return Mode;
        }

        public void setMode(int mode) {
            Mode = mode;
        }

        public int getDoctor_Tagged_Status() {
            return Doctor_Tagged_Status;
        }

        public void setDoctor_Tagged_Status(int doctor_Tagged_Status) {
            Doctor_Tagged_Status = doctor_Tagged_Status;
        }

        public int getDoctor_Meeting_Status() {
            return Doctor_Meeting_Status;
        }

        public void setDoctor_Meeting_Status(int doctor_Meeting_Status) {
            Doctor_Meeting_Status = doctor_Meeting_Status;
        }

        public int getUser_Region_Id() {
            return User_Region_Id;
        }

        public void setUser_Region_Id(int user_Region_Id) {
            User_Region_Id = user_Region_Id;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int user_Id) {
            User_Id = user_Id;
        }

        public String getDoctor_Region_Code() {
            return Doctor_Region_Code;
        }

        public void setDoctor_Region_Code(String doctor_Region_Code) {
            // Uses "this." even though the parameter name already differs in case; either form
            // writes the same field.
            this.Doctor_Region_Code = doctor_Region_Code;
        }

        public String getDoctor_Code() {
            return Doctor_Code;
        }

        public void setDoctor_Code(String doctor_Code) {
            Doctor_Code = doctor_Code;
        }

        public String getDoctor_Name() {
            return Doctor_Name;
        }

        public void setDoctor_Name(String doctor_Name) {
            Doctor_Name = doctor_Name;
        }

        public String getEmployee_Name() {
            return Employee_Name;
        }

        public void setEmployee_Name(String employee_Name) {
            Employee_Name = employee_Name;
        }

        public String getDoctor_Specialty() {
            return Doctor_Specialty;
        }

        public void setDoctor_Specialty(String doctor_Specialty) {
            Doctor_Specialty = doctor_Specialty;
        }

        public String getDoctor_Local_Area() {
            return Doctor_Local_Area;
        }

        public void setDoctor_Local_Area(String doctor_Local_Area) {
            Doctor_Local_Area = doctor_Local_Area;
        }

        public String getDoctor_Mobile() {
            return Doctor_Mobile;
        }

        public void setDoctor_Mobile(String doctor_Mobile) {
            Doctor_Mobile = doctor_Mobile;
        }

        public String getDoctor_Email_Address() {
            return Doctor_Email_Address;
        }

        public void setDoctor_Email_Address(String doctor_Email_Address) {
            Doctor_Email_Address = doctor_Email_Address;
        }
    }


    /**
     * Static nested record for one header-list entry, holding a topic, a date, status codes,
     * scheduled and actual start and end times, and an occurrence count. It has the same names as
     * the outer class's header fields but keeps its own copies, so filling one does not fill the
     * other.
     */
    public static class lstZoomMeetingHeaderInfo implements Serializable {
        /**
         * On a new instance with no setters called, all eight ints here are 0 and all six strings
         * are null.
         */
        int VP_Meeting_Id, Status, Mode, Doctor_Tagged_Status, Doctor_Meeting_Status, User_Region_Id, User_Id, Occurence_Count;
        String Meeting_Topic, Meeting_Date, Scheduled_Meeting_Start_Time, Scheduled_Meeting_End_Time, Actual_Meeting_Start_Time, Actual_Meeting_End_Time;


        public int getOccurence_Count() {
            return Occurence_Count;
        }

        public void setOccurence_Count(int occurence_Count) {
            Occurence_Count = occurence_Count;
        }


        public int getVP_Meeting_Id() {
            return VP_Meeting_Id;
        }

        public void setVP_Meeting_Id(int VP_Meeting_Id) {
            this.VP_Meeting_Id = VP_Meeting_Id;
        }


        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getMode() {
            return Mode;
        }

        public void setMode(int mode) {
            Mode = mode;
        }

        public int getDoctor_Tagged_Status() {
            return Doctor_Tagged_Status;
        }

        public void setDoctor_Tagged_Status(int doctor_Tagged_Status) {
            Doctor_Tagged_Status = doctor_Tagged_Status;
        }

        public int getDoctor_Meeting_Status() {
            return Doctor_Meeting_Status;
        }

        public void setDoctor_Meeting_Status(int doctor_Meeting_Status) {
            Doctor_Meeting_Status = doctor_Meeting_Status;
        }

        public int getUser_Region_Id() {
            return User_Region_Id;
        }

        public void setUser_Region_Id(int user_Region_Id) {
            User_Region_Id = user_Region_Id;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int user_Id) {
            User_Id = user_Id;
        }

        public String getMeeting_Topic() {
            return Meeting_Topic;
        }

        public void setMeeting_Topic(String meeting_Topic) {
            Meeting_Topic = meeting_Topic;
        }

        public String getMeeting_Date() {
            return Meeting_Date;
        }

        public void setMeeting_Date(String meeting_Date) {
            Meeting_Date = meeting_Date;
        }

        public String getScheduled_Meeting_Start_Time() {
            return Scheduled_Meeting_Start_Time;
        }

        public void setScheduled_Meeting_Start_Time(String scheduled_Meeting_Start_Time) {
            Scheduled_Meeting_Start_Time = scheduled_Meeting_Start_Time;
        }

        public String getScheduled_Meeting_End_Time() {
            return Scheduled_Meeting_End_Time;
        }

        public void setScheduled_Meeting_End_Time(String scheduled_Meeting_End_Time) {
            Scheduled_Meeting_End_Time = scheduled_Meeting_End_Time;
        }

        public String getActual_Meeting_Start_Time() {
            return Actual_Meeting_Start_Time;
        }

        public void setActual_Meeting_Start_Time(String actual_Meeting_Start_Time) {
            Actual_Meeting_Start_Time = actual_Meeting_Start_Time;
        }

        public String getActual_Meeting_End_Time() {
            return Actual_Meeting_End_Time;
        }

        public void setActual_Meeting_End_Time(String actual_Meeting_End_Time) {
            Actual_Meeting_End_Time = actual_Meeting_End_Time;
        }


    }


    /**
     * Static nested record for one product-list entry: two ids, two status codes, and a product
     * code and name.
     */
    public static class lstZoomMeetingProductDetails implements Serializable {

        /**
         * Nothing here makes either id unique, so a product list may hold duplicate entries.
         */
        int VP_Meeting_Id, VP_Meeting_Products_Id, Status, Doctor_Meeting_Status;

        String Product_Code, Product_Name;

        public int getVP_Meeting_Id() {
            return VP_Meeting_Id;
        }

        public void setVP_Meeting_Id(int VP_Meeting_Id) {
            this.VP_Meeting_Id = VP_Meeting_Id;
        }

        public int getVP_Meeting_Products_Id() {
            return VP_Meeting_Products_Id;
        }

        public void setVP_Meeting_Products_Id(int VP_Meeting_Products_Id) {
            this.VP_Meeting_Products_Id = VP_Meeting_Products_Id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getDoctor_Meeting_Status() {
            return Doctor_Meeting_Status;
        }

        public void setDoctor_Meeting_Status(int doctor_Meeting_Status) {
            Doctor_Meeting_Status = doctor_Meeting_Status;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public void setProduct_Code(String product_Code) {
            Product_Code = product_Code;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public void setProduct_Name(String product_Name) {
            Product_Name = product_Name;
        }


    }


    /**
     * Static nested record for one accompanist-list entry; User_Code is a String declared below
     * its accessors, while User_Id is an int, so the two are independent values.
     */
    public static class lstZoomMeetingAccompanistDetails implements Serializable {
        int VP_Meeting_Id, VP_Meeting_Accomp_Id, User_Region_Id, User_Id, Status, Doctor_Meeting_Status;
        String Employee_Name;

        public String getUser_Code() {
            return User_Code;
        }

        public void setUser_Code(String user_Code) {
            User_Code = user_Code;
        }

        String User_Code;

        public int getVP_Meeting_Id() {
            return VP_Meeting_Id;
        }

        public void setVP_Meeting_Id(int VP_Meeting_Id) {
            this.VP_Meeting_Id = VP_Meeting_Id;
        }

        public int getVP_Meeting_Accomp_Id() {
            return VP_Meeting_Accomp_Id;
        }

        public void setVP_Meeting_Accomp_Id(int VP_Meeting_Accomp_Id) {
            this.VP_Meeting_Accomp_Id = VP_Meeting_Accomp_Id;
        }

        public int getUser_Region_Id() {
            return User_Region_Id;
        }

        public void setUser_Region_Id(int user_Region_Id) {
            User_Region_Id = user_Region_Id;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int user_Id) {
            User_Id = user_Id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getDoctor_Meeting_Status() {
            return Doctor_Meeting_Status;
        }

        public void setDoctor_Meeting_Status(int doctor_Meeting_Status) {
            Doctor_Meeting_Status = doctor_Meeting_Status;
        }

        public String getEmployee_Name() {
            return Employee_Name;
        }

        public void setEmployee_Name(String employee_Name) {
            Employee_Name = employee_Name;
        }


    }


    //   更新会议状态时使用的model
    public static class UpdateMeetingStatus {
        /**
         * Unlike the four record classes, this holder does not implement Serializable, so passing
         * an instance to Java serialization throws NotSerializableException; the outer class has
         * no field of this type, so serializing an outer model is unaffected.
         */
        int VP_Meeting_Id;
        /**
         * These three strings are public while VP_Meeting_Id stays package-private, so code in any
         * package can set the strings directly, but outside this package the id can only be set
         * through its setter.
         */
        public String Remarks, Actual_Meeting_Start_Time, Actual_Meeting_End_Time;

        public int getVP_Meeting_Id() {
            return VP_Meeting_Id;
        }

        public void setVP_Meeting_Id(int VP_Meeting_Id) {
            this.VP_Meeting_Id = VP_Meeting_Id;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getActual_Meeting_Start_Time() {
            return Actual_Meeting_Start_Time;
        }

        public void setActual_Meeting_Start_Time(String actual_Meeting_Start_Time) {
            // No check ties the start time to the end time; both are stored exactly as given, in
            // whatever format the caller used.
            Actual_Meeting_Start_Time = actual_Meeting_Start_Time;
        }

        public String getActual_Meeting_End_Time() {
            return Actual_Meeting_End_Time;
        }

        public void setActual_Meeting_End_Time(String actual_Meeting_End_Time) {
            Actual_Meeting_End_Time = actual_Meeting_End_Time;
        }

        /**
         * Returns the stored list reference, whose element type is the same doctor record the
         * outer model's doctor list uses, so entries taken from a loaded model can be placed here
         * without conversion.
         */
        public List<lstZoomMeetingDoctorDetails> getLstZoomMeetingDoctorDetails() {
            return lstZoomMeetingDoctorDetails;
        }

        public void setLstZoomMeetingDoctorDetails(List<lstZoomMeetingDoctorDetails> lstZoomMeetingDoctorDetails) {
            this.lstZoomMeetingDoctorDetails = lstZoomMeetingDoctorDetails;
        }

        /**
         * Declared after its accessors and null until its setter runs; like the outer lists, the
         * setter keeps the caller's reference instead of a copy.
         */
        List<lstZoomMeetingDoctorDetails> lstZoomMeetingDoctorDetails;
    }
}
