/*
 * Static view helpers. They cover measure-spec mode checks and a rounded-corner background with
 * pressed and normal colours that is recoloured in place when already set. They also wait until a
 * view has a size, and visit a view tree depth-first with the parent before its children.
 */
package ignis.appstore.internal.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ViewUtil {

    public static boolean isMeasureSpecExactly(int widthMeasureSpec, int heightMeasureSpec) {
        // True only when both specs are EXACTLY. AT_MOST or UNSPECIFIED in either one gives false.
        return isMeasureSpecExactly(widthMeasureSpec) && isMeasureSpecExactly(heightMeasureSpec);
    }

    private ViewUtil() {}

    public static boolean isMeasureSpecExactly(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        return mode == View.MeasureSpec.EXACTLY;
    }

    public static RoundRectShape createRoundedRectangle(int cornerRadius) {
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, all
        // set to the same radius here. The null inset and inner radii give a solid shape with no
        // hole.
        final float[] outerRadius = new float[] {cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        return new RoundRectShape(outerRadius, null, null);
    }

    public static void applyRoundedCornerDrawableBackground(View view, int normalColor, int pressedColor) {
        final Drawable oldDrawable = view.getBackground();
        // An existing drawable of this type is recoloured instead of replaced, so repeated calls
        // reuse the same drawable.
        if (oldDrawable instanceof RoundedCornerColorStateDrawable) {
            ((RoundedCornerColorStateDrawable) oldDrawable).updateColors(normalColor, pressedColor);
        } else {
            setBackgroundDrawable(view, new RoundedCornerColorStateDrawable(normalColor, pressedColor));
        }
    }

    public static View setBackgroundDrawable(View view, Drawable drawable) {
        // setBackground exists from API 16. Older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        return view;
    }

    /**
     * State list holding two rounded rectangles, one with the pressed colour and one with the
     * normal colour.
     */
    private static class RoundedCornerColorStateDrawable extends StateListDrawable {


        private final ShapeDrawable pressedState;
        private final ShapeDrawable defaultState;

        public RoundedCornerColorStateDrawable(int normalColor, int pressedColor) {
            super();
            // Corner radius is fixed at 6 pixels for both states.
            pressedState = new ShapeDrawable(createRoundedRectangle(6));
            defaultState = new ShapeDrawable(createRoundedRectangle(6));

            // A StateListDrawable uses the first state that matches, and the empty set matches any
            // state. The pressed entry must therefore be added before it, or it would never show.
            addState(new int[] {android.R.attr.state_pressed}, pressedState);
            addState(new int[0], defaultState);
            updateColors(normalColor, pressedColor);
        }

        public void updateColors(int normalColor, int pressedColor) {
            // Only the paint colours change, so both shapes keep their corner radius.
            pressedState.getPaint().setColor(pressedColor);
            defaultState.getPaint().setColor(normalColor);
        }
    }

    // Calls back at once if the view already has a size, otherwise on its next pre-draw pass.
    public static void waitForMeasure(final View view, final OnMeasuredCallback callback) {
        final int width = view.getWidth();
        final int height = view.getHeight();
        // A zero in either dimension counts as not yet measured.
        if (width > 0 && height > 0) {
            callback.onMeasured(view, width, height);
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The observer is fetched again at callback time, because removing a
                        // listener from an observer that is no longer alive throws
                        // IllegalStateException.
                        final ViewTreeObserver vto = view.getViewTreeObserver();
                        if (vto.isAlive()) {
                            vto.removeOnPreDrawListener(this);
                        }
                        // Runs once on the first pre-draw pass whatever the size, so width or
                        // height can still be zero here.
                        callback.onMeasured(view, view.getWidth(), view.getHeight());
                        // Returning true lets the current draw go ahead.
                        return true;
                    }
                }
        );
    }

    public static void visitViewTree(View rootNode, ViewVisitor visitor) {
        // The node is visited before its children, so the whole tree is walked depth-first with
        // recursion as deep as the tree.
        visitor.visit(rootNode);
        if (rootNode instanceof ViewGroup) {
            final ViewGroup containerNode = (ViewGroup) rootNode;
            final int containerNodeChildCount = containerNode.getChildCount();
            for (int i = 0; i < containerNodeChildCount; i++) {
                visitViewTree(containerNode.getChildAt(i), visitor);
            }
        }
    }

    public interface ViewVisitor {
        public void visit(View view);
    }

    public interface OnMeasuredCallback {
        public void onMeasured(View view, int width, int height);
    }

}
