/*
 * Builds full request URLs from base addresses stored as app metadata and hands each call to the
 * shared HttpUtils client. The base is apiUrl for sendRequest and mp_msg_server_url for JSON
 * requests, and raw requests send the URL as given. One process-wide instance keeps the Context it
 * was first created with.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;

public class HttpRequestManager {

    private static HttpRequestManager instance;
    private Context context;

    private HttpRequestManager(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton guarded by synchronized, so the context from the first call is kept and
     * contexts passed later are ignored.
     */
    public static synchronized HttpRequestManager getInstance(Context context){
        if(instance==null){
            instance = new HttpRequestManager(context);
        }
        return instance;
    }

    public String getApiUrl(String url){
        // Plain concatenation, with the url appended as is, for example apiUrl base +
        // /client/storeApp.
        return AppUtils.getMetaString(context, "apiUrl") + url;
    }

    public String getMpMsgUrl(String url){
        return AppUtils.getMetaString(context, "mp_msg_server_url") +  url;
    }

    public void sendRequest(String url,FHandler fHandler){
        sendRequest(url,(RequestParams)null,fHandler);
    }

    public void sendRequest(String url,RequestParams requestParams,FHandler fHandler){
        HttpUtils.getInstance(context).sendCommonRequest(getApiUrl(url),requestParams,fHandler);
    }

    public void sendRawRequest(String url,FHandler fHandler){
        sendRawRequest(url,null, fHandler);
    }

    public void sendRawRequest(String url,RequestParams requestParams,FHandler fHandler){
        // No base is prepended, so url must already be a full address.
        HttpUtils.getInstance(context).sendCommonRequest(url, requestParams, fHandler);
    }

    /**
     * 注意url为相对路径，前面会拼接mp_msg_server_url
     */
    public void sendJsonRequest2(String url, String jsonString, FHandler fHandler){
        HttpUtils.getInstance(context).sendJsonRequest(context, getMpMsgUrl(url),jsonString, fHandler);
    }


    public static String appendGuestUserId(String entryUrl){
        // Guests get userId=mamp_guest added, and logged-in users keep the URL unchanged.
        if(!MampPreferences.get("loginState",false)){
            // Examples: page.html becomes page.html?userId=mamp_guest, and page.html?a=1 becomes
            // page.html?a=1&userId=mamp_guest.
            if(entryUrl.indexOf("?")>0){
                entryUrl = entryUrl + "&userId=mamp_guest";
            }else{
                entryUrl = entryUrl + "?userId=mamp_guest";
            }
        }
        return entryUrl;
    }

}
