/*
 * Integer layout resource ids for the action bar, menu, search, spinner and load-more footer
 * layouts, meant for inflation calls. As static final ints they are compiled into callers, so each
 * must equal the id of the built layout. load_more_footer here is a layout id, distinct from the
 * view id of the same name in IdRes.
 */
package booster.res;

/**
 * layout ids of the action bar, spinner and load-more footer layouts
 */
public final class LayoutRes {

	public static final int abs__action_bar_home = 0x7f030000;
	public static final int abs__action_bar_tab = 0x7f030001;
	public static final int abs__action_bar_tab_bar_view = 0x7f030002;
	public static final int abs__action_bar_title_item = 0x7f030003;
	public static final int abs__action_menu_item_layout = 0x7f030004;
	public static final int abs__action_menu_layout = 0x7f030005;
	public static final int abs__action_mode_bar = 0x7f030006;
	public static final int abs__action_mode_close_item = 0x7f030007;
	public static final int abs__activity_chooser_view = 0x7f030008;
	public static final int abs__activity_chooser_view_list_item = 0x7f030009;
	public static final int abs__dialog_title_holo = 0x7f03000a;
	public static final int abs__list_menu_item_checkbox = 0x7f03000b;
	public static final int abs__list_menu_item_icon = 0x7f03000c;
	public static final int abs__list_menu_item_layout = 0x7f03000d;
	public static final int abs__list_menu_item_radio = 0x7f03000e;
	public static final int abs__popup_menu_item_layout = 0x7f03000f;
	public static final int abs__screen_action_bar = 0x7f030010;
	public static final int abs__screen_action_bar_overlay = 0x7f030011;
	public static final int abs__screen_simple = 0x7f030012;
	public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
	public static final int abs__search_view = 0x7f030015;
	public static final int abs__simple_dropdown_hint = 0x7f030016;
	/**
	 * The values jump past the abs__ run for the load-more and spinner entries, so no code may
	 * compute one layout id from another by offset.
	 */
	public static final int load_more_footer = 0x7f03002d;
	public static final int sherlock_spinner_dropdown_item = 0x7f030038;
	public static final int sherlock_spinner_item = 0x7f030039;
}
