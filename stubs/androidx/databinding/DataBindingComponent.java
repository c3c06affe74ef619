// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
// is not served). In a real build the data-binding compiler generates this interface with getters for
// binding-adapter instances; the app's adapters are all static, so it has no members. It is only the
// type that the generated *BindingImpl classes pass around.
package androidx.databinding;

public interface DataBindingComponent {
}
