/*
 * Exercises ViewUtil's view helpers on views built under Robolectric in the activity that
 * ListFixture supplies. The tests cover recolouring one rounded background, holding back a size
 * callback until layout, visiting a view tree, and checking two measure specs for EXACTLY. Each
 * test builds its own views, so the tests share nothing beyond the fixture.
 */
package ignis.appstore.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ignis.appstore.internal.util.ColorUtil;
import ignis.appstore.internal.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest extends ListFixture {

    @Test
    public void roundedBackgroundIsMadeOnceThenRecolouredWithADarkerPressedState() {
        Button button = new Button(activity);
        ViewUtil.applyRoundedCornerDrawableBackground(button, INSTALL, ColorUtil.darken(INSTALL));
        Drawable background = button.getBackground();
        ViewUtil.applyRoundedCornerDrawableBackground(button, OPEN, ColorUtil.darken(OPEN));
        // assertSame shows that the second call keeps the drawable made by the first call instead
        // of replacing it, and changes only its colours.
        assertSame(background, button.getBackground());
        assertEquals(OPEN, backgroundColor(button));
        // In the pressed state the drawable must show the second colour passed in, which here is
        // OPEN darkened.
        button.setPressed(true);
        // Pins darken to a worked value: 0xFF157FE0 becomes 0xFF1065B3, with alpha kept and each
        // colour channel lowered.
        assertEquals(0xFF1065B3, ColorUtil.darken(0xFF157FE0));
        assertEquals(ColorUtil.darken(OPEN), backgroundColor(button));
    }

    @Test
    public void waitForMeasureCallsBackAtOnceWhenSizedElseOnceAtTheNextPreDraw() {
        List<String> calls = new ArrayList<>();
        View view = new View(activity);
        ViewUtil.waitForMeasure(view, (v, width, height) -> calls.add(width + "x" + height));
        // The view has not been laid out yet, so the callback must not run during the call.
        assertTrue(calls.isEmpty());
        view.layout(0, 0, 30, 20);
        view.getViewTreeObserver().dispatchOnPreDraw();
        // The second dispatch must not fire the callback again, and the expected list holds a
        // single 30x20 entry to prove it.
        view.getViewTreeObserver().dispatchOnPreDraw();
        // The view now has a size, so this callback runs before waitForMeasure returns and needs
        // no pre-draw.
        ViewUtil.waitForMeasure(view, (v, width, height) -> calls.add("at once " + width));
        assertEquals(List.of("30x20", "at once 30"), calls);
    }

    @Test
    public void visitsParentsBeforeChildrenAndReadsExactMeasureSpecs() {
        LinearLayout root = new LinearLayout(activity);
        FrameLayout child = new FrameLayout(activity);
        View leaf = new View(activity), sibling = new View(activity);
        child.addView(leaf);
        root.addView(child);
        root.addView(sibling);
        List<View> order = new ArrayList<>();
        ViewUtil.visitViewTree(root, order::add);
        // The visit is depth-first with parents first, so leaf, inside child, comes before
        // sibling, the second child of root.
        assertEquals(List.of(root, child, leaf, sibling), order);

        int exactly = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY);
        int atMost = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST);
        assertTrue(ViewUtil.isMeasureSpecExactly(exactly, exactly));
        // Both specs must be EXACTLY, so an AT_MOST spec of the same size 10 gives false.
        assertFalse(ViewUtil.isMeasureSpecExactly(exactly, atMost));
    }
}
