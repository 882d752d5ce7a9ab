/*
 * An ad item, using only TsouBean's title and logo.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
}
