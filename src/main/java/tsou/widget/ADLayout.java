/*
 * Ad banner as a FrameLayout stacking a full-size image, a title and a row of point ImageViews, in
 * that child order. setData builds one point per ad and shows ad 0; show wraps the index, loads
 * that ad's image and title, and marks its point. Taps and auto scroll step to the next ad.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ADBean;

/** The ad banner: one ad's image and title at a time, and a point per ad. */
public class ADLayout extends FrameLayout {
	private XImageView image;
	private TextView title;
	private LinearLayout points;
	private List<ADBean> list;
	/**
	 * index is the shown ad; selected and unselected stay 0 until setSelectRescource is called.
	 */
	private int index, selected, unselected;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new XImageView(context, null);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		points = new LinearLayout(context);
		addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setData(List<ADBean> list) {
		this.list = list;
		// Clearing first keeps the number of points equal to the list size on repeat calls.
		points.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			points.addView(new ImageView(getContext()));
		}
		// The list must be non-empty, because show takes the index modulo its size.
		show(0);
	}

	private void show(int i) {
		// With 3 ads, show(3) gives index 0, so stepping wraps to the first ad.
		index = i % list.size();
		image.setImageURL(list.get(index).getLogo());
		title.setText(list.get(index).getTitle());
		// Reapplying the stored drawables moves the selected one to the new index.
		setSelectRescource(selected, unselected);
	}

	public void setSelectRescource(int selected, int unselected) {
		this.selected = selected;
		this.unselected = unselected;
		for (int i = 0; i < points.getChildCount(); i++) {
			((ImageView) points.getChildAt(i)).setImageResource(i == index ? selected : unselected);
		}
	}

	public void hideTitle() {
		title.setVisibility(View.GONE);
	}

	public void hidePoint() {
		points.setVisibility(View.GONE);
	}

	public LinearLayout getADPointLayout() {
		return points;
	}

	/** A tap steps to the next ad. */
	public void openNavigator() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show(index + 1);
			}
		});
	}

	public void openAutoScroll() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				show(index + 1);
				postDelayed(this, 3000);
			}
		}, 3000);
	}
}
