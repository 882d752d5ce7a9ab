/*
 * Shows the item passed as the Intent's "bean" extra in a vertical LinearLayout: its title as a
 * TextView, then an XImageView loading its logo.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.base.TsouBean;
import tsou.widget.XImageView;

/** The screen of one item: its title and image. */
public class ContentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skip puts the bean here; without it bean is null and getTitle throws.
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("bean");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(bean.getTitle());
		layout.addView(title);
		XImageView image = new XImageView(this, null);
		image.setImageURL(bean.getLogo());
		layout.addView(image);
		setContentView(layout);
	}
}
