/*
 * Reads a URL's whole response as bytes or UTF-8 text; getInstance ignores its context and returns
 * one shared instance.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Protocol {
	private static final Protocol instance = new Protocol();

	public static Protocol getInstance(Context context) {
		return instance;
	}

	public byte[] getData(String url) throws IOException {
		// An HTTP error status such as 404 makes openStream throw IOException.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	public String getJsonData(String url) throws IOException {
		return new String(getData(url), "UTF-8");
	}
}
