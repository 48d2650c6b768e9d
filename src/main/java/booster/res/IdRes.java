/*
 * Integer constants naming views in the action bar, search, menu and load-more footer layouts, for
 * code that looks views up by id. They are static final ints, so they are inlined into callers at
 * compile time. Each value must therefore match the id in the built resources, or a lookup finds
 * the wrong view or none at all.
 */
package booster.res;

/**
 * view ids used by the action bar and load-more footer layouts
 */
public final class IdRes {

	/**
	 * Entries are ordered by name, not by value, and the values are not contiguous, so no code may
	 * walk a numeric range of these ids or derive one from another.
	 */
	public static final int abs__action_bar = 0x7f07003d;
	public static final int abs__action_bar_container = 0x7f07003c;
	public static final int abs__action_bar_subtitle = 0x7f07002c;
	public static final int abs__action_bar_title = 0x7f07002b;
	public static final int abs__action_context_bar = 0x7f07003e;
	public static final int abs__action_menu_divider = 0x7f07000c;
	public static final int abs__action_menu_presenter = 0x7f07000d;
	public static final int abs__action_mode_bar = 0x7f070041;
	public static final int abs__action_mode_bar_stub = 0x7f070040;
	public static final int abs__action_mode_close_button = 0x7f07002f;
	public static final int abs__activity_chooser_view_content = 0x7f070030;
	public static final int abs__checkbox = 0x7f070039;
	public static final int abs__content = 0x7f070038;
	public static final int abs__default_activity_button = 0x7f070033;
	public static final int abs__expand_activities_button = 0x7f070031;
	public static final int abs__home = 0x7f07000a;
	public static final int abs__icon = 0x7f070035;
	public static final int abs__image = 0x7f070032;
	public static final int abs__imageButton = 0x7f07002d;
	public static final int abs__list_item = 0x7f070034;
	public static final int abs__progress_circular = 0x7f07000e;
	public static final int abs__progress_horizontal = 0x7f07000f;
	public static final int abs__radio = 0x7f07003b;
	/**
	 * The search view ids share a block of values with the action bar ids, so a new constant needs
	 * a value that no other constant here already uses.
	 */
	public static final int abs__search_badge = 0x7f070044;
	public static final int abs__search_bar = 0x7f070043;
	public static final int abs__search_button = 0x7f070045;
	public static final int abs__search_close_btn = 0x7f07004a;
	public static final int abs__search_edit_frame = 0x7f070046;
	public static final int abs__search_go_btn = 0x7f07004c;
	public static final int abs__search_mag_icon = 0x7f070047;
	public static final int abs__search_plate = 0x7f070048;
	public static final int abs__search_src_text = 0x7f070049;
	public static final int abs__search_voice_btn = 0x7f07004d;
	public static final int abs__shortcut = 0x7f07003a;
	public static final int abs__split_action_bar = 0x7f07003f;
	public static final int abs__submit_area = 0x7f07004b;
	public static final int abs__textButton = 0x7f07002e;
	public static final int abs__title = 0x7f070036;
	public static final int abs__titleDivider = 0x7f070037;
	public static final int abs__up = 0x7f07000b;
	public static final int disableHome = 0x7f070009;
	public static final int edit_query = 0x7f070042;
	public static final int homeAsUp = 0x7f070006;
	public static final int listMode = 0x7f070002;
	/**
	 * The load-more footer ids sit apart from the action bar block. load_more_footer also names a
	 * layout in LayoutRes with a different value, so the two must not be mixed up.
	 */
	public static final int load_more_progressBar = 0x7f070093;

	public static final int load_more_lab_view = 0x7f070094;
	public static final int load_more_footer = 0x7f070091;
	public static final int normal = 0x7f070001;
	public static final int showCustom = 0x7f070008;
	public static final int showHome = 0x7f070005;
	public static final int showTitle = 0x7f070007;
	public static final int tabMode = 0x7f070003;
	public static final int top_line = 0x7f070092;
	public static final int useLogo = 0x7f070004;
	public static final int wrap_content = 0x7f070000;
}
