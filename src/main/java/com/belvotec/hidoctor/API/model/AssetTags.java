package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Asset Tags record as the server sends it; Gson fills the fields by name.
 */
public class AssetTags implements Serializable {

}
