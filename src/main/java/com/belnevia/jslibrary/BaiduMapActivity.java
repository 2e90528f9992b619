/*
 * Shows a Baidu map in one of two modes chosen by intent extras. If "markersKey" is present, each
 * entry is parsed into parallel longitude, latitude and title arrays, a marker is dropped for
 * each, and the map centres on the first. Otherwise the from and to coordinates are read and a
 * walking route search is started; onGetWalkingRouteResult draws the returned route. A location
 * client is started first and reports fixes into the lon/lat fields. The map view's lifecycle is
 * forwarded from onResume, onPause and onDestroy.
 */
package com.belnevia.jslibrary;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends AbsFragmentActivity  implements OnGetRoutePlanResultListener{
	
	private BaiduMap mBaiduMap;
	/**
	 * The latest fix is written here by MyLocationListener.
	 */
	double lon = 0;
	double lat = 0;
	/**
	 * These parallel arrays are indexed per marker. They start empty, so drawImg loops zero times
	 * when there are no markers.
	 */
	double[] lonArr=new double[0];
	double[] latArr=new double[0];
	
	String[] markTitleArr=new String[0];
	private MapView mapView=null;

	//---------------------------------定位SDK的核心类
	LocationClient mLocClient;
	public MyLocationListener myListener = new MyLocationListener();
	/**
	 * The scan span is 1000*60 = 60000 ms, so one location request a minute.
	 */
	int updateLocationTime=1000*60;//刷新地图时间，毫秒计
	class MyLocationListener implements BDLocationListener {
		 
		private MyLocationListener() {
		}
		 
	    @Override
	    public void onReceiveLocation(BDLocation location) {
	        // Each fix overwrites both fields; nothing is kept from earlier fixes.
	        lon=location.getLongitude();
			lat=location.getLatitude();
	    }
	 
	}
	 
	
	public RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The location client is created and started before super.onCreate and the layout, since
		// it does not depend on the map view.
		this.initMap();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map_main);
		this.initView();
		
		// Each entry has the form "lon:lat:title". For example, "116.40:39.90:Home" gives lon
		// 116.40, lat 39.90 and title "Home", while "116.40" alone gives lat 0 and an empty title.
		String[] strs=this.getIntent().getStringArrayExtra("markersKey");
		if(null!=strs){
			lonArr=new double[strs.length];
			latArr=new double[strs.length];
			markTitleArr=new String[strs.length];

			int len =strs.length;
			for(int i=0;i<len;i++){
				// Only the first three colon-separated parts are used, so a title that contains
				// ':' is cut at that colon.
				String[] parts=strs[i].split(":");
				lonArr[i]=parseLocation(parts[0]);
				latArr[i]=parts.length>1?parseLocation(parts[1]):0;
				markTitleArr[i]=parts.length>2?parts[2]:"";
			}
			this.drawImg();
		}else{
			// A missing coordinate extra stays 0, and an unparsable one also becomes 0 through
			// parseLocation.
			double fromToLat = 0;
			if(null != getIntent().getStringExtra("toLatKey")){
				fromToLat = parseLocation(getIntent().getStringExtra("toLatKey"));
			}
			double fromToLon = 0;
			if(null != getIntent().getStringExtra("toLonKey")){
				fromToLon = parseLocation(getIntent().getStringExtra("toLonKey"));
			}
			double fromFromLat = 0;
			if(null != (getIntent().getStringExtra("fromLatKey"))){
				fromFromLat = parseLocation(getIntent().getStringExtra("fromLatKey"));
			}
			double fromFromLon = 0;
			if(null != getIntent().getStringExtra("fromLonKey")){
				fromFromLon = parseLocation(getIntent().getStringExtra("fromLonKey"));
			}
			// The argument order is to-lat, to-lon, from-lat, from-lon, to match walkingRoute's
			// parameters.
			walkingRoute(fromToLat,fromToLon,fromFromLat,fromFromLon);
			String fromTitle = getIntent().getStringExtra("fromTitleKey");
			String toTitle = getIntent().getStringExtra("toTitleKey");
		}
		
	}
	
	/**
	 * Returns 0.0 for any input that Double.parseDouble rejects, including null, which throws and
	 * is caught here. For example, "abc" gives 0.0.
	 */
	private double parseLocation(String value){
		double res = 0.00;
		try{
			res = Double.parseDouble(value);
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}
	
	private void initMap(){
		mLocClient = new LocationClient(this);     //声明LocationClient类
		mLocClient.registerLocationListener( myListener );    //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		// Asks for coordinates in bd09ll, Baidu's latitude/longitude system, which is the one the
		// map overlays are placed in.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(updateLocationTime);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	private void initView(){
		mapView = (MapView) findViewById(R.id.baidu_mapView);
		mBaiduMap = mapView.getMap();
		// The initial zoom is level 12; route results later rezoom through zoomToSpan.
		MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(12.0f);
        mBaiduMap.setMapStatus(status);
        
        // 初始化搜索模块，注册事件监听  
        mSearch = RoutePlanSearch.newInstance();  
        // The search is created here so that walkingRoute, called later in onCreate, can use it;
        // its results come back to this activity.
        mSearch.setOnGetRoutePlanResultListener(this);  
	}
	@Override
	public void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setMode(3);
		titleBar.setTitleName("地图展示");
		titleBar.setRightActionImage(R.drawable.com_tit_bt_map);
	}
	
	/**
	 * Adds one draggable marker at z-index 14 with the given icon and title.
	 */
	private void drawOverlayItem(LatLng geo, int drawableId, final String title,
			final String msg,boolean isLocation) {
		BitmapDescriptor icon = BitmapDescriptorFactory
				.fromResource(drawableId);
		 MarkerOptions option = new MarkerOptions()
	    .position(geo)
	    .icon(icon)
	    .zIndex(14)
	    .draggable(true)
	    .title(title)
	    .visible(true);
		mBaiduMap.addOverlay(option);
	}
	private void getPoints(LatLng startGP, LatLng endGp, int brushColor) {
		drawLine(startGP, endGp, brushColor);
	}
	//划线
	private void drawLine(LatLng pt1, LatLng pt2, int brushColor) {
		 
		// Builds a straight two-point polyline, 3 pixels wide, in the fixed ARGB colour
		// 0xAAFF0000, which is partly transparent red.
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(pt1);
		points.add(pt2);
		PolylineOptions ooPolyline = new PolylineOptions().width(3)
			    .color(0xAAFF0000).points(points);
		 mBaiduMap.addOverlay(ooPolyline);
			
	}
	private void drawLines(LatLng pt1, LatLng pt2, int brushColor) {
		getPoints(pt1, pt2, brushColor);
	}
	/**
	 * Sets the my-location indicator at the point with direction 100 and animates the camera
	 * there. It does nothing when the map view is not set.
	 */
	private void getMyLocation(double mlat,double mlon){
		if(mapView!=null){
			MyLocationData locationData = new MyLocationData.Builder()
			.direction(100)
			.latitude(mlat)
			.longitude(mlon)
			.build();
			mBaiduMap.setMyLocationData(locationData);
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(mlat, mlon));
			mBaiduMap.animateMapStatus(update);
			
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(mapView!=null)
			mapView.onResume();
	}

	@Override
	protected void onPause() {
		if(mapView!=null)
			mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		//退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		// mSearch and mapView are destroyed without null checks, so both must have been set by
		// initView during onCreate.
		mSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
	private LatLng getGeoPoint(double lat, double lon) {
		LatLng point = new LatLng(lat,lon);
		return point;
	}
	
	/**
	 * Every marker uses the same icon; after they are drawn, the map centres on the first entry,
	 * and no centring happens when there are zero entries.
	 */
	private void drawImg(){
		int imageId = R.drawable.map_icon3;
		int len = lonArr.length;
		for(int i=0;i<len;i++){
			
			drawOverlayItem(getGeoPoint(latArr[i], lonArr[i]), imageId, markTitleArr[i], "内容", false);
		}
		if(len>0)
			getMyLocation(latArr[0],lonArr[0]);
	}
	@Override  
    public void onGetDrivingRouteResult(DrivingRouteResult result) {  
  
		
    }  
	 @Override  
     public void onGetWalkingRouteResult(WalkingRouteResult result) {  
		 // A null result or any error code shows a toast and stops before any overlay is drawn.
		 if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
	         Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();  
	         return;
	        }  
	        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
	  
	        	WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);  
	            // The overlay becomes the marker click listener, so marker taps are handled by the
	            // route overlay.
	            mBaiduMap.setOnMarkerClickListener(overlay);  
	            // Only the first returned route line is drawn; zoomToSpan then fits the view to
	            // it.
	            overlay.setData(result.getRouteLines().get(0));  
	            overlay.addToMap();  
	            overlay.zoomToSpan();  
	            
	        }
    }
	

    /**
     * Replaces the default start and end pins with this app's pin_start and pin_end drawables.
     */
    class MyWalkingRouteOverlay extends WalkingRouteOverlay {  
  
  
        public MyWalkingRouteOverlay(BaiduMap baiduMap) {  
            super(baiduMap);  
        }  
  
        @Override  
        public BitmapDescriptor getStartMarker() {  
            return BitmapDescriptorFactory  
                    .fromResource(R.drawable.pin_start);  
        }  
  
        @Override  
        public BitmapDescriptor getTerminalMarker() {  
            return BitmapDescriptorFactory  
                    .fromResource(R.drawable.pin_end);  
        }  
    }
    
  
    @Override  
    public void onGetTransitRouteResult(TransitRouteResult result) {  
  
           
  
  
    }  
    
    /**
    
     * toLat,toLon 终点经纬度
     
     * fromLat,fromLon 起点经纬度
     
     * */ 
    private void walkingRoute(double toLat,double toLon,double fromLat,double fromLon){

        //路线
      PlanNode stNode = PlanNode.withLocation(new LatLng(fromLat,fromLon));
      PlanNode enNode = PlanNode.withLocation(new LatLng(toLat,toLon));
      // The search runs asynchronously and delivers its result to onGetWalkingRouteResult.
      mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode)); 

        }	
    
    
}
