// Stand-in for the support library's LinearLayoutManager: the direction RecyclerView lays its rows in.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored; the support class stacks rows from the end when it is true.
        this.orientation = orientation;
    }
}
