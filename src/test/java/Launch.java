import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.panzhoushenghuoquan.MainActivity;

/** The start: runs the app against the stub server, prints its page and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/** Launches the launcher Activity and waits for the page's loads. */
	static Activity open() throws Exception {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		return activity;
	}

	/** Lets the loads queued off the UI thread finish and the UI thread take their results, a few rounds deep. */
	static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			FutureTask<Object> mark = new FutureTask<Object>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(mark);
			mark.get();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		Stub.start();
		View page = ((ViewGroup) open().findViewById(tsou.lib.R.id.ll1).getParent());
		print(page, "");
		Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(bitmap));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
		System.out.println("wrote target/screen.png");
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line += " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "px";
		}
		System.out.println(line);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
