/*
 * Shows wallet entries as rows, each with a signed, coloured amount and a two-line title made of
 * the memo and the relative creation time. Rows are reused through a Holder stored in the view
 * tag.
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
import com.jalledor.jalledor.bean.DetailsMoney;
import com.jalledor.jalledor.utils.XTimer;

import java.util.List;

/**
 * 我的钱包适配器 进出账明细
 */

public class MoneyAdapter extends ArrayAdapter<DetailsMoney> {
    private LayoutInflater inflater;
    private int layoutRes;

    public MoneyAdapter(Context context, int resource, List<DetailsMoney> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        DetailsMoney detailsMoney = getItem(position);
        // A null entry returns the row as it was recycled, without rebinding it.
        if (detailsMoney == null)
            return convertView;
        double amount = detailsMoney.getAmount();
        // Only strictly positive amounts get a "+" sign and the btn_color tint, while zero and
        // negatives use emerland; for example, 12.5 shows "+12.50元" and -3 shows "-3.00元".
        if (amount > 0) {
            holder.price.setTextColor(getContext().getResources().getColor(R.color.btn_color));
            holder.price.setText("+" + String.format("%.2f", amount) + "元");
        } else {
            holder.price.setTextColor(getContext().getResources().getColor(R.color.emerland));
            holder.price.setText(String.format("%.2f", amount) + "元");
        }
        // A newline joins the memo and the relative time so they render as two lines in one
        // TextView.
        StringBuffer sbf = new StringBuffer();
        sbf.append(detailsMoney.getHandleMemo()).append("\n")
                .append(XTimer.formatRelativeTime(detailsMoney.getCreated()));
        holder.title.setText(sbf);
        return convertView;
    }

    static class Holder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
