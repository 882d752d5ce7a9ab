/*
 * A news item: TsouBean's title and logo plus an iid.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
	private String iid;

	public String getIid() {
		return iid;
	}
}
