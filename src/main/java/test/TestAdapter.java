/*
 * Binds a list of Test items to rows inflated from the refresh_header layout, keeping each row's
 * text view in a holder and showing the item's username there.
 */
package test;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.velvolix.android.adapter.BaseListAdapter;
import org.velvolix.android.helper.R;

public class TestAdapter extends BaseListAdapter<Test> {

    public TestAdapter(Context context, List<Test> data) {
        super(context, R.layout.refresh_header, data);
    }

    @Override
    public BaseListAdapter.Holder createHolder(View view) {

        ViewHolder holder = new ViewHolder();

        // Only the text view is looked up, and render reads nothing else.
        holder.text = view.findViewById(R.id.pull_to_load_text);

        return holder;
    }

    @Override
    public void render(int position, Test item, Holder holder) {

        // The cast relies on this holder having been built by createHolder above.
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null item clears the text the recycled row showed.
        viewHolder.text.setText(item != null ? item.getUsername() : null);
    }

    @Override
    public long getItemId(int position) {

        Test test = getItem(position);
        // A null item or a null id both map to 0, so several rows can share id 0.
        return test != null && test.getId() != null ? test.getId() : 0;
    }

    private static class ViewHolder extends Holder {

        TextView text;
        ImageView image;
    }
}
