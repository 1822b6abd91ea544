// Stand-in for the ads SDK's rewarded-video mediation adapter (an ad service, not rebuilt), used
// only as a type.
package com.google.android.gms.ads.reward.mediation;

public interface MediationRewardedVideoAdAdapter {
}
