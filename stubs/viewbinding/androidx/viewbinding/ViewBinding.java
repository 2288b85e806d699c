// Stand-in for androidx.viewbinding's ViewBinding, which no registry here serves: the generated
// bindings in com.ixrevan.amucta.databinding implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one layout's views, reachable from the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
