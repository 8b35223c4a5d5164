/*
 * Holds a JSON response mapped through Gson: a list of routes whose legs each carry a distance, a
 * list of snapped points, an error object with code and message, a plain error_message string and
 * a single lat/lng location. Each nested type is a non-static inner class that only stores values
 * through getter/setter pairs. Two different classes share the name location: the top-level one
 * holds lat/lng doubles, while the one inside SnappedPoints holds actual and plain
 * latitude/longitude plus a date string. Fields absent from the JSON keep their defaults: null for
 * objects and lists, 0 for numbers.
 */
package com.belvotec.hidoctor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceAPIModel {
    /**
     * Starts as null, so a response without a routes key leaves getRoutes returning null rather
     * than an empty list; check for null before iterating.
     */
    @SerializedName("routes")
    @Expose
    private List<Routes> routes = null;
    /**
     * Null when the key is missing; each element is an inner SnappedPoints carrying both response
     * fields and per-user record fields.
     */
    @SerializedName("snappedPoints")
    @Expose
    private List<SnappedPoints> snappedPoints;
    /**
     * Field and type share the name error; Java keeps type and variable names apart, and the
     * accessors spell the type out as DistanceAPIModel.error.
     */
    @SerializedName("error")
    @Expose
    private error error;
    String error_message;
    /**
     * Outer location with lat and lng; not the same class as SnappedPoints.location, which has
     * different fields, so one cannot be passed where the other is expected.
     */
    @SerializedName("location")
    @Expose
    private location location = null;

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public List<SnappedPoints> getSnappedPoints() {
        return snappedPoints;
    }

    public void setSnappedPoints(List<SnappedPoints> snappedPoints) {
        this.snappedPoints = snappedPoints;
    }

    public DistanceAPIModel.error getError() {
        return error;
    }

    public void setError(DistanceAPIModel.error error) {
        this.error = error;
    }

    public DistanceAPIModel.location getLocation() {
        return location;
    }

    public void setLocation(DistanceAPIModel.location location) {
        this.location = location;
    }

    public List<Routes> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Routes> routes) {
        this.routes = routes;
    }

    /**
     * Error payload: code stays 0 and message null when the response carries no such values, so a
     * code of 0 cannot be told apart from an absent one.
     */
    public class error{
        int code;
        String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Coordinates kept as doubles; a missing lat or lng reads as 0.0, which is also a real
     * coordinate.
     */
    public class location{
        double lat;
        double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * One entry of the routes list; its legs list is matched by field name and is null if the
     * route object has no legs key.
     */
    public class Routes {
        List<legs> legs;

        public List<legs> getLegs() {
            return legs;
        }

        public void setLegs(List<legs> legs) {
            this.legs = legs;
        }

        public class legs {
            distance distance;

            public DistanceAPIModel.Routes.legs.distance getDistance() {
                return distance;
            }

            public void setDistance(DistanceAPIModel.Routes.legs.distance distance) {
                this.distance = distance;
            }

            /**
             * Distance for one leg: text is stored exactly as received and value as an int;
             * nothing here checks that the two agree or adds them up across legs.
             */
            public class distance {
                String text;
                int value;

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
            }
        }
    }

    /**
     * Snapped point entry that also carries user, region, date and sync details; none of its
     * fields are annotated, so under Gson's default naming they match JSON keys by their exact
     * Java names, underscores and capitals included.
     */
    public class SnappedPoints {
        /**
         * Defaults to 0 when absent, which is also a valid index, so absence cannot be detected
         * from this field alone.
         */
        int originalIndex;
        String Activity_Flag;
        /**
         * Coordinates here are strings, unlike the doubles in location; using them as numbers
         * needs parsing, and Double.parseDouble throws on null or empty text, for example when
         * Computed_Lattitude was never set.
         */
        String Computed_Lattitude;
        String Computed_Longitude;
        String DCR_Actual_Date;
        String Entity_Type;
        int Id;
        String Lattitude;
        String Location_Mode;
        String Longitude;
        String Region_Code;
        String Region_Name;
        String Server_Time;
        String Source_Of_Entry;
        String Synced_DateTime;
        int Call_For_Check_Date;
        int Status;
        String User_Name;
        String User_Code;
        /**
         * An int, not a boolean; any value is accepted and no meaning for particular values is
         * defined here.
         */
        int isCalculated;
        /**
         * origin, destination and wayPoints are plain strings; no format is checked here.
         */
        String origin;
        String destination;
        String wayPoints;
        /**
         * This type resolves to the nested SnappedPoints.location, because a class declared inside
         * SnappedPoints hides the outer DistanceAPIModel.location within its body.
         */
        location location;
        String placeId;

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

        public String getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(String wayPoints) {
            this.wayPoints = wayPoints;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(String entity_Type) {
            Entity_Type = entity_Type;
        }

        public String getServer_Time() {
            return Server_Time;
        }

        public void setServer_Time(String server_Time) {
            Server_Time = server_Time;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String user_Name) {
            User_Name = user_Name;
        }

        public String getRegion_Code() {
            return Region_Code;
        }

        public void setRegion_Code(String region_Code) {
            Region_Code = region_Code;
        }

        public String getRegion_Name() {
            return Region_Name;
        }

        public void setRegion_Name(String region_Name) {
            Region_Name = region_Name;
        }

        public String getLattitude() {
            return Lattitude;
        }

        public void setLattitude(String lattitude) {
            Lattitude = lattitude;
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

        public String getActivity_Flag() {
            return Activity_Flag;
        }

        public void setActivity_Flag(String activity_Flag) {
            Activity_Flag = activity_Flag;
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

        public int getCall_For_Check_Date() {
            return Call_For_Check_Date;
        }

        public void setCall_For_Check_Date(int call_For_Check_Date) {
            Call_For_Check_Date = call_For_Check_Date;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getIsCalculated() {
            return isCalculated;
        }

        public void setIsCalculated(int isCalculated) {
            this.isCalculated = isCalculated;
        }

        public int getOriginalIndex() {
            return originalIndex;
        }

        public void setOriginalIndex(int originalIndex) {
            this.originalIndex = originalIndex;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public DistanceAPIModel.SnappedPoints.location getLocation() {
            return location;
        }

        public void setLocation(DistanceAPIModel.SnappedPoints.location location) {
            this.location = location;
        }

        /**
         * Holds two coordinate pairs, actual_latitude/actual_longitude and latitude/longitude, all
         * doubles that read 0.0 if missing.
         */
        public class location {
            double actual_latitude;
            double actual_longitude;
            double latitude;
            double longitude;
            /**
             * Separate from SnappedPoints.DCR_Actual_Date; setting one does not change the other.
             */
            String DCR_Actual_Date;

            public String getDCR_Actual_Date() {
                return DCR_Actual_Date;
            }

            public void setDCR_Actual_Date(String DCR_Actual_Date) {
                this.DCR_Actual_Date = DCR_Actual_Date;
            }

            public double getActual_latitude() {
                return actual_latitude;
            }

            public void setActual_latitude(double actual_latitude) {
                this.actual_latitude = actual_latitude;
            }

            public double getActual_longitude() {
                return actual_longitude;
            }

            public void setActual_longitude(double actual_longitude) {
                this.actual_longitude = actual_longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
