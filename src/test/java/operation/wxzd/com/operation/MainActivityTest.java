/*
 * Robolectric tests of MainActivity. Each test signs in, launches the map screen and feeds
 * location fixes through the shadow LocationManager. It then checks markers, the requests the
 * server recorded, dialogs, toasts and started intents. Markers are the MapView children tagged
 * with a Marker: a numeric title marks a cluster of that many cars, and no title marks a single
 * car. Car positions are written in gps84 and converted with GPSUtil to bd09 for the map and to
 * gcj02 for route URIs, as the assertions compare them.
 */
package operation.wxzd.com.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import operation.wxzd.com.operation.activity.CarDetailActivity;
import operation.wxzd.com.operation.activity.CarListActivity;
import operation.wxzd.com.operation.utils.GPSUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map of cars, the car card with its commands, and the QR scan (jobs 2, 3, 5). */
public class MainActivityTest extends ScreenTestBase {

    /**
     * Most tests use this fix. Cars lie near it, while a fix at 39.9, 116.4 is far from every car.
     */
    private static final double LAT = 30.274, LON = 120.155;

    private MainActivity main;
    private MapView map;

    /**
     * Signs in with the given number before launching, so a test can choose the account.
     */
    private void start(String mobile) {
        signIn(mobile);
        main = launch(MainActivity.class, new Intent());
        map = main.findViewById(R.id.map);
    }

    private void fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Hands the fix to the shadow LocationManager as if the named provider had reported it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private void startAtFix() throws Exception {
        start(MOBILE);
        fix(LocationManager.NETWORK_PROVIDER, LAT, LON);
        // Returns once the fix has led to cars being drawn on the map.
        waitFor(() -> !markers().isEmpty());
    }

    private List<View> markers() {
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                markers.add(map.getChildAt(i));
            }
        }
        return markers;
    }

    /** The cars the markers stand for: a cluster counts its title, a lone car one. */
    private int carsShown() {
        int cars = 0;
        for (View view : markers()) {
            String title = ((Marker) view.getTag()).getTitle();
            // For example, markers titled 8 and 5 count as 13 cars.
            cars += title == null ? 1 : Integer.parseInt(title);
        }
        return cars;
    }

    /** Taps the marker at a car's reported (gps84) position, or the largest cluster (lat 0). */
    private void tap(double lat, double lon) {
        View best = null;
        double[] bd09 = GPSUtil.gps84_To_bd09(lat, lon);
        for (View view : markers()) {
            Marker marker = (Marker) view.getTag();
            // With lat 0, the numeric-titled marker with the largest title wins. Otherwise the
            // marker wins whose position matches the car's converted bd09 position within 1e-9 in
            // summed degrees. If nothing matches, best stays null and performClick fails the test.
            if (lat == 0 ? marker.getTitle() != null && (best == null
                    || Integer.parseInt(marker.getTitle()) > Integer.parseInt(((Marker) best.getTag()).getTitle()))
                    : Math.abs(marker.getPosition().latitude - bd09[0]) + Math.abs(marker.getPosition().longitude - bd09[1]) < 1e-9) {
                best = view;
            }
        }
        best.performClick();
        idle();
    }

    private void assertCentredOnFix(float zoom) {
        MapStatus status = map.getMap().getMapStatus();
        double[] bd09 = GPSUtil.gps84_To_bd09(LAT, LON);
        // A tolerance of 1e-4 degrees allows for rounding in the map status, while the zoom must
        // match within 0.01.
        assertEquals(bd09[0], status.target.latitude, 1e-4);
        assertEquals(bd09[1], status.target.longitude, 1e-4);
        assertEquals(zoom, status.zoom, 0.01);
    }

    private long count(String request) {
        // Counts recorded requests that contain the fragment anywhere, so a path or a JSON field
        // can be matched.
        return server.requests().stream().filter(r -> r.contains(request)).count();
    }

    /** The car card, once shown (the loading dialog is a dialog too). */
    private View card() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is still showing counts, so a dismissed card yields null.
            if (dialog.isShowing() && dialog.findViewById(R.id.car_state_dialog) != null) {
                return dialog.findViewById(R.id.car_state_dialog);
            }
        }
        return null;
    }

    private void scan(Intent scanner, int result, String contents) {
        // Null contents sends no data Intent, as a cancelled scan does; otherwise the code goes in
        // the SCAN_RESULT extra that IntentIntegrator reads.
        Intent data = contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents);
        shadowOf(main).receiveResult(scanner, result, data);
        idle();
    }

    @Test
    public void firstNetworkFixLoadsTheCarsAsClustersAndTheButtonsMoveTheMap() throws Exception {
        start("13800000002");
        fix(LocationManager.NETWORK_PROVIDER, LAT, LON);
        waitFor(() -> !markers().isEmpty());

        // The map's bd09 position goes out as gps84.
        String sent = server.requests().stream().filter(r -> r.startsWith("POST /api/auto/findautolist")).findFirst().get();
        JsonObject body = JsonParser.parseString(sent.substring(sent.indexOf('{'))).getAsJsonObject();
        assertEquals(LAT, body.get("lat").getAsDouble(), 1e-4);
        assertEquals(LON, body.get("lon").getAsDouble(), 1e-4);
        // The first fix centres the map at zoom 13, where the 13 nearby cars fall into 2 markers.
        assertCentredOnFix(13f);
        assertEquals(13, carsShown());
        assertEquals(2, markers().size());

        // Tapping the largest cluster zooms in past 13.5 and splits it into more markers, while
        // the car total stays 13.
        tap(0, 0);
        assertTrue(map.getMap().getMapStatus().zoom > 13.5f);
        assertTrue(markers().size() > 2);
        assertEquals(13, carsShown());

        // btn_nav goes back to the fix at zoom 13, so the markers merge back into 2.
        main.findViewById(R.id.btn_nav).performClick();
        idle();
        assertCentredOnFix(13f);
        assertEquals(2, markers().size());

        int before = server.requests().size();
        main.findViewById(R.id.btn_refresh).performClick();
        // With a position known, refresh sends two requests, one of them a second car-list call,
        // and operation_item becomes visible.
        waitForRequests(before + 2);
        assertEquals(2, count("POST /api/auto/findautolist"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.operation_item).getVisibility());
        assertEquals(13, carsShown());

        // The first back press only shows the exit toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyTheFirstFixCentresTheMapAndLoadsCars() throws Exception {
        start(MOBILE);
        // No position yet: refresh asks for the open-order state only.
        main.findViewById(R.id.btn_refresh).performClick();
        // A request that must not happen cannot be awaited, so the test sleeps briefly and then
        // drains the looper.
        Thread.sleep(300);
        idle();
        assertEquals(0, count("findautolist"));
        assertEquals(View.GONE, main.findViewById(R.id.operation_item).getVisibility());

        fix(LocationManager.GPS_PROVIDER, LAT, LON);
        waitFor(() -> !markers().isEmpty());
        // A later, distant fix from another provider must neither recentre the map nor load the
        // cars again.
        fix(LocationManager.NETWORK_PROVIDER, 30.5, 120.5);
        Thread.sleep(300);
        idle();
        assertEquals(1, count("findautolist"));
        assertCentredOnFix(13f);
    }

    @Test
    public void markerOpensTheCarCardWhoseButtonsCommandAndNavigate() throws Exception {
        startAtFix();
        tap(30.288, 120.146);
        View card = card();
        // texts(card) gathers the card's texts in view order, so this string pins both the values
        // and the order of the buttons.
        assertEquals("[浙A·D0013, 状态：备用, 车辆状态：, 空闲, 在线：, 离线, 电池状态：, 未充电, 小电瓶:12.5, 电量：81.0%, 相距2km, "
                + "开门, 关门, 寻车, 更多, 去这里, 开始运维]", texts(card).toString());
        card.findViewById(R.id.find_car).performClick();
        waitForToast("浙A·D0013寻车指令已发送");

        // No map app: the no-map dialog.
        card.findViewById(R.id.go_here).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("由于您尚未安装百度地图或者高德地图"));
        // Without either map app, no activity is started.
        assertNull(nextStarted(main));

        // The largest cluster is opened first so that the car at 30.276, 120.142 gets a marker of
        // its own.
        tap(0, 0);
        tap(30.276, 120.142);
        // The card variable from the first tap now shows the second car, so the same card view is
        // filled again.
        assertEquals("浙A·D0008", texts(card).get(0));
        assertTrue(texts(card).contains("在线"));
        card.findViewById(R.id.open_door).performClick();
        waitForToast("浙A·D0008开门指令已发送");
        card.findViewById(R.id.close_door).performClick();
        waitForToast("浙A·D0008关门指令已发送");
        assertTrue(server.requests().containsAll(Arrays.asList("GET /api/optorder/cmd/03/AUTO0013",
                "GET /api/optorder/cmd/01/AUTO0008", "GET /api/optorder/cmd/02/AUTO0008")));

        card.findViewById(R.id.more).performClick();
        Intent detail = nextStarted(main);
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        // More opens CarDetailActivity with the car's autoId, 1008, not with its car number.
        assertEquals("1008", detail.getStringExtra("autoId"));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With this one map package installed, the route URI starts near the fix and ends at the
        // car's gcj02 position.
        shadowOf(app.getPackageManager()).installPackage(amap);
        card.findViewById(R.id.go_here).performClick();
        Uri route = nextStarted(main).getData();
        double[] carGcj02 = GPSUtil.gps84_To_Gcj02(30.276, 120.142);
        assertTrue(route.toString().startsWith("androidamap://route?sourceApplication=amap&slat=30.27"));
        assertEquals(carGcj02[0], Double.parseDouble(route.getQueryParameter("dlat")), 1e-9);
        assertEquals(carGcj02[1], Double.parseDouble(route.getQueryParameter("dlon")), 1e-9);

        ComponentName baidu = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.NaviActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(baidu);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        // Once an activity handling the baidumap scheme exists, it is chosen over the other app,
        // and its destination is the car's bd09 position.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(baidu, filter);
        card.findViewById(R.id.go_here).performClick();
        Intent navi = nextStarted(main);
        double[] car = GPSUtil.gps84_To_bd09(30.276, 120.142);
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getData().getQueryParameter("destination").startsWith("latlng:" + car[0] + "," + car[1]));
    }

    @Test
    public void aFixFarFromEveryCarShowsNoCar() throws Exception {
        start(MOBILE);
        fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4);
        // A fix far from every car ends in the no-car toast and no markers.
        waitForToast("附近没有车辆");
        assertTrue(markers().isEmpty());
    }

    @Test
    public void carShownFromTheListIsCentredAtItsMarkerWithItsCard() throws Exception {
        startAtFix();
        main.findViewById(R.id.search_car).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        CarListActivity list = launch(CarListActivity.class, pick.intent);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.show_map).performClick();
        // The list's result is delivered to main by hand, which completes the
        // startActivityForResult round trip.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idle();

        assertEquals("浙A·D0001", texts(card()).get(0));
        double[] marker = GPSUtil.gps84_To_bd09(30.2741, 120.1551);
        // The map centres exactly on the chosen car's marker, not on the fix.
        assertEquals(marker[0], map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(marker[1], map.getMap().getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void scannedCodeOpensItsCarsCard() throws Exception {
        startAtFix();
        main.findViewById(R.id.btn_scale).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scanner.requestCode);
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.intent.getComponent().getClassName());

        // The car number is taken from the code's y parameter and looked up once by autoNo.
        scan(scanner.intent, Activity.RESULT_OK, "https://qr.example/car?x=1&y=AUTO0005");
        waitFor(() -> card() != null);
        assertEquals("浙A·D0005", texts(card()).get(0));
        assertEquals(1, count("\"autoNo\":\"AUTO0005\""));

        // A code that carries the number only under x is refused with a toast, and no second
        // lookup is sent.
        scan(scanner.intent, Activity.RESULT_OK, "https://qr.example/car?x=AUTO0006");
        assertEquals("错误的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("findonebyautono"));
    }

    @Test
    public void goHereBeforeAnyFixLeavesTheStartToTheMapApp() throws Exception {
        start(MOBILE);
        main.findViewById(R.id.btn_scale).performClick();
        scan(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, "https://qr.example/car?y=AUTO0005");
        waitFor(() -> card() != null);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        card().findViewById(R.id.go_here).performClick();
        Uri route = nextStarted(main).getData();
        // With no fix yet the route has no slat, while its destination is still the car's gcj02
        // position.
        assertNull(route.getQueryParameter("slat"));
        assertEquals(GPSUtil.gps84_To_Gcj02(30.269, 120.148)[0], Double.parseDouble(route.getQueryParameter("dlat")), 1e-9);
    }

    @Test
    public void cancelledScanAndUnknownCarOpenNoCard() throws Exception {
        start(MOBILE);
        main.findViewById(R.id.btn_scale).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        scan(scanner, Activity.RESULT_CANCELED, null);
        // A cancelled scan shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        scan(scanner, Activity.RESULT_OK, "https://qr.example/car?y=AUTO9999");
        // An unknown car number gets a toast and no card.
        waitForToast("车辆不存在");
        assertNull(card());
    }
}
