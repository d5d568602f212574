package com.garvirex.callback;

/**
 * The player's answer to the exit dialog.
 */
public interface ExitGameCallback {
    /**
     * The player chose to leave; onCancel is the other answer.
     */
    void onExit();

    void onCancel();
}
