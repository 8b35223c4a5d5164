package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Month Wise DCRTP record as the server sends it; Gson fills the fields by name.
 */
public class MonthWiseDCRTPModel implements Serializable {

}
