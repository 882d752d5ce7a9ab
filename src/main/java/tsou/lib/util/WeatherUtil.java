/*
 * Fetches the weather JSON from the server's weather URL on an AsyncTask and parses it into
 * WeatherJsonBean with Gson.
 */
package tsou.lib.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.protocol.Protocol;

public class WeatherUtil {
	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** Loads the weather off the UI thread and calls back on it when the load succeeds. */
	public static void loadNewWeatherInfo(final Context context, final CallBack callBack) {
		new AsyncTask<Void, Void, WeatherJsonBean>() {
			@Override
			protected WeatherJsonBean doInBackground(Void... params) {
				try {
					return new Gson().fromJson(Protocol.getInstance(context)
							.getJsonData(ServersPort.getInstance().Weather()), WeatherJsonBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Network, HTTP and parse failures all end here as null.
					return null;
				}
			}

			@Override
			protected void onPostExecute(WeatherJsonBean bean) {
				// On null, whether from a failure or an empty body, the callback is not called, so
				// callers get no failure signal.
				if (bean != null) {
					callBack.back(bean);
				}
			}
		}.execute();
	}
}
