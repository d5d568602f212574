// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
