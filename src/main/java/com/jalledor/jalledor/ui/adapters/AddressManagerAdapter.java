/*
 * Shows saved delivery addresses in a RecyclerView. Each row has name, phone, address and an edit
 * control, plus a checkbox when the adapter is built as selectable. Binding stores the row's
 * AddressBean as the tag of the clickable views, and their listeners read it back and pass it to
 * the EditClickListener. The listener can be set after construction; clicks are ignored while it
 * is null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AddressBean;
import com.jalledor.jalledor.views.CheckBox;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

public class AddressManagerAdapter extends ArrayAdapter<AddressBean> {

    private LayoutInflater inflater;
    /**
     * Fixed at construction; it decides whether any row shows the checkbox.
     */
    private boolean selectable;
    EditClickListener listener;

    public AddressManagerAdapter(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
        inflater = LayoutInflater.from(context);
    }

    public void setEditClickListener(EditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, AddressBean bean) {
        Holder address = (Holder) holder;
        if (address == null || bean == null)
            return;
        String name = bean.getReceiverName();
        // An empty value leaves the view's text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(name))
            address.name.setText(name);
        String receiverAddress = bean.getReceiverAddress();
        if (!TextUtils.isEmpty(receiverAddress))
            address.address.setText(receiverAddress);
        String phone = bean.getReceiverMobile();
        if (!TextUtils.isEmpty(phone))
            address.phone.setText(phone);
        // Hidden and unselected on every bind because holders are recycled; the checkbox is shown
        // again only when selectable.
        address.checkBox.setVisibility(View.GONE);
        address.itemView.setSelected(false);
        if (selectable) {
            int isSelect = bean.getIsSelect();
            address.checkBox.setVisibility(View.VISIBLE);
            // Only an isSelect of 1 counts as checked; any other value unchecks it.
            if (isSelect == 1) {
                address.checkBox.setChecked(true);
            } else {
                address.checkBox.setChecked(false);
            }
            // Two tags: the tag keyed by R.id.checkbox holds the select flag, and the plain tag
            // holds the bean that the click handler reads back.
            address.checkBox.setTag(R.id.checkbox, isSelect);
            address.checkBox.setTag(bean);
            address.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        AddressBean bean = (AddressBean) v.getTag();
                        // The position reported is the one captured when this row was last bound.
                        listener.onSelectAddressAt(bean, position);
                    }
                }
            });
        }
        address.edit.setTag(bean);
        address.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AddressBean bean = (AddressBean) v.getTag();
                    listener.onEditAddress(bean);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.address_item, parent, false);
        return new Holder(v);
    }

    /**
     * Holds the five row views, filled by ButterKnife as soon as the holder is built.
     */
    class Holder extends RecyclerView.ViewHolder {

        @InjectView(R.id.checkbox)
        CheckBox checkBox;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.phone)
        TextView phone;

        @InjectView(R.id.address)
        TextView address;

        @InjectView(R.id.edit)
        TextView edit;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Gets the bean of the row whose edit control was clicked, and, in selectable mode, the bean
     * and bound position of a clicked checkbox.
     */
    public interface EditClickListener {
        void onEditAddress(AddressBean bean);

        void onSelectAddressAt(AddressBean bean, int position);
    }
}
