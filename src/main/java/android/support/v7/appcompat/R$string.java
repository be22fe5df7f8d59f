/*
 * Maps each string name to a distinct int constant, as static final fields with literal values
 * that Java inlines into any class using them. The fields are listed in name order, not value
 * order.
 */
package android.support.v7.appcompat;

public final class R$string {
	public static final int abc_action_bar_home_description = 2131099648;
	/**
	 * Field order does not follow value order: this value, 2131100826, lies outside the 2131099648
	 * to 2131099660 run that the neighbouring fields use.
	 */
	public static final int abc_action_bar_home_description_format = 2131100826;
	public static final int abc_action_bar_home_subtitle_description_format = 2131100827;
	public static final int abc_action_bar_up_description = 2131099649;
	public static final int abc_action_menu_overflow_description = 2131099650;
	public static final int abc_action_mode_done = 2131099651;
	public static final int abc_activity_chooser_view_see_all = 2131099652;
	public static final int abc_activitychooserview_choose_application = 2131099653;
	public static final int abc_search_hint = 2131100828;
	public static final int abc_searchview_description_clear = 2131099654;
	public static final int abc_searchview_description_query = 2131099655;
	public static final int abc_searchview_description_search = 2131099656;
	public static final int abc_searchview_description_submit = 2131099657;
	public static final int abc_searchview_description_voice = 2131099658;
	public static final int abc_shareactionprovider_share_with = 2131099659;
	public static final int abc_shareactionprovider_share_with_application = 2131099660;
	/**
	 * This value, 2131100829, completes the second run of 2131100826 to 2131100829, shared with
	 * the two format strings and abc_search_hint.
	 */
	public static final int abc_toolbar_collapse_description = 2131100829;
}
