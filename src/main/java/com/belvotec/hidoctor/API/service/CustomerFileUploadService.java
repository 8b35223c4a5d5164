/*
 * Declares no endpoints, so a Retrofit proxy of it offers no requests.
 */
package com.belvotec.hidoctor.API.service;

public interface CustomerFileUploadService {
}
