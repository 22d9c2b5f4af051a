/*
 * Generic list adapter that keeps its items in a list that is non-null after construction,
 * together with the context and a LayoutInflater made from it for subclasses to use. refresh
 * replaces the contents in place and notifies the attached views.
 */
package com.allador.vmall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 适配器
 */
public abstract class BaseAdapter<T extends Serializable> extends android.widget.BaseAdapter {

    private Context context;
    private List<T>  list;
    private LayoutInflater inflater;

    public BaseAdapter(Context context) {
        this(context, null);
    }

    public BaseAdapter(Context context, List<T> data) {
        this.context = context;
        // The caller's list is kept by reference, so refresh later clears that same list.
        this.list = data;
        if (list == null) {
            list = new LinkedList<T>();
        }
        inflater = LayoutInflater.from(this.context);
    }

    public void refresh(List<T> data) {
        list.clear();
        // A null data argument throws here, after the list has already been cleared.
        list.addAll(data);
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    protected List<T> getList() {
        if (list == null) {
            list = new LinkedList<T>();
        }
        return list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0 ;
    }

    @Override
    public T getItem(int position) {
        return list != null ? list.get(position) : null ;
    }

}
