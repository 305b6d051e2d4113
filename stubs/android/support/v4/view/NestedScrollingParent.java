// Stand-in for the support library's NestedScrollingParent, which the served SmartRefreshLayout names: the androidx interface that Jetifier maps it to.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
