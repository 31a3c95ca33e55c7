package app.core;

import com.torvato.jackstraw.R;

/**
 * The app's resource values under the names its code reads them by; every member is the R value
 * of the same name.
 */
public final class AppResources {

    private AppResources() {
    }

    /** String resources. */
    public static final class StringRes {
        public static final int cancel = R.string.cancel;
        public static final int confirm = R.string.confirm;
        public static final int countdown_finished = R.string.countdown_finished;
        public static final int data_parse_error = R.string.data_parse_error;
        public static final int default_logout_message = R.string.default_logout_message;
        public static final int network_error = R.string.network_error;
        public static final int server_error = R.string.server_error;

        private StringRes() {
        }
    }

    /** Dimension resources read as pixel offsets. */
    public static final class DimenRes {
        public static final int dialogWidth = R.dimen.dialogWidth;

        private DimenRes() {
        }
    }

    /** Placeholder drawables for image loading. */
    public static final class DrawableRes {
        public static final int circlePlaceholder = R.drawable.circlePlaceholder;
        public static final int imagePlaceholder = R.drawable.imagePlaceholder;

        private DrawableRes() {
        }
    }

    /** Colour resources. */
    public static final class Color {
        public static final int badge_background = R.color.badge_background;
        public static final int dialog_negative_text = R.color.dialog_negative_text;

        private Color() {
        }
    }

    /** Drawable resources. */
    public static final class Drawable {
        public static final int ic_clear_text = R.drawable.ic_clear_text;

        private Drawable() {
        }
    }

    /** Dimension resources read as pixel sizes. */
    public static final class Dimen {
        public static final int dialog_button_padding = R.dimen.dialog_button_padding;
        public static final int dialog_message_text_size = R.dimen.dialog_message_text_size;
        public static final int dialog_title_text_size = R.dimen.dialog_title_text_size;

        private Dimen() {
        }
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int dialog_download = R.layout.dialog_download;
        public static final int dialog_hint = R.layout.dialog_hint;
        public static final int item_text_view = R.layout.item_text_view;
        public static final int layout_base_title = R.layout.layout_base_title;
        public static final int layout_main_tab = R.layout.layout_main_tab;
        public static final int layout_progress = R.layout.layout_progress;
        public static final int view_icon_badge = R.layout.view_icon_badge;

        private Layout() {
        }
    }

    /** View ids. */
    public static final class Id {
        public static final int badge_count = R.id.badge_count;
        public static final int badge_icon = R.id.badge_icon;
        public static final int badge_title = R.id.badge_title;
        public static final int bt_cancel = R.id.bt_cancel;
        public static final int bt_update = R.id.bt_update;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_msg = R.id.dialog_msg;
        public static final int dialog_ok = R.id.dialog_ok;
        public static final int dialog_title = R.id.dialog_title;
        public static final int load_progress = R.id.load_progress;
        public static final int tab_img = R.id.tab_img;
        public static final int tab_text = R.id.tab_text;
        public static final int tab_unread = R.id.tab_unread;
        public static final int title_end_img = R.id.title_end_img;
        public static final int title_end_tv = R.id.title_end_tv;
        public static final int title_start_img = R.id.title_start_img;
        public static final int title_title = R.id.title_title;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_percent = R.id.tv_percent;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_version = R.id.tv_version;
        public static final int view_bg = R.id.view_bg;

        private Id() {
        }
    }

    /** Attribute arrays and their indexes. */
    public static final class Styleable {
        public static final int[] IconBadgeView = R.styleable.IconBadgeView;
        public static final int IconBadgeView_icon = R.styleable.IconBadgeView_icon;
        public static final int IconBadgeView_title = R.styleable.IconBadgeView_title;

        private Styleable() {
        }
    }
}
