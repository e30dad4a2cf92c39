// Stand-in for the data-binding compiler's generated android.databinding.DataBindingComponent
// (com.android.databinding:library 1.3.1 refers to it but does not ship it). The app declares no
// binding adapters, so the component has no getters.
package android.databinding;

public interface DataBindingComponent {
}
