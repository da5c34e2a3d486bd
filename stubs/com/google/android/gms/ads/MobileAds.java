// Stand-in for the ads library's entry point: a rewarded ad for the context.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new ad on each call; the ads library hands out one shared instance.
        return new RewardedVideoAd();
    }
}
