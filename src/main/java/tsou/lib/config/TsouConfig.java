package tsou.lib.config;

import android.view.Gravity;

/** Ad banner settings; lengths are in 640-wide design units. */
public class TsouConfig {
	public static final boolean AD_COMPATIBLE = true, AD_HAS_TITLE = true, AD_HAS_POINTS = true,
			AD_NAV_ABLE = true, AD_AUTO_SCROLL = true;
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static final int AD_WIDTH = 640, AD_HEIGHT = 280;
}
