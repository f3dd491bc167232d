/*
 * Stand-in for RWidgetHelper's RTextView (not served here): a TextView whose background colour and
 * border, once set from code, are drawn as a GradientDrawable background.
 */
package com.ruffian.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private int borderWidth;
    private int borderColor;

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundColorNormal(int color) {
        background.setColor(color);
        setBackground(background);
    }

    /** Border width in pixels. */
    public void setBorderWidthNormal(int width) {
        borderWidth = width;
        background.setStroke(borderWidth, borderColor);
        setBackground(background);
    }

    public void setBorderColorNormal(int color) {
        borderColor = color;
        background.setStroke(borderWidth, borderColor);
        setBackground(background);
    }
}
