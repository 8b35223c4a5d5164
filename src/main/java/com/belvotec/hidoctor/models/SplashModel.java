package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Splash record as the server sends it; Gson fills the fields by name.
 */
public class SplashModel implements Serializable {

}
