/*
 * Stand-in for XPopup (not served here): told when a popup shows and when it is dismissed.
 */
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
