/*
 * Base for ListView adapters that show a List<T> in one row layout. getView gets a reused or newly
 * inflated row through ViewHolder.get, then passes that holder and the item at the position to the
 * subclass's convert to fill it in. The list is held by reference: setItems and setData swap it
 * and redraw, and refreshItems redraws after the current list was changed in place.
 */
package com.teldelio.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutId;
    public List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * The same as setItems, under the name many screens call.
     */
    public void setData(List<T> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        // items must be non-null by the time the list view asks for a count.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getRootView();
    }

    public abstract void convert(ViewHolder holder, T item);

    //do data binding immediately and make ui refresh
    public void refreshItems() {
        this.notifyDataSetChanged();
    }
}
