/*
 * Shows a loading dialog and, when online, reads an API key from a Firebase node. It posts that
 * key with Volley and fills ad unit ids and two app lists from the JSON reply, then sets up Google
 * and Facebook interstitials. Offline, or when the request fails, fixed ids are used instead. The
 * start button shows whichever interstitial has loaded, or else opens MyMainActivity with request
 * code 2; closing either ad opens it the same way. Coming back with code 2 swaps the grid to the
 * second list.
 */
package com.example.squarephoto.MyMoreApp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.squarephoto.MyActivity.MyMainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.powerpixelvideo.Square.In.Pic.Photo.Editor.Pro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoreAppsActivity extends AppCompatActivity {

    /**
     * Static, so the values outlive this screen and a new instance sees the last ones set. They
     * stay null until the offline branch, a reply or the error handler assigns them; the offline
     * branch leaves GOOGLE_V unset.
     */
    public static String APIKEY, GOOGLE_APPID, GOOGLE_I, GOOGLE_B, GOOGLE_V, GOOGLE_N;
    public static String FACEBOOK_I, FACEBOOK_B, FACEBOOK_N, FACEBOOK_NB;
    /**
     * APP_STATUS starts as "0" and only a successful reply replaces it; APP_LINK stays null until
     * then.
     */
    public static String  APP_STATUS = "0", APP_LINK;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd interstitialAd;
    public Dialog loading;
    /**
     * app_list feeds the grid first, and app_listback replaces it after a return with request code
     * 2. Only getAds fills either list.
     */
    public List<Model> app_list = new ArrayList<>();
    public List<Model> app_listback = new ArrayList<>();
    public TextView txt_tranding, txt_trandingstart;
    public LinearLayout llStart;
    public RecyclerView grid_More_Apps;
    public String ads_url = "https://apps-admin.example/appAdmin/api/get_common.php?app_id=111&key=";
    public String databaseNode = "Square_Pic";
    /**
     * Kept so onDestroy can detach it; it stays null when the screen started offline.
     */
    public ValueEventListener apikeyListener;
    /**
     * Null until the first online request.
     */
    public RequestQueue queue;
    /**
     * True only when an active network exists and reports itself connected; a network that is
     * still connecting counts as offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it precedes it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);
        init();
    }
    @SuppressLint("ResourceType")
    public final void init() {
        txt_trandingstart=(TextView)findViewById(R.id.txt_trandingstart);
        txt_tranding=(TextView)findViewById(R.id.txt_tranding);
        llStart = (LinearLayout) findViewById(R.id.llStart);
        grid_More_Apps = (RecyclerView) findViewById(R.id.grid_More_Apps);

        // Not cancelable, so the user cannot close it. It is closed by the offline branch,
        // onCancelled, the reply handler or the error handler. The transparent background lets
        // only the layout's own shape show.
        loading = new Dialog(this);
        loading.setContentView(R.layout.dialog_loading);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.show();

        // Online, the ads and the grid are set up later, once Firebase and then the request
        // answer. Offline, the grid gets no adapter until a return with request code 2, and that
        // return then shows an empty list.
        if (isNetworkConnected()){
            getApikey();
        }else{
            // Offline: fall back to test ad units
            loading.dismiss();
            GOOGLE_APPID = "ca-app-pub-3940256099942544~3347511713";
            GOOGLE_I = "ca-app-pub-3940256099942544/1033173712";
            GOOGLE_B = "ca-app-pub-3940256099942544/6300978111";
            GOOGLE_N = "ca-app-pub-3940256099942544/2247696110";

            FACEBOOK_I = "YOUR_PLACEMENT_ID";
            FACEBOOK_B = "YOUR_PLACEMENT_ID";
            FACEBOOK_N = "YOUR_PLACEMENT_ID";
            FACEBOOK_NB = "YOUR_PLACEMENT_ID";

            setupAds();
        }

        llStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Google ad is tried first. Each ad's close callback opens MyMainActivity, so
                // when an ad is shown these branches rely on those listeners to move on.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MyMoreAppsActivity.this, MyMainActivity.class);
                    // Request code 2 is the value onActivityResult checks before swapping in the
                    // second list.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    public final void getApikey(){

        // This listener fires on the first snapshot and again on every later change of this node,
        // until onDestroy removes it. Each time, it runs the steps below.
        apikeyListener = FirebaseDatabase.getInstance().getReference(databaseNode)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // If the apikey child is absent, getValue() returns null and the
                        // concatenation turns it into the text null, which is then sent as the
                        // key.
                        APIKEY=dataSnapshot.child("apikey").getValue()+"";
                        // Because this runs on every snapshot, each change of the node sends a new
                        // request and rebuilds the lists, the ads and the grid.
                        getAds();
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Only the dialog closes here; no ads are set up and the grid gets no
                        // adapter.
                        loading.dismiss();
                    }
                });
    }

    public final void getAds(){

        // POST with no body. The key travels in the url query. One queue serves every call and
        // stops with this screen.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }

        // The key is appended as-is to the query: a key of abc makes the url end with key=abc.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ads_url + APIKEY, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A later change answers again, so the lists start empty each time.
                        app_list.clear();
                        app_listback.clear();
                        try {
                            // A missing key or a wrong type in the reply throws JSONException and
                            // skips the rest of this block, including setupAds. Fields already
                            // assigned keep their new values.
                            JSONObject jsonObject = response.getJSONObject("AD");
                            APP_STATUS = jsonObject.getString("app_status");
                            APP_LINK = jsonObject.getString("app_link");
                            GOOGLE_APPID = jsonObject.getString("google_appid");
                            GOOGLE_I = jsonObject.getString("google_i");
                            GOOGLE_B = jsonObject.getString("google_b");
                            GOOGLE_V = jsonObject.getString("google_v");
                            GOOGLE_N = jsonObject.getString("google_n");

                            FACEBOOK_I = jsonObject.getString("facebook_i");
                            FACEBOOK_B = jsonObject.getString("facebook_b");
                            FACEBOOK_N = jsonObject.getString("facebook_n");
                            FACEBOOK_NB = jsonObject.getString("facebook_nb");

                            JSONArray jsonArray = response.getJSONArray("APPS");
                            // Each entry needs all four keys. app_id arrives as a string and is
                            // parsed to an int, so "12" becomes 12.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobj = jsonArray.getJSONObject(i);
                                int app_id = Integer.parseInt(jobj.getString("app_id"));
                                String app_name = jobj.getString("app_name");
                                String app_logo = jobj.getString("app_logo_url");
                                String app_link = jobj.getString("app_link");
                                Model model = new Model();
                                model.setApp_id(app_id);
                                model.setAppName(app_name);
                                model.setAppImage(app_logo);
                                model.setAppLink(app_link);
                                app_list.add(model);
                            }

                            // Same entry shape as APPS; this list is shown after returning from
                            // MyMainActivity.
                            JSONArray jsonArrayback = response.getJSONArray("APPS_BACK");
                            for (int i = 0; i < jsonArrayback.length(); i++) {
                                JSONObject jobj = jsonArrayback.getJSONObject(i);
                                int app_id = Integer.parseInt(jobj.getString("app_id"));
                                String app_name = jobj.getString("app_name");
                                String app_logo = jobj.getString("app_logo_url");
                                String app_link = jobj.getString("app_link");
                                Model model = new Model();
                                model.setApp_id(app_id);
                                model.setAppName(app_name);
                                model.setAppImage(app_logo);
                                model.setAppLink(app_link);
                                app_listback.add(model);
                            }
                            loading.dismiss();
                            // Ads are set up only after both lists parse, so a malformed reply
                            // leaves any earlier interstitials in place.
                            setupAds();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("fetchfail", e.getMessage());
                        }

                        // This runs even after a parse failure and then shows whatever entries
                        // were added before the failure. With four columns, 10 apps fill rows of
                        // 4, 4 and 2. A new adapter on each reply replaces the old one, so no
                        // notify call is needed.
                        grid_More_Apps.setLayoutManager(new GridLayoutManager(MyMoreAppsActivity.this, 4));
                        MyMoreAppAdapter adapter = new MyMoreAppAdapter(MyMoreAppsActivity.this, app_list);
                        grid_More_Apps.setAdapter(adapter);
                        loading.dismiss();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server error the fixed ids below are used. The grid is not
                // touched, so it keeps its last adapter, or has none if this is the first failure.
                GOOGLE_APPID = "ca-app-pub-3940256099942544~3347511713";
                GOOGLE_I = "ca-app-pub-3940256099942544/1033173712";
                GOOGLE_B = "ca-app-pub-3940256099942544/6300978111";
                GOOGLE_V = "ca-app-pub-3940256099942544/5224354917";
                GOOGLE_N = "ca-app-pub-3940256099942544/2247696110";

                FACEBOOK_I = "YOUR_PLACEMENT_ID";
                FACEBOOK_B = "YOUR_PLACEMENT_ID";
                FACEBOOK_N = "YOUR_PLACEMENT_ID";
                FACEBOOK_NB = "YOUR_PLACEMENT_ID";

                setupAds();
                loading.dismiss();
                Log.e("Volley Fail : ", "" + error.getMessage());
            }
        });
        // Volley runs the request off the main thread and delivers both listeners back on it, so
        // they can change views.
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from MyMainActivity: show the "back" app list instead of the start button
        if (requestCode == 2) {
            // Hides the start button and its label, shows the other heading, then lists
            // app_listback in the same four-column grid.
            llStart.setVisibility(View.GONE);
            txt_trandingstart.setVisibility(View.GONE);
            txt_tranding.setVisibility(View.VISIBLE);
            grid_More_Apps.setLayoutManager(new GridLayoutManager(MyMoreAppsActivity.this, 4));
            MyMoreAppAdapter adapter = new MyMoreAppAdapter(MyMoreAppsActivity.this, app_listback);
            grid_More_Apps.setAdapter(adapter);
        }
    }

    public final void setupAds(){

        // Each call builds new interstitials and overwrites both fields, so a later snapshot or
        // reply replaces the earlier ad objects.
        AudienceNetworkAds.initialize(this);
        // GOOGLE_APPID has to be set before this point; every path into setupAds assigns it first.
        MobileAds.initialize(this, GOOGLE_APPID);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(GOOGLE_I);
        // Loading starts before the listener is attached. This is fine here because only
        // onAdClosed is handled, and it cannot fire before the ad has been shown.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads at once so the next tap on the start button can find a loaded ad, then
                // opens MyMainActivity just as the button would have.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(MyMoreAppsActivity.this, MyMainActivity.class);
                startActivityForResult(intent, 2);
            }
        });

        // FACEBOOK_I is read at this moment; a later change to the static field does not reach
        // this object.
        interstitialAd = new InterstitialAd(this, FACEBOOK_I);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Mirrors the Google close handler: reload, then open MyMainActivity with request
                // code 2.
                interstitialAd.loadAd();
                Intent intent = new Intent(MyMoreAppsActivity.this, MyMainActivity.class);
                startActivityForResult(intent, 2);
            }
            // Load errors are ignored here. The start button checks isAdLoaded, so an ad that
            // never loads is not shown.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops later snapshots from calling getAds for a destroyed screen.
        // Stopping the queue halts its dispatchers.
        if (apikeyListener != null) {
            FirebaseDatabase.getInstance().getReference(databaseNode).removeEventListener(apikeyListener);
        }
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MyRateActivity without calling super, so this screen stays in the back stack
        // beneath it.
        startActivity(new Intent(MyMoreAppsActivity.this, MyRateActivity.class));
    }
}
