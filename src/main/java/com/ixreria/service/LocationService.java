/*
 * Gets a single location fix: start() registers this object with the AMap proxy, and the first
 * onLocationChanged call stops and destroys that proxy before it hands the result to the
 * subclass's onAMReceiveLocation.
 */
package com.ixreria.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 一次性定位：start()后收到第一个定位结果即停止定位，并把结果交给onAMReceiveLocation。
 * 定位失败时同样回调（经纬度为0，城市、地址为null），由调用者判断。
 */
public abstract class LocationService implements AMapLocationListener {

	private LocationManagerProxy mLocationManager;

	public LocationService(Context context) {
		mLocationManager = LocationManagerProxy.getInstance(context);
	}

	public void start() {
		mLocationManager.requestLocationData("lbs", -1, 15, this);
	}

	public void stop() {
		mLocationManager.removeUpdates(this);
		mLocationManager.destroy();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Stopping comes before the callback, so the subclass gets exactly one result from each
		// start().
		stop();
		onAMReceiveLocation(location);
	}

	public abstract void onAMReceiveLocation(AMapLocation location);
}
