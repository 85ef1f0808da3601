/*
 * Shows the rows of a cursor as single text views holding each row's CONTENT column, and reports
 * the tapped row's text to a click listener. The adapter starts with no cursor and without
 * auto-requery, so it shows rows only after a cursor is supplied. newView attaches the click
 * handler once per view, and bindView sets the text and the tag that the handler passes on.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.LogUtils;

public class SearchAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    private OnClickObjectListener listener;

    public SearchAdapter(Context context) {
        super(context, null, false);
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnClickObjectListener listener) {
        this.listener = listener;
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.txt_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v.getTag());
            }
        });
        return view;
    }

    public void bindView(View convertView, Context context, Cursor cursor) {
        // The root of the row layout must be a TextView. If reading the column fails, the error is
        // logged and the view keeps its earlier text and tag.
        TextView textView = (TextView) convertView;
        try {
            final String keyword = cursor.getString(cursor.getColumnIndex("CONTENT"));
            // Set TextView.
            textView.setText(keyword);
            convertView.setTag(keyword);

        } catch (Exception e) {
            LogUtils.error("SearchAdapter e = " + e);
            e.printStackTrace();
        }
    }
}
