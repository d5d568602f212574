// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Error handed to the load-failure callbacks. Callers read the two public fields directly.
 */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
