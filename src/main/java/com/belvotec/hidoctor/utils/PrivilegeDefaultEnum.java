/*
 * Declares an empty class with no fields or methods.
 */
package com.belvotec.hidoctor.utils;

public class PrivilegeDefaultEnum {
}
