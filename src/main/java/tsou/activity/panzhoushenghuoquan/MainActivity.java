/*
 * Launcher screen: stores the display width in pixels in StaticConstant.sWidth, shows an
 * OtherView's container, then starts that view's channel load.
 */
package tsou.activity.panzhoushenghuoquan;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		OtherView view = new OtherView(this);
		setContentView(view.getContainer());
		view.loadChannels();
	}
}
