// Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime
// is not served): turns a layout id and its inflated root view into the binding object of that layout.
// DataBindingUtil holds the app's mapper (DataBinderMapperImpl) and asks it for every binding.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** Returns the binding of layoutId for the inflated root view, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
