/*
 * Robolectric tests for two sheet helpers. The first checks a click listener that moves a
 * BottomSheetBehavior to a fixed state. The second checks an insets-animation callback that moves
 * its view with keyboard animations and ignores all other animations.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SheetHelpersTest {
    @Test
    public void clickMovesTheSheetToItsState() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        View view = new View(RuntimeEnvironment.getApplication());
        // onClick must report the click as handled and leave the behavior in state 3.
        assertTrue(new SheetStateClickListener(behavior, 3).onClick(view));
        assertEquals(3, behavior.state);
    }

    private static WindowInsetsAnimation animation(int type, float fraction) {
        // Only the type and the fraction matter here; the interpolator is null and 200 is the
        // duration in milliseconds.
        WindowInsetsAnimation animation = new WindowInsetsAnimation(type, null, 200);
        animation.setFraction(fraction);
        return animation;
    }

    @Test
    public void viewFollowsTheKeyboardAnimationOnly() {
        View view = new View(RuntimeEnvironment.getApplication());
        InsetsAnimationCallback callback = new InsetsAnimationCallback(view);
        callback.startOffset = 200;
        // Registering the callback on the view lets dispatchWindowInsetsAnimationProgress reach
        // it.
        view.setWindowInsetsAnimationCallback(callback);
        WindowInsets insets = new WindowInsets.Builder().build();
        view.dispatchWindowInsetsAnimationProgress(insets, List.of(animation(WindowInsets.Type.ime(), 0.25f)));
        // The expected 150 equals startOffset 200 × (1 − 0.25) for a keyboard fraction of 0.25.
        assertEquals(150f, view.getTranslationY(), 0f);
        // A status-bar animation, even when complete, must leave the translation from the keyboard
        // step unchanged.
        view.dispatchWindowInsetsAnimationProgress(insets, List.of(animation(WindowInsets.Type.statusBars(), 1f)));
        assertEquals(150f, view.getTranslationY(), 0f);
    }
}
