package com.renvetor.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera screen's shutter: a white ring around a disc that is white at rest, amber in boom
 * mode and a smaller red disc while recording, with the recording's progress as a red arc.
 */
public final class ShutterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;
    private boolean boomMode;
    private float progress;

    public ShutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBoomMode(boolean boomMode) {
        this.boomMode = boomMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by the 6-pixel stroke so the ring stays inside the view. For
        // example, a 100 by 80 view gives center 50,40 and radius 34.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) - 6f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0f) {
            paint.setColor(Color.RED);
            // The arc starts at the top (-90 degrees) and runs clockwise; a progress of 0.25
            // sweeps 90 degrees.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90f, 360f * progress, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Recording wins over boom mode.
        paint.setColor(recording ? Color.RED : boomMode ? 0xFFFFA000 : Color.WHITE);
        // With radius 34, the disc is 17 while recording and 27.2 otherwise.
        canvas.drawCircle(cx, cy, radius * (recording ? 0.5f : 0.8f), paint);
    }
}
