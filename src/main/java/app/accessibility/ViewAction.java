/*
 * Contract for a click handler that returns whether it handled the click on the given view.
 */
package app.accessibility;

import android.view.View;

public interface ViewAction {
    boolean onClick(View view);
}
