package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Kennect Response record as the server sends it; Gson fills the fields by name.
 */
public class KennectResponseModel implements Serializable {

}
