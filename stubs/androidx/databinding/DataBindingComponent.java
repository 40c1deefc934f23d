// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime; no registry
// serves it): the component that generated bindings pass along.
package androidx.databinding;

public interface DataBindingComponent {
}
