/*
 * Adapts the framework's insets-animation callback to this program's wrapper types. The framework
 * calls the final onProgress, which wraps each running animation and the insets, calls the
 * abstract overload, and returns the insets of the state that overload gives back. Subclasses must
 * return a non-null state, because its insets field is read at once.
 */
package app.insets;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.List;

public final class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }

    public abstract static class Callback extends WindowInsetsAnimation.Callback {
        public Callback() {
            // The subtree mode passes the animation on to child views, and they receive the insets
            // that this callback returns.
            super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        }

        public abstract WindowInsetsState onProgress(WindowInsetsState insets, List<InsetsAnimation> runningAnimations);

        @Override
        public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
            List<InsetsAnimation> animations = new ArrayList<>();
            for (WindowInsetsAnimation animation : runningAnimations) {
                animations.add(new InsetsAnimation(animation));
            }
            return onProgress(new WindowInsetsState(insets), animations).insets;
        }
    }
}
