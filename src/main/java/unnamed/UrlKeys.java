/*
 * Turns a URL into a key: the path after the host, with slashes made underscores and .html
 * removed.
 */
package unnamed;

import android.text.TextUtils;

public class UrlKeys {

    public static String toKey(String url){
        String key = "";
        DebugLog.getInstance().d("key===url===" + url);
        if (!TextUtils.isEmpty(url)) {
            if(url.indexOf("//")!=-1) {
                key = url.split("//")[1];
                if(key.indexOf("/")!=-1){
                    key = key.substring(key.indexOf("/")+1,key.length()).replaceAll("/","_").replace(".html","");
                }
                DebugLog.getInstance().d("key===url===" + key);
            }else{
                key = url;
            }
        } else {
            key = "empty";
        }
        return key;
    }

}
