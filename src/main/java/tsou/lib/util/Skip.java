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

	public Skip(Context context) {
		mContext = context;
	}

	private void skip(TsouBean bean) {
		mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("bean", bean));
	}

	public void skipToListActivity(ChannelBean bean) {
		skip(bean);
	}

	public void skipToNewsContentActivity(String id, String type, String chid, String title, NewsListBean bean) {
		skip(bean);
	}

	public void skipToGroupContentActivity(String id, String type, String chid, String title,
			ImageListBean bean, ImageListBean bean2) {
		skip(bean);
	}

	public void skipToProductContentActivity(String id, String type, String chid, String title,
			ImageListBean bean, ImageListBean bean2) {
		skip(bean);
	}
}
