/*
 * Key listener that consumes no key: onKey always returns false, so each event goes on to normal
 * handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class NoOpKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int defaultCode = PermissionFragment.defaultCode;
        return false;
    }
}
