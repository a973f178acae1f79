// Stand-in for crystalrangeseekbar's CrystalSeekbar (com.crystal:crystalrangeseekbar, not served
// here), built on the platform SeekBar: a value from min to max in steps, reported to the listener.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

/**
 * Unlike the library's own drawn view, this bar is the platform SeekBar with whole-number
 * progress: steps of 5 over 0–100 give progress 0 to 20, no steps gives 1000 positions, and the
 * listener gets minValue plus progress times the step, capped at maxValue and cast to the chosen
 * type.
 */
public class CrystalSeekbar extends SeekBar {
    // Data types for setDataType: the Number class handed to the listener.
    private static final int LONG = 0, DOUBLE = 1, INTEGER = 2, FLOAT = 3, SHORT = 4, BYTE = 5;
    private static final int FREE_STEPS = 1000;

    private int dataType = LONG;
    private float minValue = 0f, maxValue = 100f, minStartValue = 0f, steps = 0f;
    private OnSeekbarChangeListener listener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.valueChanged(number(value()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        apply();
    }

    public CrystalSeekbar setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public CrystalSeekbar setBarHighlightColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        return this;
    }

    public CrystalSeekbar setLeftThumbDrawable(int drawableRes) {
        setThumb(getContext().getDrawable(drawableRes));
        return this;
    }

    /** Takes the values set so far; the thumb goes to the start value. */
    public void apply() {
        float range = Math.max(0f, maxValue - minValue);
        setMax(steps > 0 ? Math.round(range / steps) : FREE_STEPS);
        float start = Math.min(Math.max(minStartValue, minValue), Math.max(minValue, maxValue));
        setProgress(Math.round((start - minValue) / stepSize()));
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
    }

    private float stepSize() {
        float range = Math.max(0f, maxValue - minValue);
        return steps > 0 ? steps : range > 0 ? range / FREE_STEPS : 1f;
    }

    private float value() {
        return Math.min(minValue + getProgress() * stepSize(), Math.max(minValue, maxValue));
    }

    private Number number(float value) {
        switch (dataType) {
            case DOUBLE: return (double) value;
            case INTEGER: return (int) value;
            case FLOAT: return value;
            case SHORT: return (short) value;
            case BYTE: return (byte) value;
            default: return (long) value;
        }
    }
}
