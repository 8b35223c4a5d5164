package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * In Chamber Effective record as the server sends it; Gson fills the fields by name.
 */
public class InChamberEffectiveModel implements Serializable {
    private String Created_By;
    private String Created_By_Employee_Name;
    private String Created_DateTime;
    private String Evaluation_Date;
    private int Feedback_Id;
    private String Feedback_User_Employee_Name;
    private List<JointWorkDate> LstChildDates;
    private List<JointWorkDate> LstParentDates;
    private String User_Name;
    private List<lstfeedbackQuestions> lstfeedbackQuestions;

    public String getCreated_By() {
        return Created_By;
    }

    public String getCreated_By_Employee_Name() {
        return Created_By_Employee_Name;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public String getEvaluation_Date() {
        return Evaluation_Date;
    }

    public int getFeedback_Id() {
        return Feedback_Id;
    }

    public String getFeedback_User_Employee_Name() {
        return Feedback_User_Employee_Name;
    }

    public List<JointWorkDate> getLstChildDates() {
        return LstChildDates;
    }

    public List<JointWorkDate> getLstParentDates() {
        return LstParentDates;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public List<lstfeedbackQuestions> getLstfeedbackQuestions() {
        return lstfeedbackQuestions;
    }

    public static class JointWorkDate implements Serializable {
        private String Work_Date;

        public String getWork_Date() {
            return Work_Date;
        }
    }

    public static class lstfeedbackQuestions implements Serializable {
        private String Questions;
        private String Rating_Description;
        private String Remarks;

        public String getQuestions() {
            return Questions;
        }

        public String getRating_Description() {
            return Rating_Description;
        }

        public String getRemarks() {
            return Remarks;
        }
    }
}
