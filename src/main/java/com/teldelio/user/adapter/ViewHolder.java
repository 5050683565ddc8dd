/*
 * Row holder for BaseListAdapter. The constructor inflates the layout without attaching it and
 * stores itself as the root view's tag. When the list passes that root back for reuse, get returns
 * the same holder and only updates its position. findView caches child views by id, so each
 * findViewById runs once per row view.
 */
package com.teldelio.user.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;
    public int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller's assignment
        // with a ClassCastException.
        return (T) view;
    }


    public View getRootView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView tv = findView(viewId);
        tv.setText(value);
        return this;
    }


}
