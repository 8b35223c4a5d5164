package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * State City Pincode record as the server sends it; Gson fills the fields by name.
 */
public class StateCityPincodeModel implements Serializable {
    private List<LstCityDetails> LstCityDetails;
    private List<LstPincodeDetails> LstPincodeDetails;
    private List<LstStateDetails> LstStateDetails;

    public List<LstCityDetails> getLstCityDetails() {
        return LstCityDetails;
    }

    public List<LstPincodeDetails> getLstPincodeDetails() {
        return LstPincodeDetails;
    }

    public List<LstStateDetails> getLstStateDetails() {
        return LstStateDetails;
    }

    public static class LstCityDetails implements Serializable {
        private String City_Name;
        private String State_ID;
        private String City_ID;
        private String State_Name;
        private String Status;

        public String getCity_Name() {
            return City_Name;
        }

        public String getState_ID() {
            return State_ID;
        }

        public LstCityDetails() {
        }

        public LstCityDetails(String City_ID, String City_Name, String State_ID, String State_Name, String Status) {
            this.City_ID = City_ID;
            this.City_Name = City_Name;
            this.State_ID = State_ID;
            this.State_Name = State_Name;
            this.Status = Status;
        }

        /** The city spinner shows the name. */
        @Override
        public String toString() {
            return City_Name;
        }
    }

    public static class LstPincodeDetails implements Serializable {
        private String Pincode;
        private String Pincode_Id;
        private String State_ID;
        private String City_ID;
        private String Status;

        public String getPincode() {
            return Pincode;
        }

        public String getPincode_Id() {
            return Pincode_Id;
        }

        public String getState_ID() {
            return State_ID;
        }

        public LstPincodeDetails() {
        }

        public LstPincodeDetails(String Pincode, String Pincode_Id, String State_ID, String City_ID, String Status) {
            this.Pincode = Pincode;
            this.Pincode_Id = Pincode_Id;
            this.State_ID = State_ID;
            this.City_ID = City_ID;
            this.Status = Status;
        }

        /** The pincode spinner shows the pincode. */
        @Override
        public String toString() {
            return Pincode;
        }
    }

    public static class LstStateDetails implements Serializable {
        private String State_ID;
        private String State_Name;
        private String Country_ID;
        private String Country_Name;
        private String Status;

        public String getState_ID() {
            return State_ID;
        }

        public String getState_Name() {
            return State_Name;
        }

        public LstStateDetails() {
        }

        public LstStateDetails(String State_ID, String State_Name, String Country_ID, String Country_Name, String Status) {
            this.State_ID = State_ID;
            this.State_Name = State_Name;
            this.Country_ID = Country_ID;
            this.Country_Name = Country_Name;
            this.Status = Status;
        }

        /** The state spinner shows the name. */
        @Override
        public String toString() {
            return State_Name;
        }
    }
}
