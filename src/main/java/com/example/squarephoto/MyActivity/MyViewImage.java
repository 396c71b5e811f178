/*
 * Displays one image, named by a URI string in the "img" intent extra, under a back button, and
 * fills two ad slots. MyAds initializes the Google and Facebook ad SDKs and loads a Google smart
 * banner that falls back to a Facebook banner in the same container. It also requests a Facebook
 * native banner, which inflateAd lays out once it loads. All three ad objects are created during
 * onCreate and released in onDestroy.
 */
package com.example.squarephoto.MyActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

public class MyViewImage extends AppCompatActivity {
    public ImageView backImage,imageView;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout layout,banner_container;
    public AdView adView;
    public com.facebook.ads.AdView adView1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        backImage = findViewById(R.id.backimg);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back image behaves like the system back key.
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.viewImage);
        Intent intent = getIntent();
        String img = intent.getStringExtra("img");
        // The extra is parsed as a URI and loaded straight into the ImageView.
        imageView.setImageURI(Uri.parse(img));

        MyAds();

    }

    /**
     * Every ad unit and app id comes from static constants on MyMoreAppsActivity. Each SDK is
     * initialized before its ad objects are built.
     */
    public void MyAds() {
        MobileAds.initialize(this, MyMoreAppsActivity.GOOGLE_APPID);
        AudienceNetworkAds.initialize(this);
        banner_container = findViewById(R.id.banner_container6);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(MyMoreAppsActivity.GOOGLE_B);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView1 = new com.facebook.ads.AdView(this, MyMoreAppsActivity.FACEBOOK_B, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // The Google banner joins the container only after it loads. A failed load puts the
        // Facebook banner there instead. A refreshed banner calls back again, so the container is
        // emptied first.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner_container.removeAllViews();
                banner_container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView1.loadAd();
                banner_container.removeAllViews();
                banner_container.addView(adView1);
            }
        });

        // The native banner is laid out only once it has loaded; errors and the other events are
        // ignored, and the slot stays empty.
        nativeBannerAd = new NativeBannerAd(this, MyMoreAppsActivity.FACEBOOK_NB);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback that belongs to any ad object other than the one this
                // activity currently holds.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        nativeBannerAd.loadAd();
    }

    /**
     * Drops any earlier view registration, inflates the native banner layout into its container
     * and fills the title, social context, sponsored label and call-to-action from the ad. The
     * AdChoices slot is emptied before the options view goes in, so only one options view is
     * shown. With no call to action, the button is made INVISIBLE rather than GONE, so the row
     * keeps its layout. Only the title and the button are registered as clickable, and the icon
     * view is handed to the SDK for the ad icon.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        layout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(layout);
        RelativeLayout adChoicesContainer = layout.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView advertiserName = layout.findViewById(R.id.native_ad_title);
        TextView socialContext = layout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredName = layout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = layout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = layout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        advertiserName.setText(nativeBannerAd.getAdvertiserName());
        socialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredName.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(advertiserName);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                layout,
                adIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onDestroy() {
        // All three ad objects are destroyed before the activity, since each was created during
        // onCreate whether or not it ever loaded.
        adView.destroy();
        adView1.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
