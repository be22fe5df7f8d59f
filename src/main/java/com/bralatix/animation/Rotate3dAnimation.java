package com.bralatix.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that rotates the view one full turn (0 to 360 degrees) on the Y axis
 * around a given center point.
 */
public final class Rotate3dAnimation extends Animation {
    private final float pivotX;
    private final float pivotY;

    /**
     * Created in initialize(), which the framework calls before applyTransformation, so it is
     * never read before then.
     */
    private Camera camera;

    /**
     * Creates a new 3D rotation on the Y axis, performed around the point
     * (centerX, centerY) in the 2D space.
     */
    public Rotate3dAnimation(final float centerX, final float centerY) {
        this.pivotX = centerX;
        this.pivotY = centerY;
    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth,
                                 final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime,
                                             final Transformation transformation) {

        //Grab center.
        final float cX = pivotX;
        final float cY = pivotY;

        //Get camera and transformation matrix for current stats.
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();

        // The save/restore pair keeps each frame's translate and rotate from piling up on the
        // previous frame's.
        camera.save();

        //Translate the camera some amount in the Z axis (depth).
        float depthZ = 0;
        camera.translate(0.0F, 0.0F, depthZ * interpolatedTime);

        //Rotate the camera around the Y axis.
        float startAngle = 0;
        float endAngle = 360;
        // Linear sweep from 0 to 360 degrees, e.g. interpolatedTime 0.25 gives 90 degrees, where
        // the view is edge-on.
        final float degress = startAngle + (endAngle - startAngle) * interpolatedTime;
        camera.rotateY(degress);

        //Apply the transformation to the camera.
        camera.getMatrix(matrix);
        camera.restore();


        //Undo.
        matrix.preTranslate(-cX, -cY);
        // Together with the preTranslate above, this moves the pivot to the origin for the
        // rotation and back afterwards, so the view turns around (pivotX, pivotY) and not its
        // top-left corner.
        matrix.postTranslate(cX, cY);
    }
}
