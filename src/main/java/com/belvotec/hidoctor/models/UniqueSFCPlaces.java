/*
 * Wraps a single place name string with a getter and setter.
 */
package com.belvotec.hidoctor.models;

public class UniqueSFCPlaces
{
	private String Place;

	
	public String getPlace() {
		return Place;
	}


	public void setPlace(String place) {
		Place = place;
	}
}
