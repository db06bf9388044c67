/*
 * Wraps one WindowInsets value, which InsetsAnimation.Callback passes in and reads back out.
 */
package app.insets;

import android.view.WindowInsets;

public final class WindowInsetsState {
    public final WindowInsets insets;

    public WindowInsetsState(WindowInsets insets) {
        this.insets = insets;
    }
}
