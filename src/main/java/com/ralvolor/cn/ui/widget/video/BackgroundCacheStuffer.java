/*
 * Draws danmaku with a filled, rounded background in the popup_bg color and no text outline,
 * leaving measuring to SpannedCacheStuffer.
 */
package com.ralvolor.cn.ui.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.ralvolor.cn.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class BackgroundCacheStuffer extends SpannedCacheStuffer {
  /**
   * One Paint is reused for every drawBackground call, and its color is set again on each call.
   */
  final Paint paint = new Paint();
  private Context mContext;

  private final static int DANMU_PADDING_INNER = 5;

  private final static int DANMU_RADIUS = 11;

  public BackgroundCacheStuffer(Context context) {
    this.mContext = context;
  }

  @Override
  public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
    super.measure(danmaku, paint, fromWorkerThread);
  }

  @Override
  public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    paint.setAntiAlias(true);
    paint.setColor(ContextCompat.getColor(mContext, R.color.popup_bg));
    // The box is inset 2 px left and right and DANMU_PADDING_INNER top and bottom: at left 0, top
    // 0 with paintWidth 100 and paintHeight 40 it spans 2,5 to 98,35 with corner radius 11.
    canvas.drawRoundRect(new RectF(left + 2, top + DANMU_PADDING_INNER, left + danmaku.paintWidth - 2, top +
        danmaku.paintHeight - DANMU_PADDING_INNER), DANMU_RADIUS, DANMU_RADIUS, paint);
  }

  /**
   * The empty body means no stroke is drawn around the text.
   */
  @Override
  public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
  }
}
