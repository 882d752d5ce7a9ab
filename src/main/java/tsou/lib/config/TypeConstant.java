/*
 * Item type tags; each value is its constant's name in lower case.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String NEWS = "news", GROUP = "group", PRODUCT = "product";
}
