/*
 * Stand-in for the showcase-view library (not served by any registry here): only what the app
 * calls. Told when a guide is dismissed.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
