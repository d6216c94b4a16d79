/*
 * Shows a download screen made of a native app-install ad, a three-column grid of the first six
 * entries of AppUtils.apps and a vertical list of the rest. onCreate requests the shared
 * interstitial, starts the native ad load, then builds the grid before the list. Both builders
 * read AppUtils.apps and reassign AppUtils.appsCache, reloading apps from stored data when
 * offline. Leaving through back or the ad image finishes the activity and then shows the
 * interstitial only if it has finished loading.
 */
package com.rendanix.battle.utils.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendanix.battle.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DownloadAdapter;
import unnamed.TopDownloadAdapter;

/**
 * Screen listing apps for download: a native app-install ad on top, a grid of the first six
 * entries of AppUtils.apps, then a list of the entries after them. Leaving it through back or
 * the ad image shows the shared interstitial if it has loaded.
 */
public class MarketActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Set to this activity in onCreate and passed to AppUtils and to both adapters.
   */
  Context appContext;
  RecyclerView top6List;
  RecyclerView allAppsList;
  DownloadAdapter allAppsAdapter;
  TopDownloadAdapter top6Adapter;
  RelativeLayout bannerAdLayout;
  ImageView adImage;

  @Override
  public void onBackPressed()
  {
    // The default back handling runs first and finishes the activity, so the interstitial appears
    // as the screen is being left.
    super.onBackPressed();
    try
    {
      // If loading has not finished, nothing is shown and the activity still closes.
      if (AppUtils.interstitialAd.isLoaded()) {
        AppUtils.interstitialAd.show();
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void onClick(View v)
  {
    // Only the ad image reacts; super is called directly, so this gives the same result as
    // onBackPressed above.
    if (v.getId() == R.id.img_ad)
    {
      super.onBackPressed();
      try
      {
        if (AppUtils.interstitialAd.isLoaded()) {
          AppUtils.interstitialAd.show();
        }
      }
      catch (Exception e)
      {
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_market);

    appContext = this;

    try
    {
      // Requested at creation so it has time to load before the user leaves; if this throws,
      // isLoaded later decides whether anything is shown.
      AppUtils.loadInterstitial(appContext, AppUtils.adUnitId);
    }
    catch (Exception e)
    {
    }

    allAppsList = findViewById(R.id.recyclerview_all);
    adImage = findViewById(R.id.img_ad);
    top6List = findViewById(R.id.recycler_top6);
    bannerAdLayout = findViewById(R.id.relative_banner_ad_small);

    adImage.setOnClickListener(this);
    try
    {
      // The native ad uses the banner unit id and is only requested here, once per creation of the
      // activity.
      AdLoader.Builder builder = new AdLoader.Builder(this, AppUtils.bannerAdUnitId);
      builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
      {
        @Override
        public final void onAppInstallAdLoaded(NativeAppInstallAd ad)
        {
          // Inflated with no parent so it can be added to bannerAdLayout after it is filled.
          NativeAppInstallAdView adView = (NativeAppInstallAdView)getLayoutInflater().inflate(R.layout.item_download_small_banner, null);
          adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
          adView.setImageView(adView.findViewById(R.id.appinstall_image));
          adView.setBodyView(adView.findViewById(R.id.appinstall_body));
          adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
          adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
          ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
          ((TextView)adView.getBodyView()).setText(ad.getBody());
          ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
          ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
          List<NativeAd.Image> images = ad.getImages();
          // An ad with no images leaves the large image view as it was inflated.
          if (images.size() > 0) {
            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
          }
          // Registered after the asset views are set and filled, so the SDK receives a complete
          // view.
          adView.setNativeAd(ad);
          // Clearing first makes a later ad replace the current one instead of stacking under it.
          bannerAdLayout.removeAllViews();
          bannerAdLayout.addView(adView);
        }
      });
      builder.withAdListener(new AdListener()
      {
        // A failed load adds nothing, so the banner layout keeps its contents from the layout
        // file.
        @Override
        public final void onAdFailedToLoad(int errorCode) {}
      }).build().loadAd(new AdRequest.Builder().build());
    }
    catch (Exception e) {}
    try
    {
      // Must run before setupAllApps, since both overwrite AppUtils.appsCache; each call has its
      // own try, so a failure in one does not stop the other.
      setupTop6();
    }
    catch (Exception e) {}
    try
    {
      setupAllApps();
    }
    catch (Exception e) {}
  }

  /**
   * Fills the list with entries from index 6 onward. With 10 apps, indices 6 to 9 give four rows.
   * With 6 or fewer apps the list is empty.
   */
  private void setupAllApps()
  {
    DownloadAdapter downloadAdapter;
    int i;

    // Online, the in-memory AppUtils.apps is used as it is; offline, it is replaced by the list
    // stored under AppUtils.valuesKey.
    if (AppUtils.isOnline(appContext))
    {
      // A fresh list keeps the list already given to the grid adapter apart from this one.
      AppUtils.appsCache = new ArrayList<>();
      for (i = 0; i < AppUtils.apps.size(); i += 1)
      {
        if (i >= 6)
        {
          AppUtils.appsCache.add(AppUtils.apps.get(i));
        }
      }
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
      allAppsList.setLayoutManager(linearLayoutManager);
      downloadAdapter = new DownloadAdapter(appContext, AppUtils.appsCache);
    }
    else
    {
      // Replaces the shared list for the rest of the app, not just for this screen.
      AppUtils.apps = new ArrayList<>();
      AppUtils.apps = AppUtils.loadAppList(appContext, AppUtils.valuesKey);
      AppUtils.appsCache = new ArrayList<>();
      for (i = 0; i < AppUtils.apps.size(); i += 1)
      {
        if (i >= 6)
        {
          AppUtils.appsCache.add(AppUtils.apps.get(i));
        }
      }
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
      allAppsList.setLayoutManager(linearLayoutManager);
      downloadAdapter = new DownloadAdapter(appContext, AppUtils.appsCache);
    }
    allAppsAdapter = downloadAdapter;
    allAppsList.setAdapter(allAppsAdapter);
  }

  private void setupTop6()
  {
    TopDownloadAdapter topDownloadAdapter;
    int i;

    if (AppUtils.isOnline(appContext))
    {
      // Starts a new list that holds only the first six apps for the grid.
      AppUtils.appsCache = new ArrayList<>();
      for (i = 0; i < AppUtils.apps.size(); i += 1)
      {
        // With 4 apps, indices 0 to 3 are copied, which fills one grid row of three and one cell
        // of the next.
        if (i < 6)
        {
          AppUtils.appsCache.add(AppUtils.apps.get(i));
        }
      }

      // Three columns, so six entries make two full rows.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(appContext, 3);
      top6List.setLayoutManager(gridLayoutManager);
      topDownloadAdapter = new TopDownloadAdapter(appContext, AppUtils.appsCache);
    }
    else
    {
      AppUtils.apps = new ArrayList<>();
      AppUtils.appsCache = new ArrayList<>();
      // Here appsCache is created before apps is reloaded, the opposite of the order in
      // setupAllApps; the copy below reads the reloaded list either way.
      AppUtils.apps = AppUtils.loadAppList(appContext, AppUtils.valuesKey);
      for (i = 0; i < AppUtils.apps.size(); i += 1)
      {
        if (i < 6)
        {
          AppUtils.appsCache.add(AppUtils.apps.get(i));
        }
      }
      GridLayoutManager gridLayoutManager = new GridLayoutManager(appContext, 3);
      top6List.setLayoutManager(gridLayoutManager);
      topDownloadAdapter = new TopDownloadAdapter(appContext, AppUtils.appsCache);
    }
    top6Adapter = topDownloadAdapter;
    top6List.setAdapter(top6Adapter);
  }
}
