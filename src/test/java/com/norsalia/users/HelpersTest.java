/*
 * Robolectric tests of BaiduLocaitonUtils, covering one-shot and repeating location and paged
 * nearby search. They also check that an OneAdapter built with true and given no data shows no
 * rows, and they cover GlideEngine's photo, GIF and blocking bitmap loads. For each test,
 * BackendRule starts a local backend and routes HTTP to it through the proxy properties. Location
 * tests collect every delivered fix in a list and count them after advancing the main looper.
 */
package com.norsalia.users;

import static com.norsalia.users.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.norsalia.users.adapters.OneAdapter;
import com.norsalia.users.adapters.OneTemplate;
import com.norsalia.users.adapters.OneViewHolder;
import com.norsalia.users.base.GlideEngine;
import com.norsalia.users.tools.BaiduLocaitonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The location and nearby-places helper, and the photo picker's image engine.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Fixes in delivery order. JUnit builds a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<BDLocation> fixes = new ArrayList<>();

    /**
     * Seeds a last known GPS location, starts BaiduLocaitonUtils with once as given and records
     * every fix the listener gets.
     */
    private void locate(boolean once) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.415);
        fix.setLongitude(115.656);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager reports this fix as the last known GPS location, and the
        // assertions compare the delivered coordinates against it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        BaiduLocaitonUtils.INSTANCE.startLoc(act, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
            }
        }, once);
        // Advances the main looper 3.5 s. The tests expect one fix in this window for a one-shot
        // start and four for a repeating one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    @Test
    public void locatesOnce() {
        // A one-shot start must report exactly once, with the seeded coordinates unchanged.
        locate(true);
        assertEquals(1, fixes.size());
        assertEquals(34.415, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(115.656, fixes.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void locatesEverySecondUntilStopped() {
        locate(false);
        // Four fixes from the repeating start within the 3.5 s window.
        assertEquals(4, fixes.size());
        // a second start replaces the first client, which stops
        locate(false);
        assertEquals(8, fixes.size());
        BaiduLocaitonUtils.INSTANCE.stopLoc();
        // Three more seconds with no new fix show that stopLoc halted the running client.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(8, fixes.size());
    }

    /**
     * Requests page `page` of places matching 停车场 within radius 4000 of the point, then runs the
     * main looper until the callback has stored a result. The result is kept in a one-element
     * array because a lambda can only capture effectively final locals.
     */
    private static PoiResult nearby(int page) {
        PoiResult[] result = new PoiResult[1];
        BaiduLocaitonUtils.INSTANCE.getPoisNearByLoc(new LatLng(34.415, 115.656), 4000, "停车场", page, r -> result[0] = r);
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void nearbyPlacesComeFiveAPageNearestFirst() {
        PoiResult first = nearby(0);
        // Six matches in all at five per page: page 0 holds five, page 1 holds the sixth and page
        // 2 holds none. The expected names fix the order.
        assertEquals(6, first.getTotalPoiNum());
        assertEquals(5, first.getAllPoi().size());
        assertEquals("万达广场停车场", first.getAllPoi().get(0).name);
        assertEquals("体育中心停车场", first.getAllPoi().get(4).name);
        assertEquals("火车站停车场", nearby(1).getAllPoi().get(0).name);
        assertTrue(nearby(2).getAllPoi().isEmpty());
    }

    @Test
    public void endlessAdapterWithoutDataShowsNoRows() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        // The template matches every item but no data is ever set, so zero children means the true
        // flag adds no rows by itself.
        list.setAdapter(new OneAdapter(true).register(new OneTemplate() {
            @Override
            public OneViewHolder getViewHolder(ViewGroup parent) {
                return new OneViewHolder<String>(new TextView(act)) {
                    @Override
                    protected void bindViewCasted(int position, String text) {
                        ((TextView) itemView).setText(text);
                    }
                };
            }

            @Override
            public boolean isMatch(int position, Object bean) {
                return true;
            }
        }));
        act.setContentView(list);
        // idle runs the pending layout work, so the child count read next is final.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    /**
     * Loads path into a 40x30 ImageView using loadPhoto when way is 0, loadGifAsBitmap when it is
     * 1 and loadGif when it is 2. It then waits until a drawable has been set. The fixed size
     * gives Glide dimensions to load for without a layout pass.
     */
    private static ImageView loadInto(Activity act, String path, int way) {
        ImageView view = new ImageView(act);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        if (way == 0) GlideEngine.getInstance().loadPhoto(act, path, view);
        if (way == 1) GlideEngine.getInstance().loadGifAsBitmap(act, path, view);
        if (way == 2) GlideEngine.getInstance().loadGif(act, path, view);
        waitUntil(() -> view.getDrawable() != null);
        return view;
    }

    @Test
    public void engineLoadsPhotosAndGifs() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // An http URL, fetched through the proxy that BackendRule points at its local server.
        loadInto(act, "http://img.example/pic/a.png", 0);
        File gif = File.createTempFile("one", ".gif");
        // A small GIF written to a temp file gives loads 1 and 2 a local path to read.
        Files.write(gif.toPath(), new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, 0, 0, 0, 0, 0,
                '!', (byte) 0xf9, 4, 0, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'});
        loadInto(act, gif.getPath(), 1);
        loadInto(act, gif.getPath(), 2);
    }

    @Test
    public void cacheBitmapIsBoundedOrThrows() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ExecutorService background = Executors.newSingleThreadExecutor();
        // getCacheBitmap runs on a single-thread executor, off the main thread, and the test
        // blocks on its Future for the bitmap.
        Bitmap bitmap = background.submit(() -> GlideEngine.getInstance().getCacheBitmap(act, "http://img.example/pic/a.png", 16, 12)).get();
        // The bitmap must be non-empty and fit within the requested 16x12.
        assertTrue(bitmap.getWidth() > 0 && bitmap.getWidth() <= 16 && bitmap.getHeight() <= 12);
        try {
            // A missing file must make getCacheBitmap throw. The Future rethrows that failure
            // wrapped in ExecutionException, which the catch expects.
            background.submit(() -> GlideEngine.getInstance().getCacheBitmap(act, "/no/such/file.png", 16, 12)).get();
            fail("a failed load throws");
        } catch (ExecutionException expected) {
        }
    }
}
