/*
 * Shows a route on an AMap 2D map from the device's current location to a destination handed in
 * through the intent extras declared below. initView builds the title view, the map and a
 * RouteSearch that reports back to this activity; initData then starts a location lookup whose
 * callback stores the start point and city and runs a walking search. The drive, transit and walk
 * menu items each fetch a fresh location before searching. searchRouteResult sends the
 * asynchronous query chosen by routeType, and the matching route callback closes the progress
 * dialog and draws the first returned path. The MapView must receive every lifecycle call the
 * activity gets.
 */
package com.ixreria.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.service.LocationService;

@SuppressLint("NewApi")
public class RouteActivity extends BaseActivity implements
		RouteSearch.OnRouteSearchListener {
	/**
	 * Intent extra keys. Latitude and longitude are read as floats and default to 0 when absent,
	 * which onOptionsItemSelected treats as having no destination.
	 */
	public static final String END_PLACE_NAME = "endPlaceName";
	public static final String END_LATITUDE = "endLatitude";
	public static final String END_LONGITUDE = "endLongitude";
	TextView mTvStart, mTvEnd;

	private AMap aMap;
	private MapView mapView;

	private int busMode = 0;// 公交默认模式
	private int walkMode = 0;// 步行默认模式
	private int drivingMode = 0;// 驾车默认模式
	private BusRouteResult busRouteResult;// 公交模式查询结果
	private DriveRouteResult driveRouteResult;// 驾车模式查询结果
	private WalkRouteResult walkRouteResult;// 步行模式查询结果
	private TextView mCustomTitle;
	/**
	 * Saved instance state kept from onCreate so initView can hand it to mapView.onCreate.
	 */
	private Bundle bundle;

	private RouteSearch routeSearch;
	private String city;
	private ProgressDialog progDialog = null;// 搜索时进度条

	private int routeType = 1;// 1.公交 2.驾车 3. 步行
	/**
	 * startPoint stays null until the first location callback; every search is started from such a
	 * callback, so it is set by then.
	 */
	private LatLonPoint startPoint = null;
	private LatLonPoint endPoint = null;

	/**
	 * Maps a menu id to a route type and mode, updates the title and searches with the current
	 * start and end points; any other id does nothing. Walking sets walkMode to 1 and transit
	 * resets busMode to 0, while driving leaves drivingMode at 0.
	 */
	private void SearchButtonProcess(final int id) {
		if (id == R.id.btn_route_plan_drive) {
			mCustomTitle.setText(getString(R.string.baidumap_route_plan,
					getString(R.string.baidumap_route_plan_drive)));
			routeType = 2;
			searchRouteResult(startPoint, endPoint);
		} else if (id == R.id.btn_route_plan_transit) {
			mCustomTitle.setText(getString(R.string.baidumap_route_plan,
					getString(R.string.baidumap_route_plan_transit)));
			routeType = 1;
			busMode = 0;
			searchRouteResult(startPoint, endPoint);
		} else if (id == R.id.btn_route_plan_walk) {
			mCustomTitle.setText(getString(R.string.baidumap_route_plan,
					getString(R.string.baidumap_route_plan_walk)));
			routeType = 3;
			walkMode = 1;
			searchRouteResult(startPoint, endPoint);
		}
	}

	/**
	 * Does nothing if no dialog was ever created; the dialog is kept for reuse rather than
	 * cleared.
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	private void init() {
		// The callback fills the start label, start point and city and then runs a walking search,
		// so the first route shown is a walk.
		new LocationService(this) {

			@Override
			public void onAMReceiveLocation(AMapLocation location) {
				mTvStart.setText(location.getAddress());
				startPoint = new LatLonPoint(location.getLatitude(),
						location.getLongitude());
				city = location.getCity();
				SearchButtonProcess(R.id.btn_route_plan_walk);
			}

		}.start();

		// The destination comes from the float extras, each 0 when missing.
		endPoint = new LatLonPoint(getIntent().getFloatExtra(END_LATITUDE, 0f),
				getIntent().getFloatExtra(END_LONGITUDE, 0f));
		mTvEnd.setText(getIntent().getStringExtra(END_PLACE_NAME));

		// aMap is fetched only once; later calls to init reuse it.
		if (aMap == null) {
			aMap = mapView.getMap();
			registerListener();
		}
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		// The title view is created even when there is no action bar, so SearchButtonProcess can
		// always set its text.
		mCustomTitle = (TextView) LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_title, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		if (getActionBar() != null)
			getActionBar().setCustomView(mCustomTitle, layoutParams);
	}

	private void registerListener() {
	}

	@Override
	public void initData() {
		init();
	}

	@Override
	public void initView() {
		initActionBar();
		// mapView.onCreate must receive the saved state before init calls getMap on it.
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(bundle);
		mTvStart = (TextView) findViewById(R.id.start);
		mTvEnd = (TextView) findViewById(R.id.end);
		// This activity receives all three route callbacks, so every search started here comes
		// back to one of its route callback methods.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		dissmissProgressDialog();
		// rCode 0 is success. 27 and 32 get their own toasts for network and key errors, and
		// everything else gets an unknown-error toast. The drive and walk callbacks handle codes
		// the same way.
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				busRouteResult = result;
				BusPath busPath = busRouteResult.getPaths().get(0);
				// clear wipes any earlier route so only this first path is drawn, and zoomToSpan
				// then fits the camera to it.
				aMap.clear();
				BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap,
						busPath, busRouteResult.getStartPos(),
						busRouteResult.getTargetPos());
				routeOverlay.removeFromMap();
				routeOverlay.addToMap();
				routeOverlay.zoomToSpan();
			} else {
				Toast.makeText(this, "没有结果", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, "错误的key", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so the state is already in place if that call leads to
		// initView.
		bundle = savedInstanceState;
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_baidumap_route, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MapView needs create, resume, pause, save and destroy forwarded from its host activity.
		mapView.onDestroy();
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		dissmissProgressDialog();
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				driveRouteResult = result;
				DrivePath drivePath = driveRouteResult.getPaths().get(0);
				aMap.clear();
				DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
						this, aMap, drivePath, driveRouteResult.getStartPos(),
						driveRouteResult.getTargetPos());
				drivingRouteOverlay.removeFromMap();
				drivingRouteOverlay.addToMap();
				drivingRouteOverlay.zoomToSpan();
			} else {
				Toast.makeText(this, "没有结果", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, "错误的key", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The product is 0 when either coordinate is 0; for example, a missing extra gives 0f *
		// 116.4 = 0. A toast is then shown and every item, home included, is consumed without
		// further action.
		if (endPoint.getLatitude() * endPoint.getLongitude() == 0) {
			Toast.makeText(this, R.string.baidumap_locate_error,
					Toast.LENGTH_SHORT).show();
			return true;
		} else {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.btn_route_plan_drive:
				// Each route item re-locates first, so the search uses a fresh start point and
				// city. item.getItemId inside the callback selects the same branch in
				// SearchButtonProcess.
				new LocationService(this) {

					@Override
					public void onAMReceiveLocation(AMapLocation location) {
						mTvStart.setText(location.getAddress());
						startPoint = new LatLonPoint(location.getLatitude(),
								location.getLongitude());
						city = location.getCity();
						SearchButtonProcess(item.getItemId());
					}

				}.start();
				break;
			case R.id.btn_route_plan_transit:
				new LocationService(this) {

					@Override
					public void onAMReceiveLocation(AMapLocation location) {
						mTvStart.setText(location.getAddress());
						startPoint = new LatLonPoint(location.getLatitude(),
								location.getLongitude());
						city = location.getCity();
						SearchButtonProcess(item.getItemId());
					}

				}.start();

				break;
			case R.id.btn_route_plan_walk:
				new LocationService(this) {

					@Override
					public void onAMReceiveLocation(AMapLocation location) {
						mTvStart.setText(location.getAddress());
						startPoint = new LatLonPoint(location.getLatitude(),
								location.getLongitude());
						city = location.getCity();
						SearchButtonProcess(item.getItemId());
					}

				}.start();

				break;
			default:
				break;
			}
			// Reached after home has called finish or after a location request has been started.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		dissmissProgressDialog();
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				walkRouteResult = result;
				if (walkRouteResult != null) {
					WalkPath walkPath = walkRouteResult.getPaths().get(0);
					aMap.clear();
					WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
							this, aMap, walkPath,
							walkRouteResult.getStartPos(),
							walkRouteResult.getTargetPos());
					walkRouteOverlay.removeFromMap();
					walkRouteOverlay.addToMap();
					walkRouteOverlay.zoomToSpan();
				}
			} else {
				Toast.makeText(this, "没有结果", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, "错误的key", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示进度条对话框
	 */
	private void showProgressDialog() {
		// Skips showing while the activity is finishing or destroyed, since a dialog cannot be
		// shown on a window that is going away. isDestroyed needs API 17, which the NewApi
		// suppression covers.
		if (isFinishing() || isDestroyed()) {
			return;
		}
		// One dialog instance is reused across searches. Cancelling it hides the spinner but does
		// not stop the query.
		if (progDialog == null) {
			progDialog = new ProgressDialog(this);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在搜索");
		progDialog.show();
	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
		showProgressDialog();
		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				startPoint, endPoint);
		// city is used only for transit queries and comes from the latest location callback.
		if (routeType == 1) {// 公交路径规划
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
					fromAndTo, busMode, city, 0);
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == 2) {// 驾车路径规划
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
					fromAndTo, drivingMode, null, null, "");
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == 3) {// 步行路径规划
			RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
					fromAndTo, walkMode);
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		}
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_amap_route;
	}
}
