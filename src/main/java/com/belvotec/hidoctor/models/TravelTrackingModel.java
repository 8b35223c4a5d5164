/*
 * Holds one location-tracking record: user and region identity, raw and computed coordinates,
 * origin, destination and waypoints text, flags, timestamps, and a list of legs that each carry a
 * distance text and an int value. Every field is package-private behind plain accessors, and
 * coordinates and times are kept as strings with no parsing. Lattitude is reached through two
 * accessor pairs, so both spellings read and write one value.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class TravelTrackingModel {

    String Remarks;

    String Entity_Type;

    /**
     * The computed pair is stored apart from Lattitude and Longitude; setting one pair leaves the
     * other as it was.
     */
    String Computed_Lattitude;
    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        Entity_Type = entity_Type;
    }

    public String getComputed_Lattitude() {
        return Computed_Lattitude;
    }

    public void setComputed_Lattitude(String computed_Lattitude) {
        Computed_Lattitude = computed_Lattitude;
    }

    public String getComputed_Longitude() {
        return Computed_Longitude;
    }

    public void setComputed_Longitude(String computed_Longitude) {
        Computed_Longitude = computed_Longitude;
    }

    String Computed_Longitude;

    /**
     * Status, isCalculated and Call_For_Check_Date are ints that start at 0; their meanings rest
     * with the callers, since nothing here reads them.
     */
    int Status;

    String origin;

      int isCalculated;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    String destination;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getIsCalculated() {
        return isCalculated;
    }

    public void setIsCalculated(int isCalculated) {
        this.isCalculated = isCalculated;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getWayPoints() {
        return wayPoints;
    }

    /**
     * Waypoints are one string; nothing here splits or validates it.
     */
    String wayPoints;

    int Call_For_Check_Date;

    /**
     * Stays null until setLegsList is called, so readers must check it before iterating.
     */
    List<legs> legsList ;

    /**
     * As a non-static inner class, each legs object keeps a reference to a TravelTrackingModel and
     * can only be built from one, as in outer.new legs().
     */
    public class legs{

        public distance getDistance() {
            return distance;
        }

        public void setDistance(distance distance) {
            this.distance = distance;
        }

        distance distance;

        /**
         * Also non-static, so a distance needs an enclosing legs instance before it can be
         * created.
         */
        public class distance{

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            /**
             * Holds the distance both as display text and as an int value; the two are set
             * independently, and nothing keeps them consistent.
             */
            String text;
            int value;

        }

    }

    public String getActivity_Flag() {
        return Activity_Flag;
    }

    public void setActivity_Flag(String activity_Flag) {
        Activity_Flag = activity_Flag;
    }

    String Activity_Flag;
    /**
     * DCR_Actual_Date, Server_Time and Synced_DateTime are text; none is parsed, so their formats
     * are fixed wherever they are filled.
     */
    String DCR_Actual_Date;

    public String getLattitude() {
        return Lattitude;
    }

    public void setLattitude(String lattitude) {
        Lattitude = lattitude;
    }

    String Lattitude;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    int Id;
    String Server_Time;

    public int getCall_For_Check_Date() {
        return Call_For_Check_Date;
    }

    public void setCall_For_Check_Date(int call_For_Check_Date) {
        Call_For_Check_Date = call_For_Check_Date;
    }

    public String getServer_Time() {
        return Server_Time;
    }

    public void setServer_Time(String server_Time) {
        Server_Time = server_Time;
    }

    String User_Code;

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getLocation_Mode() {
        return Location_Mode;
    }

    public void setLocation_Mode(String location_Mode) {
        Location_Mode = location_Mode;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    String Location_Mode; String User_Name;

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    String Region_Code;
    String Region_Name;

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    /**
     * Longitude has a single accessor pair, unlike its latitude counterpart.
     */
    String Longitude;
    String Source_Of_Entry;

    String Synced_DateTime;






    /**
     * Second spelling for the Lattitude field: a value set through setLattitude is returned here,
     * and the reverse also holds.
     */
    public String getLatitude() {
        return Lattitude;
    }

    public void setLatitude(String latitude) {
        Lattitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(String source_Of_Entry) {
        Source_Of_Entry = source_Of_Entry;
    }

    public String getSynced_DateTime() {
        return Synced_DateTime;
    }

    public void setSynced_DateTime(String synced_DateTime) {
        Synced_DateTime = synced_DateTime;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public void setWayPoints(String wayPoints){
        this.wayPoints  = wayPoints;
    }

    public List<legs> getLegsList() {
        return legsList;
    }

    public void setLegsList(List<legs> legsList) {
        this.legsList = legsList;
    }
}
