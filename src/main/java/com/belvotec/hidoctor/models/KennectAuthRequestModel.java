package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Kennect Auth Request record as the server sends it; Gson fills the fields by name.
 */
public class KennectAuthRequestModel implements Serializable {

}
