/*
 * Model with no fields, so parsing one keeps nothing from the JSON.
 */
package com.belvotec.hidoctor.network.responsemodel;

public class AppLoginResponse {

}
