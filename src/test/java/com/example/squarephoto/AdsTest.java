/*
 * Robolectric test of the ad setup on three screens. It opens MyMoreAppsActivity with no active
 * network and checks that its start button still opens MyMainActivity. It then opens MyShareImage
 * and MyViewImage on a saved red image and makes each Google banner load again. Each
 * banner_container must end up holding exactly one child, that screen's adView1.
 */
package com.example.squarephoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.squarephoto.MyActivity.MyMainActivity;
import com.example.squarephoto.MyActivity.MyShareImage;
import com.example.squarephoto.MyActivity.MyViewImage;
import com.example.squarephoto.MyMoreApp.MyMoreAppsActivity;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theScreensOpenWithTheStandInsAndFallBackToTheFacebookBannerOnce() throws Exception {
        // Start screen, offline: its ads are set up with the fallback ids, none loads, Start goes on.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that asks ConnectivityManager sees the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyMoreAppsActivity start = Robolectric.buildActivity(MyMoreAppsActivity.class).setup().get();
        // Idling the main looper runs the work the screen has posted before the click is made.
        shadowOf(Looper.getMainLooper()).idle();
        start.llStart.performClick();
        assertEquals(MyMainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        File image = TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png"), Color.RED);
        // The path goes under "url", the same extra MyEditImage.save sets.
        MyShareImage share = Robolectric.buildActivity(MyShareImage.class, new Intent().putExtra("url", image.getPath())).setup().get();
        MyViewImage view = Robolectric.buildActivity(MyViewImage.class, new Intent().putExtra("img", image.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Google banner refreshes and fails once more: the Facebook banner stays, once.
        share.adView.loadAd(new AdRequest.Builder().build());
        view.adView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // A count of one, with adView1 as that child, shows a second failure adds no further view
        // and leaves the Google view out of the container.
        assertEquals(1, share.banner_container.getChildCount());
        assertSame(share.adView1, share.banner_container.getChildAt(0));
        assertEquals(1, view.banner_container.getChildCount());
        assertSame(view.adView1, view.banner_container.getChildAt(0));
    }
}
