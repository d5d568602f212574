/*
 * Adapts the plugin analytics interface to the UMeng game analytics SDK. applicationOnCreate reads
 * the app key, channel, device type and push secret from app properties. It then either
 * initializes the SDK at once, or pre-initializes it and waits for the user agreement listener. It
 * also sets mIsSdkInited, which the later init call turns into success or failure. The Activity
 * lifecycle methods feed session timing, and the other methods forward player, payment, item,
 * level and custom events. On the way, pay amounts are converted from hundredths to units and pay
 * channel names to numeric codes.
 */
package com.ly.plugins.analytics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ly.child.BaseAnalyticsAgent;
import com.ly.child.PluginUtil;
import com.ly.utils.AppInfoUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UMengAgent extends BaseAnalyticsAgent {

    /**
     * Set only by applicationOnCreate once a key and channel are found, including when full init
     * still waits for agreement.
     */
    private boolean mIsSdkInited = false;

    @Override
    public List<String> getOptionalPermissionList() {
        // Builds the list through an anonymous ArrayList subclass holding one permission.
        return new ArrayList<String>() {{
            add(Manifest.permission.READ_PHONE_STATE);
        }};
    }

    /**
     * 初始化SDK，务必放在Application的onCreate方法中执行
     *
     * @param application 全局Application对象
     */
    @Override
    public void applicationOnCreate(Application application) {

        String appkey = AppInfoUtil.getProperty("UMENG_APPKEY");
        String channelIdProperty = AppInfoUtil.getProperty("UMENG_ChannelId");
        // An empty or missing UMENG_ChannelId property falls back to the app's own channel id.
        String channelId = TextUtils.isEmpty(channelIdProperty) ? AppInfoUtil.getAppChannelId() : channelIdProperty;
        // Without a key or channel the method returns before setting mIsSdkInited, so init later
        // reports failure.
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channelId)) {
            return;
        }
        // SDK logging is on only for development devices.
        UMConfigure.setLogEnabled(AppInfoUtil.isDevelopmentDevice());
        // 传入参数设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机，UMConfigure.DEVICE_TYPE_BOX为盒子
        String deviceType = AppInfoUtil.getProperty("UMENG_DeviceType");
        // Only the exact value box selects the box type. phone, null or any other value gives
        // phone, because the second test is true for everything but box.
        int finalDeviceType = "phone".equals(deviceType) || !"box".equals(deviceType) ? UMConfigure.DEVICE_TYPE_PHONE : UMConfigure.DEVICE_TYPE_BOX;
        String pushSecret = AppInfoUtil.getProperty("UMENG_PushSecret");
        // When agreement is required and not yet given, only preInit runs now and the full init
        // waits for the listener.
        if (PluginUtil.isSdkMustAgreeUserAgreement() && !PluginUtil.isAgreeUserAgreement()) {
            UMConfigure.preInit(application, appkey, channelId);
            PluginUtil.addUserAgreementListener(new PluginUtil.UserAgreementListener() {
                @Override
                public void onResult(Context context, boolean isAgree) {
                    // A refusal does nothing, so the SDK stays only pre-initialized.
                    if (isAgree) {
                        UMConfigure.init(application, appkey, channelId, finalDeviceType, pushSecret);
                    }
                }
            });
        } else {
            UMConfigure.init(application, appkey, channelId, finalDeviceType, pushSecret);
        }
        // Reached in both branches, so init reports success even while the full SDK init still
        // waits on the agreement.
        mIsSdkInited = true;
    }

    @Override
    public void init(Activity activity) {
        if (!mIsSdkInited) {
            // Fails when applicationOnCreate returned early or was never called.
            onInitFail();
        } else {
            onInitSuccess();
        }
    }

    /**
     * 统计时长，Activity onCreate回调
     *
     * @param activity 当前界面
     */
    @Override
    public void onCreate(Activity activity) {
        UMGameAgent.init(activity);
    }

    /**
     * 统计时长，Activity onResume回调
     *
     * @param activity 当前界面
     */
    @Override
    public void onResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    /**
     * 统计时长，Activity onPause回调
     *
     * @param activity 当前界面
     */
    @Override
    public void onPause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    /**
     * 统计时长，Activity onDestroy回调
     *
     * @param activity 当前界面
     */
    @Override
    public void onDestroy(Activity activity) {
        // Destroying the Activity is reported to the SDK as a process kill.
        UMGameAgent.onKillProcess(activity);
    }

    /**
     * 切换debug开关
     *
     * @param enable 是否打开debug开关
     */
    @Override
    public void setDebugMode(boolean enable) {

    }

    /**
     * 替代GL线程回调
     */
    @Override
    public void setOpenGLContext(GL10 gl10) {
        UMGameAgent.setOpenGLContext(gl10);
    }

    /**
     * 记录用户信息（不需要第三方登录）
     *
     * @param userId 用户id
     */
    @Override
    public void profileSignIn(Context context, String userId) {
        UMGameAgent.onProfileSignIn(userId);
    }

    /**
     * 记录用户信息（需要第三方登录,比如微信、微博,游客登录等）
     *
     * @param provider 第三方登录渠道
     * @param userId   用户id
     */
    @Override
    public void profileSignIn(Context context, String provider, String userId) {
        UMGameAgent.onProfileSignIn(provider, userId);
    }

    /**
     * 注销用户信息
     */
    @Override
    public void profileSignOff(Context context) {
        UMGameAgent.onProfileSignOff();
    }

    /**
     * 上报玩家等级信息
     *
     * @param level 当前等级
     */
    @Override
    public void setPlayerLevel(Context context, int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    /**
     * Maps channel names to numeric pay codes: google 1, alipay 2, netbank 3, cft 4, mm 5, wo 6,
     * egame 7, paypal 8, and 0 for any other name. The match is case-sensitive, and payType must
     * not be null because equals is called on it.
     */
    private static int convertPayType(String payType) {
        return payType.equals("google") ? 1 : (
                payType.equals("alipay") ? 2 : (
                        payType.equals("netbank") ? 3 : (
                                payType.equals("cft") ? 4 : (
                                        payType.equals("mm") ? 5 : (
                                                payType.equals("wo") ? 6 : (
                                                        payType.equals("egame") ? 7 : (
                                                                payType.equals("paypal") ? 8 : 0
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    /**
     * 充值接口 [A]
     *
     * @param cash         充值金额(单位是分)
     * @param coin         充值所得的游戏币数量
     * @param payType      充值渠道名称
     */
    @Override
    public void pay(Context context, int cash, double coin, String payType) {
        // Multiplying by 1.0 first makes the division floating-point, so cash 650 becomes 6.5
        // rather than the integer result 6.
        UMGameAgent.pay(1.0 * cash / 100, coin, convertPayType(payType));
    }

    /**
     * 充值接口 [B]，充值并购买道具
     *
     * @param cash         充值金额(单位是分)
     * @param item         道具名称
     * @param amount       道具数量
     * @param price        道具单价
     * @param payType      充值渠道名称
     */
    @Override
    public void pay(Context context, int cash, String item, int amount, double price, String payType) {
        // Uses the same hundredths-to-units conversion as the other pay method, with the item
        // details passed through unchanged.
        UMGameAgent.pay(1.0 * cash / 100, item, amount, price, convertPayType(payType));
    }

    /**
     * 购买道具接口
     *
     * @param item   道具名称
     * @param amount 道具数量
     * @param price  道具在游戏里的虚拟币价格
     */
    @Override
    public void buy(Context context, String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    /**
     * 使用道具接口
     *
     * @param item   道具名称
     * @param amount 道具数量
     * @param price  道具价格
     */
    @Override
    public void use(Context context, String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    /**
     * 奖励虚拟币接口 [A]
     *
     * @param coin   奖励的虚拟币数量
     * @param source 虚拟币的获取渠道
     */
    @Override
    public void bonus(Context context, double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    /**
     * 奖励虚拟币接口 [B]
     *
     * @param item   道具名称
     * @param amount 道具数量
     * @param price  游戏道具在游戏里的币值
     * @param source 道具获取渠道
     */
    @Override
    public void bonus(Context context, String item, int amount, double price, int source) {
        UMGameAgent.bonus(item, amount, price, source);
    }

    /**
     * 任务开始
     *
     * @param levelId 任务关卡id
     */

    @Override
    public void startLevel(Context context, String levelId) {
        UMGameAgent.startLevel(levelId);
    }

    /**
     * 任务完成
     *
     * @param levelId 任务关卡id
     */
    @Override
    public void finishLevel(Context context, String levelId, String msg) {
        // msg is not forwarded; only the level id reaches the SDK.
        UMGameAgent.finishLevel(levelId);
    }

    /**
     * 任务失败
     *
     * @param levelId 任务关卡id
     */
    @Override
    public void failLevel(Context context, String levelId, String msg) {
        // As with finishLevel, msg is dropped.
        UMGameAgent.failLevel(levelId);
    }

    /**
     * 自定义事件
     *
     * @param eventId 事件Id
     */
    @Override
    public void event(Context context, String eventId) {
        UMGameAgent.onEvent(context, eventId);
    }

    /**
     * 自定义事件
     *
     * @param eventId         事件Id
     * @param eventDescription 事件描述信息
     */
    @Override
    public void event(Context context, String eventId, String eventDescription) {
        UMGameAgent.onEvent(context, eventId, eventDescription);
    }

    /**
     * 自定义事件
     *
     * @param eventId  事件Id
     * @param attrsMap 事件属性
     */
    @Override
    public void event(Context context, String eventId, HashMap<String, String> attrsMap) {
        UMGameAgent.onEvent(context, eventId, attrsMap);
    }

    /**
     * 自定义事件
     *
     * @param eventId    事件Id
     * @param eventValue 事件数值
     * @param attrsMap   事件属性
     */
    @Override
    public void event(Context context, String eventId, HashMap<String, String> attrsMap, int eventValue) {
        // Uses the value-carrying event call, so eventValue is sent along with the attributes.
        UMGameAgent.onEventValue(context, eventId, attrsMap, eventValue);
    }

    @Override
    public String getAgentName() {
        return "UMengAnalytics";
    }

}
