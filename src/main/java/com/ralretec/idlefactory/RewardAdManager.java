/*
 * Initializes Mobile Ads with the app id from AppSettings, then builds one interstitial controller
 * and one rewarded controller, and receives callbacks from both. setRewardIndex saves the
 * requested index and asks the rewarded controller to show its ad. onReward passes each event to
 * mActivity.nativeRewardAds, replacing any mode other than -1 with that saved index.
 * setNonPersonalizedAds sends the same "0" or "1" setting to both controllers.
 */
package com.ralretec.idlefactory;

import android.content.Context;

import app.settings.AppSettings;

import com.google.android.gms.ads.MobileAds;

public class RewardAdManager implements InterstitialAdController.AdCallback
	                           , RewardAdController.RewardListener{

    @Override
    public void onAdShown() {
        if (interstitialAd != null)
        {
            interstitialAd.show(true);
        }
    }

    @Override
    public void onAdNotReady() {

    }

    @Override
    public void onReward(int mode, int rewardAmount) {
        // Reward events are dropped while mActivity.activity is null.
        if (mActivity.activity != null)
        {
            // Any value other than -1 is replaced by the requested reward index
            if (mode != -1)
            {
                mode = defaultIndex;
            }
            mActivity.nativeRewardAds(mode,rewardAmount);
        }
    }

    public RewardAdManager(Context con,mActivity act)
    {
        context = con;
        activity = act;

        String adMobID = AppSettings.getInstance().adMobAppId;
        // Initialization must come before the controllers are built, because RewardAdController
        // requests an ad in its constructor.
        MobileAds.initialize(act, adMobID);

        interstitialAd = new InterstitialAdController(con,act,this);
        rewardAd = new RewardAdController(con,act,this);
    }

    public void setRewardIndex(int index)
    {
        if (rewardAd != null)
        {
            // The index is saved before show so it is in place when the reward callback arrives.
            // For example, setRewardIndex(2) followed by a reward yields nativeRewardAds(2, -1).
            defaultIndex = index;
            rewardAd.show(index);
        }
    }

    public void release()
    {
    }

    public void pauseInterstitial()
    {
        if (interstitialAd != null)
        {
            interstitialAd.show(false);
        }
    }

    void setNonPersonalizedAds(boolean nonPersonalized)
    {
        // "1" asks for non-personalized ads and "0" for personalized ones.
        String setting = "0";
        if (nonPersonalized)
        {
            setting = "1";
        }

        if (interstitialAd != null)
        {
            interstitialAd.npaSetting = setting;
        }

        if (rewardAd != null)
        {
            rewardAd.npaFlag = setting;
        }
    }

    public Context context = null;
    public mActivity activity = null;
    /**
     * This stays -1 until setRewardIndex is first called.
     */
    private int defaultIndex = -1;

    private InterstitialAdController interstitialAd = null;
    private RewardAdController rewardAd = null;
}
