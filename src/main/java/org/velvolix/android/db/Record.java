/*
 * Case-insensitive map of column names to values: put, set, get, containsKey, remove and putAll
 * lower-case keys with the US locale before touching an internal HashMap. Typed getters convert
 * the stored values, with getInt giving -1 and getDate giving null when conversion fails.
 */
package org.velvolix.android.db;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 表格记录对象
 */
public class Record implements Map<String, Object>, Serializable {

	private static final long serialVersionUID = 4614645901639942051L;

	private Map<String, Object> map = new HashMap<String, Object>();

	public Record() {
	}

	/**
	 * 设置字段
	 * @param name 字段
	 * @param value 值
	 * @return Record
	 */
	public Record set(String name, Object value) {
		// Returns this so calls chain, e.g. set("ID", 1).set("Name", "a") stores the keys id and
		// name.
		map.put(lower_case(name), value);
		return this;
	}

	/**
	 * 移除项目
	 * @param name 字段
	 * @return Object 值
	 */
	public Object remove(String name) {
		return map.remove(lower_case(name));
	}

	/**
	 * 列数目
	 * @return
	 */
	public int getColumnCount() {
		return map.size();
	}

	/**
	 * 获取列名
	 * 
	 * @return
	 */
	public Set<String> getColumnNames() {
		return map.keySet();
	}

	/**
	 * 获取 int 类型值
	 * @param name 字段
	 * @return int 返回 -1 表示异常,需判断
	 */
	public int getInt(String name) {
		// -1 covers both a missing value and unparsable text, e.g. "12" gives 12 while "1.5" gives
		// -1, so a stored -1 cannot be told apart from a failure.
		int i = -1;
		try {
			Object val = get(name);
			if (val != null) {
				i = Integer.parseInt(String.valueOf(val));
			}
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * 获取字符串
	 * @param name 字段
	 * @return String
	 */
	public String getString(String name) {
		Object val = get(name);
		return val == null ? null : String.valueOf(val);
	}

	/**
	 * 获取日期类型值
	 * @param name 字段
	 * @return Date 文本按 SQLite 的 yyyy-MM-dd HH:mm:ss(UTC)解析,无法解析时返回 null
	 */
	public Date getDate(String name) {
		Object val = get(name);
		if (val instanceof String) {
			// RecordQuery 以文本保存各列
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// The text carries no zone, so it is read as UTC rather than in the device zone.
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				return format.parse((String) val);
			} catch (ParseException e) {
				return null;
			}
		}
		// Values that are neither null nor text are cast, so anything other than a Date throws
		// ClassCastException.
		return val == null ? null : (Date) val;
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		// A null key throws NullPointerException here, whereas get returns null for it.
		return map.containsKey(lower_case(key.toString()));
	}

	@Override
	public boolean containsValue(Object value) {
		return map.containsValue(value);
	}

	@Override
	public Set<java.util.Map.Entry<String, Object>> entrySet() {
		return map.entrySet();
	}

	@Override
	public boolean equals(Object other) {
		return map.equals(other);
	}

	@Override
	public Object get(Object name) {
		return name == null ? null : map.get(lower_case(name.toString()));
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return map.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		// Returns the stored lower-cased keys, e.g. a column put as Name shows up as name.
		return map.keySet();
	}

	@Override
	public Object put(String name, Object value) {
		return map.put(lower_case(name), value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends Object> other) {
		for (Entry<? extends String, ? extends Object> entry : other.entrySet()) {
			// Keys that differ only in case collapse into one entry, and the later value wins.
			map.put(lower_case(entry.getKey()), entry.getValue());
		}
	}
	
	@Override
	public Object remove(Object key) {
		return map.remove(lower_case(key.toString()));
	}

	@Override
	public int size() {
		return map.size();
	}

	@Override
	public Collection<Object> values() {
		return map.values();
	}

	private String lower_case(String s) {
		return s.toLowerCase(Locale.US);
	}

}
