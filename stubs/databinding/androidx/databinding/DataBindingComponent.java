/*
 * Stand-in for androidx.databinding (databinding-runtime), which no registry here serves: the
 * component type that the generated bindings pass around. The app's layouts use no binding
 * adapters, so it declares none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
