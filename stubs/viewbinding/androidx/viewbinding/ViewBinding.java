/*
 * Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one member that the
 * generated binding classes use.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
