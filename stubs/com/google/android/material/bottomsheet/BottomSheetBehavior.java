// Stand-in for Material Components' bottom-sheet behavior (served only as an AAR that Maven can't resolve
// here): E(int) moves the sheet to that state, which stays readable in state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int state;

    public void E(int state) {
        this.state = state;
    }
}
