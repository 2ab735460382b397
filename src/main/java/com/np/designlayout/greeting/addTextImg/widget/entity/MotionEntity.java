/*
 * Each entity pairs a Layer, which holds its centre, scale and rotation, with a Matrix rebuilt
 * from that layer. Subclasses only report their unscaled size and draw at the origin. draw and
 * pointInLayerRect both call updateMatrix first, so changes to the layer show up in the next paint
 * or hit test without any extra call.
 */
package com.np.designlayout.greeting.addTextImg.widget.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.np.designlayout.greeting.addTextImg.widget.viewmodel.Layer;

/** Something drawn on a MotionView that can be moved, scaled and rotated through its Layer. */
public abstract class MotionEntity {
    protected final Layer layer;
    protected final Matrix matrix = new Matrix();
    protected final int canvasWidth;
    protected final int canvasHeight;
    private boolean isSelected;

    protected MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public Layer getLayer() {
        return layer;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas, Paint paint);

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /** Places the entity's centre in the middle of the canvas. */
    public void moveToCanvasCenter() {
        layer.moveTo(canvasWidth / 2f, canvasHeight / 2f);
    }

    /**
     * Order matters: centre the content on the origin, scale and rotate about that centre, then
     * move it to the layer's centre. Example: a 200x100 entity at scale 2 centred at (500, 400)
     * spans x 300..700 and y 300..500.
     */
    protected void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postScale(layer.getScale(), layer.getScale());
        matrix.postRotate(layer.getRotationInDegrees());
        matrix.postTranslate(layer.getX(), layer.getY());
    }

    public void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, paint);
        canvas.restore();
    }

    /** Whether the screen point falls on the entity as it is now placed. */
    public boolean pointInLayerRect(PointF point) {
        updateMatrix();
        Matrix inverse = new Matrix();
        // Maps the touch back into the content's own unscaled, unrotated frame, so the hit test
        // becomes a plain rectangle check at any rotation.
        matrix.invert(inverse);
        float[] p = {point.x, point.y};
        inverse.mapPoints(p);
        return new RectF(0, 0, getWidth(), getHeight()).contains(p[0], p[1]);
    }
}
