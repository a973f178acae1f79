// Stand-in for material-spinner's MaterialSpinner (fr.ganfra:material-spinner, not served here): a
// spinner whose row 0 is a hint (android:hint, may be empty) above the adapter's items, and which
// draws an error text set through setError, an underline (thickness) and a drop-down arrow (arrowSize, arrowColor).
package fr.ganfra.materialspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence hint;
    private CharSequence error;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final android.graphics.Path arrow = new android.graphics.Path();
    private float thickness, arrowSize;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Only android:hint is read here; the library takes its hint, error, arrow and underline
        // settings from its own attributes such as ms_hint, ms_arrowColor and ms_thickness.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
        errorPaint.setColor(Color.RED);
        errorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        arrowSize = 8 * thickness;
        linePaint.setColor(Color.GRAY);
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
        invalidate();
    }

    public float getArrowSize() {
        return arrowSize;
    }

    public void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
        invalidate();
    }

    public int getArrowColor() {
        return linePaint.getColor();
    }

    public void setArrowColor(int arrowColor) {
        linePaint.setColor(arrowColor);
        invalidate();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
    }

    public CharSequence getError() {
        return error;
    }

    public void setError(CharSequence error) {
        this.error = error;
        invalidate();
    }

    public void setError(int resId) {
        setError(getContext().getText(resId));
    }

    /**
     * No floating label is drawn here, unlike the library, which can show a label above the field.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        if (thickness > 0) canvas.drawRect(getPaddingLeft(), getHeight() - thickness, w, getHeight(), linePaint);
        if (arrowSize > 0) {
            arrow.reset();
            arrow.moveTo(w - arrowSize, y - arrowSize / 2);
            arrow.lineTo(w, y - arrowSize / 2);
            arrow.lineTo(w - arrowSize / 2, y + arrowSize / 2);
            arrow.close();
            canvas.drawPath(arrow, linePaint);
        }
        if (error != null)
            canvas.drawText(error.toString(), getPaddingLeft(), getHeight() - errorPaint.descent(), errorPaint);
    }

    // Null while the super constructor runs (it may set an android:entries adapter) or without android:hint.
    private CharSequence hint() {
        return hint == null ? "" : hint;
    }

    /** The wrapped adapter's items, one position down, below the hint row. */
    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return items.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? hint() : items.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : items.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(convertView, parent, false) : items.getView(position - 1, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(convertView, parent, true) : items.getDropDownView(position - 1, convertView, parent);
        }

        /** An item row (or a plain TextView when there are no items) showing the hint. */
        private View hintView(View convertView, ViewGroup parent, boolean dropDown) {
            View view = items.getCount() == 0 ? null
                    : dropDown ? items.getDropDownView(0, convertView, parent) : items.getView(0, convertView, parent);
            TextView text = view instanceof TextView ? (TextView) view : new TextView(parent.getContext());
            text.setText(hint());
            return text;
        }
    }
}
