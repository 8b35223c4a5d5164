/*
 * Pairs an integer key id with its string value. An unset Key_Id reads as 0, and an unset
 * Key_Value reads as null.
 */
package com.belvotec.hidoctor.models;

public class Localization {
    private int Key_Id;
    private String Key_Value;

    public int getKey_Id() {
        return Key_Id;
    }

    public void setKey_Id(int key_Id) {
        this.Key_Id = key_Id;
    }

    public String getKey_Value() {
        return Key_Value;
    }

    public void setKey_Value(String key_Value) {
        this.Key_Value = key_Value;
    }
}
