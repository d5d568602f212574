package com.ly.child.ads;

import com.ly.child.PluginUtil;

/**
 * A reward video: besides the events of every ad it reports the reward.
 */
public abstract class BaseVideoAdItem extends AdItem {

    public BaseVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    public void onReward() {
        // Moves to the main thread like the other reports; the listener must be set.
        PluginUtil.runOnUiThread(() -> getAdItemListener().onReward(this));
    }
}
