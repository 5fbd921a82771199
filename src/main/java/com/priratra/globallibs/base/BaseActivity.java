/*
 * Base activity with helpers for a status bar that content draws behind, short tips shown through
 * Tips, and running tasks on the UI thread.
 */
package com.priratra.globallibs.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.ui.dialog.Tips;

public class BaseActivity extends FragmentActivity {

    /**
     * See-through status bar, dark icons when dark; the view takes the status bar's height.
     */
    public void initStatusBar(boolean dark, View statusBarView) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar; the light-status-bar flag
        // makes its icons dark when dark is true.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        // Looks up the platform's status_bar_height dimension; when it is missing the spacer
        // collapses to 0 px.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, so it has to be inside a layout.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        statusBarView.setLayoutParams(params);
    }

    public void initStatusBar(boolean dark, int viewId, String color) {
        // viewId must exist in the current content view and color must parse, for example
        // "#FFFFFF", or parseColor throws.
        View view = findViewById(viewId);
        initStatusBar(dark, view);
        view.setBackgroundColor(Color.parseColor(color));
    }

    public void tip(String msg) {
        Tips.tip(this, msg);
    }

    public void tip(int resId) {
        tip(getString(resId));
    }

    public void runUI(Runnable task) {
        runOnUiThread(task);
    }
}
