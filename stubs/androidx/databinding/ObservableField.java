// Stand-in for the data-binding runtime's ObservableField (androidx.databinding:databinding-runtime is
// not served; databinding-common has only the Observable interface): a holder of one value. Only the
// members the app calls (ImageCustomViewModel creates and sets them); no binding reads them yet.
package androidx.databinding;

public class ObservableField<T> {

    private T mValue;

    public ObservableField() {
    }

    public void set(T value) {
        mValue = value;
    }
}
