// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseViewHolder):
// the row holder with its view-id cache and the setters the app's adapters call.
package com.chad.library.adapter.base;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * getView: the child with this id, looked up once per holder.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V e(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * setText.
     */
    public BaseViewHolder a(int viewId, CharSequence value) {
        TextView view = e(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = e(viewId);
        view.setTypeface(typeface);
        return this;
    }

    /**
     * setImageResource.
     */
    public BaseViewHolder b(int viewId, int imageResId) {
        ImageView view = e(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * setBackgroundColor.
     */
    public BaseViewHolder c(int viewId, int color) {
        e(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * setBackgroundRes.
     */
    public BaseViewHolder d(int viewId, int backgroundRes) {
        e(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * setTextColor.
     */
    public BaseViewHolder e(int viewId, int textColor) {
        TextView view = e(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * setVisible: VISIBLE or GONE.
     */
    public BaseViewHolder b(int viewId, boolean visible) {
        e(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * setChecked, for a view that is Checkable.
     */
    public BaseViewHolder c(int viewId, boolean checked) {
        View view = e(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * addOnClickListener: a click on this child fires the adapter's click listener with the row's
     * position.
     */
    public BaseViewHolder b(int viewId) {
        View view = e(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.dispatchClick(v, getLayoutPosition());
                    }
                }
            });
        }
        return this;
    }

    /**
     * addOnLongClickListener: makes the child long-clickable. The adapter has no long-click
     * listener to report to, so a long press on it is left unconsumed.
     */
    public BaseViewHolder d(int viewId) {
        View view = e(viewId);
        if (view != null && !view.isLongClickable()) {
            view.setLongClickable(true);
        }
        return this;
    }
}
