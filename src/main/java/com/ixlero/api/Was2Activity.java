/*
 * Builds a full-screen magenta layout in code with one centred button. Each tap creates a new
 * FullVideoAdProcessor1 and calls init on it. That schedules a delayed full-screen video ad load,
 * shown over the activity AppManager last recorded, not necessarily this one.
 */
package com.ixlero.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixvanor.api.FullVideoAdProcessor1;

public class Was2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        RelativeLayout parentLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams parentLayoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(parentLayoutParams);

        // ARGB value: alpha FF (opaque), red FF, green 00, blue FF, which gives magenta.
        parentLayout.setBackgroundColor(0xFFFF00FF);


        Button btn = new Button(this);
        btn.setText("点击");

        RelativeLayout.LayoutParams btnParentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With WRAP_CONTENT sizing, CENTER_IN_PARENT keeps the button at its natural size in the
        // middle of the layout.
        btnParentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        parentLayout.addView(btn, btnParentLayoutParams);
        this.setContentView(parentLayout);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click makes a separate processor with its own handler, so repeated taps
                // queue independent delayed ad loads.
                new FullVideoAdProcessor1().init();
            }
        });
	}
}
