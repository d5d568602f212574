/*
 * Declares the game-analytics calls, each taking a Context first: signing a player profile in,
 * with or without a provider, and off; the player's level; payments, purchases, item use and
 * bonuses counted in cash, coin or items; and starting, finishing and failing a level. The event
 * overloads add, in turn, a description, a map of string attributes, and that map with an integer
 * value.
 */
package com.garvirex.bridge;

import android.content.Context;

import java.util.HashMap;

/**
 * Analytics operations that LyAnalytics forwards to.
 */
public interface IAnalyticsApi {
    void profileSignIn(Context context, String userId);

    void profileSignIn(Context context, String provider, String userId);

    void profileSignOff(Context context);

    void setPlayerLevel(Context context, int level);

    void pay(Context context, int cash, double coin, String payType);

    void pay(Context context, int cash, String item, int amount, double price, String payType);

    void buy(Context context, String item, int amount, double price);

    void use(Context context, String item, int amount, double price);

    void bonus(Context context, double coin, int source);

    void bonus(Context context, String item, int amount, double price, int source);

    void startLevel(Context context, String levelId);

    void finishLevel(Context context, String levelId, String msg);

    void failLevel(Context context, String levelId, String msg);

    void event(Context context, String eventId);

    void event(Context context, String eventId, String eventDescription);

    void event(Context context, String eventId, HashMap<String, String> attrsMap);

    void event(Context context, String eventId, HashMap<String, String> attrsMap, int eventValue);
}
