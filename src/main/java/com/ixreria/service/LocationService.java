package com.ixreria.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ixreria.utils.AMLog;

/**
 * 高德一次定位: start() 发起, 定位成功时回调 onAMReceiveLocation, 失败只记日志; 每次只定位一次
 */
public abstract class LocationService implements AMapLocationListener {

	private LocationManagerProxy mProxy;

	public LocationService(Context context) {
		mProxy = LocationManagerProxy.getInstance(context);
	}

	public void start() {
		mProxy.requestLocationData("lbs", -1, 15, this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		mProxy.removeUpdates(this);
		mProxy.destroy();
		if (location != null && location.getErrorCode() == 0) {
			onAMReceiveLocation(location);
		} else {
			AMLog.e("LocationService", "定位失败: " + (location == null ? "" : location.getErrorInfo()));
		}
	}

	public abstract void onAMReceiveLocation(AMapLocation location);
}
