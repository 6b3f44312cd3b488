/*
 * Shows the user's position and nearby cars on a Baidu map, and runs the car maintenance workflow
 * from it. Location results arrive about every two seconds through MyLocationListener and update
 * the stored bd09ll position and the map dot. The first usable result centers the map and loads
 * cars, which showCarSite places into the cluster manager. Tapping a car opens a reusable detail
 * dialog whose buttons call the presenter; the presenter answers through the MainView callbacks
 * below, which dismiss the loading dialog and update the views. Location updates, the location
 * layer and the orientation sensor run only between onResume and onPause, and the last position is
 * saved in onDestroy for the next launch.
 */
package operation.wxzd.com.operation.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import javax.inject.Inject;

import operation.wxzd.com.operation.Constants;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.activity.CarDetailActivity;
import operation.wxzd.com.operation.activity.CarListActivity;
import operation.wxzd.com.operation.activity.LoginActivity;
import operation.wxzd.com.operation.activity.OrderListActivity;
import operation.wxzd.com.operation.activity.PersonActivity;
import operation.wxzd.com.operation.clusterutil.MarkerManager;
import operation.wxzd.com.operation.clusterutil.clustering.Cluster;
import operation.wxzd.com.operation.clusterutil.clustering.ClusterManager;
import operation.wxzd.com.operation.clusterutil.clustering.view.MyClusterItem;
import operation.wxzd.com.operation.common.QRCode;
import operation.wxzd.com.operation.dagger.component.DaggerMainComponent;
import operation.wxzd.com.operation.dagger.module.MainModule;
import operation.wxzd.com.operation.dagger.present.MainPresent;
import operation.wxzd.com.operation.dagger.view.MainView;
import operation.wxzd.com.operation.global.base.BaseFragment;
import operation.wxzd.com.operation.global.base.MyApplication;
import operation.wxzd.com.operation.model.CarBean;
import operation.wxzd.com.operation.model.CreateOrderBean;
import operation.wxzd.com.operation.utils.CommonUtil;
import operation.wxzd.com.operation.utils.GPSUtil;
import operation.wxzd.com.operation.utils.ToastUtil;
import operation.wxzd.com.operation.widget.CustomDialog;

/**
 * The fragment is its own listener for markers, map clicks, view clicks, the orientation sensor
 * and detail-dialog dismissal. onClick therefore dispatches every button by view id, and onDismiss
 * is attached only to the detail dialog, since the operation dialog gets its own dismiss listener.
 */
public class MapFragment extends BaseFragment<MainPresent> implements BaiduMap.OnMarkerClickListener, MainView, BaiduMap.OnMapClickListener, View.OnClickListener, SensorEventListener, DialogInterface.OnDismissListener {

    private static final String TAG = "MapFragment";
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    private MyLocationData locData;
    private MarkerManager mMarkerManager;
    private Marker selectMarker;
    /**
     * Read only by setCustomLocationIcon when it builds the location layer configuration.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Current position in bd09ll, the coordinate type set on the location client. Both values stay
     * 0 until the first network or GPS location, and getCarList and onDestroy rely on that.
     */
    public double mCurrentLantitude;
    public double mCurrentLongitude;
    /**
     * Kept so that sensor updates can rebuild the location data without losing the last accuracy
     * radius.
     */
    private float mCurrentAccracy;
    /**
     * Set to false by the first network or GPS location, so that centering, setting userLatLng and
     * the first car load happen once per fragment instance.
     */
    private volatile boolean isFristLocation = true;
    /**
     * Built lazily by the first showCarDetail and reused afterwards, so the dialog view fields
     * below are bound only once.
     */
    private CustomDialog dialogDetail;
    private TextView mCarNumCarStateDialogLayoutView;//车辆信息
    private TextView mTimeShareCarStateDialogLayoutView;//车辆信息
    private TextView mOnlineStutsCarStateDialogLayoutView;//车辆信息
    private TextView mShelveCarStateDialogLayoutView;//车辆信息
    private TextView mSmallButteryCarStateDialogLayoutView;//车辆信息
    private TextView mMoreCarStateDialogLayoutView;//车辆信息
    private TextView mCarStateCarStateDialogLayoutView;//车辆信息
    private TextView mDumpEnergyCarStateDialogLayoutView;//车辆信息
    private TextView mDistanceCarStateDialogLayoutView;//车辆信息
    private TextView mScanChargeCarStateDialogLayoutView;//车辆信息
    private TextView mStartOperationCarStateDialogLayoutView;//车辆信息
    private ImageView mOpenDoorCarStateDialogLayoutView;//车辆信息
    private ImageView mCloseDoorCarStateDialogLayoutView;//车辆信息
    private ImageView mFindCarCarStateDialogLayoutView;//车辆信息
    private View mCarStateDialogLayoutView;//车辆信息
    private ImageButton mBtnRefresh;
    private ImageButton mBtnScan;
    private ImageButton mBtnNav;
    private ImageButton mUser;
    private ImageButton mSearchCar;
    private SensorManager mSensorManager;
    /**
     * Heading in whole degrees from the orientation sensor, copied into every location data built
     * by either the sensor or the location callback.
     */
    private int mXDirection;
    private ClusterManager mClusterManager;
    /**
     * Last non-empty car list from the server; onActivityResult searches it for the car chosen in
     * the car list screen.
     */
    private List<CarBean> dataList;
    private View go_here;
    /**
     * Recreated by every showOperationDialog call, which also rebinds the form fields below;
     * finishOrderSuccess dismisses the current one.
     */
    private CustomDialog operationDialog;
    private CheckBox mInChargeView;//表单内容
    private CheckBox mShuntView;//表单内容
    private CheckBox mFixView;//表单内容
    private CheckBox mUpkeepView;//表单内容
    private CheckBox mOtherView;//表单内容
    private EditText mRemarkView;//表单内容
    private TextView mEndOperationView;
    /**
     * Order in progress. Set by CreateOrderSuccess, by an order picked from the order list, or by
     * showOperationDialog, and cleared once finishOrder succeeds; endOperation reads its order id.
     */
    private CreateOrderBean createOrderBean;
    private TextView operation_item;
    /**
     * Mode of the last showCarDetail call. When true, the start button reads as end and opens the
     * finish form instead of creating an order.
     */
    private boolean operating;
    /**
     * Car shown in the detail dialog. Cluster taps, car list results, QR lookups and operation
     * detail replace it, and the door, navigation and detail actions all act on it.
     */
    private CarBean carBean;
    /**
     * Decides whether closing the detail dialog brings the map buttons back. It is false from
     * order creation until the operation dialog closes, so the buttons stay hidden while the
     * chained order flow swaps dialogs.
     */
    boolean show = true;
    @Inject
    MainPresent mainPresent;

    /**
     * Only the refresh, scan and locate buttons change; the user, search and operation entries are
     * left as they are.
     */
    private void setVisiable(boolean visiable) {
        mBtnRefresh.setVisibility(visiable ? View.VISIBLE : View.GONE);
        mBtnScan.setVisibility(visiable ? View.VISIBLE : View.GONE);
        mBtnNav.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * All buttons route to onClick. Marker taps go to onMarkerClick, which passes them to the
     * marker manager shared with the cluster manager.
     */
    @Override
    protected void initListener() {
        mBtnRefresh.setOnClickListener(this);
        mBtnScan.setOnClickListener(this);
        mBtnNav.setOnClickListener(this);
        mUser.setOnClickListener(this);
        mSearchCar.setOnClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        operation_item.setOnClickListener(this);
    }

    @Override
    protected void injectComponent() {
        // The component is built with this fragment passed to MainModule, and presenter results
        // come back through the MainView callbacks below.
        DaggerMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mainModule(new MainModule(this))
                .build().inject(this);
    }

    @Override
    protected void iniData() {

    }

    /**
     * Mirrors onPause. It restarts location updates and asks for an immediate location instead of
     * waiting for the first two-second scan, re-enables the location layer and registers the
     * orientation sensor at UI rate; the isStarted and isMyLocationEnabled checks stop these steps
     * from running twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
        if (!mBaiduMap.isMyLocationEnabled()) {
            mBaiduMap.setMyLocationEnabled(true);
        }
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Refreshes cars and the operation state each time the fragment becomes visible again.
     * getCarList sends nothing until a position exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkData();
        }
    }

    /**
     * Must run before onResume, which registers with mSensorManager; initViews calls it first.
     */
    @Override
    protected void initVariables() {
        mSensorManager = (SensorManager) mHostActivity.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_map;
    }

    /**
     * controlAndShowMap runs right after the map is found because it creates the location client
     * and cluster manager that onResume, onPause and initListener use.
     */
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        initVariables();
        mMapView = view.findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        controlAndShowMap();
        mBtnRefresh = view.findViewById(R.id.btn_refresh);
        mBtnScan = view.findViewById(R.id.btn_scale);
        mBtnNav = view.findViewById(R.id.btn_nav);
        mUser = view.findViewById(R.id.user);
        mSearchCar = view.findViewById(R.id.search_car);
        operation_item = view.findViewById(R.id.operation_item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mMapView.onPause();
        // Stopping the client halts the two-second updates while the fragment is paused; onResume
        // starts it again.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (mBaiduMap.isMyLocationEnabled()) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        mSensorManager.unregisterListener(this);
    }

    private void checkData() {
        getCarList();
        getOperationState();
    }

    private void getOperationState() {
        presenter.getOperationState();
    }


    /**
     * Configures the map, creates the location client and its listener, connects the cluster
     * manager to map status changes and clicks, and restores the last saved center. It does not
     * start location updates; onResume does that.
     */
    private void controlAndShowMap() {

        // The child at index 1 is hidden only if it is an image or zoom control, so any other
        // child there stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //移除百度地图logo和比例尺
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        //初始化UI设置对象
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setOverlookingGesturesEnabled(false);

        //声明LocationClient类实例并配置定位参数
        mLocationClient = new LocationClient(getContext());
        //声明定位回调监听器
        myLocationListener = new MyLocationListener();
        //注册监听
        mLocationClient.registerLocationListener(myLocationListener);

        //初始化聚合对象
        mMarkerManager = new MarkerManager(mBaiduMap);
        mClusterManager = new ClusterManager<>(getContext(), mBaiduMap, mMarkerManager);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        //设置点击事件
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterItemClick(MyClusterItem clickItem) {
                // A single car tap opens the detail in non-operating mode, where the start button
                // creates a new order. Returning true consumes the click.
                carBean = clickItem.getRentalData();
                showCarDetail(false);
                return true;
            }
        });

        //设置点击事件
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyClusterItem> cluster) {
                // The cluster tap is consumed after zooming, so nothing else handles it.
                ClusterOnClick(cluster);
                return true;
            }
        });
        //设置自定义定位图标
        setCustomLocationIcon();
        //定位到上一次的位置
        showLastLocation();

        // These options are applied before onResume starts the client. Every location therefore
        // comes in bd09ll, matching the map, at intervals of about 2000 ms.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //定位间隔
        option.setScanSpan(2000);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
    }


    /**
     * Zooms to fit every car in a tapped cluster. The bounds builder grows to include each item
     * position, and the map animates to those bounds. A cluster with no items, or a null map, is
     * ignored.
     */
    private void ClusterOnClick(Cluster<MyClusterItem> clusterBaiduItems) {
        if (mBaiduMap != null && clusterBaiduItems.getItems().size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (MyClusterItem clusterBaiduItem : clusterBaiduItems.getItems()) {
                builder.include(clusterBaiduItem.getPosition());
            }
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Centers the map without animation on the position saved by onDestroy. Values are stored as
     * text such as "30.25". "0.0" means the last run never got a location and is skipped. Only the
     * latitude is checked, so an unparsable longitude ends in the catch and the map stays where it
     * was.
     */
    private void showLastLocation() {
        String lat = SPUtils.getInstance().getString("last_lantitude");
        String lot = SPUtils.getInstance().getString("last_longtitude");
        if (!TextUtils.isEmpty(lat) && !lat.equals("0.0")) {
            try {
                double lati = Double.parseDouble(lat);
                double loti = Double.parseDouble(lot);
                LatLng cenpt = new LatLng(lati, loti);
                //定义地图状态
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(cenpt)
                        .build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //改变地图状态
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the default location marker with the app drawable and makes both the fill and the
     * stroke of the accuracy circle transparent. The true argument enables direction, so the
     * sensor heading rotates the icon.
     */
    private void setCustomLocationIcon() {
        //自定义定位图标
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.img_map_point);
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker,
                getResColor(R.color.transparent), getResColor(R.color.transparent));
        mBaiduMap.setMyLocationConfiguration(config);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Constants.showInMap comes from the car list (search_car) and Constants.OPERATION from the
        // order list (operation_item).
        switch (requestCode) {
            case Constants.showInMap:
                if (resultCode == Activity.RESULT_OK) {
                    // The car list returns the car's position in WGS-84 together with its id. The
                    // id is matched against dataList, and the position is converted to bd09 before
                    // centering. A car missing from dataList, or a null dataList, leaves the map
                    // unchanged.
                    double lon = data.getDoubleExtra("lon", 0);
                    double lan = data.getDoubleExtra("lan", 0);
                    String autoId = data.getStringExtra("autoId");
                    if (dataList != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            CarBean bean = dataList.get(i);
                            if (autoId.equals(bean.getAutoId())) {
                                carBean = bean;
                                double[] bd09 = GPSUtil.gps84_To_bd09(lan, lon);
                                mapTo(bd09[0], bd09[1]);
                                showCarDetail(false);
                            }
                        }
                    }
                }
                break;
            case Constants.OPERATION:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen order becomes the current order, and its car detail is fetched
                    // with the current position. getOperationDetailSuccess then opens the detail
                    // in operating mode.
                    CreateOrderBean createOrderBean = (CreateOrderBean) data.getSerializableExtra("order");
                    this.createOrderBean = createOrderBean;
                    if (createOrderBean != null) {
                        showLoadingDialog();
                        presenter.getOperationDetail(createOrderBean.getAutoId(), mCurrentLongitude, mCurrentLantitude);
                    }
                }
                break;
            case IntentIntegrator.REQUEST_CODE:
                // The scanned text is treated as a URL, and only its query parameter y is used to
                // look up the car. A scan with no content, such as a cancelled one, does nothing.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result.getContents() != null) { //  如果扫描到了东西 (result.getContents()就是扫描到的东西)
                    ToastUtil.showToast("Scanned: " + result.getContents());
                    //获取二维码的唯一标识id
                    UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(result.getContents());
                    String y = urlQuerySanitizer.getValue("y");
                    LogUtils.d(TAG + y);
                    if (!TextUtils.isEmpty(y)) {
                        //根据该二维码的id去服务器获取数据
                        showLoadingDialog();
                        // getDetailSuccess shows the returned car in non-operating mode.
                        presenter.getDetail(y, mCurrentLongitude, mCurrentLantitude);
                    } else {
                        ToastUtil.showToast("错误的二维码");
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出前存储上次位置
        SPUtils.getInstance().put("last_lantitude", "" + mCurrentLantitude);
        SPUtils.getInstance().put("last_longtitude", "" + mCurrentLongitude);

        mMapView.onDestroy();
        mBaiduMap.removeMarkerClickListener(this);
    }

    /**
     * Loads nearby cars only once a position exists; a position of exactly 0,0 counts as none. The
     * bd09ll position is converted back to WGS-84 before the request.
     */
    private void getCarList() {
        if (mCurrentLongitude != 0 || mCurrentLantitude != 0) {
            double[] gps84 = GPSUtil.bd09_To_gps84(mCurrentLantitude, mCurrentLongitude);
            presenter.getCar(gps84[0], gps84[1]);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * The marker manager's return value decides whether the map consumes the tap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mMarkerManager.onMarkerClick(marker);
    }

    /**
     * Fills and opens the detail dialog for carBean. The operating flag is stored first because
     * onClick reads it when the start button is tapped. On the first call the dialog is inflated,
     * its views are bound, its buttons go to onClick and its dismissal goes to onDismiss; later
     * calls only refresh the texts. The map buttons are hidden while the dialog is open.
     */
    private void showCarDetail(boolean operating) {
        this.operating = operating;
        if (dialogDetail == null) {
            dialogDetail = new CustomDialog(mHostActivity, R.style.dialog_custom);
            dialogDetail.setContentView(R.layout.car_state_dialog_layout);
            mCarStateDialogLayoutView = dialogDetail.findViewById(R.id.car_state_dialog);
            mCarNumCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.car_num);
            mTimeShareCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.time_share);
            mOnlineStutsCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.online_stuts);
            mShelveCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.shelve);
            mSmallButteryCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.small_buttery);
            mMoreCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.more);
            mCarStateCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.car_state);
            mDumpEnergyCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.dump_energy);
            mDistanceCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.distance);
            mScanChargeCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.scan_charge);
            mStartOperationCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.start_operation);
            mOpenDoorCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.open_door);
            mCloseDoorCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.close_door);
            mFindCarCarStateDialogLayoutView = mCarStateDialogLayoutView.findViewById(R.id.find_car);
            go_here = mCarStateDialogLayoutView.findViewById(R.id.go_here);

            mOpenDoorCarStateDialogLayoutView.setOnClickListener(this);
            mCloseDoorCarStateDialogLayoutView.setOnClickListener(this);
            mFindCarCarStateDialogLayoutView.setOnClickListener(this);
            mStartOperationCarStateDialogLayoutView.setOnClickListener(this);
            mScanChargeCarStateDialogLayoutView.setOnClickListener(this);
            mMoreCarStateDialogLayoutView.setOnClickListener(this);
            go_here.setOnClickListener(this);
            dialogDetail.setOnDismissListener(this);
        }
        mCarNumCarStateDialogLayoutView.setText(carBean.getLicenseNo());
        // carBean and its terminal entity must be non-null here. Only getOperationDetailSuccess
        // checks them before calling.
        mTimeShareCarStateDialogLayoutView.setText(carBean.getTmnlRealEntity().getTmnlStatusName());
        mOnlineStutsCarStateDialogLayoutView.setText(carBean.getTmnlRealEntity().getIsOnlineName());
        mShelveCarStateDialogLayoutView.setText(carBean.getTmnlRealEntity().getBatteryStatusName());
        mSmallButteryCarStateDialogLayoutView.setText(carBean.getTmnlRealEntity().getSmallVoltageString());
        mCarStateCarStateDialogLayoutView.setText(getCarStateText(carBean.getAutoRentalStatusName()));
        // The charge is shown as a percentage: a terminal SOC of 80 becomes the text "电量：80%".
        mDumpEnergyCarStateDialogLayoutView.setText(getDumpEnergyText(carBean.getTmnlRealEntity().getTmnlSoc() + "%"));
        mDistanceCarStateDialogLayoutView.setText(getDistanceText(carBean.getConvertDistance()));
        mStartOperationCarStateDialogLayoutView.setText(operating ? "结束运维" : "开始运维");

        setVisiable(false);
        dialogDetail.show();
    }

    /**
     * Set only by the first location and not updated afterwards. It is the navigation start point
     * and stays null until a location arrives.
     */
    private LatLng userLatLng;

    /**
     * Uses the Baidu map app first, then the Amap app, and otherwise shows a dialog saying neither
     * is installed. Both routes end at carBean's terminal position.
     */
    private void startNavigartion() {
        if (AppUtils.isInstallApp("com.baidu.BaiduMap")) {
            startBaiDuNavigation(userLatLng);
        } else if (AppUtils.isInstallApp("com.autonavi.minimap")) {
            startGaodeMapNavigation();
        } else {
            showNoMapDialog();
        }
    }

    /**
     * The terminal reports WGS-84 coordinates, which are converted to bd09 for the Baidu app; the
     * start point is the bd09ll userLatLng. If the installed app cannot navigate, the exception is
     * only logged.
     */
    public void startBaiDuNavigation(LatLng startPoint) {
        double[] coor_bd09 = GPSUtil.gps84_To_bd09(carBean.getTmnlRealEntity().getTmnlLat(), carBean.getTmnlRealEntity().getTmnlLon());
        LatLng latLng = new LatLng(coor_bd09[0], coor_bd09[1]);
        NaviParaOption para = new NaviParaOption().startPoint(startPoint).endPoint(latLng).startName("我的位置").endName("");
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, getActivity());
        } catch (BaiduMapAppNotSupportNaviException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 调起高德地图的路线规划，起点为当前位置，终点为车辆位置
     */
    private void startGaodeMapNavigation() {
        // Without a fix yet the start is left out, so Amap starts from where the user is.
        String start = "";
        if (userLatLng != null) {
            // Amap works in GCJ-02, so the bd09ll start and the WGS-84 car position each go
            // through their own conversion.
            double[] gd_my_location = GPSUtil.bd09_To_Gcj02(userLatLng.latitude, userLatLng.longitude);
            Log.e(TAG, "起点: mCurrentLantitude=" + gd_my_location[0] + "  mCurrentLongitude=" + gd_my_location[1]);
            start = "&slat=" + gd_my_location[0] + "&slon=" + gd_my_location[1];
        }

        double[] gd_des_location = GPSUtil.gps84_To_Gcj02(carBean.getTmnlRealEntity().getTmnlLat(), carBean.getTmnlRealEntity().getTmnlLon());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String url = "androidamap://route?sourceApplication=amap" + start + "&sname=我的位置&dlat=" + gd_des_location[0] + "&dlon=" + gd_des_location[1] + "&dname=&dev=0&t=1";
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * 显示没有安装地图的对话框
     */
    public void showNoMapDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("由于您尚未安装百度地图或者高德地图，无法使用导航功能," + "请您下载最新版地图");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Each label helper adds a fixed caption in front of the value and wraps the result in a
     * SpannableString without applying any spans.
     */
    private CharSequence getDistanceText(String s) {
        return new SpannableString("相距" + s);
    }

    private CharSequence getDumpEnergyText(String chargeStatus) {
        return new SpannableString("电量：" + chargeStatus);

    }

    private CharSequence getCarStateText(String autoStatusName) {
        return new SpannableString("状态：" + autoStatusName);
    }

    /**
     * Receives locations from mLocationClient about every two seconds while the client is started.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Nothing happens until the map view exists, and a null location is ignored.
            if (location == null || mMapView == null) {
                return;
            }
            // Network and GPS fixes update the stored position and the map dot. Every other
            // location type is only logged here and leaves the previous position in place.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();

                // The map dot gets the current sensor heading together with the new position and
                // accuracy radius.
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(mXDirection).latitude(mCurrentLantitude)
                        .longitude(mCurrentLongitude).build();
                mCurrentAccracy = location.getRadius();
                mBaiduMap.setMyLocationData(locData);

                // First usable location only: records userLatLng, animates the map to it and loads
                // cars, now that getCarList has a position.
                if (isFristLocation) {
                    isFristLocation = false;
                    userLatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(userLatLng);
                    mBaiduMap.animateMapStatus(u);
                    getCarList();
                }
            } else {
                LogUtils.e(TAG, "错误码: " + location.getLocType());
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
            }
            // The offline toast appears each time such a result arrives, which can be every scan
            // interval.
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                ToastUtil.showToast("当前处于离线状态");
            }
            if (location.getLocType() == BDLocation.TypeServerError) {
            }
            if (location.getLocType() == BDLocation.TypeCriteriaException) {
            }
        }
    }

    /**
     * Updates the heading of the location dot from the first value of the orientation sensor, but
     * only when it changed by more than one degree since the previous event. lastX is updated on
     * every event. Starting from 0.0, a reading of 0.5 changes nothing but becomes the reference;
     * a following reading of 2.0 differs by 1.5 and sets mXDirection to 2.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mXDirection = (int) x;
            // 构造定位数据
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy).direction(mXDirection)
                    .latitude(mCurrentLantitude)
                    .longitude(mCurrentLongitude).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    // 上次的方向
    private Double lastX = 0.0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * One dispatcher, keyed by view id, for the map buttons, the detail dialog buttons and the end
     * button of the operation form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_operation:
                endOperation();
                break;
            case R.id.more:
                goToDetail();
                break;
            case R.id.close_door:
                closeDoor();
                break;
            case R.id.open_door:
                openDoor();
                break;
            case R.id.find_car:
                findCar();
                break;
            case R.id.scan_charge:
                scanCharge();
                break;
            case R.id.start_operation:
                // In operating mode the button opens the finish form for the current order;
                // otherwise it creates a new order for carBean.
                if (operating) {
                    showOperationDialog(createOrderBean);
                } else {
                    startOperation();
                }
                break;
            case R.id.go_here:
                startNavigartion();
                break;
            case R.id.user:
                goToUser();
                break;
            case R.id.search_car:
                // The car list receives the current bd09ll position, and a chosen car comes back
                // under Constants.showInMap.
                Intent intent = new Intent(mHostActivity, CarListActivity.class);
                intent.putExtra("lat", mCurrentLantitude);
                intent.putExtra("lon", mCurrentLongitude);
                startActivityForResult(intent, Constants.showInMap);
                break;
            case R.id.btn_refresh:
                //刷新主界面的运维状态
                getOperationState();
                getCarList();
                break;
            case R.id.btn_scale:
                QRCode.startQRCodeActivity(mHostActivity);
                break;
            case R.id.btn_nav:
                // Recenters on the current position at the same zoom level used for cars.
                mapTo(mCurrentLantitude, mCurrentLongitude);
                break;
            case R.id.operation_item:
                Intent orderListIntent = new Intent(getContext(), OrderListActivity.class);
                // The order list is opened for a result; a returned order arrives in
                // onActivityResult under Constants.OPERATION.
                orderListIntent.putExtra("checkBack", true);
                startActivityForResult(orderListIntent, Constants.OPERATION);
                break;
            default:
                break;
        }
    }

    /**
     * Jumps without animation to a bd09 point at zoom 13. WGS-84 positions must be converted
     * first, as onActivityResult does.
     */
    private void mapTo(double lan, double lon) {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lan, lon), 13f));
    }

    /**
     * The detail screen gets the car id and the current bd09ll position.
     */
    private void goToDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("autoId", carBean.getAutoId());
        bundle.putDouble("lon", mCurrentLongitude);
        bundle.putDouble("lat", mCurrentLantitude);
        startActivity(CarDetailActivity.class, bundle);
    }

    /**
     * At least one task checkbox must be ticked. The joined task tags, the trimmed remark and the
     * current order id are sent. The form fields exist only after showOperationDialog, which is
     * the only dialog holding this end button.
     */
    private void endOperation() {
        String checkStatus = getCheckStatus();
        if (TextUtils.isEmpty(checkStatus)) {
            ToastUtil.showToast("请选择运维内容");
        } else {
            showLoadingDialog();
            presenter.finishOrder(createOrderBean.getOrderId(), checkStatus, mRemarkView.getText().toString().trim());
        }
    }

    /**
     * Joins the tags of the checked boxes in a fixed order with semicolons and then drops the last
     * semicolon. For example, tags a and c checked give "a;c;" and then "a;c". With nothing
     * checked it returns null, which endOperation treats as empty.
     */
    private String getCheckStatus() {
        StringBuffer checkStatus = new StringBuffer();
        checkStatus.append(mInChargeView.isChecked() ? mInChargeView.getTag().toString() + ";" : "");
        checkStatus.append(mShuntView.isChecked() ? mShuntView.getTag().toString() + ";" : "");
        checkStatus.append(mFixView.isChecked() ? mFixView.getTag().toString() + ";" : "");
        checkStatus.append(mUpkeepView.isChecked() ? mUpkeepView.getTag().toString() + ";" : "");
        checkStatus.append(mOtherView.isChecked() ? mOtherView.getTag().toString() + ";" : "");
        String s = checkStatus.toString();
        if (TextUtils.isEmpty(s)) {
            s = null;
        } else {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private void scanCharge() {
    }

    /**
     * Creates an order for carBean's vehicle number under the saved phone. The loading dialog
     * stays up after CreateOrderSuccess, because that callback does not dismiss it and chains a
     * second request.
     */
    private void startOperation() {
        showLoadingDialog();
        //调接口
        presenter.createOrder(SPUtils.getInstance().getString("phone"), carBean.getAutoNo());
    }

    /**
     * Opening, closing and finding the car all call presenter.openDoor for the same vehicle and
     * differ only in the action code passed.
     */
    private void openDoor() {
        showLoadingDialog();
        presenter.openDoor(carBean.getAutoNo(), "01");
    }

    private void closeDoor() {
        showLoadingDialog();
        presenter.openDoor(carBean.getAutoNo(), "02");
    }

    private void findCar() {
        showLoadingDialog();
        presenter.openDoor(carBean.getAutoNo(), "03");
    }

    /**
     * Opens the login screen when no token is stored, otherwise the personal page.
     */
    private void goToUser() {
        String token = SPUtils.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(PersonActivity.class);
        }
    }

    /**
     * Car list result from getCarList; dismisses any loading dialog and redraws the markers.
     */
    @Override
    public void success(List<CarBean> data) {
        dismissLoadingDialog();
        showCarSite(data);
    }

    @Override
    public void error(String errorMsg) {
        dismissLoadingDialog();
        LogUtils.e(TAG, errorMsg);
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void openDoorSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.showToast(data);
    }

    @Override
    public void openDoorError(String error) {
        dismissLoadingDialog();
        ToastUtil.showToast(error);
    }

    /**
     * Marks the order as running. It keeps the map buttons hidden through the coming dialog
     * changes, shows the operation entry, stores the order and fetches its car detail, which
     * reopens the detail in operating mode.
     */
    @Override
    public void CreateOrderSuccess(CreateOrderBean createOrderBean) {
        show = false;
        operation_item.setVisibility(View.VISIBLE);
        this.createOrderBean = createOrderBean;
        presenter.getOperationDetail(createOrderBean.getAutoId(), mCurrentLongitude, mCurrentLantitude);
    }

    @Override
    public void CreateOrderError(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Closes the form, clears the current order and asks the server for the state again, which
     * hides the operation entry when no order remains.
     */
    @Override
    public void finishOrderSuccess(String data) {
        dismissLoadingDialog();
        ToastUtil.showToast(data);
        operationDialog.dismiss();
        createOrderBean = null;
        getOperationState();
    }

    /**
     * Closes the detail dialog and builds a fresh finish form on every call, rebinding the
     * checkbox and remark fields that endOperation reads. The form has its own dismiss listener
     * that restores the map buttons and resets show, because onDismiss is attached only to the
     * detail dialog.
     */
    private void showOperationDialog(CreateOrderBean createOrderBean) {
        if (dialogDetail != null && dialogDetail.isShowing()) {
            dialogDetail.dismiss();
            setVisiable(false);
        }

        operationDialog = new CustomDialog(getContext(), R.style.dialog_custom);
        operationDialog.setContentView(R.layout.car_operation_dialog_layout);
        View mView = operationDialog.findViewById(R.id.car_operation_dialog);

        mInChargeView = mView.findViewById(R.id.in_charge);
        mShuntView = mView.findViewById(R.id.shunt);
        mFixView = mView.findViewById(R.id.fix);
        mUpkeepView = mView.findViewById(R.id.upkeep);
        mOtherView = mView.findViewById(R.id.other);

        mRemarkView = mView.findViewById(R.id.remark);
        mEndOperationView = mView.findViewById(R.id.end_operation);

        mEndOperationView.setOnClickListener(this);
        operationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setVisiable(true);
                show = true;
            }
        });

        mEndOperationView.setText(operating ? "提交" : "结束运维");

        this.createOrderBean = createOrderBean;

        operationDialog.show();
        setVisiable(false);


    }

    @Override
    public void finishOrderError(String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Result of the QR lookup, shown in non-operating mode.
     */
    @Override
    public void getDetailSuccess(CarBean carBean) {
        dismissLoadingDialog();
        this.carBean = carBean;
        showCarDetail(false);
    }

    /**
     * The operation entry is visible only while the server reports an order; null means there is
     * none.
     */
    @Override
    public void getOperationState(CreateOrderBean object) {
        dismissLoadingDialog();
        operation_item.setVisibility(object != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The detail opens only when both the car and its terminal data are present, because
     * showCarDetail reads both.
     */
    @Override
    public void getOperationDetailSuccess(CarBean carBean) {
        dismissLoadingDialog();
        this.carBean = carBean;
        if (carBean != null && carBean.getTmnlRealEntity() != null) {
            showCarDetail(true);
        }
    }

    /**
     * An empty list only shows a toast and keeps the previous markers and dataList. Otherwise the
     * cluster items are replaced and the last non-empty corporation number is saved under copNo.
     * Only cars with a non-zero terminal longitude and a non-zero terminal latitude get a marker,
     * and the map is reset to the user at zoom 13 for each of them.
     */
    public void showCarSite(List<CarBean> data) {
        LogUtils.e(TAG, "车辆站点详情: " + data.toString());
        if (data.isEmpty()) {
            ToastUtil.showToast(getString(R.string.no_car));
        } else {
            dataList = data;
            //移除之前所有的点
            mClusterManager.clearItems();
            for (int i = 0; i < data.size(); i++) {
                CarBean bean = data.get(i);
                //公司编号留着用
                if (!CommonUtil.isEmptyString(bean.getCorpNo()))
                    SPUtils.getInstance().put("copNo", bean.getCorpNo());
                if (bean.getTmnlRealEntity().getTmnlLon() != 0 && bean.getTmnlRealEntity().getTmnlLat() != 0) {
                    mClusterManager.addItem(new MyClusterItem(bean));
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLantitude, mCurrentLongitude), 13f));
                }
            }
        }

    }


    /**
     * Runs when the detail dialog closes. The map buttons return only when show is true, meaning
     * no order flow has hidden them.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (show) {
            setVisiable(true);
        } else {
            setVisiable(false);
        }
    }
}
