/*
 * Base for code-built screens: the constructor stores the context, makes a CommonAsyncTask and
 * calls initView, which must set mContainer. loadChannels fetches the channel list and, only on
 * SUCCESS, passes it on the UI thread to onDataAttached, so that result always has a non-empty
 * list.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;

public abstract class BaseView implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// initView runs inside this constructor, before a subclass's own field initializers, so a
		// subclass field with an initializer is reset after initView assigns it.
		initView();
	}

	public View getContainer() {
		return mContainer;
	}

	/** Loads the page's channel list and hands it to onDataAttached. */
	public void loadChannels() {
		mCommonAsyncTask.task("channel", ServersPort.getInstance().Channel_List(),
				new TypeToken<List<ChannelBean>>() {}.getType(),
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> object,
							Async.LoadedFrom fromType) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// An exception from onDataAttached is printed and dropped rather than
							// reaching the UI thread.
							try {
								onDataAttached(object);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected View findViewById(int id) {
		return mContainer.findViewById(id);
	}

	protected Context getContext() {
		return mContext;
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;
}
