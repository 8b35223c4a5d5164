/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.belvotec.hidoctor.API.model;

public class DPMDeleteModel {
}
