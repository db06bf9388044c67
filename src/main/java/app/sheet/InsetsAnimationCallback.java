/*
 * Slides a view vertically in step with a running keyboard (IME) insets animation. Callers set
 * startOffset before the animation starts; each onProgress frame sets the view's translationY
 * between that offset and zero, and the insets pass through unchanged.
 */
package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import app.insets.InsetsAnimation;
import app.insets.WindowInsetsState;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsAnimation.Callback {
    public final View view;

    public int startOffset;
    public int currentOffset;

    public final int[] location = new int[2];

    public InsetsAnimationCallback(View view) {
        this.view = view;
    }

    @Override
    public WindowInsetsState onProgress(WindowInsetsState insets, List<InsetsAnimation> runningAnimations) {
        for (InsetsAnimation animation : runningAnimations) {
            if ((animation.impl.getTypeMask() & WindowInsets.Type.ime()) != 0) {
                // Example: startOffset 300 at interpolated fraction 0.25 gives 300 + round(0.25 ×
                // -300) = 225, and at fraction 1 the view reaches 0.
                float fraction = animation.impl.getInterpolatedFraction();
                int endOffset = 0;
                // move the view from its start offset towards zero as the animation progresses
                float offset = startOffset + Math.round(fraction * (endOffset - startOffset));
                view.setTranslationY(offset);
                break;
            }
        }
        return insets;
    }
}
