/*
 * A generic RecyclerView adapter that inflates one layout for every row, hands each row's data to
 * a pluggable ItemBinder, and sends row clicks through one shared handler to an
 * OnItemClickListener. onCreateViewHolder inflates the row and registers the adapter as its click
 * handler, and onBindViewHolder tags the row with its holder so that onClick can find the item.
 * BaseViewHolder caches child views by id in a SparseArray, so repeated lookups skip findViewById.
 * The click listener has to be set before rows are created, because click wiring happens only at
 * creation time.
 */
package com.android.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.OnItemClickListener;

public class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>> implements View.OnClickListener {

    public OnItemClickListener<T> clickListener;
    public RecyclerView.RecyclerListener recyclerListener;
    @LayoutRes
    public int layoutId;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    public List<T> items;
    public ItemBinder<T> itemBinder;

    public BaseAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // The holder is stored in the tag so the shared onClick can find the item. onClick reads
        // the holder's current adapter position, so rows that were not rebound still resolve correctly.
        holder.itemView.setTag(holder);
        // Without a binder the row keeps its freshly inflated or previously bound content.
        if (itemBinder != null) {
            itemBinder.bind(holder, items.get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Only rows created while a listener is set get the adapter as their click handler, so
        // setting the listener later leaves existing rows unwired.
        if (clickListener != null) {
            itemView.setOnClickListener(this);
        }
        return new BaseViewHolder<T>(itemView);
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<T> holder) {
        super.onViewRecycled(holder);
        // The optional recycle hook runs after the superclass handling, once per recycled holder.
        if (recyclerListener != null) {
            recyclerListener.onViewRecycled(holder);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemBinder(ItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Relies on the holder tag that onBindViewHolder set.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        // NO_POSITION comes back when the holder was removed or the data changed before the next
        // layout; returning early avoids items.get(-1).
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (clickListener != null) {
            clickListener.onItemClick(v, items.get(position), position);
        }
    }

    public static class BaseViewHolder<B> extends RecyclerView.ViewHolder {
        /**
         * The cache is per holder and is keyed by view id, so it stays valid across rebinds of the
         * same itemView.
         */
        public SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(@IdRes int id) {
            // A stored null reads the same as a missing key, so an id with no view is searched
            // again on each call and the method returns null.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public <V extends View> V getView(@IdRes int id) {
            return findView(id);
        }

        public void setText(@IdRes int resId, @NonNull String text) {
            setText2(resId, text);
        }

        /**
         * Unlike findView, only a view that was found is cached, and views that are not TextViews
         * are skipped without an error.
         */
        public void setText2(@IdRes int resId, @NonNull String text) {
            View view = views.get(resId);
            if (view != null) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            } else {
                //仅放入一个查找一次
                View v2 = itemView.findViewById(resId);
                // If the id does not exist in this row, nothing is cached and the text is dropped.
                if (v2 != null) {
                    views.put(resId, v2);
                    if (v2 instanceof TextView) {
                        ((TextView) v2).setText(text);
                    }
                }

            }
        }
    }

    /**
     * 子项数据的绑定器,由使用者实现
     */
    public interface ItemBinder<B> {
        // Users implement one of these names; each passes on to the next.
        default void bind(BaseViewHolder<B> holder, B data) {
            bindItem(holder, data);
        }

        default void bindItem(BaseViewHolder<B> holder, B data) {
            onBindItem(holder, data);
        }

        default void onBindItem(BaseViewHolder<B> holder, B data) {
            onBind(holder, data);
        }

        /**
         * The end of the chain does nothing, so a binder that overrides none of the four methods
         * leaves rows unchanged.
         */
        default void onBind(BaseViewHolder<B> holder, B data) {
        }
    }

    /**
     * Adds no members and is usable wherever an ItemBinder is expected.
     */
    public interface OnItemBinder<B> extends ItemBinder<B> {
    }

}
