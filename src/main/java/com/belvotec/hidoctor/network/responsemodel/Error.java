/*
 * Holds the single message string of an error body.
 */
package com.belvotec.hidoctor.network.responsemodel;

public class Error {

    public String error;
}
