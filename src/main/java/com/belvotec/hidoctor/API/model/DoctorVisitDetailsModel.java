package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Doctor Visit Details record as the server sends it; Gson fills the fields by name.
 */
public class DoctorVisitDetailsModel implements Serializable {

}
