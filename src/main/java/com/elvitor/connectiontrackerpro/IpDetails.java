package com.elvitor.connectiontrackerpro;

/**
 * Location and owner details of one remote ip, as the ip-details server answers them and the
 * remote ip table caches them.
 */
public class IpDetails {
	public String ipNo;
	public String country;
	public String city;
	public String countryCode;
	public String latitude;
	public String longitude;
	public String company;

	public IpDetails(String ipNo, String country, String city, String countryCode, String latitude, String longitude, String company) {
		this.ipNo = ipNo;
		this.country = country;
		this.city = city;
		this.countryCode = countryCode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.company = company;
	}
}
