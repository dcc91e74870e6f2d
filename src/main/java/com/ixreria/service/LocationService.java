package com.ixreria.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 高德定位一次: start() 请求位置, 得到定位结果(errorCode 为 0)时回调 onAMReceiveLocation, 然后停止
 */
public abstract class LocationService implements AMapLocationListener {

	private final LocationManagerProxy mProxy;

	public LocationService(Context context) {
		mProxy = LocationManagerProxy.getInstance(context);
	}

	public abstract void onAMReceiveLocation(AMapLocation location);

	public void start() {
		mProxy.requestLocationData("lbs", 2000, 10, this);
	}

	public void stop() {
		mProxy.removeUpdates(this);
		mProxy.destroy();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		stop();
		if (location != null && location.getErrorCode() == 0) {
			onAMReceiveLocation(location);
		}
	}
}
