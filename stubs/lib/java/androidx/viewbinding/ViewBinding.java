/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's library, served only by Google's
 * Maven repository, not reachable here): the one interface the image cropper's generated
 * bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
