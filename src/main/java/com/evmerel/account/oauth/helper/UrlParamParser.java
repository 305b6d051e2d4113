/*
 * Turns an OAuth redirect URL into a Bundle of its parameters, but only when the URL carries a
 * result. That means code or error in the query, or access_token or error in the fragment.
 */
package com.evmerel.account.oauth.helper;

import android.net.Uri;
import android.os.Bundle;

import com.vivo.utils.VALog;

import java.util.Set;

public class UrlParamParser {

    public static Bundle parseCallbackUrl(String url){
        String temp = new String(url);
        int start = temp.indexOf("?");
        // If "?" is missing or at index 0, the fragment branch runs instead. A query without code
        // or error returns null and the fragment is not checked.
        if(start > 0){
            temp = temp.substring(start+1);
            if(temp.startsWith("code=") || (temp.contains("&code="))){
                return parseQuery(url);
            } else if (temp.startsWith("error=") || (temp.contains("&error="))){
                return parseQuery(url);
            }
        } else {
            start = url.indexOf("#");
            if(start > 0){
                temp = temp.substring(start+1);
                if(temp.startsWith("access_token=") || temp.contains("&access_token=")){
                    // Every "#" becomes "?" so that Uri reads the fragment as a query. For
                    // example, cb#access_token=x&state=y becomes cb?access_token=x&state=y, and
                    // both keys end up in the Bundle.
                    url = url.replace("#", "?");
                    return parseQuery(url);
                } else if (temp.startsWith("error=") || (temp.contains("&error="))){
                    url = url.replace("#", "?");
                    return parseQuery(url);
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty Bundle for null or unparsable input. For a repeated name, getQueryParameter
     * keeps the first value.
     */
    private static Bundle parseQuery(String url){
        Bundle bundle = new Bundle();
        try{
            if(url != null){
                Uri uri = Uri.parse(url);
                Set<String> paramNameSet = uri.getQueryParameterNames();
                for (String paramName : paramNameSet) {
                    bundle.putString(paramName, uri.getQueryParameter(paramName));
                }
            }
        } catch (Exception e){
            VALog.e("openauth", e.getMessage());
        }

        return bundle;
    }
}
