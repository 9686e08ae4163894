package com.vk.api.sdk;

public final class R {

    private R() {
    }

    public static final class id {

        public static final int progress = 0x7f0a0628;
        public static final int webView = 0x7f0a081c;

        private id() {
        }
    }

    public static final class layout {

        public static final int vk_webview_auth_dialog = 0x7f0d02a3;

        private layout() {
        }
    }

    public static final class string {

        public static final int vk_captcha_hint = 0x7f130536;
        public static final int vk_confirm = 0x7f130537;
        public static final int vk_retry = 0x7f130538;

        private string() {
        }
    }

    public static final class style {

        public static final int VK_Transparent = 0x7f1403b4;

        private style() {
        }
    }
}
