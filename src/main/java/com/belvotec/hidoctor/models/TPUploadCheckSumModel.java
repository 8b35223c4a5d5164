/*
 * Declares a type with no fields or methods, so its instances carry no state.
 */
package com.belvotec.hidoctor.models;

public class TPUploadCheckSumModel {
}
