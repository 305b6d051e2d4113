/*
 * Gates features on a stored user id and maps profession id codes to labels. Both login checks
 * read the user id from SPManager; if it is empty they open the one-click login screen and return
 * false, otherwise they return true with no side effects. The profession helpers are plain
 * switches that return an empty string for empty or unknown ids.
 */
package com.selvobex.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selvobex.application.SPManager;
import com.selvobex.login.OneclickLogin;

public class LoginUtils {
    public static IDialog dialog;

    /**
     * Empty means null or zero-length, per TextUtils.isEmpty. The caller learns the outcome only
     * from the return value, because login is started without waiting for a result.
     */
    public static boolean showLoginDialog(Activity context) {
        if (TextUtils.isEmpty(SPManager.getUserId(context))){

            Intent intent = new Intent(context, OneclickLogin.class);
            intent.putExtra("phone","");
            context.startActivity(intent);

            return false;
        }
        return true;
    }

    /**
     * Same check, but starts login for a result with request code 7000 and forwards the
     * information text, so the calling Activity must handle that code in onActivityResult.
     */
    public static boolean showLoginDialogToLogin(Activity context, String information) {
        if (TextUtils.isEmpty(SPManager.getUserId(context))){

            Intent intent = new Intent(context, OneclickLogin.class);
            intent.putExtra("information",information);
            intent.putExtra("phone","");
            context.startActivityForResult(intent,7000);

            return false;
        }
        return true;
    }

    public static String getProfesstionType(String professionId){
        String string="";
        if (TextUtils.isEmpty(professionId)){
            return "";
        }
        switch (professionId){
            // Ids 37, 38 and 39 all map to the same category. "47" maps to a category of its own,
            // and an unlisted id such as "50" falls through to the empty string.
            case "38"://主管护师
            case "37"://护士资格
                return "护士";
            case "39"://初级护师
                return "护士";
            case "40"://执业中药师
                return "药师";
            case "41"://执业西药师
                return "药师";
            case "47"://主治医师(中级)
                return "职称";
            case "46"://乡村全科执业助理医师
            case "45"://口腔执业(助理)医师
            case "42"://临床执业(助理)医师
            case "43"://中医执业(助理)医师
            case "44"://中西医执业(助理)医师
            case "49"://口腔技术
                return "医师";
            case "58"://健康管理师
                return "职业资格";

        }
        return string;
    }

    public static String getProfesstionName(String professionId){
        String string="";
        if (TextUtils.isEmpty(professionId)){
            return "";
        }
        // Each case sets the name and then breaks; "49" is last, so it needs no break. Unknown ids
        // return "", the same as empty ones.
        switch (professionId){
            case "37":
                string="护士资格";
                break;
            case "39":
                string="初级护师";
                break;
            case "38":
                string="主管护师";
                break;
            case "40":
                string="执业中药师";
                break;
            case "41":
                string="执业西药师";
                break;
            case "42":
                string="临床执业(助理)医师";
                break;
            case "44":
                string="中西医执业(助理)医师";
                break;
            case "43":
                string="中医执业(助理)医师";
                break;
            case "45":
                string="口腔执业(助理)医师";
                break;
            case "46":
                string="乡村全科执业助理医师";
                break;
            case "47":
                string="主治医师(中级)";
                break;
            case "58":
                string="健康管理师";
                break;
            case "49":
                string="口腔技术";

        }
        return string;
    }


}
