/*
 * Robolectric helpers for the SDK tests. startGame builds an Activity through its lifecycle, runs
 * LySdk.init on it, then drains the main looper so that answers the SDK posts there arrive.
 * waitFor polls a condition while draining the looper. The dialog helpers press buttons on the
 * newest AlertDialog. RecordingCallback turns each OpenAdCallback event into a string, so a test
 * can compare whole sequences.
 */
package com.garvirex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.garvirex.callback.OpenAdCallback;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts a game activity on the SDK as a game does, and waits for what the SDK answers on the main
 * thread.
 */
final class TestSupport {

    private TestSupport() {
    }

    static Activity startGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LySdk.init(activity);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 s, draining the main looper and sleeping 10 ms each round, so that work
     * posted from other threads gets its turn. Only the last reading is asserted, so a timeout
     * fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean isDone;
        while (!(isDone = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(isDone);
    }

    /**
     * Relies on openUserAgreement showing an AlertDialog, which getLatestDialog then returns.
     */
    static void answerUserAgreement(boolean agree) {
        LySdk.openUserAgreement();
        click(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
    }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static class RecordingCallback implements OpenAdCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onFail(int code, String msg) {
            // Keeps only the code, so tests can match failures without depending on the message
            // text.
            events.add("fail " + code);
        }
    }
}
