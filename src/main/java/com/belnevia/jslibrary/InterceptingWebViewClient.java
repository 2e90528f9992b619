/*
 * Routes WebView loads through its own HTTP code so that a request captured by the JavaScript
 * bridge can be replayed with its method and body. The constructor registers a
 * PostInterceptJavascriptInterface under the name "interception". nextMessageIsFormRequest and
 * nextMessageIsAjaxRequest store the pending request, and the next http or https load in
 * shouldInterceptRequest uses it. A POST is re-sent through an Apache HttpClient whose cookie
 * store is seeded by getCookie and which follows redirects. Other loads use HttpURLConnection, and
 * text/html pages pass through enableIntercept before being handed back. The pending fields are
 * shared state between those setters and shouldInterceptRequest, and are cleared when a POST
 * consumes them or on navigation.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.sdk.android.AbsApplication;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.FormBody;

/**
 * Fancy WebViewClient that allows POST requests to be intercepted.
 */
public class InterceptingWebViewClient extends WebViewClient {
    public static final String TAG = "InterceptingWebViewClient";
	private Context mContext = null;
	private WebView mWebView= null;

	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    public static final String ENCODING_GZIP = "gzip";
    
	/* We need to intercept POST requests */
	private PostInterceptJavascriptInterface mJSSubmitIntercept = null;
	/**
	 * Pending request data for the next intercepted load: the form contents feed writeForm, while
	 * the Ajax contents decide isPOST and supply the raw body.
	 */
	private PostInterceptJavascriptInterface.FormRequestContents mNextFormRequestContents = null;
	private PostInterceptJavascriptInterface.AjaxRequestContents mNextAjaxRequestContents = null;
	
	/**
	 * Constructor. Creates new WebViewClient for this WebView.
	 * 
	 * @param context Base context for the Android toolkit.
	 * @param webview WebView that will use this WebViewClient.
	 */
	public InterceptingWebViewClient(Context context, WebView webview) {
		mContext = context;
		mWebView = webview;
		
		mJSSubmitIntercept = new PostInterceptJavascriptInterface(this);
		// Page scripts reach the bridge object under the name "interception".
		mWebView.addJavascriptInterface(mJSSubmitIntercept, "interception");
	}

	/**
	 * Drops any pending intercepted request and loads the URL in the same WebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Clearing both pending requests first keeps a captured body from being replayed on an
        // unrelated navigation; returning true after loadUrl keeps the load inside this WebView.
        mNextFormRequestContents = null;
        mNextAjaxRequestContents = null;

        view.loadUrl(url);
        return true;
	}

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default implementation forwards to the String overload below, which is where the
        // interception happens.
        return super.shouldInterceptRequest(view, request);
    }
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, final String urlstr) {
		// Only http and https URLs are fetched here; any other scheme falls through to the default
		// handling.
		if(urlstr.startsWith("http://") || urlstr.startsWith("https://")){
		    try {
				URL url = new URL(urlstr); 
		    	Log.d("shouldInterceptRequest",urlstr);
			    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection(); 
		    	urlConnection.setRequestProperty("Accept-Charset","utf-8");
			    urlConnection.setRequestProperty("contentType", "utf-8");  
			    // The method is POST only when a pending Ajax request says so; a pending form
			    // request on its own leaves this as GET.
			    urlConnection.setRequestMethod(isPOST()?"POST":"GET");
			    
			    if(isPOST()){
			    	// The body is first written to the HttpURLConnection; that connection's
			    	// response is read further down only if the HttpClient replay below throws.
			    	OutputStream os = urlConnection.getOutputStream();
				    if(mNextAjaxRequestContents != null){
				    	writeBody(os);
				    }else{
				    	writeForm(os);
				    }
				    os.close();

				    // Replay the POST through HttpClient so that redirects keep the POST body and the CAS cookie
				    final String data = mNextAjaxRequestContents.body;
				    // Splits the urlencoded body on & and = into a name/value map, and a pair with
				    // no = maps to an empty string, e.g. "a=1&b" gives a→"1" and b→"". Values stay
				    // percent-encoded as sent, and a repeated name keeps only its last value.
				    Map<String,String> dmap = new HashMap<String, String>();
				    String[] ds = data.split("&");
				    for(int i=0; i<ds.length; i++){
				    	String[] d = ds[i].split("=");
				    	dmap.put(d[0], d.length > 1 ? d[1] : "");
				    }
				    
			       // A fresh client is built for each intercepted POST, so the cookies gathered
			       // during this exchange live only in the store returned by getCookie.
			       DefaultHttpClient client = new DefaultHttpClient();
			        
			       final BasicCookieStore cookieStore = getCookie();
			       client.setCookieStore(cookieStore);
			       // Runs for the first request and for each redirect follow-up. It asks for gzip
			       // unless that header is already set and sets the User-Agent. When the response
			       // saved under "jsResponse" was a 302 and urlstr ends with the new request's
			       // URI, it turns the follow-up back into a POST carrying the original fields.
			       client.addRequestInterceptor(new HttpRequestInterceptor() {
		                 @Override
		                 public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
		                     // Add header to accept gzip content
		                     if (!request.containsHeader(HEADER_ACCEPT_ENCODING)) {
		                         request.addHeader(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
		                     }
		                     request.addHeader("User-Agent", " Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");
		                     
		                     // "jsResponse" is written only by the response interceptor below, so
		                     // this sees a 302 from an earlier hop in the same execution context.
		                     HttpResponse response = (HttpResponse) context.getAttribute("jsResponse");
		                     if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY && urlstr.endsWith(request.getRequestLine().getUri())) {
		                       // redirect request
		                    	 ((RequestWrapper)request).setMethod("POST");
		                    	 final String data = mNextAjaxRequestContents.body;
		 					    // The fields go into the request's HttpParams, split the same way
		 					    // as dmap above.
		 					    BasicHttpParams params = new BasicHttpParams();
		 					    
		 					    String[] ds = data.split("&");
		 					    for(int i=0; i<ds.length; i++){
		 					    	String[] d = ds[i].split("=");
		 					    	params.setParameter(d[0], d.length > 1 ? d[1] : "");
		 					    }
		 					   request.setParams(params);
		                     }
		                 }
		             });
			       // Saves each 302 under "jsResponse" for the request interceptor. It also copies
			       // every Set-Cookie header's leading name=value into the shared store, scoped to
			       // the responding host with path "/", and drops the header's other attributes:
			       // "SID=ab=c; Path=/x" becomes cookie SID with value "ab=c".
			       client.addResponseInterceptor(new HttpResponseInterceptor () {
						@Override
						public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
							if (response.getStatusLine().getStatusCode() == HttpStatus. SC_MOVED_TEMPORARILY ) {
						        context.setAttribute("jsResponse", response);
						    }
							
							Header[] hs = response.getHeaders("Set-Cookie");
							
							 if(hs != null){
								 for(int i=0;i<hs.length;i++){
									String[] strs = hs[i].getValue().split(";");
									
										String[] ss = strs[0].split("=", 2);
										String sName = ss[0].trim();
										String sValue = (ss.length>1)?ss[1].trim():"";
										BasicClientCookie bcc = new BasicClientCookie(sName, sValue);
										HttpHost host = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
										bcc.setDomain(host.getHostName());
										bcc.setPath("/");
										cookieStore.addCookie(bcc);
										// Putting the store back into the context makes later hops
										// in this execution read the same instance.
										context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
								 }
								 
							 }
							
						}});
			       
			       // Relative Location headers are accepted, and a redirect back to an address
			       // already visited in this chain is still followed.
			       client.getParams().setBooleanParameter(ClientPNames.REJECT_RELATIVE_REDIRECT, false);
			       client.getParams().setBooleanParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
			       // The base handler declines 301 and 302 when the method is POST. This override
			       // accepts them, so the chain is followed and the request interceptor can
			       // restore the POST.
			       client.setRedirectHandler(new DefaultRedirectHandler(){

			           @Override
			           public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
			               boolean isRedirect = super.isRedirectRequested(response, context);
			               if (!isRedirect) {
			                   int responseCode = response.getStatusLine().getStatusCode();
			                   if (responseCode == 301 || responseCode == 302) {
			                       return true;
			                   }
			               }
			               return isRedirect;
			           }
			       });
			       
			       // postForm builds a urlencoded entity only so its Content-Type can be borrowed.
			       // The body actually sent is the original string, so field order and encoding
			       // match what the page sent.
			       HttpPost httpPost = postForm(urlstr,dmap);
			       StringEntity rawBody = new StringEntity(data, "UTF-8");
			       rawBody.setContentType(httpPost.getEntity().getContentType());
			       httpPost.setEntity(rawBody);
					  
			       try{
					HttpResponse httpResponse = client.execute(httpPost);
			        	//获取返回的数据
					Header h = httpResponse.getFirstHeader("Content-Type");
					// Only the media type before any ';' is kept, and text/plain is used when no
					// Content-Type came back; the charset is always reported to the WebView as
					// UTF-8.
					String mineType = "text/plain";
			        	if(h != null){
			        		String[] mines = h.getValue().split(";");
			        		mineType = mines[0];
			        	}
					InputStream in = httpResponse.getEntity().getContent();
					// Content-Encoding is checked by hand because the gzip header was added
					// manually and this client does not decode it. The whole body is buffered in
					// memory before the pending Ajax request is cleared.
					Header ce = httpResponse.getEntity().getContentEncoding();
					if (ce != null && ce.getValue().equalsIgnoreCase(ENCODING_GZIP)) {
						in = new GZIPInputStream(in);
					}
					byte[] bs = IOUtils.InputStreamTOByte(in);
						ByteArrayInputStream is = new ByteArrayInputStream(bs);
					
					mNextAjaxRequestContents = null;
					
					  return new WebResourceResponse(mineType,"UTF-8", is); 
			        } catch (ClientProtocolException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			        }
			    }
			    
			    String encoding;
			    // Reached for GET loads, and for a POST whose replay threw. The charset is the
			    // text after "charset=" up to the next ';', e.g. "text/html; charset=ISO-8859-1;
			    // x" gives ISO-8859-1; otherwise the platform default is used.
			    String content_type = urlConnection.getContentType();
			    int charsetAt = (content_type == null) ? -1 : content_type.toLowerCase().indexOf("charset=");
			    if(charsetAt >= 0){
			    	encoding = content_type.substring(charsetAt + 8).split(";")[0].trim();
			    }else{
			    	encoding = Charset.defaultCharset().displayName();
			    }

		        
		        byte[] bs = IOUtils.InputStreamTOByte(urlConnection.getInputStream());
		        if(content_type.startsWith("text/html")){
		        	// enableIntercept returns a String, so it is re-encoded with the detected
		        	// charset to keep the bytes consistent with the encoding passed to the
		        	// WebView.
		        	bs = PostInterceptJavascriptInterface.enableIntercept(mContext,bs).getBytes(encoding);
		        }
		        
		        Log.d("888888",encoding);
		        
				ByteArrayInputStream is = new ByteArrayInputStream(bs);

				// A POST served here clears the pending Ajax request, so the next load goes out as
				// GET.
				if(urlConnection.getRequestMethod().equals("POST")){
					mNextAjaxRequestContents = null;
				}
				  return new WebResourceResponse(content_type,encoding, is); 
			  } catch(FileNotFoundException e){
				  Log.w("Error 404", "Error 404:"+e.getMessage());
				  e.printStackTrace();
			  } catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return super.shouldInterceptRequest(view, urlstr);
		}
		
		return null;
		
	}
	
    /**
     * True only when a pending Ajax request names exactly "POST" (case-sensitive); form requests
     * never make this true.
     */
    private boolean isPOST(){
    	if((mNextAjaxRequestContents != null && mNextAjaxRequestContents.method.equals("POST"))){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Sends the pending Ajax body as UTF-8 bytes. An I/O error is rethrown unchecked, and the
     * outer catch in shouldInterceptRequest turns it into a null response.
     */
    private void writeBody(OutputStream os)  {
        try {
        	Log.d("777773",mNextAjaxRequestContents.body);
        	 os.write(mNextAjaxRequestContents.body.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Expects the form request's json to be an array of objects with "name" and "value" strings,
     * which FormBody writes out in array order. Any parse or write error is rethrown unchecked.
     */
    protected void writeForm(final OutputStream out) {
        try {
            // write form body object
        	JSONArray jdata = new JSONArray(mNextFormRequestContents.json);
        	FormBody.Builder ab = new FormBody.Builder();
        	for (int i = 0; i < jdata.length(); i++) {
				JSONObject jtmp = jdata.getJSONObject(i);
				ab.add(jtmp.getString("name"), jtmp.getString("value"));
			}
        	ab.build().writeTo(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
	public String getType(final Uri uri) {
		final String type = mContext.getContentResolver().getType(uri);
		return (type == null) ? "*/*" : type;
    }
	
	/**
	 * Stored for the next intercepted load; a second call before that load replaces the first.
	 */
	public void nextMessageIsFormRequest(PostInterceptJavascriptInterface.FormRequestContents mr) {
		mNextFormRequestContents = mr;
	}
	
	/**
	 * Stored for the next intercepted load and cleared once a POST uses it; a later call replaces
	 * an earlier one.
	 */
	public void nextMessageIsAjaxRequest(PostInterceptJavascriptInterface.AjaxRequestContents ar) {
		mNextAjaxRequestContents = ar;
	}
	
	/**
	 * Builds an HttpPost whose entity is the map as a UTF-8 urlencoded form. Fields follow HashMap
	 * iteration order, not the page's order.
	 */
	private static HttpPost postForm(final String url, final Map<String,String> map) {
	    final HttpPost httppost = new HttpPost(url);
	    
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    Iterator<String> keys = map.keySet().iterator();
	  //存入参数
	    while (keys.hasNext()) {
	    	String name = (String)keys.next();
	    	NameValuePair stringBody = new BasicNameValuePair(name, map.get(name));
	    	params.add(stringBody);
	    }

	    //生成HttpEntity
	    try{
	    	HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
	    	httppost.setEntity(httpEntity);
	    }catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }

	    return httppost;
	}
	
	/**
	 * Holds the store most recently built by getCookie; each call replaces it.
	 */
	BasicCookieStore basicCookieStore;
	public BasicCookieStore getCookie() {
	        String sid = AbsApplication.getInstance().getUserTgc();
	        String domain = AppUtils.getMetaString(mContext, "idsServiceUrl");
	        String[] dArry = domain.split("//",2)[1].split("/",2);
	        	basicCookieStore = new BasicCookieStore();
	        	BasicClientCookie bcc = new BasicClientCookie("CASTGC", sid);
	        	bcc.setDomain(dArry[0]);
	        	bcc.setPath("/"+dArry[1]);
	        	bcc.setSecure(domain.regionMatches(true, 0, "https://", 0, 8));
	        	basicCookieStore.addCookie(bcc);

	        return basicCookieStore;
	}
	
}
