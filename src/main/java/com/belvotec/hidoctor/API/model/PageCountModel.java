package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Page Count record as the server sends it; Gson fills the fields by name.
 */
public class PageCountModel implements Serializable {
    private int No_Of_Pages;

    public int getNo_Of_Pages() {
        return No_Of_Pages;
    }
}
