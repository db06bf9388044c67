// Stand-in for Material Components' bottom-sheet behavior (served only as an AAR, which Maven puts on no class
// path): setState(int) moves the sheet to that state, which stays readable in state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
