package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * App Info record as the server sends it; Gson fills the fields by name.
 */
public class AppInfo implements Serializable {

}
