/*
 * A group or product card item: TsouBean plus iid, price and sale fields, all strings.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
	private String iid, price2, numsale, buyuser;

	public String getIid() {
		return iid;
	}

	public String getPrice2() {
		return price2;
	}

	public String getNumsale() {
		return numsale;
	}

	public String getBuyuser() {
		return buyuser;
	}
}
