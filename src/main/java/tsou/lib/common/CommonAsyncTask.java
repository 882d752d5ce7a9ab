/*
 * Runs list loads on AsyncTask: task fetches JSON through Protocol, parses it with Gson into the
 * given list type and tells the listener SUCCESS or FAIL. taskInitAD runs task on the ad list,
 * filling an ADLayout on success before passing the result on.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/** Loads the JSON list at url off the UI thread; an empty or failed load is FAIL. */
	public <T> void task(final String msg, final String url, final Type type,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		// doInBackground runs on a worker thread and onPostExecute on the UI thread, so listeners
		// may touch views.
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				result.msg = msg;
				// Any network, HTTP or parse error leaves list null, which counts as FAIL.
				try {
					result.list = new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(url), type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				// An empty JSON array also gives FAIL.
				listener.onResult(result.list == null || result.list.isEmpty() ? AsyncResult.ResultType.FAIL
						: AsyncResult.ResultType.SUCCESS, result, Async.LoadedFrom.NET);
			}
		}.execute();
	}

	/** Loads the ads of page id (null: this page) into adLayout, then tells listener. */
	public void taskInitAD(final ADLayout adLayout, String id,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		task("ad", ServersPort.getInstance().AD_List(id), new TypeToken<List<ADBean>>() {}.getType(),
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> object,
							Async.LoadedFrom fromType) {
						// On FAIL setData isn't called, so it never gets a null or empty list.
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.setData(object.list);
						}
						listener.onResult(status, object, fromType);
					}
				});
	}
}
