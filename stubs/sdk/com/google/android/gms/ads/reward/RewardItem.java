/*
 * Stand-in for the ad SDK's reward of a rewarded video ad.
 */
package com.google.android.gms.ads.reward;

/**
 * The SDK's RewardItem has getType and getAmount; this one has neither.
 */
public interface RewardItem {
}
