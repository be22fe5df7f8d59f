/*
 * Tests route recording, the rider's local route store, syncing that store with the server,
 * editing and publishing an uploaded route, and viewing another rider's public route. rider grants
 * fine location and fix feeds a GPS location through the LocationManager shadow. serverRoutes
 * filters the server's routes by user name because the server state is shared across the run, and
 * localRoutes opens the store named after the logged-in user's id. recorded seeds that store with
 * a three-point track, row binds a list row, and nextStarted polls until some screen has been
 * started.
 */
package com.bralatix.Recordroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.bralatix.Host;
import com.bralatix.Recordroute.CalendarSelector.CalendarActivity;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.fragment.MainActivity;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.javaBean.recordroute.RoutesInfo;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /** A logged-in rider, as a saved login leaves them, who lets the app use the location. */
    private static ServerState.User rider(String name) throws Exception {
        ServerState.User user = Host.rider(name);
        // Granted here so that the screens asking for location find it allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return user;
    }

    /** A GPS fix as the LocationManager gets it. */
    private static void fix(double lat, double lng) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The main looper's clock moves 2 s before the fix is stamped, so each fix carries a later
        // time and elapsed time than the one before, and a running recording grows by that much
        // per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // The short idle lets the location listeners run before the caller goes on.
        Host.idle(100);
    }

    /** The server's routes of the rider (the stand-in serves every test of the run). */
    private static List<ServerState.Route> serverRoutes(ServerState.User user) throws Exception {
        List<ServerState.Route> routes = new ArrayList<ServerState.Route>();
        // Only this rider's routes count, since routes from earlier tests remain in the shared
        // state; the result keeps the server list's order.
        for (ServerState.Route route : Host.server().state().routes) {
            if (route.userName.equals(user.userName)) {
                routes.add(route);
            }
        }
        return routes;
    }

    private static List<RouteInfo> localRoutes(Context context) {
        // Each user has a store named route plus the user id, so whoever is logged in decides
        // which store is read.
        return new RouteInfoStore(context, "route" + AppConfig.userData.getUserId()).routeInfoDao.loadAll();
    }

    @Test
    public void recordsARideFromTheFixesAndKeepsIt() throws Exception {
        rider("recorder");
        MainActivity main = Host.start();
        RecordActivity record = Host.hub(main, "Record a route", RecordActivity.class);
        Host.idleUntil("the service", () -> record.recordService != null);
        fix(22.5000, 114.0000);
        record.startButton.performClick();
        record.startButton.performClick(); // stopped at once: too short to keep; the screen stays
        Host.idle(100);
        assertEquals(Host.text(R.string.record_please_long_distance), ShadowToast.getTextOfLatestToast());
        record.startButton.performClick();
        // The end label on the button shows that recording is now running.
        assertEquals(Host.text(R.string.record_end), record.startButton.getText().toString());
        fix(22.5010, 114.0000);
        fix(22.5020, 114.0000);
        fix(22.5020, 114.0000); // standing still adds no point
        fix(22.5030, 114.0000);
        // Five idle minutes give the ride its duration: 300 s plus about 2.1 s for each of the
        // four fix calls, which falls within 5 of the expected 310.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        List<OverlayOptions> overlays = ((MapView) record.findViewById(R.id.bmapView)).getMap().getOverlays();
        // The track holds three points, 22.5010, 22.5020 and 22.5030, because the repeated fix
        // adds none and the fix from before the start is not part of it.
        assertEquals(3, ((PolylineOptions) overlays.get(overlays.size() - 1)).getPoints().size());
        // 0.002 degrees of latitude is about 222 m, shown in km as 0.22.
        assertEquals("0.22", record.distanceText.getText().toString());

        // Stopping a ride that is long enough saves it and opens the route list, whose first
        // stored route is this ride.
        record.startButton.performClick();
        RecordListActivity list = Host.next(record, RecordListActivity.class);
        RouteInfo route = localRoutes(list).get(0);
        assertEquals(3, route.getRouteGps().split("\\|").length);
        assertEquals(222, route.getRouteLength(), 1);
        assertEquals(310, route.getRideTime(), 5); // five minutes and the steps between fixes
        RecordResultActivity result = Host.next(list, RecordResultActivity.class);
        assertEquals("0.22", ((TextView) result.findViewById(R.id.distance)).getText().toString());
    }

    /** A route in the rider's local store, as RecordActivity keeps it: a track north from (lat, 114). */
    private static RouteInfo recorded(double lat, String routeId) {
        List<LocationEntity> track = new ArrayList<LocationEntity>();
        for (int i = 0; i < 3; i++) {
            // Points step 0.001 degrees north, so three points span 0.002 degrees, about 222 m,
            // the length set below.
            track.add(new LocationEntity(lat + i * 0.001, 114.0, 0f, 0f, 0d, 0f, "2026-05-01 09:0" + i));
        }
        RouteInfo route = new RouteInfo();
        // The track is encoded the way the app stores routeGps, so the finish test can compare it
        // as a string with what the server received.
        route.setRouteGps(com.alipay.mobilesecuritysdk.device.DeviceInfoReporter.encodeLocations(track));
        route.setRouteLength(222d);
        // 600 s shows as 00:10:00 and, with 222 m, gives 222 / 600 * 3.6 = 1.33 km/h as the
        // average speed.
        route.setRideTime(600d);
        route.setAverageSpeed("1.33");
        route.setRecordTime("2026-05-01 09:00");
        // The sync and finish tests upload a route whose id is null; a server id ties the local
        // row to that server route.
        route.setRouteId(routeId);
        RouteInfoStore store = new RouteInfoStore(RuntimeEnvironment.getApplication(), "route" + AppConfig.userData.getUserId());
        store.saveRoute(route);
        return route;
    }

    /** The row of the route list at position, as the list's adapter binds it. */
    private static View row(RecordListActivity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.listV);
        return rows.getAdapter().getView(position, null, rows);
    }

    @Test
    public void showsARidesResultAndUploadsItOnFinish() throws Exception {
        ServerState.User user = rider("finisher");
        MainActivity main = Host.start();
        RouteInfo route = recorded(22.5, null);
        RecordListActivity list = Host.hub(main, "My routes", RecordListActivity.class);
        // Row 0 is the one seeded route, and its detail button opens the result screen.
        row(list, 0).findViewById(R.id.detail).performClick();
        RecordResultActivity result = Host.next(list, RecordResultActivity.class);
        assertEquals("00:10:00", ((TextView) result.findViewById(R.id.time)).getText().toString());
        assertEquals("1.33", ((TextView) result.findViewById(R.id.speed)).getText().toString());
        assertEquals(3, ((MapView) result.findViewById(R.id.bmapView)).getMap().getOverlays().size());

        // Finishing uploads the route and opens the finish detail screen; nextStarted waits for
        // that start to happen.
        result.findViewById(R.id.finish).performClick();
        Intent edit = nextStarted(result);
        assertEquals(RouteFinishDetailActivity.class.getName(), edit.getComponent().getClassName());
        ServerState.Route sent = serverRoutes(user).get(0);
        assertEquals(route.getRouteGps(), sent.routeGps);
        // The local route now carries the id that the server gave it.
        assertEquals(sent.routeId, localRoutes(result).get(0).getRouteId());
    }

    @Test
    public void myRoutesOnWifiUploadsLocalRoutesMergesTheServersAndDeletes() throws Exception {
        ServerState.User user = rider("syncer");
        ServerState.Route coast = Host.server().state().addRoute(user);
        coast.routeName = "Coast";
        // A server route that the phone has never stored, which must be merged into the list.
        coast.routeGps = "22.6,114.1,0,0,t|22.61,114.1,0,0,t|";
        coast.recordTime = 1777600000L;
        MainActivity main = Host.start();
        recorded(22.5, null);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The sync is tried on a connected Wi-Fi network, which the connectivity shadow reports
        // here.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The geocoder answers with province and city names for the route's place; the upload must
        // carry the codes that the app derives from those names.
        Address shenzhen = new Address(Locale.CHINA);
        shenzhen.setAdminArea("广东省");
        shenzhen.setLocality("深圳市");
        ((ShadowGeocoder) Shadow.extract(GeoCoder.platform())).setFromLocation(Arrays.asList(shenzhen));

        RecordListActivity list = Host.hub(main, "My routes", RecordListActivity.class);
        // Two rows: the server's Coast route and the local route after its upload.
        Host.idleUntil("the merged list", () -> list.routes.size() == 2);
        assertEquals(2, serverRoutes(user).size());
        // Index 1 is the uploaded route, because Coast was added to the server before it.
        ServerState.Route uploaded = serverRoutes(user).get(1);
        assertEquals("440000", uploaded.province);
        assertEquals("440300", uploaded.city);
        assertEquals("Coast", ((TextView) row(list, 1).findViewById(R.id.name)).getText().toString());

        // Clicking the bottom wrapper of the Coast row deletes Coast on the server; afterwards
        // only the uploaded route remains there, and one route stays in the local store.
        row(list, 1).findViewById(R.id.bottom_wrapper).performClick();
        Host.idleUntil("the deleted row", () -> list.routes.size() == 1);
        assertEquals(Arrays.asList(uploaded), serverRoutes(user));
        assertEquals(1, localRoutes(list).size());
    }

    private static Intent nextStarted(Activity from) throws Exception {
        // A one-element array lets the lambda store what it found, because captured locals must be
        // effectively final; a found intent is taken off the shadow's queue, so each started
        // screen is returned once.
        final Intent[] intent = new Intent[1];
        Host.idleUntil("a started screen", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    private static byte[] png() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An 8 by 8 PNG gives the server a real image file for avatar URLs.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** A small JPEG at the path, as the camera or the album leaves one. */
    private static void photo(String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream, so the JPEG is complete before the screen reads
        // it.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void editsAnUploadedRouteItsCoverAndPicturesThenPublishes() throws Exception {
        ServerState.User user = rider("editor");
        // The avatar must point at a file that the server holds under its files path.
        user.avatar = Host.server().baseUrl() + "files/" + Host.server().state().putFile("editor.png", "image/png", png());
        ServerState.Route sent = Host.server().state().addRoute(user);
        Host.start();
        // The local route carries the server's id, so edits made on it reach that server route.
        RouteInfo route = recorded(22.5, sent.routeId);
        // RouteFinishListener hands the row id on as "id"; the screen reads the blanked key "".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteFinishDetailActivity.class);
        intent.putExtra("", route.getId());
        ActivityController<RouteFinishDetailActivity> controller = Robolectric.buildActivity(RouteFinishDetailActivity.class, intent).setup();
        RouteFinishDetailActivity edit = controller.get();
        // routesInfo is filled asynchronously, and the buttons are used only after it is set.
        Host.idleUntil("the route info", () -> edit.routesInfo != null);

        // Mounted external storage is set before the cover click; item 1 of the cover dialog fills
        // selectedCoverPath, where a photo is then written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        edit.findViewById(R.id.cover).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        photo(edit.selectedCoverPath);
        // A pause and resume is what the screen sees when it comes back from the other app; the
        // cover is awaited on the server only after this cycle.
        controller.pause().resume();
        Host.idleUntil("the cover", () -> sent.cover != null);

        edit.findViewById(R.id.addPic).performClick();
        assertEquals(AlbumPicActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        String picked = new File(edit.getCacheDir(), "picked.jpg").getPath();
        photo(picked);
        // Clearing first leaves exactly one picked path in the static list, whatever earlier tests
        // left there.
        SelectedPictures.paths.clear();
        SelectedPictures.paths.add(picked); // what AlbumPicActivity's confirm leaves
        // The full stop and restart cycle is what the screen sees when it returns from the album
        // screen; the upload is awaited on both the server and the screen's list.
        controller.pause().stop().restart().start().resume();
        Host.idleUntil("the picture", () -> sent.pictures.size() == 1 && edit.picList.size() == 1);
        // Destroying this screen and building a new one checks that the picture list is loaded
        // again.
        controller.pause().stop().destroy();

        RouteFinishDetailActivity again = Robolectric.buildActivity(RouteFinishDetailActivity.class, intent).setup().get();
        Host.idleUntil("the route info", () -> again.picList.size() == 1);
        again.picListView.performItemClick(null, 0, 0);
        // Item 1 of the picture dialog deletes the picture, removing it from the server and from
        // the list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Host.idleUntil("the deleted picture", () -> sent.pictures.isEmpty() && again.picList.isEmpty());
        again.routeNameEdit.setText("Harbour loop");
        again.introductionEdit.setText("Flat and windy");
        // Saving writes the name to the local row, and both the name and the description to the
        // server route.
        again.findViewById(R.id.save).performClick();
        Host.idleUntil("the saved name", () -> "Harbour loop".equals(localRoutes(again).get(0).getRouteName()));
        assertEquals("Harbour loop", sent.routeName);
        assertEquals("Flat and windy", sent.description);
        // The date button publishes the route, setting publicStatus to 1 and closing the screen.
        again.findViewById(R.id.date).performClick();
        Host.idleUntil("the publish", () -> again.isFinishing());
        assertEquals(1, sent.publicStatus);
    }

    @Test
    public void showsAPublicRouteLikesItAndLeadsOnToItsPicturesAuthorAndCalendar() throws Exception {
        ServerState.User author = rider("author");
        author.avatar = Host.server().baseUrl() + "files/" + Host.server().state().putFile("author.png", "image/png", png());
        ServerState.Route shared = Host.server().state().addRoute(author);
        shared.routeName = "Bay";
        shared.routeGps = "22.6,114.1,0,0,t|22.61,114.1,0,0,t|";
        shared.publicStatus = 1;
        // The picture reuses the avatar file, so the pager URL can be checked against it.
        shared.pictures.add(new ServerState.Picture("p1", author.avatar));
        // The viewer is set up after the author, and the like below is recorded under the viewer's
        // name.
        rider("viewer");
        MainActivity main = Host.start();
        RoutesInfo handed = new RoutesInfo();
        handed.setRouteId(shared.routeId);
        handed.setRouteName("Bay");
        Intent intent = new Intent(main, RoutesDetailActivity.class);
        // Only the id and name are handed over; everything else, such as the author line, comes
        // from the server.
        intent.putExtra("RoutesInfo", handed);
        RoutesDetailActivity detail = Robolectric.buildActivity(RoutesDetailActivity.class, intent).setup().get();
        Host.idleUntil("the route info", () -> "by author".equals(detail.nameText.getText().toString()));
        assertEquals(3, ((MapView) detail.findViewById(R.id.bmapView)).getMap().getOverlays().size());

        // Each click toggles the like, which is checked both in isLike and in the server's likedBy
        // list.
        detail.likeBtn.performClick();
        Host.idleUntil("the like", () -> detail.routesInfo.getIsLike() == 1);
        assertEquals(Arrays.asList("viewer"), shared.likedBy);
        detail.likeBtn.performClick();
        Host.idleUntil("the unlike", () -> detail.routesInfo.getIsLike() == 0);
        assertTrue(shared.likedBy.isEmpty());

        detail.picList.performItemClick(null, 0, 0);
        Intent pager = nextStarted(detail);
        // The pager receives the picture URL with a fixed suffix appended.
        assertEquals(author.avatar + ".thisismyinmotionhead", pager.getStringArrayExtra("image_urls")[0]);
        detail.userHeadLayout.performClick();
        assertEquals(author.userId, nextStarted(detail).getStringExtra("userId"));
        detail.findViewById(R.id.date).performClick();
        CalendarActivity calendar = Host.next(detail, CalendarActivity.class);
        ((CalendarView) calendar.findViewById(R.id.calendar)).setDate(1781913600000L);
        // The picked date in milliseconds is handed on as activityTime in seconds: 1781913600000 /
        // 1000.
        calendar.findViewById(R.id.finish).performClick();
        Intent ride = nextStarted(calendar);
        // The calendar's finish opens the club creation screen, named by class, with the route id.
        assertEquals("com.bralatix.club.AddClubActivity", ride.getComponent().getClassName());
        assertEquals(shared.routeId, ride.getStringExtra("routeId"));
        assertEquals(1781913600L, ride.getLongExtra("activityTime", 0));
    }

    @Test
    public void aRideOfOnePointIsNotKept() throws Exception {
        rider("stander");
        RecordActivity record = Host.hub(Host.start(), "Record a route", RecordActivity.class);
        Host.idleUntil("the service", () -> record.recordService != null);
        fix(22.5000, 114.0000);
        record.startButton.performClick();
        // Only this fix follows the start, so the track holds one point, and such a ride is not
        // kept.
        fix(22.5010, 114.0000);
        record.startButton.performClick();
        Host.idle(200);
        assertEquals(Host.text(R.string.record_please_long_distance), ShadowToast.getTextOfLatestToast());
        assertTrue(localRoutes(record).isEmpty());
    }

    @Test
    public void syncStopsWhereThePlaceOfARouteIsNotFound() throws Exception {
        ServerState.User user = rider("lost");
        MainActivity main = Host.start();
        recorded(22.5, null);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((ShadowGeocoder) Shadow.extract(GeoCoder.platform())).setFromLocation(new ArrayList<Address>());
        // With the geocoder answering an empty list, the place of the route cannot be found when
        // the list syncs.
        RecordListActivity list = Host.hub(main, "My routes", RecordListActivity.class);
        // The progress layout hides when the sync gives up; the failure toast, the empty server
        // list and the still-null local id show that nothing was uploaded.
        Host.idleUntil("the failure", () -> list.progressLayout.getVisibility() == View.GONE);
        assertEquals(Host.text(R.string.record_get_position_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(serverRoutes(user).isEmpty());
        assertEquals(null, localRoutes(list).get(0).getRouteId());
    }
}
