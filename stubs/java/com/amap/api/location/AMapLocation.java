// Stand-in for AMap location's fix (not served): a location with city and address (none: no fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	/**
	 * Never set here: both getters return null.
	 */
	String city;
	String address;

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
