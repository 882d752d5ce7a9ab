/*
 * Loads a server image by logo name: the bytes come via ServersPort.Image and Protocol off the UI
 * thread, and the decoded Bitmap is set on the UI thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

public class XImageView extends ImageView {
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the server's image named logo off the UI thread. */
	public void setImageURL(final String logo) {
		// execute runs tasks serially, so the last call's image is set last.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					byte[] data = Protocol.getInstance(getContext()).getData(ServersPort.getInstance().Image(logo));
					return BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A null bitmap, from a failure or undecodable bytes, clears the image.
				setImageBitmap(bitmap);
			}
		}.execute();
	}
}
