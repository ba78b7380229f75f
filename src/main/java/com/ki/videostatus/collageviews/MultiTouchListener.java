/*
 * Turns touch events into changes of the view's translation, scale and rotation. While one finger
 * is down, each move adds the finger's displacement since the last event to the translation. When
 * a second finger lands, the distance and angle between the two fingers are recorded along with
 * the current scale and rotation. Later moves set the scale and rotation relative to those
 * starting values. When one finger lifts, the remaining finger becomes the new drag anchor, so the
 * view does not jump.
 */
package com.ki.videostatus.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the view it is set on movable: one finger drags it, two fingers scale and rotate it.
 * Points are taken in the parent's coordinates, so that the view's own move, scale and rotation
 * do not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * The last point of the dragging finger, mapped through the view's transform.
     */
    private float lastX, lastY;
    /**
     * Values recorded when the second finger lands. startDistance stays 0 until then, which is how
     * moves with two fingers know whether a base exists.
     */
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = inParent(view, event, 0);
                lastX = p[0];
                lastY = p[1];
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Recorded only when the count becomes exactly two, so a third finger does not
                // reset the scale or rotation base.
                if (event.getPointerCount() == 2) {
                    float[] a = inParent(view, event, 0);
                    float[] b = inParent(view, event, 1);
                    startDistance = distance(a, b);
                    startAngle = angle(a, b);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float[] p = inParent(view, event, 0);
                    // Example: lastX 100 and the finger now at 130 adds 30 to translationX.
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                } else if (startDistance > 0) {
                    float[] a = inParent(view, event, 0);
                    float[] b = inParent(view, event, 1);
                    // Example: with startScale 1, startDistance 200 and a current distance of 300,
                    // the scale becomes 1.5.
                    float scale = startScale * distance(a, b) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Example: with startAngle 10 and a current angle of 40, the view turns 30
                    // degrees past startRotation.
                    view.setRotation(startRotation + angle(a, b) - startAngle);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger that stays goes on dragging from where it is now.
                float[] p = inParent(view, event, event.getActionIndex() == 0 ? 1 : 0);
                lastX = p[0];
                lastY = p[1];
                break;
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        // The view's matrix holds its translation, scale and rotation. Mapping through it gives
        // points that do not move with the view, up to a fixed offset, and that offset cancels out
        // in differences, distances and angles.
        view.getMatrix().mapPoints(point);
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        // Degrees from -180 to 180. Crossing that boundary changes the difference by 360, which is
        // the same on-screen turn.
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
