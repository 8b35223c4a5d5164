package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Code Of Conduct record as the server sends it; Gson fills the fields by name.
 */
public class CodeOfConductModel implements Serializable {

}
