package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Category record as the server sends it; Gson fills the fields by name.
 */
public class Category implements Serializable {

}
