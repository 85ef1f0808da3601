/*
 * Shows a full-screen, title-less dialog with a banner image, the user's consecutive sign-in
 * count, a message and the points the next sign-in would earn. onCreateDialog inflates the layout,
 * binds the views through ButterKnife, sizes the banner from the screen width and fills the texts
 * from the hosting MainActivity's signIn. onActivityCreated then makes the window background
 * transparent and stretches it over the parent. updateSignInfo can be called again later to
 * refresh the texts. Tapping anywhere on the content dismisses the dialog.
 */
package com.jalledor.jalledor.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.SignIn;
import com.jalledor.jalledor.ui.activity.MainActivity;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.SizeUtil;

public class SignDialog extends DialogFragment {
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.sign_day)
    TextView signDay;
    @InjectView(R.id.tomorrow)
    TextView tomorrow;
    @InjectView(R.id.message)
    TextView message;

    /**
     * Holds the banner's layout params after they are resized, so the text padding can be derived
     * from the same height.
     */
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.sign_dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is configured here, after onCreateDialog has built the dialog; the
        // transparent background takes away the default dialog frame.
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// set the background
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT); // Set to fill the parent window
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.sign_in_item, null);
        ButterKnife.inject(this, v);
        builder.setView(v);
        // The listener sits on the root of the inflated layout, so a tap anywhere on the dialog
        // content closes it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layoutParams = back.getLayoutParams();
        // Width is the screen width minus 30dp and height keeps a 7:5 ratio; for example a 1080px
        // screen at 3x density gives 1080 - 90 = 990px wide and 990 / 7.0 * 5 = 707.1, cast down
        // to 707px high.
        layoutParams.width = AppConfig.screenWidth - SizeUtil.dpToPx(30);
        layoutParams.height = (int) (layoutParams.width / 7.0 * 5);
        back.setLayoutParams(layoutParams);
        back.setImageResource(R.drawable.sign_in);

        // Pushing the streak text down by half the banner height (353px in the example above)
        // places it over the lower half of the image.
        signDay.setPadding(0, layoutParams.height / 2, 0, 0);

        // The cast requires the dialog to be shown from a MainActivity; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        updateSignInfo(mainActivity.signIn);

        return builder.create();
    }

    /**
     * Does nothing for a null signIn, or before the views are bound, since signDay is still null
     * then; the other views are bound together with signDay, so one check covers all three.
     */
    public void updateSignInfo(SignIn signIn) {
        if (signIn != null) {
            int checkinCount = signIn.getCheckinCount();
            StringBuffer sb = new StringBuffer();
            sb.append("已连续签到");
            sb.append(String.valueOf(checkinCount));
            sb.append("天");
            if (signDay != null) {
                signDay.setText(sb);
                message.setText(signIn.getMessage());

                sb = new StringBuffer();
                sb.append("明天继续会有");
                // Tomorrow's reward is the current count plus one, capped at 5: a count of 2 shows
                // 3 points, while a count of 4 or anything higher shows 5.
                if (signIn.getCheckinCount() >= 5) {
                    sb.append("5");
                } else {
                    sb.append(String.valueOf(signIn.getCheckinCount() + 1));
                }
                sb.append("个积分呦!");
                tomorrow.setText(sb);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the image drops the banner view's reference to the sign-in drawable once the
        // fragment is destroyed.
        back.setImageBitmap(null);
    }
}
