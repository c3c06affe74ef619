// Stand-in for the app's DataBinderMapperImpl that the data-binding compiler would generate (no
// data-binding layout processing runs in this Maven build). Instead of a generated table it finds the
// binding class of a layout by name: layout "flow_user_search_activity" ->
// com.brilalin.bizplay.collabo.databinding.FlowUserSearchActivityBindingImpl, or
// ...FlowUserSearchActivityBinding when no Impl class exists and that class is not abstract. The class
// is built through its (DataBindingComponent, View) constructor, the one every committed *BindingImpl
// declares public.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

class DataBinderMapperImpl extends DataBinderMapper {

    private static final String BINDING_PACKAGE = "com.brilalin.bizplay.collabo.databinding";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        String layoutName = view.getResources().getResourceEntryName(layoutId);
        Class<?> bindingClass = findBindingClass(toClassName(layoutName));
        if (bindingClass == null) {
            return null;
        }
        try {
            Constructor<?> constructor =
                    bindingClass.getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Binding " + bindingClass.getName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Binding " + bindingClass.getName()
                    + " has no public (DataBindingComponent, View) constructor", e);
        }
    }

    /** "flow_user_search_activity" -> "FlowUserSearchActivity". */
    private static String toClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }

    private static Class<?> findBindingClass(String baseName) {
        ClassLoader loader = DataBinderMapperImpl.class.getClassLoader();
        try {
            return Class.forName(BINDING_PACKAGE + "." + baseName + "BindingImpl", false, loader);
        } catch (ClassNotFoundException e) {
            // no Impl: a concrete XBinding serves itself
        }
        try {
            Class<?> binding = Class.forName(BINDING_PACKAGE + "." + baseName + "Binding", false, loader);
            return Modifier.isAbstract(binding.getModifiers()) ? null : binding;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
