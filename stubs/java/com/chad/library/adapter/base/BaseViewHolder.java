// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Owning adapter; null when the holder is used by a plain RecyclerView.Adapter. */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Routes clicks of these child views to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        if (adapter == null) {
            return this;
        }
        for (int id : viewIds) {
            itemView.findViewById(id).setOnClickListener(v -> {
                BaseQuickAdapter.OnItemChildClickListener l = adapter.mOnItemChildClickListener;
                if (l != null) {
                    l.onItemChildClick(adapter, v, getAdapterPosition() - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }
}
