/*
 * Static facade that forwards game analytics events (sign-in and sign-out, player level, payments,
 * item purchases, item use, bonuses, level progress and custom events) to the analytics API held
 * by the shared PM instance. Each method passes its arguments through unchanged and holds no
 * state. Overloads differ only in which fields they report, and the same-named method on the API
 * receives exactly the overload's parameters. Nothing here checks for null or validates amounts,
 * so such cases are left to the API.
 */
package com.garvirex;

import android.content.Context;

import com.garvirex.bridge.PM;

import java.util.HashMap;

public class LyAnalytics {

    // 当前游戏用户登录或注册
    public static void profileSignIn(Context activity, String account) {
        PM.getInstence().getAnalyticsApi().profileSignIn(activity, account);
    }

    /**
     * This overload adds a provider string alongside the account, while the two-argument form
     * sends the account alone.
     */
    public static void profileSignIn(Context activity, String provider, String account) {
        PM.getInstence().getAnalyticsApi().profileSignIn(activity, provider, account);
    }

    // 玩家退出
    public static void profileSignOff(Context activity) {
        PM.getInstence().getAnalyticsApi().profileSignOff(activity);
    }

    // 记录玩家等级
    public static void setPlayerLevel(Context activity, int lv) {
        // The level is an int forwarded as given, with no range check here.
        PM.getInstence().getAnalyticsApi().setPlayerLevel(activity, lv);
    }

    // 游戏币付费
    public static void pay(Context activity, int cash, double virtualCurrencyAmount, String payType) {
        // Two pay overloads exist. This one takes a virtual currency amount, while the
        // six-argument form takes an item with its amount and price.
        PM.getInstence().getAnalyticsApi().pay(activity, cash, virtualCurrencyAmount, payType);
    }

    // 现金付费
    public static void pay(Context activity, int cash, String item, int amount, double price, String payType) {
        // Both cash and price are reported, so the caller supplies the item, its amount and its
        // unit price as separate values.
        PM.getInstence().getAnalyticsApi().pay(activity, cash, item, amount, price, payType);
    }

    // 购买
    public static void buy(Context activity, String itemId, int itemNumber, double itemPrice) {
        // The item id, count and price are sent as given, and use follows the same shape for
        // consumption.
        PM.getInstence().getAnalyticsApi().buy(activity, itemId, itemNumber, itemPrice);
    }

    // 使用
    public static void use(Context activity, String itemId, int itemNumber, double itemPrice) {
        PM.getInstence().getAnalyticsApi().use(activity, itemId, itemNumber, itemPrice);
    }

    // 赠送
    public static void bonus(Context activity, double coin, int source) {
        // This form reports a coin amount with a source code, and the next overload reports an
        // item instead.
        PM.getInstence().getAnalyticsApi().bonus(activity, coin, source);
    }

    // 赠送
    public static void bonus(Context activity, String itemId, int itemNumber, double itemPrice, int source) {
        PM.getInstence().getAnalyticsApi().bonus(activity, itemId, itemNumber, itemPrice, source);
    }

    // 任务进入
    public static void startLevel(Context activity, String mission) {
        PM.getInstence().getAnalyticsApi().startLevel(activity, mission);
    }

    // 任务完成
    public static void finishLevel(Context activity, String mission, String duration) {
        // The duration is a String in both finishLevel and failLevel, so the caller chooses its
        // format.
        PM.getInstence().getAnalyticsApi().finishLevel(activity, mission, duration);
    }

    // 任务失败
    public static void failLevel(Context activity, String mission, String duration) {
        PM.getInstence().getAnalyticsApi().failLevel(activity, mission, duration);
    }

    // 自定义事件
    public static void event(Context activity, String eventId) {
        PM.getInstence().getAnalyticsApi().event(activity, eventId);
    }

    /**
     * This overload sends one key and value pair, while the overloads below carry a map of values.
     */
    public static void event(Context activity, String key, String value) {
        PM.getInstence().getAnalyticsApi().event(activity, key, value);
    }

    public static void event(Context activity, String eventId, HashMap<String, String> values) {
        PM.getInstence().getAnalyticsApi().event(activity, eventId, values);
    }

    /**
     * The extra int acc is forwarded untouched beside the args map.
     */
    public static void event(Context activity, String eventId, HashMap<String, String> args, int acc) {
        PM.getInstence().getAnalyticsApi().event(activity, eventId, args, acc);
    }

}
