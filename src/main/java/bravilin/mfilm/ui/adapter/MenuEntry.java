/*
 * Menu item made of a title, a type and a value. TYPE_CAT entries wrap a Category and read their
 * title and name from it. All other types store the name as a String value.
 */
package bravilin.mfilm.ui.adapter;

import bravilin.mfilm.data.model.Category;

public class MenuEntry {
	public static final int TYPE_CAT = 3;
	public static final int TYPE_MFILM = 1;
	public static final int TYPE_TOP = 2;
	public static final int TYPE_PARTNER = 4;
	private String title;
	private int type;
	private Object value;
	public MenuEntry(String title, String value) {
		this.title = title;
		this.type = TYPE_MFILM;
		this.value = value;
	}
	
	public MenuEntry(String title, String value, int type) {
		this.title = title;
		this.type = type;
		this.value = value;
	}
	
	/**
	 * Leaves title null. Pass TYPE_CAT here, because the other types make getTitle return null and
	 * getName cast the Category to String.
	 */
	public MenuEntry(Category value, int type) {
		this.value = value;
		this.type = type;
	}
	
	public Object getValue() {
		return value;
	}
	public int getType() {
		return type;
	}
	public String getTitle() {
		switch (type) {
		case TYPE_CAT:
			return ((Category)value).title;
			default:
				return title;
		}
	}
	public String getName() {
		switch (type) {
		case TYPE_CAT:
			return ((Category)value).name;
			default:
				// For non-category entries the name is the value string. For example, new
				// MenuEntry("Top", "week") gives getName "week".
				return (String)value;
		}
	}
}
