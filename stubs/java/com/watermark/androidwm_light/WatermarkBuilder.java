// Stand-in for androidwm-light's builder (not served by Maven Central): draws the text on a
// mutable copy of the bitmap with Canvas/Paint, once or tiled over the whole image.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.watermark.androidwm_light.bean.WatermarkText;

/**
 * Settings pass through chained calls after create, and only getWatermark reads them: a null
 * background gives a Watermark holding null, and a missing text gives the unmarked copy. Positions
 * are fractions of the image size, so 0.5 on a 400-pixel-wide image puts the text's left edge at
 * x=200; alpha is clamped to 0..255.
 */
public class WatermarkBuilder {

    private final Context context;
    private final Bitmap background;
    private WatermarkText watermarkText;
    private boolean tileMode;

    private WatermarkBuilder(Context context, Bitmap background) {
        this.context = context;
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(context, background);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        this.watermarkText = watermarkText;
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        if (background == null) {
            return new Watermark(null);
        }
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        if (watermarkText != null && watermarkText.getText() != null) {
            drawText(new Canvas(output), output.getWidth(), output.getHeight(), watermarkText);
        }
        return new Watermark(output);
    }

    private void drawText(Canvas canvas, int width, int height, WatermarkText mark) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = mark.getTextColor();
        int alpha = Math.max(0, Math.min(255, mark.getTextAlpha()));
        paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                (float) mark.getTextSize(), context.getResources().getDisplayMetrics()));

        String text = mark.getText();
        float x = (float) (mark.getPositionX() * width);
        float y = (float) (mark.getPositionY() * height);
        float textWidth = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // The position is the top-left corner of the text; drawText wants the baseline.
        float baseline = y - metrics.ascent;

        canvas.save();
        canvas.rotate((float) mark.getRotation(), x, y);
        if (tileMode && textWidth > 0 && textHeight > 0) {
            // The canvas is rotated, so cover the image diagonal in every direction.
            float reach = (float) Math.sqrt((double) width * width + (double) height * height);
            float stepX = textWidth + textHeight * 2;
            float stepY = textHeight * 3;
            int countX = (int) Math.ceil(reach / stepX);
            int countY = (int) Math.ceil(reach / stepY);
            for (int row = -countY; row <= countY; row++) {
                for (int col = -countX; col <= countX; col++) {
                    canvas.drawText(text, x + col * stepX, baseline + row * stepY, paint);
                }
            }
        } else {
            canvas.drawText(text, x, baseline, paint);
        }
        canvas.restore();
    }
}
