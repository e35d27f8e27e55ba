/*
 * Stand-in for the game that the ad layer is packed into, not the game: a screen with a word on
 * it. The manifest's meta-data "om" names it, and its class name holds
 * Constants.GAME_MAIN_ACTIVITY2.
 */
package com.moonage.iTraining;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("游戏");
        setContentView(view);
    }
}
