// Stand-in for AMap's route search (not served): there is no road data, so every search calls back with success (code 0) and no result: no route.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {

	/** The code a search answers: it ran, and its result (none) holds no route. */
	private static final int CODE_NO_ROUTE = 0;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}

	public static class FromAndTo {
		/**
		 * Drops both points, which AMap's FromAndTo keeps for the query.
		 */
		public FromAndTo(LatLonPoint from, LatLonPoint to) {
		}
	}

	public static class BusRouteQuery {
		/**
		 * Like the other query types here, keeps none of its arguments, unlike AMap's queries.
		 */
		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
		}
	}

	public static class DriveRouteQuery {
		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
		}
	}

	public static class WalkRouteQuery {
		public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
		}
	}

	private final Handler handler;
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
		handler = new Handler(Looper.getMainLooper());
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateBusRouteAsyn(BusRouteQuery query) {
		answer(1);
	}

	public void calculateDriveRouteAsyn(DriveRouteQuery query) {
		answer(2);
	}

	public void calculateWalkRouteAsyn(WalkRouteQuery query) {
		answer(3);
	}

	/** Answers later on the main thread, as the real search does. */
	private void answer(final int kind) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnRouteSearchListener l = listener;
				if (l == null) {
					return;
				}
				if (kind == 1) {
					l.onBusRouteSearched(null, CODE_NO_ROUTE);
				} else if (kind == 2) {
					l.onDriveRouteSearched(null, CODE_NO_ROUTE);
				} else {
					l.onWalkRouteSearched(null, CODE_NO_ROUTE);
				}
			}
		});
	}
}
