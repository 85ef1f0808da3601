/*
 * Shows free-giveaway items as full-width rows with an action button and status texts chosen by
 * the item's fetch state; each picture's height follows the item's aspect ratio. Each bind first
 * resets the status views and stops the row's previous countdown, then applies one of three
 * states. State 0 is open, either sold out or counting down to the end; state 1 has not started
 * and offers a reminder toggle checked against the alarm list; state 2 has ended. Row and button
 * clicks go to one listener with the item last bound to that row.
 */
package com.jalledor.jalledor.ui.adapters;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.AlarmModel;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FreeAdapter extends ArrayAdapter<FreeFetchItem> {

    private LayoutInflater inflater;
    private int layoutRes;
    OnFreeClickListener listener;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Reminders already set. In state 1, an item whose id matches one of these gets the
     * cancel-reminder button; null means no reminders.
     */
    private List<AlarmModel> alarms;
    private long duration = 60L;

    public FreeAdapter(Context context, int resource, List<FreeFetchItem> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    public void setOnFreeClickListener(OnFreeClickListener l){
        this.listener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            convertView = inflater.inflate(layoutRes,parent,false);
            holder = new Holder(convertView);
            // Listeners are attached once per inflated row and read the item from tags refreshed
            // on every bind. A recycled row therefore reports its current item, not the one it was
            // created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Holder h = (Holder) v.getTag();
                    if (listener!=null){
                        listener.onItemClick((FreeFetchItem) h.img.getTag());
                    }
                }
            });
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onButtonClick((FreeFetchItem) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        FreeFetchItem item = getItem(position);
        int state = item.getFetchState();
        // Every bind restores these defaults (overlay and status texts hidden, white button text)
        // because a recycled row may still show another state's settings. A state value other than
        // 0, 1 or 2 keeps just these defaults.
        holder.pickedUp.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.pickedUp.getLayoutParams();
        // The sold-out overlay is a square 200/750 of the screen width, for example 1080 * 200 /
        // 750 = 288 px on a 1080 px screen.
        layoutParams.width = AppConfig.screenWidth * 200 / 750;
        layoutParams.height = layoutParams.width;
        holder.pickedUp.setLayoutParams(layoutParams);
        holder.hint.setVisibility(View.GONE);
        holder.hint.clearComposingText();
        // 复用的行先停掉上一个商品的倒计时
        if (holder.timer != null)
            holder.timer.stop();
        holder.btn.setTextColor(getContext().getResources().getColor(R.color.white));
        holder.hintTxt.setVisibility(View.GONE);
        switch (state){
            case 0:
                holder.btn.setBackgroundResource(R.drawable.shape_user_btn);
                // Open but every slot is taken, judged by the active count equalling the total
                // users.
                if (item.getActiveNum() == item.getTotalUser()){
                    holder.hintTxt.setVisibility(View.VISIBLE);
                    holder.pickedUp.setVisibility(View.VISIBLE);
                    holder.btn.setText("已抢光");
                    holder.hintTxt.setText("已结束");
                } else{
                    holder.hint.setVisibility(View.VISIBLE);
                    holder.hint.setSelected(true);
                    holder.hint.setTextColor(getContext().getResources().getColor(R.color.btn_color));
                    // Count down the remaining time once per second
                    final long[] left = {item.getEndDate() - currentTime()};
                    holder.timer = new XTimer(new XTimer.OnTimerListener() {
                        @Override
                        public void onTick(XTimer t) {
                            if (left[0] > 0){
                                left[0] = left[0] - 1000;
                                // The three parts are shown with the hour, minute and second
                                // labels. The hint text is written only here, so it changes only
                                // when the timer ticks.
                                long[] times = XTimer.splitDuration(left[0]);
                                StringBuffer sb = new StringBuffer();
                                sb.append(String.valueOf(times[0])).append("时").append(String.valueOf(times[1])).append("分")
                                .append(String.valueOf(times[2])).append("秒").append("后结束");
                                holder.hint.setText(sb);
                            }else{
                                t.stop();
                            }
                        }
                    },1000,1000);
                    holder.timer.start();
                    holder.btn.setText("免费申请");
                }
                break;
            case 1:
                holder.hintTxt.setVisibility(View.VISIBLE);
                holder.btn.setBackgroundResource(R.drawable.selector_greensea);
                // Not yet started: shows the formatted start time and, by default, a selected
                // remind button.
                String startTime = StringUtil.formatTime(item.getStartDate());
                holder.hintTxt.setText(startTime+"开始");
                holder.btn.setText("提醒我");
                holder.btn.setSelected(true);
                // A matching alarm flips the button to its cancel form, deselected and with dimmer
                // text; the loop stops at the first match.
                if (alarms!=null){
                    for (AlarmModel model : alarms){
                        if (item.getItemId() == model.id){
                            holder.btn.setText("取消提醒");
                            holder.btn.setSelected(false);
                            holder.btn.setTextColor(getContext().getResources().getColor(R.color.black_60));
                            break;
                        }
                    }
                }
                break;
            case 2:
                holder.hintTxt.setVisibility(View.VISIBLE);
                holder.pickedUp.setVisibility(View.VISIBLE);
                holder.btn.setText("查看商品");
                holder.hintTxt.setText("已结束");
                holder.btn.setBackgroundResource(R.drawable.shape_alizarin);
                break;
        }
        // The picture height scales the item's own height by screen width over item width. For
        // example, a 750 x 500 item on a 1080 px screen gives 1080 / 750 * 500 = 720 px.
        ViewGroup.LayoutParams params = holder.img.getLayoutParams();
        params.width = AppConfig.screenWidth;
        params.height = (int) (((double)AppConfig.screenWidth / item.getWidth()) * item.getHigh());
        holder.img.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(item.getPicUrl(),AppConfig.screenWidth),holder.img,ImageUtil.getDefaultOptions());
        if (this.layoutParams==null)
            this.layoutParams = new ActionBar.LayoutParams(AppConfig.screenWidth,
                    (int) (((double) AppConfig.screenWidth / item.getWidth()) * item.getHigh()));
        // The row click listener reads its item from this tag.
        holder.img.setTag(item);
        ViewGroup.LayoutParams rlParams = holder.rl.getLayoutParams();
        rlParams.width = AppConfig.screenWidth;
        rlParams.height = (int) (((double)AppConfig.screenWidth / item.getWidth()) * item.getHigh());
        holder.rl.setLayoutParams(rlParams);
        // The button click listener reads its item from this tag.
        holder.btn.setTag(item);
        return convertView;
    }

    /**
     * Replaces the alarm list and rebinds all rows so state 1 buttons reflect the new reminders.
     */
    public void setAlarms(List<AlarmModel> alarms) {
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    class Holder{

        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.picked_up)
        TextView pickedUp;
        @InjectView(R.id.btn)
        TextView btn;
        @InjectView(R.id.hint)
        TextView hint;
        @InjectView(R.id.hint_txt)
        TextView hintTxt;
        @InjectView(R.id.rl)
        RelativeLayout rl;
        /**
         * Countdown started for the item this row last showed in open state 0; the next bind of
         * the row stops it.
         */
        XTimer timer;

        Holder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * onItemClick fires for a tap on the row and onButtonClick for the action button; both receive
     * the bound item.
     */
    public interface OnFreeClickListener{
        void onItemClick(FreeFetchItem item);

        void onButtonClick(FreeFetchItem item);
    }

    private long currentTime(){
        return System.currentTimeMillis();
    }
}
