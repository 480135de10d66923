package github.chenupt.dragtoplayout;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/** Stands in for chenupt's AttachUtil: whether a list is scrolled to its very top. */
public class AttachUtil {
    public static boolean isRecyclerViewAttach(RecyclerView recyclerView) {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    public static boolean isAdapterViewAttach(AbsListView listView) {
        return listView == null || !listView.canScrollVertically(-1);
    }
}
