/*
 * Pairs a boxed Integer id, null until set, with a travel mode name.
 */
package com.belvotec.hidoctor.models;

public class TravelMode
{
	private Integer TravelMode_Id;
	private String TravelMode_Name;
	
	public Integer getTravelMode_Id() {
		return TravelMode_Id;
	}
	public void setTravelMode_Id(Integer travelMode_Id) {
		TravelMode_Id = travelMode_Id;
	}
	public String getTravelMode_Name() {
		return TravelMode_Name;
	}
	public void setTravelMode_Name(String travelMode_Name) {
		TravelMode_Name = travelMode_Name;
	}
	
	/**
	 * Returns the bare name, so list widgets that use toString show it; with no name set, this
	 * returns null.
	 */
	@Override
	public String toString()
	{
		return TravelMode_Name;
	}

}
