/*
 * Shows an AMap map in one of two modes chosen by the showSendBtn extra: the device's live
 * position with a send action that returns it, or a fixed point given by latitude and longitude
 * extras. The activity is also the map's LocationSource. activate creates one high-accuracy
 * AMapLocationClient, and its fixes reach onLocationChanged and are passed on to the map's
 * listener. deactivate stops and discards the client. The MapView's lifecycle methods are
 * forwarded from the activity's own.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示地图
 */
public class MapLocationActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, AMapLocationListener, LocationSource {

	private final String tag = MapLocationActivity.class.getSimpleName();
	private MapView mapView;
	private AMap aMap;
	private String address;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption clientOption;
	private LocationSource.OnLocationChangedListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_map_location);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate with the saved state before its map is fetched; the
		// later lifecycle overrides forward the rest.
		mapView.onCreate(savedInstanceState);
		CXYApplication.getInstance().addActivity(this);

		// 初始化地图
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		if (aMap != null) {
			LatLng startLatLng;
			Intent intent = getIntent();
			if (intent.getBooleanExtra("showSendBtn", false)) {
				//显示当前位置
				setTitle(R.string.current_location_map);
				//显示发送按钮
				setMenuResId(R.menu.menu_map_location, this);
				showLocation(null);
			} else {
				//显示所点位置
				setTitle(R.string.location_map);
				// Missing extras default to 0, so without coordinates the map centres on latitude
				// 0, longitude 0.
				startLatLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
				showLocation(startLatLng);
			}
		}
	}

	/**
	 * 如果startLatLng为null显示定位的当前位置
	 * @param startLatLng
	 */
	private void showLocation(LatLng startLatLng) {
		//设置监听事件
		aMap.setLocationSource(this);
		if (startLatLng != null) {
			//设置中心位置
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 15));
		}
		//设置定位按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		//设置缩放级别
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		//地图显示定位坐标
		aMap.setMyLocationEnabled(true);
	}

	@Override
	public void initViews() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops and releases the location client whenever the activity is paused.
		deactivate();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		//在activity执行onDestroy时执行mapView.onDestroy()，及时释放资源
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		//返回选中的位置详细地址
		Intent intent = new Intent();
		// getMyLocation is read once; without a fix yet the send button tap is ignored.
		Location myLocation = aMap.getMyLocation();
		if (myLocation == null) {
			return false;
		}
		// The address is read from the fix's extras under "desc"; with no extras the address extra
		// is null while the coordinates are still returned.
		Bundle extras = myLocation.getExtras();
		intent.putExtra("latitude", myLocation.getLatitude());
		intent.putExtra("longitude", myLocation.getLongitude());
		intent.putExtra("address", extras != null ? extras.getString("desc") : null);
		LogUtil.d(tag, myLocation.getProvider() + " " + myLocation.getAccuracy() + " " +
				extras);
		setResult(0, intent);
		finish();
		return false;
	}


	/**
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationListener != null && amapLocation != null) {
			// Error code 0 marks a successful fix; only those reach the map's listener, and any
			// other code is just logged.
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				// 显示系统小蓝点
				locationListener.onLocationChanged(amapLocation);
			} else {
				Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * 定位相关代码
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// The client is built once per activation; a repeated activate only swaps the listener,
		// and deactivate's nulling makes the next activate build a new client.
		if (locationClient == null) {
			//初始化定位
			locationClient = new AMapLocationClient(this);
			//初始化定位参数
			clientOption = new AMapLocationClientOption();
			//设置定位回调监听
			locationClient.setLocationListener(this);
			//设置为高精度定位模式
			clientOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			locationClient.setLocationOption(clientOption);
			// 记得此处只需要启动一次定位即可，因为定位蓝点可以实时显示位置移动。
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Clearing the listener first makes the null check in onLocationChanged drop any fix that
		// arrives after deactivation.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}
}
