package ads.mediation;

import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;

import reward.RewardItem;

/**
 * Listener interface used to listen to callbacks from all the adapters for mediating rewarded ads.
 */
public interface MediationRewardedListener {
    /**
     * Called when an ad request successfully returns an ad.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onAdLoaded(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called when an ad request failed.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onAdFailedToLoad(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter, int errorCode);

    /**
     * Called when an ad is shown.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onAdOpened(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called when the user has been rewarded by an ad.
     *
     * @param mediationRewardedVideoAdAdapter the adapter that loaded the rewarded ad.
     * @param rewardItem      The reward item.
     */
	void onUserEarnedReward(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter, RewardItem rewardItem);

    /**
     * Called when a rewarded ad begins playing.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onVideoStarted(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called when the ad is closed.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onAdClosed(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called upon video completion.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onVideoCompleted(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called when the user has clicked on the ad, which will cause the user to leave the application.
     *
     * @param mediationRewardedVideoAdAdapter The adapter that loaded the rewarded ad.
     */
	void onAdLeftApplication(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Called when the video is stopped before its end.
     */
	void onVideoStopped(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);
}
