/*
 * start and stop flip one flag and ask for a redraw. onDraw draws nothing while stopped. While
 * started, it draws two quarter arcs half a turn apart, advances the angle and schedules the next
 * frame, so the spinning comes only from repeated onDraw calls. The angle is kept across a stop,
 * so a restart resumes where it stopped.
 */
package pl.lanvovio.dietandtraining.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: two arcs turning around the centre while started.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
    }

    public void start() {
        started = true;
        invalidate();
    }

    public void stop() {
        started = false;
        invalidate();
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 48dp square; resolveSize lets an exact parent spec, or a smaller at-most
        // spec, win.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        // Insets by the full stroke width so the round-capped stroke stays inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, paint);
        canvas.drawArc(bounds, angle + 180, 90, false, paint);
        // Adds 10 degrees per frame; the modulo keeps the angle in 0..350, so 350 wraps to 0.
        angle = (angle + 10) % 360;
        postInvalidateOnAnimation();
    }
}
