/*
 * Holds one entity's placement as plain numbers; MotionEntity reads them to build its matrix, and
 * the post methods change them relative to the current values.
 */
package com.np.designlayout.greeting.addTextImg.widget.viewmodel;

/** Place of an entity on a MotionView: centre (in the view's pixels), scale and rotation in degrees. */
public class Layer {
    private float x;
    private float y;
    private float scale = 1f;
    private float rotationInDegrees;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public float getScale() {
        return scale;
    }

    public void postScale(float factor) {
        // Scale is clamped to 0.1..10; for example, 4 times 3 gives 10, not 12.
        scale = Math.max(0.1f, Math.min(10f, scale * factor));
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void postRotate(float degrees) {
        // % keeps the sign, so the angle stays between -360 and 360 exclusive: 350 + 20 gives 10,
        // and -350 - 20 gives -10.
        rotationInDegrees = (rotationInDegrees + degrees) % 360f;
    }

    private void setCentre(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void moveTo(float x, float y) {
        setCentre(x, y);
    }
}
