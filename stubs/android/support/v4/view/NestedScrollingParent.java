// Stand-in for the support library's android.support.v4.view.NestedScrollingParent, which the served SmartRefreshLayout 2.0.5 kernel implements; the platform ViewGroup has the nested-scrolling methods.
package android.support.v4.view;

public interface NestedScrollingParent {
}
