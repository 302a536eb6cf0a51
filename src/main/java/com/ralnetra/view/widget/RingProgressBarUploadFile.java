/*
 * Draws an upload indicator from two values set from outside: setStatus stores an
 * UploadFileStatusEnum type and setProgress stores a clamped percentage. Each setter invalidates
 * the view so that onDraw repaints. onDraw fills a translucent disc over the padded area and draws
 * a full track ring. It then draws an arc from the top sized by the shown percentage, coloured for
 * error or normal, and centres a label chosen by getLabel. The three paints are set up once in
 * init and reused on every draw.
 */
package com.ralnetra.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralnetra.enumtype.UploadFileStatusEnum;

/**
 * The upload ring drawn over a media tile: a dimmed disc with a ring that fills clockwise from the
 * top as the upload progresses, and a centre label. The status is one of the
 * {@link UploadFileStatusEnum} types: Loading shows the percentage, Waiting and Pause say so, and
 * Error draws the ring red and says the upload failed. Finish shows a full ring.
 */
public class RingProgressBarUploadFile extends View {

    private static final int COLOR_DISC = Color.parseColor("#66000000");
    private static final int COLOR_TRACK = Color.parseColor("#55FFFFFF");
    private static final int COLOR_RING = Color.WHITE;
    private static final int COLOR_ERROR = Color.parseColor("#FF4D4F");

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    /**
     * A new view starts as Waiting with zero progress, so it shows the waiting label and an empty
     * arc.
     */
    private int status = UploadFileStatusEnum.Waiting.getType();
    private int progress;

    public RingProgressBarUploadFile(Context context) {
        super(context);
        init();
    }

    public RingProgressBarUploadFile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingProgressBarUploadFile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        discPaint.setStyle(Paint.Style.FILL);
        discPaint.setColor(COLOR_DISC);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(dp(3));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * @param status a type of {@link UploadFileStatusEnum}
     */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    /**
     * @param progress percent, clamped to 0..100
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the sweep never exceeds a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);

        // The stroke is centred on the path, so insetting by a full stroke width leaves half a
        // stroke of disc outside the ring. A 48 dp view with a 3 dp stroke has a ring radius of 21
        // dp and an outer edge at 22.5 dp.
        float ringRadius = radius - ringPaint.getStrokeWidth();
        ringRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        ringPaint.setColor(COLOR_TRACK);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);

        boolean error = status == UploadFileStatusEnum.Error.getType();
        int shown = status == UploadFileStatusEnum.Finish.getType() ? 100 : progress;
        ringPaint.setColor(error ? COLOR_ERROR : COLOR_RING);
        // Starting at -90 degrees puts the start at the top, and the positive sweep runs
        // clockwise, so 25% gives 90 degrees. An error keeps the arc at its current progress and
        // only changes its colour.
        canvas.drawArc(ringRect, -90, 360f * shown / 100f, false, ringPaint);

        // Ascent is negative and descent positive, so this shifts the baseline to put the middle
        // of the text at cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getLabel(shown), cx, textY, textPaint);
    }

    private String getLabel(int shown) {
        if (status == UploadFileStatusEnum.Error.getType()) {
            return "失败";
        } else if (status == UploadFileStatusEnum.Waiting.getType()) {
            return "等待";
        } else if (status == UploadFileStatusEnum.Pause.getType()) {
            return "暂停";
        }
        // Loading, Finish and any other type show the percentage; Finish always shows 100%.
        return shown + "%";
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
