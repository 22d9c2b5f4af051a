package org.velvolix.android.db;

/**
 * 查询匹配接口定义
 */
public interface Matcher {

	/**
	 * 匹配条件
	 * @param field 字段
	 * @param value 值
	 * @return true 满足
	 */
	boolean match(String field, String value);

}
