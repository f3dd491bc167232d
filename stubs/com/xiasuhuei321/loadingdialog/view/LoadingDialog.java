/*
 * Stand-in for LoadingDialog (not served here): the app only constructs one and never shows it
 * (its progress goes through the base activity's progress bar), so the constructor is all there is.
 */
package com.xiasuhuei321.loadingdialog.view;

import android.content.Context;

public class LoadingDialog {
    public LoadingDialog(Context context) {
    }
}
