// Stands in for android.support.v7.widget.DefaultItemAnimator from the Android support library recyclerview-v7.
// The stand-in RecyclerView changes items only by a full rebind, which the real animator does not animate either.
package android.support.v7.widget;

/**
 * Animates nothing; the real DefaultItemAnimator animates items being added, removed and moved.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
