// Stand-in for androidwm-light's text watermark (not served by Maven Central): holds the
// text and its drawing settings for WatermarkBuilder.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

/**
 * Setters return this for chaining; unset values mean position 0,0 (top-left), black, no rotation,
 * alpha 255 and size 20, which WatermarkBuilder reads as sp.
 */
public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = Color.BLACK;
    private double rotation;
    private int textAlpha = 255;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public double getRotation() {
        return rotation;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getTextSize() {
        return textSize;
    }
}
