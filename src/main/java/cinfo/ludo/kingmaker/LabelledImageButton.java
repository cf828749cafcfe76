package cinfo.ludo.kingmaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

// An image button that also writes its content description across its middle, for buttons that have no picture of their own.
public class LabelledImageButton extends ImageButton {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels, so the label follows the user's font size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ascent is negative, so height minus ascent and descent, halved, puts the text's middle
        // at the view's middle.
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
