/*
 * Every public method ends in skip, which starts ContentActivity with type, id and bean as Intent
 * extras; ContentActivity reads only bean.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;

/** Opens the screen of an item. */
public class Skip {
	private Context mContext;

	/**
	 * Pass an Activity: skip adds no FLAG_ACTIVITY_NEW_TASK, which other contexts need to start
	 * activities.
	 */
	public Skip(Context context) {
		mContext = context;
	}

	private void skip(String type, String id, TsouBean bean) {
		mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("type", type)
				.putExtra("id", id).putExtra("bean", bean));
	}

	public void skipToListActivity(ChannelBean bean) {
		// A channel opens with null type and id; the screen shows the channel's own title and
		// logo.
		skip(null, null, bean);
	}

	public void skipToNewsContentActivity(String id, String type, String chid, String title, NewsListBean bean) {
		skip(type, id, bean);
	}

	public void skipToGroupContentActivity(String id, String type, String chid, String title,
			ImageListBean bean, ImageListBean bean2) {
		skip(type, id, bean);
	}

	public void skipToProductContentActivity(String id, String type, String chid, String title,
			ImageListBean bean, ImageListBean bean2) {
		skip(type, id, bean);
	}
}
