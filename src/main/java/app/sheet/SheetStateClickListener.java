/*
 * Sets a bottom sheet to the state fixed at construction whenever the action runs; targetState
 * goes straight to BottomSheetBehavior.setState, so it must be one of that class's state
 * constants, and every run reports the action as handled.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.accessibility.ViewAction;

public final class SheetStateClickListener implements ViewAction {
    public final BottomSheetBehavior behavior;
    public final int targetState;

    public SheetStateClickListener(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public boolean onClick(View view) {
        behavior.setState(targetState);
        return true;
    }
}
