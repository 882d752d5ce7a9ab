/*
 * Serializable item base with title and logo strings, set by Gson.
 */
package tsou.lib.base;

import java.io.Serializable;

public class TsouBean implements Serializable {
	private String title;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
