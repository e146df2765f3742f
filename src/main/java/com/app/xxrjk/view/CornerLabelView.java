/*
 * A TextView that paints its own GradientDrawable background and picks black or white text to suit
 * the background colour.
 */
package com.app.xxrjk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/** The small label in a list item's corner: a text on a rounded background of the label colour. */
public class CornerLabelView extends TextView {
    /**
     * Kept as one instance, so setLabelColor only recolours it.
     */
    private final GradientDrawable background = new GradientDrawable();

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom-left
        // corner is rounded, by 8 dp.
        background.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 8 * density, 8 * density});
        setBackground(background);
        setGravity(Gravity.CENTER);
        // dp is converted to px by density; at 2.0, for example, this gives 16 px left and right
        // and 4 px top and bottom.
        setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
        setTextSize(11);
        setLabelColor(Color.GRAY);
    }

    public void setLabelColor(int color) {
        background.setColor(color);
        // Text is black when luminance is above 0.5, else white; Color.GRAY has luminance about
        // 0.25, so it gets white text.
        setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
        invalidate();
    }
}
