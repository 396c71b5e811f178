/*
 * Shows a finished image passed in as a file path, saves a copy into the device gallery, and
 * offers four share buttons that each send that gallery copy through an ACTION_SEND chooser.
 * onCreate reads the "url" extra, wires the clicks through listener(), starts the ads through
 * Myads(), then decodes and inserts the image so that uri is set before any share can run. Each
 * share button disables itself before it opens a chooser, and onResume enables all four again. The
 * home button shows whichever interstitial has loaded first; closing either interstitial returns
 * to MyMainActivity, the same place the no-ad path goes.
 */
package com.example.squarephoto.MyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.squarephoto.MyMoreApp.MyMoreAppsActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, and onClick picks the action by the id of the view that
 * was tapped.
 */
public class MyShareImage extends AppCompatActivity implements View.OnClickListener {

     public ImageView homeimg;
     public ImageView myphoto;
     /**
      * decodeFile reads this value as a file path, and setImageURI shows the preview from the same
      * string parsed as a Uri.
      */
     public String url;

     public LinearLayout wappLL, fbLL, instaLL, shareLL;

     /**
      * Holds the decoded bitmap only so it can be handed to the gallery insert; decodeFile returns
      * null when the file can't be decoded.
      */
     public Bitmap results;
     /**
      * Content URI of the gallery copy, sent by every share as EXTRA_STREAM; it stays null when
      * the insert returns null.
      */
     public Uri uri;

    //ads
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * The native banner row inflated by inflateAd; it is overwritten on each call.
     */
    public LinearLayout layout;
    /**
     * This interstitial is shown by home only when the Google interstitial reports that it isn't
     * loaded.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout banner_container;
    public NativeBannerAd nativeBannerAd;
    public AdView adView;
    public com.facebook.ads.AdView adView1;

    public NativeAdLayout nativeAdLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        // The activity that opens this screen must put the image path under the key "url".
        url=getIntent().getStringExtra("url");

        homeimg=(ImageView)findViewById(R.id.home);
        myphoto=(ImageView)findViewById(R.id.photo);

        wappLL=(LinearLayout)findViewById(R.id.whatsapp);
        fbLL=(LinearLayout)findViewById(R.id.fbshare);
        instaLL=(LinearLayout)findViewById(R.id.instashare);
        shareLL=(LinearLayout)findViewById(R.id.share);

        // The preview comes from the original file, not from the gallery copy made below.
        myphoto.setImageURI(Uri.parse(url));

        listener();
        // Myads must run here because onClick and onDestroy use the ad objects it creates.
        Myads();

        // Default options decode the full-size bitmap, with no sampling.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        results = BitmapFactory.decodeFile(url, opt);

        // Every time this activity is created, another copy of the image is added to the gallery.
        // The result is the content URI that every share attaches; there is none when the file
        // can't be decoded or the gallery refuses it.
        String savedImageURL = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                results,
                "title",
                "description"
        );
        if (savedImageURL != null) {
            uri = Uri.parse(savedImageURL);
        }


    }

    public void listener() {
        homeimg.setOnClickListener(this);
        wappLL.setOnClickListener(this);
        fbLL.setOnClickListener(this);
        instaLL.setOnClickListener(this);
        shareLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these five ids are handled; a tap on any other view does nothing.
        switch (v.getId()) {
            case R.id.home:
                // When an interstitial is shown, going to the main screen waits for its close
                // callback in Myads; when neither is loaded, it happens here at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MyShareImage.this, MyMainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so Back from the main screen doesn't return
                    // here.
                    finish();
                }
                break;
            case R.id.whatsapp:
                Intent wapp = new Intent(Intent.ACTION_SEND);
                wapp.setType("image/*");
                // setPackage limits the intent to that single app, so the chooser offers only that
                // target.
                wapp.setPackage("com.whatsapp");
                wapp.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                wapp.putExtra(Intent.EXTRA_STREAM, uri);
                // The store link ends with an empty id parameter, and getPackageName() is appended
                // when EXTRA_TEXT is set below, so the link names this app.
                String whatsappApplink = "http://play.google.com/store/apps/details?id=";
                String message = "Hey guys!, Explore this amazing " + getString(R.string.app_name) + " App \nLink is given below:\n" + whatsappApplink;
                wapp.putExtra(Intent.EXTRA_TEXT, message + getPackageName());
                // The button stays disabled until onResume runs on return from the chooser, so a
                // second tap can't open a second chooser.
                findViewById(R.id.whatsapp).setEnabled(false);
                startActivity(Intent.createChooser(wapp, "choose one"));
                break;

            case R.id.fbshare:
                Intent fb = new Intent(Intent.ACTION_SEND);
                fb.setType("image/*");
                fb.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                fb.putExtra(Intent.EXTRA_STREAM, uri);
                findViewById(R.id.fbshare).setEnabled(false);
                // If starting the chooser throws, the same intent is sent again with the other
                // package set.
                try {
                    fb.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(fb, "choose one"));
                } catch (Exception e) {
                    fb.setPackage("com.facebook.lite");
                    startActivity(Intent.createChooser(fb, "choose one"));
                }
                break;
            case R.id.instashare:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                i.setPackage("com.instagram.android");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_STREAM, uri);

                // Builds the same promotional text as the WhatsApp case, again completed with the
                // package name.
                String appLink = "http://play.google.com/store/apps/details?id=";
                String text = "Hey guys!, Explore this amazing " + getString(R.string.app_name) + " App \nLink is given below:\n" + appLink;
                i.putExtra(Intent.EXTRA_TEXT, text + getPackageName());
                findViewById(R.id.instashare).setEnabled(false);
                startActivity(Intent.createChooser(i, "choose one"));
                break;
            case R.id.share:
                // A bare file path can't be opened by other apps, so this share sends the gallery
                // copy in uri too.
                Intent imShare= new Intent(Intent.ACTION_SEND);
                imShare.setType("image/*");
                imShare.putExtra(Intent.EXTRA_STREAM, uri);
                findViewById(R.id.share).setEnabled(false);
                startActivity(Intent.createChooser(imShare, "Share Image Using"));

                break;


        }
    }

    /**
     * Creates and starts loading a banner, a native banner and two interstitials; all of them are
     * kept in fields so onClick and onDestroy can reach them.
     */
    public void Myads() {
        MobileAds.initialize(MyShareImage.this, MyMoreAppsActivity.GOOGLE_APPID);
        AudienceNetworkAds.initialize(MyShareImage.this);

        banner_container = findViewById(R.id.banner_container3);

        adView = new AdView(MyShareImage.this);
        // SMART_BANNER lets the banner height follow the screen size and orientation.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(MyMoreAppsActivity.GOOGLE_B);
        adView.loadAd(new AdRequest.Builder().build());

        // This banner is created up front but loaded only from onAdFailedToLoad, so it is
        // requested only after the Google banner fails.
        adView1 = new com.facebook.ads.AdView(MyShareImage.this, MyMoreAppsActivity.FACEBOOK_B, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A refreshed banner calls back again, so the container is emptied first.
                banner_container.removeAllViews();
                banner_container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure requests the banner again and puts it in the container in place of
                // whatever was shown there.
                adView1.loadAd();
                banner_container.removeAllViews();
                banner_container.addView(adView1);

            }
        });


        nativeBannerAd = new NativeBannerAd(MyShareImage.this, MyMoreAppsActivity.FACEBOOK_NB);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad object other than the one held in the field are ignored, so
                // only the current request fills the layout.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MyShareImage.this);
        mInterstitialAd.setAdUnitId(MyMoreAppsActivity.GOOGLE_I);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Before leaving, a fresh ad is requested, then the code navigates exactly as the
                // no-ad branch of onClick does.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(MyShareImage.this, MyMainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        interstitialAd = new InterstitialAd(this, MyMoreAppsActivity.FACEBOOK_I);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Mirrors the Google close handler: reload, then go to the main screen and finish.
                interstitialAd.loadAd();
                Intent intent = new Intent(MyShareImage.this, MyMainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });


    }

    /**
     * Fills the native banner layout from a loaded ad and registers which views respond to taps;
     * it is called only from onAdLoaded, with the same object held in the field.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears views left from any earlier registration before the new ones are registered at
        // the end.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container2);
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false, the row is added explicitly on the next line; the container
        // isn't cleared first, so every call adds another row.
        layout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(layout);

        RelativeLayout adChoicesContainer = layout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MyShareImage.this, nativeBannerAd, nativeAdLayout);
        // The options view is placed at index 0 of a container that has just been emptied.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = layout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = layout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = layout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = layout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = layout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout doesn't shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button take clicks; the icon view is passed to registration on
        // its own.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                layout,
                nativeAdIconView,
                clickableViews);
    }


    @Override
    public void onResume() {
        super.onResume();
        // All four share buttons are enabled again here, whichever one was disabled before the
        // activity lost focus.
        findViewById(R.id.fbshare).setEnabled(true);
        findViewById(R.id.instashare).setEnabled(true);
        findViewById(R.id.whatsapp).setEnabled(true);
        findViewById(R.id.share).setEnabled(true);

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The banners, the native banner and the Facebook interstitial are released before
        // super.onDestroy; the Google interstitial gets no call here.
        adView.destroy();
        adView1.destroy();
        nativeBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
