/*
 * Sizes and labels a MsgView badge for an unread count. Both methods cast the view's layout params
 * to RelativeLayout.LayoutParams, so the badge must sit in a RelativeLayout.
 */
package com.ralvolor.widgetlibrary.tab.helper;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvolor.widgetlibrary.tab.widget.MsgView;

/**
 * desc   : 页面切换组件（底部TAB）
 */

public class MsgViewUtils {

    public static void setMsgCount(MsgView tipView, int count) {
        if (tipView == null) return;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        DisplayMetrics dm = tipView.getResources().getDisplayMetrics();
        tipView.setVisibility(View.VISIBLE);
        // A zero or negative count becomes a plain 5dp dot with no stroke or text; at density 2.0
        // that is 10x10 px.
        if (count <= 0) {
            tipView.setStrokeWidth(0);
            tipView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            tipView.setLayoutParams(lp);
        } else {
            // Every positive count is 18dp tall. A count of 1 to 9 gives a fixed 18dp circle, 10
            // to 99 a wrap-content pill with 6dp side padding, and 100 or more shows 99+ in the
            // same pill.
            lp.height = (int) (18 * dm.density);
            if (count > 0 && count < 10) {//圆形
                lp.width = (int) (18 * dm.density);
                tipView.setText(count + "");
            } else if (count > 9 && count < 100) {//圆角矩形
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipView.setText(count + "");
            } else {//数字超过两位,显示99+
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipView.setText("99+");
            }
            tipView.setLayoutParams(lp);
        }
    }

    public static void setMsgSize(MsgView tipView, int size) {
        if (tipView == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipView.getLayoutParams();

        // size is applied as raw pixels to both width and height, with no density scaling.
        lp.width = size;
        lp.height = size;
        tipView.setLayoutParams(lp);
    }
}
