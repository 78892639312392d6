package listener;

import android.view.View;

/** A click on a list row: the row's view, its item and its position. */
public interface OnItemClickListener<T> {
    void onItemClick(View itemView, T bean, int position);
}
