// Stand-in for androidx.databinding's DataBindingComponent (generated per app; none of the layouts here needs one).
package androidx.databinding;

public interface DataBindingComponent {
}
