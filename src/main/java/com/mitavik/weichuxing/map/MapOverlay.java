/*
 * Draws a list of points on an AMap as grid-clustered markers and regroups them whenever the
 * camera stops moving. It also draws return-area polygons, a row of car markers with one selected,
 * a single "my car" marker, and a walking route. setMarkerListall stores the points and calls
 * setFlag. getClusterItemListInView then groups the points that are on screen into
 * MyGaodeImageView clusters, and resetMarks reuses earlier markers by key. The mode held in flag
 * decides which car marker and whether polygons appear. Taps are forwarded to the
 * ClusterClickListener.
 */
package com.mitavik.weichuxing.map;

import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.test.ScrollingTextView;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter,RouteSearch.OnRouteSearchListener{
    private static final String TAG = MapOverlay.class.getSimpleName();
    /**
     * Every point last passed to setMarkerListall; both clustering and polygon drawing read from
     * it.
     */
    private ArrayList<ClusterItem> markerListall;
    private AMap aMap;
    /**
     * Polygons now on the map; each setPolygonsVisable call removes all of them before drawing new
     * ones.
     */
    private ArrayList<Polygon> mPolygons;
    /**
     * Clusters now on screen; resetMarks compares new clusters against these so it can reuse their
     * markers.
     */
    private ArrayList<MyGaodeImageView> clustersMarker;
    /**
     * The one marker placed by addSingleClusterItem, replaced on each call.
     */
    private Marker cluster;
    /**
     * Car markers in list order. A marker's index here equals its snippet, so
     * setItemMClustersCar(i) and tap handling refer to the same car. Null until setMClustersCar
     * first runs.
     */
    private ArrayList<Marker> carMarker;
    /**
     * Display mode. 0 draws polygons and uses shortRentCar, 1 uses longRentCar, 3 uses
     * bigCustomCar, and 2 hides all three.
     */
    private int flag=0;
    private Marker shortRentCar;//短租车位置
    private Marker longRentCar;//长租车位置
    private Marker bigCustomCar;//大客车位置
    private ClusterClickListener mClusterClickListener;

    /**
     * The walking route now drawn. It is removed before any new query and on most resets, so at
     * most one route stays visible.
     */
    private WalkRouteOverlay walkRouteOverlay;
    private RouteSearch routeSearch;
    /**
     * Info-window view, inflated once and then refilled for every marker.
     */
    private View view;

    public void setOnClusterClickListener(ClusterClickListener mClusterClickListener){
        this.mClusterClickListener=mClusterClickListener;
    }

    /**
     * Registers this object as the map's camera, marker-click, map-click and info-window handler,
     * and as the route-search listener. It then adds three hidden car markers at (0,0) that
     * setMyCar later moves and shows.
     */
    public MapOverlay(AMap aMap){
        this.aMap=aMap;
        this.flag=0;
        markerListall=new ArrayList<ClusterItem>();
        clustersMarker=new ArrayList<MyGaodeImageView>();
        mPolygons=new ArrayList<Polygon>();

        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setInfoWindowAdapter(this);
        routeSearch=new RouteSearch(MyAppcation.getMyAppcation());
        routeSearch.setRouteSearchListener(this);

        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.seek_img_car))
                .position(new LatLng(0,0));
        // The same options object is used for all three markers, so they start with the same icon
        // and position.
        shortRentCar=aMap.addMarker(markerOptions);
        longRentCar=aMap.addMarker(markerOptions);
        bigCustomCar=aMap.addMarker(markerOptions);
        shortRentCar.setVisible(false);
        longRentCar.setVisible(false);
        bigCustomCar.setVisible(false);
    }

    /**
     * Changes the mode and clears the walking route and the car markers. Clusters and polygons are
     * left alone; setMarkerListall redraws those after calling this.
     */
    public void setFlag(int type){
        this.flag=type;
        //删除走路线
        if(walkRouteOverlay!=null){
            walkRouteOverlay.removeFromMap();
        }
        if(carMarker!=null){
            for (Marker item : carMarker) {
                item.remove();
            }
            carMarker.clear();
        }
    }

    /**
     * Fully replaces the clustered points. A null list just clears the map's clusters. If drawing
     * the polygons fails, the clusters stay drawn and only a message is shown.
     */
    public void setMarkerListall(List<ClusterItem> mPoints,int type) {

        // Removing every old marker here leaves clustersMarker empty, so resetMarks cannot reuse
        // anything and each cluster gets a new marker.
        for (MyGaodeImageView myGaodeImageView : clustersMarker) {
            myGaodeImageView.reMoveMarker();
        }
        clustersMarker.clear();
        markerListall.clear();

        setFlag(type);

        if(mPoints!=null){
            markerListall.addAll(mPoints);
        }

        int gridSize=0;//最大缩放级别时不聚合
        float leveltemp = aMap.getCameraPosition().zoom;
        // The zoom is compared as an exact float. Only a zoom equal to the maximum gets grid 0;
        // for example, max 19 with zoom 18.9 still uses 40dp.
        if (aMap.getMaxZoomLevel() != leveltemp) {
            gridSize = Tools.dp2px (40);
        }
        resetMarks(getClusterItemListInView(gridSize));
        try{
            setPolygonsVisable();
        }catch (Exception e){
            MyException.printStackTrace(e);
            Tools.showMessage("获取还车范围失败!");
        }
    }

    /**
     * 根据地图视角，获得可视范围内的点的集合
     * @param gridSize 聚合半径，像素
     */
    private ArrayList<MyGaodeImageView> getClusterItemListInView(int gridSize) {
        // The visibility test uses the full screen size from ScreenUtils, with inclusive edges. A
        // point projected exactly at x == width still counts as on screen.
        Projection projection=aMap.getProjection();
        int widthPixels=ScreenUtils.getScreenWidth (MyAppcation.getMyAppcation());
        int heightPixels=ScreenUtils.getScreenHeight (MyAppcation.getMyAppcation());

        /**
         * 将可视范围内的点放到另一个List中
         */
        ArrayList<ClusterItem> clusterItemListInView =new ArrayList<ClusterItem>();
        for (ClusterItem mp:markerListall){
            Point p=projection.toScreenLocation(mp.getLatLng());
            //如果在当前可视范围内，添加至clusterItemListInView
            if(p.x>=0&&p.y>=0&&p.x<=widthPixels&&p.y<=heightPixels){
                clusterItemListInView.add(mp);
            }
        }
        ArrayList<MyGaodeImageView> newClustersMarker=new ArrayList<MyGaodeImageView>();


        /**
         * 将可以放到一个网格内的点放在一个集合内
         */
        for (ClusterItem mp:clusterItemListInView) {
            boolean isIn=false;
            for (MyGaodeImageView cluster:newClustersMarker) {
                if (cluster.getBounds().contains(mp.getLatLng())) {
                    cluster.addClusterItem(mp);
                    isIn=true;
                    // The break means a point is added to at most one cluster.
                    break;
                }
            }
            if(!isIn){
                MyGaodeImageView tem=new MyGaodeImageView (mp,gridSize,projection,aMap,flag);
                newClustersMarker.add(tem);
            }
        }

        return newClustersMarker;
    }

    /**
     * 将每个聚合点设置key，若是单个marker,key则是其建立者ClusterItem
     * @param newClustersMarker
     */
    private void resetMarks(ArrayList<MyGaodeImageView> newClustersMarker) {
        //更换key值
        //新点如果和之前的点重复,就使用之前的图标
        //新点如果和之前的点不重复，就替换一个
        for (MyGaodeImageView mmc:newClustersMarker) {
            // Must run before getKey, because the key is set here.
            mmc.setKeyAndOptions();
            ClusterItem key=mmc.getKey();
            if(key!=null){
                for(MyGaodeImageView lastMmc:clustersMarker){
                    // Keys are compared by reference. A new cluster takes over the marker of an
                    // earlier cluster keyed by the same ClusterItem object, so the icon is not
                    // redrawn. If several earlier clusters match, the last one wins.
                    if(lastMmc.getKey()==key){
                        mmc.setMarker(lastMmc.getMarker());
                    }
                }
                if(mmc.getMarker()==null){
                    mmc.addNewMarker();
                }
            }else{
                // A cluster without a key always gets a new marker.
                mmc.addNewMarker();
            }
        }
        //查看之前的点那些没有被用的，然后删除掉
        for (MyGaodeImageView myGaodeImageView : clustersMarker) {
            Marker marker=myGaodeImageView.getMarker();
            boolean isIn=false;
            for (MyGaodeImageView myGaodeImageView2 : newClustersMarker) {
                if(myGaodeImageView2.getMarker()==marker){
                    isIn=true;
                }
            }
            if(!isIn){
                marker.remove();
            }
        }

        // The new clusters become the baseline for the next regrouping.
        clustersMarker.clear();
        clustersMarker.addAll(newClustersMarker);
    }

    /**
     * Removes every previous polygon. In mode 0 it draws one polygon for each point that has a
     * non-empty network_range. Every item is cast to ResponseAllNetworkCoords.Point; a failing
     * cast throws out to the catch in setMarkerListall.
     */
    private void setPolygonsVisable(){
        for (Polygon item : mPolygons) {
            item.remove();
        }
        mPolygons.clear();

        //只有租赁区域的时候才显示范围
        if(flag==0){
            for (ClusterItem item : markerListall) {
                ResponseAllNetworkCoords.Point bean= (ResponseAllNetworkCoords.Point) item;
                if(bean.network_range!=null&&bean.network_range.size()>0){
                    PolygonOptions polgonOptions=new PolygonOptions();
                    for (ResponseAllNetworkCoords.Point.NetworkRange tempBean : bean.network_range) {
                        polgonOptions.add(new LatLng(tempBean.latitude,tempBean.longitude));
                    }
                    // The stroke is fully opaque. The fill uses the same color at alpha 0x4b,
                    // which is 75 of 255, about 29% opaque.
                    polgonOptions.strokeColor(0xff2eaedd);
                    polgonOptions.strokeWidth(1);
                    polgonOptions.fillColor(0x4b2eaedd);//注意 0x 在最前面 格式为 AARRGGBB ，前两位是透明度
                    Polygon polygonamap = aMap.addPolygon(polgonOptions);
                    mPolygons.add(polygonamap);
                }
            }
        }
    }

    /**
     * Frames during camera movement are ignored; regrouping waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 当移动地图或者缩放地图结束，事件发生后，根据当前视角的经纬度
     * 范围，和地图的缩放级别，重新分配聚合点的显示
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Same grid rule as setMarkerListall. This path keeps old markers for reuse and does not
        // redraw polygons or car markers. It reads the zoom from aMap rather than from the
        // parameter.
        int gridSize=0;//最大缩放级别时不聚合
        float leveltemp = aMap.getCameraPosition().zoom;
        if (aMap.getMaxZoomLevel() != leveltemp) {
            gridSize = Tools.dp2px (40);
        }
        ArrayList<MyGaodeImageView> newClustersMarker=getClusterItemListInView(gridSize);
        resetMarks(newClustersMarker);
    }

    /**
     * A null item hides all three car markers. Otherwise flag decides which marker moves and
     * shows. A walking route is then requested in every non-null case, including flag 2, where all
     * markers are hidden.
     */
    public void setMyCar(ClusterItem seekCarResponse) {

        if (seekCarResponse == null) {
            shortRentCar.setVisible(false);
            longRentCar.setVisible(false);
            bigCustomCar.setVisible(false);
        }else{
            LatLng latLng = seekCarResponse.getLatLng();
            switch (flag) {
                case 0:
                    shortRentCar.setPosition(latLng);
                    shortRentCar.setVisible(true);
                    longRentCar.setVisible(false);
                    bigCustomCar.setVisible(false);
                    break;
                case 1:
                    longRentCar.setPosition(latLng);
                    shortRentCar.setVisible(false);
                    longRentCar.setVisible(true);
                    bigCustomCar.setVisible(false);
                    break;
                case 2:

                    shortRentCar.setVisible(false);
                    longRentCar.setVisible(false);
                    bigCustomCar.setVisible(false);
                    break;
                case 3:
                    bigCustomCar.setPosition(latLng);
                    shortRentCar.setVisible(false);
                    longRentCar.setVisible(false);
                    bigCustomCar.setVisible(true);
                    break;
            }
            //行车走路到选中点的路线,如果距离很远  就移动
            startWalkRouteQuery(latLng);
        }
    }

    /**
     * Rebuilds the car markers from the list. Each marker stores its item as its object and its
     * list index as its snippet, which onMarkerClick parses back. Index 0 is then selected and the
     * camera fits every located car with 25dp padding. A null list only clears the markers.
     */
    public void setMClustersCar(ArrayList<ClusterItem> listClusterItem) {
        if (listClusterItem != null) {
            if (carMarker == null) {
                carMarker = new ArrayList<>();
            } else {
                for (Marker marker : carMarker) {
                    marker.remove();
                }
                carMarker.clear();
            }

            int size = listClusterItem.size();
            for (int i = 0; i < size; i++) {
                ClusterItem clusterItem =  listClusterItem.get(i);
                LatLng latlng = clusterItem.getLatLng();
                // A car at exactly (0,0) still gets a marker, but a hidden one, so marker indices
                // stay in step with list positions.
                if (latlng.latitude == 0 && latlng.longitude == 0) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_normal))
                            .position(latlng);
                    Marker marker = aMap.addMarker(markerOptions);
                    marker.setObject(clusterItem);
                    marker.setSnippet("" + i);
                    marker.setVisible(false);
                    carMarker.add(marker);
                }else {
                    if (clusterItem != null && clusterItem instanceof CarInfoBean) {
                        String isRedCar = ((CarInfoBean) clusterItem).is_red_car;
                        // A CarInfoBean whose is_red_car is "1" gets the red icon; every other car
                        // gets the normal icon.
                        if(isRedCar != null && isRedCar.equals("1")){
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_pressred))
                                    .position(latlng);
                            Marker marker = aMap.addMarker(markerOptions);
                            marker.setObject(clusterItem);
                            marker.setSnippet("" + i);
                            marker.setVisible(true);
                            carMarker.add(marker);
                        }else{
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_normal))
                                    .position(latlng);
                            Marker marker = aMap.addMarker(markerOptions);
                            marker.setObject(clusterItem);
                            marker.setSnippet("" + i);
                            marker.setVisible(true);
                            carMarker.add(marker);
                        }

                    }else{
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_normal))
                                .position(latlng);
                        Marker marker = aMap.addMarker(markerOptions);
                        marker.setObject(clusterItem);
                        marker.setSnippet("" + i);
                        marker.setVisible(true);
                        carMarker.add(marker);
                    }
                }
            }
            // This can start an asynchronous route query for car 0. The removal at the end of this
            // method only affects an overlay that is already drawn, so that route still appears
            // when its result arrives.
            setItemMClustersCar(0);

            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getInclude(listClusterItem), Tools.dp2px(25)), 1000, null);
        } else {
            if (carMarker == null) {
                carMarker = new ArrayList<>();
            } else {
                for (Marker marker : carMarker) {
                    marker.remove();
                }
                carMarker.clear();
            }
        }
        //删除走路线
        if(walkRouteOverlay!=null){
            walkRouteOverlay.removeFromMap();
        }
    }
    /**
     * Builds bounds from every point except those at exactly (0,0), which are treated as having no
     * position. For example, (0,0), (30,120) and (31,121) give a south-west corner of (30,120) and
     * a north-east corner of (31,121).
     */
    private LatLngBounds getInclude(ArrayList<ClusterItem> clusterItems) {
        LatLngBounds.Builder builder=new LatLngBounds.Builder();
        int size=clusterItems.size();
        for (int i=0;i<size;i++){
            if(clusterItems.get(i).getLatLng().latitude!=0||clusterItems.get(i).getLatLng().longitude!=0){
                builder.include(clusterItems.get(i).getLatLng());
            }
        }
        LatLngBounds bounds=builder.build();
        return bounds;
    }

    /**
     * Clears the route. If the user's location is known, it measures the straight-line distance in
     * km. Under 10 km it starts an asynchronous walking query, drawn in onWalkRouteSearched;
     * otherwise it only recenters the camera. It returns true only when a query was sent.
     */
    private boolean startWalkRouteQuery(LatLng latlng) {
        boolean hasRoute=false;
        //删除走路线
        if(walkRouteOverlay!=null){
            walkRouteOverlay.removeFromMap();
        }
        if(latlng!=null){
            if(MyAppcation.getMyAppcation().getMyLocation()!=null){
                //判断两点距离是否大于10公里
                //两点间直线距离，单位：米
                float s = AMapUtils.calculateLineDistance (MyAppcation.getMyAppcation().getMyLocation(), latlng)/1000;
                // For example, 2500 m gives 2.5, so a route is queried; 12000 m gives 12, so the
                // camera moves instead.
                if(s<10){
                    //距离小于10公里时规划步行路线
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            new LatLonPoint(MyAppcation.getMyAppcation().getMyLocation().latitude,MyAppcation.getMyAppcation().getMyLocation().longitude),
                            new LatLonPoint(latlng.latitude,latlng.longitude));
                    // 第一个参数表示路径规划的起点和终点
                    // 第二个参数表示步行查询模式
                    RouteSearch.WalkRouteQuery query =new RouteSearch.WalkRouteQuery(fromAndTo,0);
                    routeSearch.calculateWalkRouteAsyn(query);//开始算路
                    hasRoute=true;
                }else{
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                }
            }
        }
        return  hasRoute;
    }

    /**
     * 点击列表item
     * @param currentItem
     */
    public void setItemMClustersCar(int currentItem) {
        if(walkRouteOverlay!=null){
            walkRouteOverlay.removeFromMap();
        }
        if (carMarker != null) {
            int size = carMarker.size();
            for (int i = 0; i < size; i++) {
                if (i == currentItem) {
                    //红车选中图标
                    if(carMarker.get(i) != null){
                        Object object = carMarker.get(i).getObject();
                        if(object != null && object instanceof CarInfoBean && ((CarInfoBean) object).is_red_car != null &&  ((CarInfoBean) object).is_red_car.equals("1")){
                            carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_pressred));
                        }else{
                            carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_press));
                        }
                    }else{
                        carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_press));
                    }
                    LatLng latlng = carMarker.get(i).getPosition();
                    if(latlng.latitude != 0 || latlng.longitude != 0){
                        startWalkRouteQuery(carMarker.get(i).getPosition());
                    }

                } else {
                    //红车标识
                    if(carMarker.get(i) != null){
                        Object object = carMarker.get(i).getObject();
                        if(object != null && object instanceof CarInfoBean && ((CarInfoBean) object).is_red_car != null &&  ((CarInfoBean) object).is_red_car.equals("1")){
                            carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_pressred));
                        }else{
                            carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_normal));
                        }
                    }else{
                        carMarker.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.home_icon_car_normal));
                    }

                }
            }
        }
    }

    /**
     * Replaces the previous single marker. The item is stored as its object, so a tap goes through
     * onMarkerClick by the item's type.
     */
    public void addSingleClusterItem(ClusterItem t) {
        if (cluster != null) {
            cluster.remove();
        }

        LatLng latlng = t.getLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.search_icon_gps)).position(latlng).title(latlng + "");
        cluster = aMap.addMarker(markerOptions);
        cluster.setObject(t);
    }

    /**
     * 标记点击事件
     **/
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (object instanceof ClusterItem) {
            ClusterItem clusterItem = (ClusterItem) object;
            switch (clusterItem.getType()){
                case ClusterItem.TYPE_NETWORK:
                    // With no listener set, the car markers are not cleared either.
                    if (mClusterClickListener != null) {
                        setMClustersCar(null);
                        mClusterClickListener.onMarkerClick(clusterItem);
                    }
                    break;
                case ClusterItem.TYPE_CAR:
                    //写入显示车标序号
                    String snippet = marker.getSnippet();
                    // The snippet holds the list index written by setMClustersCar. A bad number is
                    // caught and the tap is still consumed.
                    if ( snippet != null) {
                        try{
                            setItemMClustersCar(Integer.parseInt(snippet));
                            if (mClusterClickListener != null) {
                                mClusterClickListener.onCarMarkerClick(clusterItem,Integer.parseInt(snippet));
                            }
                        }catch (Exception e){
                            MyException.printStackTrace(e);
                        }
                    }
                    return true;
                case ClusterItem.TYPE_ORDER:
                    break;

            }
        }else if(object instanceof MyGaodeImageView){
            MyGaodeImageView c= (MyGaodeImageView) object;
            //根据item的多少，设置恰当的显示区域
            ArrayList<ClusterItem> clusterItems=c.getIncludeMarkers();
            // Members at (0,0) are left out of the bounds by getInclude; the zero padding fits the
            // remaining members to the map's edges.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(getInclude(clusterItems), 0, 0, 0, 0), 1000, null);
            return true;
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mClusterClickListener.onMapClick();

        //删除走路线
        if(walkRouteOverlay!=null){
            walkRouteOverlay.removeFromMap();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow supplies the whole window.
        return null;
    }

    /**
     * A marker without an object gets null, so no custom window. The single shared view is
     * refilled each time. The go button's listener is replaced too, so it always reports the
     * marker shown last.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        Object object = marker.getObject();
        if(object==null){
            return null;
        }

        if(view==null){
            view= LayoutInflater.from (MyAppcation.getMyAppcation()).inflate (R.layout.map_infowindow,null);
        }

        ScrollingTextView name=(ScrollingTextView)view.findViewById(R.id.name);
        ImageView go=(ImageView)view.findViewById(R.id.img_go);

        final ClusterItem clusterItem=(ClusterItem)object;

        if(MyAppcation.getMyAppcation().getLocation()!=null){
            //两点间直线距离，单位：米
            float s = AMapUtils.calculateLineDistance (MyAppcation.getMyAppcation().getMyLocation(), clusterItem.getLatLng());
            String distance;
            // Above 1000 m the distance is shown in km, otherwise in m. For example, 2350 m passes
            // 2.35 to getDestenceString with a "km" suffix.
            if (s>1000){
                distance="距您"+ StringTools.getDestenceString(s/1000)+"km  ";
            }else{
                distance="距您"+ StringTools.getDestenceString(s)+"m  ";
            }
            String nameStr=distance +clusterItem.getName();
            //设置距离名称颜色
            SpannableStringBuilder builder= StringTools.getStyle(0,distance,nameStr,0,0xff2eaedd);
            name.setText(builder);
        }else{
            name.setText(clusterItem.getName());
        }

        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mClusterClickListener!=null){
                    mClusterClickListener.onClickGo(clusterItem);
                }
            }
        };
        go.setOnClickListener(listener);

        return view;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if(errorCode == 1000){
            if (walkRouteResult != null && walkRouteResult.getPaths()!= null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if(walkRouteOverlay != null){
                        walkRouteOverlay.removeFromMap();
                    }
                    walkRouteOverlay = new WalkRouteOverlay(aMap, walkPath,walkRouteResult.getStartPos(),walkRouteResult.getTargetPos());
                    walkRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    walkRouteOverlay.addToMap();
                    LatLngBounds.Builder b=new LatLngBounds.Builder();
                    for (WalkStep bean : walkPath.getSteps()) {
                        for (LatLonPoint item : bean.getPolyline()) {
                            b.include(new LatLng(item.getLatitude(),item.getLongitude()));
                        }
                    }
                    LatLngBounds bounds=b.build();
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, Tools.dp2px(60)) , 1000, null);
                }
            }
        }
    }
}
