// Stand-in for the ads library's reward item; callers read nothing from it.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
