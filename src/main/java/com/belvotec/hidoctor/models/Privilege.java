/*
 * Holds a single privilege as a name and value pair of strings, both private and reached only
 * through their getters and setters.
 */
package com.belvotec.hidoctor.models;

public class Privilege {


private String Privilege_Name;
private String Privilege_Value;

public String getPrivilege_Name() {
return Privilege_Name;
}
public void setPrivilege_Name(String privilege_Name) {
	Privilege_Name = privilege_Name;
}
public String getPrivilege_Value() {
	return Privilege_Value;
}
public void setPrivilege_Value(String privilege_Value) {
	Privilege_Value = privilege_Value;
}


}
