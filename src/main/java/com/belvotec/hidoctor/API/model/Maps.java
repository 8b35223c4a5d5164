package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Maps record as the server sends it; Gson fills the fields by name.
 */
public class Maps implements Serializable {

}
