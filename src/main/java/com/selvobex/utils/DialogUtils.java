package com.selvobex.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvobex.application.SPManager;
import com.selvobex.http.Address;

import java.util.UUID;

/**
 * The picture code dialog that guards sending a text message, and the log-out that follows a
 * refused ticket.
 */
public class DialogUtils {

    public interface CheckVc {
        /** The code that the user typed, and the key under which its picture was fetched. */
        void getS(String verify, String tag);
    }

    /**
     * Shows the picture of Address.INDEX_IMAGE + a new key; a tap on the picture fetches another.
     * The button hands the typed code and the key on and closes the dialog; an empty code keeps it
     * open.
     */
    public static Dialog showCheckVC(Context context, final CheckVc checkVc) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final ImageView image = new ImageView(context);
        final EditText input = new EditText(context);
        input.setHint("请输入图片验证码");
        Button ok = new Button(context);
        ok.setText("确定");
        layout.addView(image, new LinearLayout.LayoutParams(ScreenSizeUtils.dip2px(context, 120), ScreenSizeUtils.dip2px(context, 45)));
        layout.addView(input);
        layout.addView(ok);
        // Kept in an array so the listeners can replace it; getS always receives the key of the
        // picture last requested.
        final String[] tag = {UUID.randomUUID().toString()};
        // Each picture gets a fresh random key, appended to Address.INDEX_IMAGE as is.
        ImageUtils.showPicture(Address.INDEX_IMAGE + tag[0], image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag[0] = UUID.randomUUID().toString();
                ImageUtils.showPicture(Address.INDEX_IMAGE + tag[0], image);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the code are dropped; an empty code leaves the dialog open without
                // any message.
                String verify = input.getText().toString().trim();
                if (TextUtils.isEmpty(verify)) {
                    return;
                }
                // Dismissed before getS runs, so the callback may open another dialog of its own.
                dialog.dismiss();
                checkVc.getS(verify, tag[0]);
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * Forgets the user and the ticket and opens the sign-in screen.
     */
    public static void loginOutHx(Context context) {
        // All four values are cleared before the sign-in screen starts, so it finds no user or
        // ticket.
        SPManager.setUserId(context, null);
        SPManager.setSImage(context, null);
        SPManager.setUserName(context, null);
        SPManager.setTicket(context, null);
        Intent intent = new Intent();
        // Named by a class string, so renaming or moving OneclickLogin breaks this only at run
        // time.
        intent.setClassName(context, "com.selvobex.login.OneclickLogin");
        intent.putExtra("phone", "");
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
