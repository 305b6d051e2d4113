/*
 * Collects the string constants for the HTTP layer: two base addresses, request and response field
 * names, platform type values, event codes and relative endpoint paths. Interface fields are
 * implicitly public, static and final, so callers and implementers read them as shared constants.
 */
package cn.cc.android.sdk.util;

public interface HttpConstants {
   String BASE_URL             = "http://api.alpha.videosdk.example/";
   String REPORT_PLAY_PROGRESS = "http://analytics.alpha.videosdk.example/";

   String KEY_ID          = "id";
   String KEY_START       = "start";
   String KEY_MAX         = "max";
   String KEY_TITLE       = "title";
   String KEY_DESCRIPTION = "description";
   String KEY_CATEGORY    = "category";
   String KEY_PUBLISHER_ID    = "publisher_id";
   String KEY_CATEGORY_ID = "category_id";
   String KEY_TOKEN	  = "token";
   String KEY_TAGS        = "tags";
   String KEY_TYPE        = "types";
   String KEY_RENDITIONS  = "renditions";
   String KEY_PROGRESS    = "progress";
   String KEY_ACTIVATED   = "activated";
   String KEY_URL         = "url";
   String KEY_FILE        = "File";
   String KEY_ENTRY_ID    = "entry_id";
   String KEY_FILE_SIZE   = "file_size";
   String KEY_USE_SEGMENT = "use_segment";
   String KEY_THUMBNAILS  = "thumbnails";
   String KEY_ENTRY       = "entry";
   String KEY_ENTRIES     = "entries";

   String EVENT_PL = "pl";

   /**
    * Each platform value is a JSON array literal holding one string, with its quotes escaped
    * inside the Java string.
    */
   String VALUE_TYPE_ANDROID = "[\"ANDROID\"]";
   String VALUE_TYPE_IOS = "[\"IOS\"]";
   String EVENT_VS = "vs";

   /**
    * Endpoint paths carry no leading slash while the base address ends with one, so joining the
    * two yields a single separator.
    */
   String ENTRIES_JSON = "entries/json";

   String ENTRIES_LIST = "entries/list";

   String PLAYERS_GET_ALL = "players/all";

   String ENTRIES_UPDATE = "entries/update";

   String ENTRIES_GET = "entries/get";

   String PLAYERS_GET_CONFIGURATIONS = "players/getConfigurations";

   String ENTRIES_UPLOAD = "entries/upload";

   String ENTRIES_DEACTIVATE = "entries/deactivate";

   String ENTRIES_ACTIVATE = "entries/activate";


}
