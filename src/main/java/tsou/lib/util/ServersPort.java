/*
 * Builds each server URL by appending a path and query to the tsou.server property, which must end
 * in "/".
 */
package tsou.lib.util;

/** The content server's URLs; its base URL is the system property tsou.server. */
public class ServersPort {
	private static final ServersPort instance = new ServersPort();

	public static ServersPort getInstance() {
		return instance;
	}

	private String url(String path) {
		return System.getProperty("tsou.server") + path;
	}

	public String AD_List(String id) {
		// A null id gives .../ad; id 3 gives .../ad?chid=3.
		return url(id == null ? "ad" : "ad?chid=" + id);
	}

	public String Channel_List() {
		return url("channel");
	}

	/**
	 * Values are inserted without URL encoding.
	 */
	public String Group_List(String chid, int size) {
		return url("group?chid=" + chid + "&size=" + size);
	}

	public String News_List(String chid, int page) {
		return url("news?chid=" + chid + "&page=" + page);
	}

	public String Weather() {
		return url("weather");
	}

	public String Image(String logo) {
		return url("img/" + logo);
	}
}
