/*
 * Empty Serializable type with no fields or behavior of its own.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DoctorsMissed implements Serializable {
}
