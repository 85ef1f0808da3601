/*
 * Shows shopping cart entries in a RecyclerView and lets the user check entries and change
 * quantities, sending each new quantity to the server. A plus or minus tap changes the Cart
 * object's buy count at once, redraws the list, and after AppConfig.DEFAULT_DELAY_MS posts a task
 * that calls YuyuService.updateCartItem on a background thread pool. The result comes back to the
 * Handler as a message whose what is 1018, which shows a toast and may tell the listener. Each
 * row's checkbox and buttons carry their Cart as a view tag, set at the end of binding, and every
 * click handler reads the cart from there.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Cart;
import com.jalledor.jalledor.bean.ResponseInfo;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.YuyuService;
import com.jalledor.jalledor.views.CheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShoppingCartAdapter extends ArrayAdapter<Cart> {

    private LayoutInflater inflater;
    private int layoutRes;
    OnShopItemClickListener itemClickListener;
    /**
     * Cached pool, so several updates can run at the same time; each adapter creates its own.
     */
    private ExecutorService executor;
    Message message = new Message();

    public ShoppingCartAdapter(Context context, int layoutRes) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Runs on the thread that created the adapter, which is where the toasts and listener
     * callbacks happen.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1018: result of a cart quantity update
            if (msg.what == 1018) {
                int resultCode = msg.arg1;
                Cart cart = (Cart) msg.obj;
                // Only code 200 counts as success; a null response is sent as 0 and so shows the
                // failure toast.
                if (resultCode == 200) {
                    // The listener hears of the new quantity only when the entry is checked.
                    if (itemClickListener != null && cart.isCheckItem()) {
                        itemClickListener.onQuantityChanged(cart);
                    }
                    ToastUtil.showToast(MallApplication.getAppContext(), "修改数量成功");
                } else {
                    ToastUtil.showToast(MallApplication.getAppContext(), "修改数量失败");
                }
            }
        }
    };

    /**
     * Removes any still-pending post of the given runnable from the handler, then sends the cart's
     * current buy count to the server on the pool and passes the result code and cart back to the
     * handler.
     */
    private void submitUpdate(Runnable runnable, final Cart cart) {
        handler.removeCallbacks(runnable);
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // The call returns its result directly, so it runs on the pool thread rather than
                // on the handler's thread.
                ResponseInfo responseInfo = YuyuService.updateCartItem(cart.getId(),
                        cart.getBuyNum());
                // obtainMessage takes a pooled Message already targeted at this handler.
                Message message = handler.obtainMessage();
                message.what = 1018;
                if (responseInfo != null) {
                    message.arg1 = responseInfo.code;
                } else {
                    message.arg1 = 0;
                }
                message.obj = cart;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Cart cart) {
        // Nothing is drawn for a missing holder or cart.
        if (holder == null || cart == null) {
            return;
        }
        final Holder viewHolder = (Holder) holder;
        // Listeners are set again on every bind and read the cart from the view tag rather than
        // the bound parameter, so a recycled row acts on the cart it currently shows.
        viewHolder.checkItem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CheckBox checkBox, boolean isChecked) {
                Cart cart = (Cart) checkBox.getTag();
                if (cart != null) {
                    cart.setCheckItem(isChecked);
                    if (itemClickListener != null) {
                        itemClickListener.onCheckChanged(cart);
                    }
                }
            }
        });
        final CheckBox checkItem = viewHolder.checkItem;
        // A tap anywhere in the chB area is forwarded to the checkbox's setClick.
        viewHolder.chB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkItem.setClick();
            }
        });

        viewHolder.plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 1 means add one and 0 means take one away; see changeQuantity.
                changeQuantity(v, 1);
            }
        });

        viewHolder.subtract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeQuantity(v, 0);
            }
        });
        if (cart.isCheckItem()) {
            viewHolder.checkItem.setChecked(true);
        } else {
            viewHolder.checkItem.setChecked(false);
        }
        int quantity = cart.getBuyNum();
        viewHolder.number.setText(String.valueOf(quantity));
        Cart.Item item = cart.getItem();
        if (item != null) {
            String itemTitle = item.getTitle();
            viewHolder.title.setText(itemTitle);

            // the picture field may hold several comma-separated values; only the first is shown
            String itemImage = item.getItemPic();
            if (itemImage.contains(",")) {
                itemImage = itemImage.split(",")[0];
            }
            ImageLoader.getInstance().displayImage(itemImage, viewHolder.shopIcon, ImageUtil.getDefaultOptions());
        }
        // The user is read from the global account state on each bind.
        User user = AppConfig.appAccount.userInfo.getUserBase();
        double price = cart.getPrice();
        // Users whose isFactor is 1 see the item's member price instead of the cart price when the
        // item is present; e.g. with a cart price of 30.00 and a member price of 25.00 they see
        // ￥25.00.
        if (user != null && user.getIsFactor() == 1 && cart.getItem() != null) {
            price = cart.getItem().getMemberPrice();
        }
        viewHolder.price.setText("￥" + String.format("%.2f", price));
        // Tags are set last; the click handlers above look up the cart through them.
        viewHolder.checkItem.setTag(cart);
        viewHolder.subtract.setTag(cart);
        viewHolder.plus.setTag(cart);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(layoutRes, viewGroup, false);
        return new Holder(view);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.check_item)
        CheckBox checkItem;

        @InjectView(R.id.shop_icon)
        ImageView shopIcon;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;

        @InjectView(R.id.subtract)
        TextView subtract;
        @InjectView(R.id.plus)
        TextView plus;

        @InjectView(R.id.shop_number)
        TextView number;
        @InjectView(R.id.ch_b)
        LinearLayout chB;

        Holder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callbacks for the cart's owner: onCheckChanged fires from the checkbox listener and
     * onQuantityChanged from the handler after a successful update.
     */
    public interface OnShopItemClickListener {

        public void onItemClick(Cart cart);

        public void onCheckChanged(Cart cart);

        public void onQuantityChanged(Cart cart);
    }

    public void setItemClickListener(OnShopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Flag 1 adds one up to 10, flag 0 takes one away down to 1, and any other value changes
     * nothing; e.g. at 10 a plus tap keeps 10 and at 1 a minus tap keeps 1. The delayed server
     * update is posted in every case, with whatever count the cart then holds.
     */
    private void changeQuantity(View v, int flag) {
        final Cart cart = (Cart) v.getTag();
        if (cart == null) {
            return;
        }
        int quantity = cart.getBuyNum();
        if (flag == 1) {
            if (quantity < 10) {
                quantity++;
                cart.setBuyNum(quantity);
                // The cart is changed in place, so the redraw shows the new count before the
                // server answers.
                notifyDataSetChanged();
            }
        } else {
            if (flag == 0) {
                if (quantity > 1) {
                    quantity--;
                    cart.setBuyNum(quantity);
                    notifyDataSetChanged();
                }
            }
        }
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                submitUpdate(this, cart);
            }
        };
        // Each call creates its own runnable, so each tap schedules its own update.
        handler.postDelayed(runnable, AppConfig.DEFAULT_DELAY_MS);
    }
}
