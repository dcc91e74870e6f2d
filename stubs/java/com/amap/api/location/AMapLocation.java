// Stand-in for AMap location's fix (not served): a location with city, address and an error code (non-zero: no fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	/** Error code of a request that got no fix: there is no location device. */
	public static final int ERROR_NO_FIX = 1;

	int errorCode;
	String errorInfo;
	String city;
	String address;

	public AMapLocation(String provider) {
		super(provider);
	}

	/** 0 for a fix; otherwise latitude/longitude are 0 and city/address null. */
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
