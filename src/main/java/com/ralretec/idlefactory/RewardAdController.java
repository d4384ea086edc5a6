/*
 * Wraps a Google Mobile Ads rewarded video ad and forwards each ad event to a RewardListener as a
 * (mode, rewardAmount) pair. The constructor registers itself as the ad's listener and then starts
 * the first load. show records the caller's index before it displays a loaded ad. notifyListener
 * swaps that index in for any mode other than -1, so only onRewarded reports an index. A new load
 * is requested after a failed load or a close, up to five tries, and a successful load resets the
 * count.
 */
package com.ralretec.idlefactory;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.settings.AppSettings;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardAdController implements RewardedVideoAdListener {

    public RewardAdController(Context con,mActivity act,RewardListener listen)
    {
        context = con;
        activity = act;
        keyword1 = AppSettings.getInstance().adKeyword1;
        keyword2 = AppSettings.getInstance().adKeyword2;
        keyword3 = AppSettings.getInstance().adKeyword3;

        listener = listen;

        // The listener must be registered before loadAd runs, so that the first load's callbacks
        // reach this object.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.setRewardedVideoAdListener(this);
        loadAd();
    }

    private void loadAd()
    {
        // loadAd runs after every close and every failure, so this check keeps an ad that is
        // already loaded from being requested again.
        if (rewardedAd.isLoaded() == false)
        {
            // This allows five requests (retryCount 0 to 4) between successful loads. Once the
            // count reaches 5, no more requests are made, because only onRewardedVideoAdLoaded
            // sets it back to 0.
            if (retryCount < 5)
            {
                retryCount++;

                Bundle extras = new Bundle();
                // npaFlag is read on each request, so a change applies only to loads made after
                // it.
                extras.putString("npa", npaFlag);
                String adUnitID;
                AdRequest adRequest;

                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras).addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).build();
                adUnitID = AppSettings.getInstance().rewardedAdUnitId;
                rewardedAd.loadAd(adUnitID, adRequest);
            }
        }
    }

    /**
     * Mode -1 marks a status event. rewardAmount is 1 for a loaded ad, 0 for a failed load or a
     * close, and -1 otherwise. For example, show(3) followed by onRewarded delivers onReward(3,
     * -1).
     */
    private void notifyListener(int mode,int rewardAmount)
    {
        try
        {
            if (listener != null)
            {
                // Any value other than -1 is replaced by the index the ad was shown for
                if (mode != -1)
                {
                    mode = pendingIndex;
                }
                listener.onReward(mode,rewardAmount);
            }
        }
        catch(Exception e)
        {
            // Exceptions thrown by the listener are printed and swallowed here, so they never
            // leave the ad callback.
            e.printStackTrace();
        }
    }

    public void show(int index)
    {
        if (rewardedAd.isLoaded())
        {
            // The index is stored only when an ad is actually shown. If no ad is loaded, the call
            // does nothing.
            pendingIndex = index;
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        notifyListener(1,-1);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        notifyListener(-1,0);
        // The listener hears about the failure before the next attempt, which stops once
        // retryCount reaches 5.
        loadAd();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        notifyListener(-1,0);
        loadAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        notifyListener(-1,-1);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        notifyListener(-1,-1);
    }

    @Override
    public void onRewardedVideoStarted() {
        notifyListener(-1,-1);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // A successful load restores the full set of five retries.
        retryCount = 0;
        notifyListener(-1,1);
    }

    public interface RewardListener
    {
        public void onReward(int mode,int rewardAmount);
    }

    public Context context = null;
    public mActivity activity = null;
    private RewardListener listener = null;
    private RewardedVideoAd rewardedAd = null;

    private String keyword1;
    private String keyword2;
    private String keyword3;
    public String npaFlag = "0";  // Set "1" - for non-personalized ads  Set "0" - for personalized ads

    public int retryCount = 0;
    /**
     * This is 0 until show is called with a loaded ad.
     */
    private int pendingIndex = 0;
}
