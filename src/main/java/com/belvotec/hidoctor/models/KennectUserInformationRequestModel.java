package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Kennect User Information Request record as the server sends it; Gson fills the fields by name.
 */
public class KennectUserInformationRequestModel implements Serializable {

}
