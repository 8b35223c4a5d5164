package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Dashboard Date Details record as the server sends it; Gson fills the fields by name.
 */
public class DashboardDateDetails implements Serializable {

}
