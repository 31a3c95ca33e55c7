package app.qrcode.common;

import com.torvato.jackstraw.R;

/**
 * The resource values the QR scan screen reads; every member is the R value of the same name.
 */
public final class LibResources {

    private LibResources() {
    }

    /** View ids of activity_qr_scan. */
    public static final class Id {
        public static final int qr_back = R.id.qr_back;
        public static final int qr_confirm = R.id.qr_confirm;
        public static final int qr_gallery = R.id.qr_gallery;
        public static final int qr_imei_input = R.id.qr_imei_input;
        public static final int qr_scan_view = R.id.qr_scan_view;

        private Id() {
        }
    }

    /** Layout resources. */
    public static final class Layout {
        public static final int activity_qr_scan = R.layout.activity_qr_scan;

        private Layout() {
        }
    }
}
