package org.velvolix.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allador.vmall.app.adapter.BaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout and keep a Holder as their tag.
 */
public abstract class BaseListAdapter<T extends Serializable> extends BaseAdapter<T> {

	private final int layout;

	public BaseListAdapter(Context context, int layout, List<T> data) {
		super(context, data);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(layout, parent, false);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		render(position, getItem(position), holder);
		return convertView;
	}

	public abstract Holder createHolder(View view);

	public abstract void render(int position, T item, Holder holder);

	public static class Holder {
	}
}
