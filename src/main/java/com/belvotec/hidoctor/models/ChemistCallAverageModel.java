package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Chemist Call Average record as the server sends it; Gson fills the fields by name.
 */
public class ChemistCallAverageModel implements Serializable {

}
