package org.velvolix.android.db.matcher;

import java.util.Locale;

public class MatcherHelper {

	/**
	 * Turns a column name into a property name: user_name and USER_NAME give userName.
	 */
	public static String columnToProperty(String column) {
		StringBuilder property = new StringBuilder();
		boolean upper = false;
		for (char c : column.toLowerCase(Locale.US).toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				property.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return property.toString();
	}
}
