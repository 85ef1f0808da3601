/*
 * Lists logistics entries in reverse of the backing list's order and draws the top row as
 * selected. Each row shows the entry's remark and, on a second line, its time.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.LogisticsItem;

import java.util.List;

public class CheckLogisticsAdapter extends ArrayAdapter<LogisticsItem> {
    private LayoutInflater inflater;
    private int layoutResId;

    public CheckLogisticsAdapter(Context context, int resource, List<LogisticsItem> objects) {
        super(context, resource, objects);
        this.layoutResId = resource;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Positions count from the end of the list. With 5 items, position 0 shows item 4 and
        // position 4 shows item 0.
        LogisticsItem item = getItem(getCount() - position - 1);

        // Both views are set in either case because a recycled row may still carry the selected
        // state from an earlier top row.
        if (position == 0) {
            holder.isView.setSelected(true);
            holder.content.setSelected(true);
        } else {
            holder.isView.setSelected(false);
            holder.content.setSelected(false);
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(item.getRemark()).append("\n");
        String time = item.getDatetime();

        stringBuffer.append("时间: ").append(time);
        holder.content.setText(stringBuffer);

        return convertView;
    }

    class Holder {
        @InjectView(R.id.is_view)
        TextView isView;
        @InjectView(R.id.content)
        TextView content;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
