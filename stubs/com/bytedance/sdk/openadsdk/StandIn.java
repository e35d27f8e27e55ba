/*
 * Stand-in for the ad SDK, not the SDK: what its ads share. Each ad is a solid colour with a word
 * on it, and each answer comes on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class StandIn {
    /** Each ad opens a web page when clicked, so none is a download ad (type 4). */
    static final int INTERACTION_TYPE = 2;
    /** How long a full-screen or reward video plays. */
    static final long PLAY_TIME = 15000;

    static void later(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    static TextView word(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    static Dialog showOver(Activity activity, View view, int theme) {
        Dialog dialog = new Dialog(activity, theme);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /** Shows a video over the activity for PLAY_TIME, then closes it and runs end. */
    static void play(Activity activity, String word, int color, final Runnable end) {
        final Dialog dialog = showOver(activity, word(activity, word, color),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        later(PLAY_TIME, () -> {
            dialog.dismiss();
            end.run();
        });
    }
}
