/*
 * Contract for turning a response string into an object whose type the caller chooses.
 */
package com.belvotec.hidoctor.network;

public interface ResponseParser {

    <T> T parse(final String data);
}
