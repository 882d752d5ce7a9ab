/*
 * A channel item; only TsouBean's title and logo.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
}
