// Stand-in for the ads SDK's reward item (an ad service, not rebuilt), used only as a type.
package reward;

public interface RewardItem {
}
