/*
 * Robolectric tests that LyAnalytics calls and activity lifecycles reach the Umeng game agent in
 * order and with converted values. They also check that nothing is recorded before the user agrees
 * to the user agreement. UMGameAgent.getEvents returns the calls recorded so far, each as a method
 * name with its arguments.
 */
package com.garvirex;

import static com.garvirex.TestSupport.answerUserAgreement;
import static com.garvirex.TestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final Activity mActivity = startGame();

    @Test
    public void everyCallReachesUmengWithItsValues() {
        answerUserAgreement(true);
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("shop", "main");

        LyAnalytics.profileSignIn(mActivity, "u1");
        LyAnalytics.profileSignIn(mActivity, "wx", "u1");
        LyAnalytics.profileSignOff(mActivity);
        LyAnalytics.setPlayerLevel(mActivity, 5);
        // Amounts are given in hundredths and arrive divided by 100 (650 becomes 6.5, 1200 becomes
        // 12.0). The pay-type string arrives as a number: alipay 2, wechat 0, paypal 8.
        LyAnalytics.pay(mActivity, 650, 100, "alipay");
        LyAnalytics.pay(mActivity, 100, 10, "wechat");
        LyAnalytics.pay(mActivity, 1200, "gem", 3, 1.5, "paypal");
        LyAnalytics.buy(mActivity, "sword", 1, 30);
        LyAnalytics.use(mActivity, "potion", 2, 5);
        LyAnalytics.bonus(mActivity, 50, 1);
        LyAnalytics.bonus(mActivity, "gem", 2, 1.5, 3);
        LyAnalytics.startLevel(mActivity, "1-1");
        // finishLevel and failLevel pass on only the level name; their second argument does not
        // appear in the recorded call.
        LyAnalytics.finishLevel(mActivity, "1-1", "30");
        LyAnalytics.failLevel(mActivity, "1-2", "12");
        LyAnalytics.event(mActivity, "open_shop");
        LyAnalytics.event(mActivity, "tab", "weapons");
        LyAnalytics.event(mActivity, "buy_click", attrs);
        LyAnalytics.event(mActivity, "buy_click", attrs, 7);

        assertEquals(List.of("onProfileSignIn(u1)", "onProfileSignIn(wx, u1)", "onProfileSignOff()", "setPlayerLevel(5)",
                "pay(6.5, 100.0, 2)", "pay(1.0, 10.0, 0)", "pay(12.0, gem, 3, 1.5, 8)", "buy(sword, 1, 30.0)",
                "use(potion, 2, 5.0)", "bonus(50.0, 1)", "bonus(gem, 2, 1.5, 3)", "startLevel(1-1)",
                "finishLevel(1-1)", "failLevel(1-2)", "onEvent(open_shop)", "onEvent(tab, weapons)",
                "onEvent(buy_click, {shop=main})", "onEventValue(buy_click, {shop=main}, 7)"), UMGameAgent.getEvents());
    }

    @Test
    public void everyActivitysLifecycleReachesUmeng() {
        answerUserAgreement(true);
        // Setting up any activity, not only the game's, records init and onResume. Pausing,
        // stopping and destroying it then adds a session entry, whose arguments are not pinned,
        // and then onKillProcess.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of("init()", "onResume()"), UMGameAgent.getEvents());
        controller.pause().stop().destroy();
        List<String> events = UMGameAgent.getEvents();
        assertEquals(4, events.size());
        assertTrue(events.get(2).startsWith("session("));
        assertEquals("onKillProcess()", events.get(3));
    }

    @Test
    public void umengKeepsNothingUntilTheUserAgrees() {
        // The event sent before any answer and the one sent after disagreeing are both dropped
        // rather than queued: after agreeing, only the newly sent event is recorded.
        LyAnalytics.event(mActivity, "before_answer");
        answerUserAgreement(false);
        LyAnalytics.event(mActivity, "after_disagreeing");
        assertEquals(List.of(), UMGameAgent.getEvents());

        answerUserAgreement(true);
        LyAnalytics.event(mActivity, "after_agreeing");
        assertEquals(List.of("onEvent(after_agreeing)"), UMGameAgent.getEvents());
    }
}
