/*
 * Declares an empty class with no fields or methods.
 */
package com.belvotec.hidoctor.db;

public class Retrofit2ApiBuilder {
}
