/*
 * Draws a dashed rounded-rectangle outline that appears to run. onSizeChanged builds the path for
 * the current size. onDraw strokes that path with a dash pattern, shifts the dash phase by 2 px
 * and requests another frame, so the dashes keep moving while the view is drawn. The setters
 * update the shared paint, and the stroke-width setter also rebuilds the path.
 */
package com.hc.fullscreennative.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RunningBorderView extends View {

    public Paint paint;
    public Path path;
    /**
     * This is the offset into the 30 px dash-plus-gap pattern; lowering it by 2 px on each drawn
     * frame slides the dashes along the path.
     */
    public float dashPhase = 0f;

    // 可配置参数
    public float strokeWidth = 6f; // 线条粗细
    public final float dashLength = 20f; // 实线长度
    public final float gapLength = 10f;  // 空白长度
    public int color = 0xFFFFEB3B;       // 默认黄色，可修改

    public RunningBorderView(Context context) {
        super(context);
        initPaint();
    }

    public RunningBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. 设置虚线效果
        // 每一次绘制时更新 phase 会让虚线"移动"起来，产生跑动错觉
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, dashPhase));

        // 2. 绘制路径
        canvas.drawPath(path, paint);

        // 3. 更新动画参数 (线条移动)
        // 速度：每次步进 2px，数值越大跑得越快
        dashPhase -= 2f;

        // 防止数值无限变大溢出
        if (dashPhase < -1000f) {
            // Java's remainder keeps the sign and stays within one 30 px pattern, so the dashes do
            // not jump; e.g. -1002 % 30 = -12.
            dashPhase %= dashLength + gapLength;
        }

        // 4. 循环刷新
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();

        // 计算居中矩形的范围，减去线条宽度的一半，防止被裁切
        // 减去 strokeWidth / 2 是为了让线正好在边缘内侧或中间，不撑出屏幕
        float offset = strokeWidth / 2f;
        // For example, a 6 px stroke on a 300x200 view gives the rect (3,3)-(297,197), so the
        // stroke's outer edge meets the view's edge.
        RectF rect = new RectF(offset, offset, w - offset, h - offset);

        // 添加圆角矩形 (x半径30, y半径30, 方向顺时针)
        path.addRoundRect(rect, 30f, 30f, Path.Direction.CW);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        paint.setStrokeWidth(width);
        // Rebuilds the path at the current size so that the half-stroke inset matches the new
        // width.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }
}
