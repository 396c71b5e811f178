/*
 * Robolectric tests of the start screen, which loads ad ids and a list of more apps from an admin
 * server and a Firebase database, then offers start, a back list and a rate screen. An AdminServer
 * built from admin.json answers the screen's ads_url, and some tests set the firebase.database
 * system property to a JSON file path. The id fields are static and so persist between tests. For
 * this reason setUp nulls them, several tests null GOOGLE_V again before acting, and tearDown
 * stops the server and clears the property. Each test opens the screen through open(), which waits
 * for the loading dialog to close before anything is asserted.
 */
package com.example.squarephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.squarephoto.MyActivity.MyMainActivity;
import com.example.squarephoto.MyMoreApp.MyMoreAppsActivity;
import com.example.squarephoto.MyMoreApp.MyRateActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import appadmin.AdminServer;

import static com.example.squarephoto.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Built from admin.json; adsUrl() gives the address the tests assign to ads_url.
     */
    AdminServer server;
    /**
     * Held in a field so a test can drive the screen further through its lifecycle, as the
     * closed-screen test does when it destroys it.
     */
    ActivityController<MyMoreAppsActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new AdminServer("stubs/data/admin.json");
        // These statics would otherwise carry values from an earlier test; APIKEY is not reset
        // here.
        MyMoreAppsActivity.GOOGLE_I = MyMoreAppsActivity.GOOGLE_V = MyMoreAppsActivity.FACEBOOK_NB = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps a later test from picking up the database file set by this
        // one.
        System.clearProperty("firebase.database");
    }

    /** Opens the start screen with ads_url pointed at adsUrl and waits for the loading dialog to go. */
    MyMoreAppsActivity open(String adsUrl) throws InterruptedException {
        // Only create() runs at first, so ads_url is replaced before start, resume and visible run
        // and the screen uses the replaced address.
        controller = Robolectric.buildActivity(MyMoreAppsActivity.class).create();
        final MyMoreAppsActivity activity = controller.get();
        activity.ads_url = adsUrl;
        controller.start().resume().visible();
        // Replies come back from other threads; idleUntil keeps running the main looper until the
        // dialog is gone, and fails after 15 seconds.
        idleUntil(() -> !activity.loading.isShowing());
        return activity;
    }

    String name(MyMoreAppsActivity activity, int position) {
        // Reads the name label of an already laid-out child, which is why callers first wait for
        // the grid's child count.
        return ((TextView) activity.grid_More_Apps.getChildAt(position).findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void theServersSettingsFillTheIdsAndTheGrid() throws Exception {
        MyMoreAppsActivity activity = open(server.adsUrl());
        // admin.json yields five apps; they appear after the dialog closes, so the count is waited
        // for separately.
        idleUntil(() -> activity.grid_More_Apps.getChildCount() == 5);
        assertEquals(4, ((GridLayoutManager) activity.grid_More_Apps.getLayoutManager()).getSpanCount());
        assertEquals("Blur Photo", name(activity, 0));
        assertEquals("Video Maker", name(activity, 4));
        // This APIKEY value is the one the closed-screen test expects to survive a later database
        // change.
        assertEquals("sq-5f2c9a71", MyMoreAppsActivity.APIKEY);
        assertEquals("ca-app-pub-0000000000000000/2222222222", MyMoreAppsActivity.GOOGLE_I);
        assertEquals("111_native_banner", MyMoreAppsActivity.FACEBOOK_NB);
        assertFalse(activity.loading.isShowing());
    }

    @Test
    public void aChangedNodeAsksWithTheKeyOnceAndAClosedScreenNoLonger() throws Exception {
        // The test writes to the database, so it works on a temp copy and the stub file stays
        // unchanged.
        File database = File.createTempFile("database", ".json");
        Files.copy(Paths.get("stubs/data/database.json"), database.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database", database.getPath());
        MyMoreAppsActivity activity = open(server.adsUrl());
        // Cleared after opening, so the wait below succeeds only when the change to note makes the
        // screen load its ids again.
        MyMoreAppsActivity.GOOGLE_V = null;
        // note is not one of the ids, yet changing it must still make the open screen reload them
        // and set GOOGLE_V.
        FirebaseDatabase.getInstance().getReference("Square_Pic/note").setValue("changed");
        idleUntil(() -> MyMoreAppsActivity.GOOGLE_V != null);
        assertEquals("ca-app-pub-0000000000000000/2222222222", MyMoreAppsActivity.GOOGLE_I);

        // Once destroyed, the screen must stop reacting: a new apikey written to the database
        // leaves APIKEY at the value loaded before.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("Square_Pic/apikey").setValue("sq-other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sq-5f2c9a71", MyMoreAppsActivity.APIKEY);
    }

    @Test
    public void aWrongKeyOrAServerThatIsDownGivesTheFallbackIds() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket at once leaves a port
        // nothing listens on, so the second URL cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The first URL reaches the real server with a spoiled key; the second reaches nothing.
        // Both must give the same fixed ids and leave the grid without an adapter.
        for (String url : new String[]{server.adsUrl() + "wrong",
                "http://127.0.0.1:" + closedPort + "/appAdmin/api/get_common.php?app_id=111&key="}) {
            // Reset on each pass because the static keeps the value from the loop's previous open.
            MyMoreAppsActivity.GOOGLE_V = null;
            MyMoreAppsActivity activity = open(url);
            assertEquals("ca-app-pub-3940256099942544/1033173712", MyMoreAppsActivity.GOOGLE_I);
            assertEquals("ca-app-pub-3940256099942544/5224354917", MyMoreAppsActivity.GOOGLE_V);
            assertEquals("YOUR_PLACEMENT_ID", MyMoreAppsActivity.FACEBOOK_NB);
            // A failed fetch leaves no adapter at all, not an empty one.
            assertNull(activity.grid_More_Apps.getAdapter());
        }
    }

    @Test
    public void offlineGivesTheFallbackIdsAndAnEmptyGrid() throws Exception {
        // With no active network the screen behaves as offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MyMoreAppsActivity activity = open(server.adsUrl());
        assertEquals("ca-app-pub-3940256099942544/1033173712", MyMoreAppsActivity.GOOGLE_I);
        // Offline, GOOGLE_I gets the fixed id while GOOGLE_V stays null, unlike the failed-fetch
        // case where both are set.
        assertNull(MyMoreAppsActivity.GOOGLE_V);
        assertNull(activity.grid_More_Apps.getAdapter());
    }

    @Test
    public void unreadableDatabaseDataStillDismissesTheDialog() throws Exception {
        // The path names a file that does not exist; GOOGLE_I stays null, yet the dialog must
        // still close.
        System.setProperty("firebase.database", "stubs/data/no-such-file.json");
        MyMoreAppsActivity activity = open(server.adsUrl());
        assertNull(MyMoreAppsActivity.GOOGLE_I);
        assertFalse(activity.loading.isShowing());
    }

    @Test
    public void startOpensTheMainScreenAndComingBackShowsTheBackList() throws Exception {
        MyMoreAppsActivity activity = open(server.adsUrl());
        // Start launches the main screen for a result with request code 2.
        activity.llStart.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyMainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        // Returning RESULT_CANCELED with no data is enough to hide start, show txt_tranding and
        // fill the back list, which has two apps.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.llStart.getVisibility());
        assertEquals(View.VISIBLE, activity.txt_tranding.getVisibility());
        idleUntil(() -> activity.grid_More_Apps.getChildCount() == 2);
        assertEquals("Face Swap", name(activity, 0));
    }

    @Test
    public void aLogoOpensItsLinkOrSaysTheAppIsNotFound() throws Exception {
        MyMoreAppsActivity activity = open(server.adsUrl());
        idleUntil(() -> activity.grid_More_Apps.getChildCount() == 5);
        activity.grid_More_Apps.getChildAt(1).findViewById(R.id.imglogo).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.collage", view.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // and the screen must answer with a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.grid_More_Apps.getChildAt(1).findViewById(R.id.imglogo).performClick();
        assertEquals("App is Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheRateScreenWhoseButtonsRateOrLeave() throws Exception {
        MyMoreAppsActivity activity = open(server.adsUrl());
        // Back does not leave the screen; it starts the rate screen.
        activity.onBackPressed();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRateActivity.class.getName(), rate.getComponent().getClassName());

        MyRateActivity rateActivity = Robolectric.buildActivity(MyRateActivity.class, rate).setup().get();
        // Rate opens a store link for this app's own package, while exit only finishes the screen.
        rateActivity.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(rateActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + rateActivity.getPackageName()));
        rateActivity.findViewById(R.id.exit).performClick();
        assertTrue(rateActivity.isFinishing());
    }
}
