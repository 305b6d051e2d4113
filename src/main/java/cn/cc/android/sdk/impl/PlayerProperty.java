/*
 * Holds a player's configuration as plain data: a flat set of settings plus nested logo, skin,
 * Google ad and own-ad objects. No field has a setter or constructor parameter, so values can only
 * be set by reflection, such as a JSON mapper binding keys to these snake_case field names. Most
 * flags stay strings, and only auto-play, muted and loop are turned into booleans. Beyond those
 * three, callers can read only the own-ad array and its per-ad getters. toString prints the whole
 * tree, with each nested object printed through its own toString.
 */
package cn.cc.android.sdk.impl;

import java.util.Arrays;

public class PlayerProperty {

    private String show_company_info;

    private Logo logo_overlay;

    private String auth_api_url;

    /**
     * Kept as a string and read through isAutoPlay. The "false" default holds only when whatever
     * fills the fields leaves this one untouched.
     */
    private String auto_play = "false";

    private int type;

    private String show_ad_tip;

    private String allowed_domains;

    private String show_rendition_selection;

    private Skin skin;

    private String play_button_overlay;

    private String enable_memorized;

    private String show_email_share;

    private String height;

    private String show_light_button;

    private String company_name;

    private String show_menu_bar;

    private String description;

    private String name;

    private String loop = "false";

    private String preload_time;

    private String show_share_sites;

    private String show_advanced_settings;

    private String show_full_screen;

    private String show_player_info;

    private String scale_mode;

    private String enable_subtitle;

    private String swf_url;

    /**
     * Unlike the other show_ flags, this is a primitive boolean, so it defaults to false and
     * toString prints it without quotes.
     */
    private boolean show_external_name;

    private String muted = "false";

    private String control_bar_auto_hide;

    private String width;

    private String show_title;

    private String auth_key;

    private GoogleAD google_ad;

    private String show_network_tip;

    private String allowed_ips;

    private String control_bar_mode;

    private String control_bar_auto_hide_timeout;

    private String ga_tracker_id;

    private String download_enabled;

    private String forbid_drag;

    private String company_link;

    private String show_recommendation;

    private OwnAD[] own_ads;

    /**
     * Boolean.valueOf(String) is true only for "true" in any letter case and false for null or
     * anything else. So "TRUE" gives true, while "yes", "1" or a missing value give false.
     */
    public boolean isAutoPlay() {
        return Boolean.valueOf(auto_play);
    }

    /**
     * Parsed the same way as isAutoPlay, so only a case-insensitive "true" mutes.
     */
    public boolean isMuted() {
        return Boolean.valueOf(muted);
    }

    /**
     * Parsed the same way as isAutoPlay, so only a case-insensitive "true" loops.
     */
    public boolean isLoop() {
        return Boolean.valueOf(loop);
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements are seen by this
     * object. The result is null when no ads were set.
     */
    public OwnAD[] getOwnADs() {
        return own_ads;
    }

    //Inner class
    public static class OwnAD {

        /**
         * asset_id, name, publisher_id, id and remote_url have no getters and are visible only
         * through toString.
         */
        private String asset_id;

        private String name;

        private String publisher_id;

        private int height;

        private int width;

        private String entry_id;

        /**
         * Both times are kept as raw strings; no time format is parsed or checked in this class.
         */
        private String end_time;

        private String begin_time;

        private int duration;

        private String position;

        private String preview;

        private String type;

        private String id;

        private String link;

        private String remote_url;

        /**
         * Each getter returns the stored value as is, with no parsing, defaulting or null check.
         */
        public String getPreview() {
            return preview;
        }

        public int getDuration() {
            return duration;
        }

        public String getPosition() {
            return position;
        }

        public String getType() {
            return type;
        }

        public String getEndTime() {
            return end_time;
        }

        public String getBeginTime() {
            return begin_time;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getLink() {
            return link;
        }

        public String getEntryId() {
            return entry_id;
        }

        /**
         * Strings are printed in quotes and ints bare, so a null string shows as asset_id='null'
         * rather than as a missing field.
         */
        @Override
        public String toString() {
            return "OwnAD{" +
                    "asset_id='" + asset_id + '\'' +
                    ", name='" + name + '\'' +
                    ", publisher_id='" + publisher_id + '\'' +
                    ", height=" + height +
                    ", width=" + width +
                    ", entry_id='" + entry_id + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", begin_time='" + begin_time + '\'' +
                    ", duration=" + duration +
                    ", position='" + position + '\'' +
                    ", preview='" + preview + '\'' +
                    ", type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    ", link='" + link + '\'' +
                    ", remote_url='" + remote_url + '\'' +
                    '}';
        }
    }

    /**
     * Private and without accessors, so its values are reachable only through toString. PlayerSkin
     * declares the same five fields as a separate top-level class.
     */
    private static class Skin {

        private String definition;

        private String preview;

        private String publisher_id;

        private String name;

        private String id;

        @Override
        public String toString() {
            return "Skin{" +
                    "definition='" + definition + '\'' +
                    ", preview='" + preview + '\'' +
                    ", publisher_id='" + publisher_id + '\'' +
                    ", name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Private with no getters; like Skin, its values are visible only through PlayerProperty's
     * toString.
     */
    private static class GoogleAD {

        private String[] channels;

        private String public_id;

        private String publisher_id;

        private String position;

        private boolean enabled;

        private String ad_type;

        private String  id;

        @Override
        public String toString() {
            // Arrays.toString prints the channel strings, for example [a, b], rather than the
            // array's identity hash, and prints null for a null array.
            return "GoogleAD{" +
                    "channels=" + Arrays.toString(channels) +
                    ", public_id='" + public_id + '\'' +
                    ", publisher_id='" + publisher_id + '\'' +
                    ", position='" + position + '\'' +
                    ", enabled=" + enabled +
                    ", ad_type='" + ad_type + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * Public but with no getters, so outside code can name the type yet can read its fields only
     * through toString.
     */
    public static class Logo {

        private String asset_id;

        private String hint;

        private String url;

        private Data data;

        private String created_time;

        private String modified_time;

        private int padding;

        private int version;

        private String link;

        private int offset_x;

        private int offset_y;

        private String position;

        private String publisher_id;

        private String id;

        private String remote_url;

        @Override
        public String toString() {
            return "Logo{" +
                    "asset_id='" + asset_id + '\'' +
                    ", hint='" + hint + '\'' +
                    ", url='" + url + '\'' +
                    ", data=" + data +
                    ", created_time='" + created_time + '\'' +
                    ", modified_time='" + modified_time + '\'' +
                    ", padding=" + padding +
                    ", version=" + version +
                    ", link='" + link + '\'' +
                    ", offset_x=" + offset_x +
                    ", offset_y=" + offset_y +
                    ", position='" + position + '\'' +
                    ", publisher_id='" + publisher_id + '\'' +
                    ", id='" + id + '\'' +
                    ", remote_url='" + remote_url + '\'' +
                    '}';
        }

        /**
         * Holds width and height as strings, while Logo's padding and offsets are ints.
         */
        private static class Data {

            private String width;

            private String height;

            @Override
            public String toString() {
                return "Data{" +
                        "width='" + width + '\'' +
                        ", height='" + height + '\'' +
                        '}';
            }
        }
    }

    /**
     * Nested objects print through their own toString, and own_ads through Arrays.toString, which
     * calls each OwnAD's toString. A null nested object or array prints as null.
     */
    @Override
    public String toString() {
        return "PlayerProperty{" +
                "show_company_info='" + show_company_info + '\'' +
                ", logo_overlay=" + logo_overlay +
                ", auth_api_url='" + auth_api_url + '\'' +
                ", auto_play='" + auto_play + '\'' +
                ", type=" + type +
                ", show_ad_tip='" + show_ad_tip + '\'' +
                ", allowed_domains='" + allowed_domains + '\'' +
                ", show_rendition_selection='" + show_rendition_selection + '\'' +
                ", skin=" + skin +
                ", play_button_overlay='" + play_button_overlay + '\'' +
                ", enable_memorized='" + enable_memorized + '\'' +
                ", show_email_share='" + show_email_share + '\'' +
                ", height='" + height + '\'' +
                ", show_light_button='" + show_light_button + '\'' +
                ", company_name='" + company_name + '\'' +
                ", show_menu_bar='" + show_menu_bar + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", loop='" + loop + '\'' +
                ", preload_time='" + preload_time + '\'' +
                ", show_share_sites='" + show_share_sites + '\'' +
                ", show_advanced_settings='" + show_advanced_settings + '\'' +
                ", show_full_screen='" + show_full_screen + '\'' +
                ", show_player_info='" + show_player_info + '\'' +
                ", scale_mode='" + scale_mode + '\'' +
                ", enable_subtitle='" + enable_subtitle + '\'' +
                ", swf_url='" + swf_url + '\'' +
                ", show_external_name=" + show_external_name +
                ", muted='" + muted + '\'' +
                ", control_bar_auto_hide='" + control_bar_auto_hide + '\'' +
                ", width='" + width + '\'' +
                ", show_title='" + show_title + '\'' +
                ", auth_key='" + auth_key + '\'' +
                ", google_ad=" + google_ad +
                ", show_network_tip='" + show_network_tip + '\'' +
                ", allowed_ips='" + allowed_ips + '\'' +
                ", control_bar_mode='" + control_bar_mode + '\'' +
                ", control_bar_auto_hide_timeout='" + control_bar_auto_hide_timeout + '\'' +
                ", ga_tracker_id='" + ga_tracker_id + '\'' +
                ", download_enabled='" + download_enabled + '\'' +
                ", forbid_drag='" + forbid_drag + '\'' +
                ", company_link='" + company_link + '\'' +
                ", show_recommendation='" + show_recommendation + '\'' +
                ", own_ads=" + Arrays.toString(own_ads) +
                '}';
    }
}
