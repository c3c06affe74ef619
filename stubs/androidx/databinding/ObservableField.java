// Stand-in for the data-binding runtime's ObservableField (androidx.databinding:databinding-runtime is
// not served; databinding-common has only the Observable interface): a holder of one value that tells
// its callbacks when set() changes it. Only the members the app calls (ImageCustomViewModel creates,
// sets and reads them; ActivityImageCustomBindingImpl observes them).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ObservableField<T> implements Observable {

    private T mValue;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
