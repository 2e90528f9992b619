/*
 * Screen that binds a mail account under a chosen domain. It shows the domain after an @ sign,
 * checks that the email and password fields are filled in, and posts both with the domain to the
 * server. A reply with code 200 closes the screen. The generated subclass fills the fields and
 * views before afterViews and submit are called.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DesCipher;
import unnamed.HttpRequestManager;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class EmailAddActivity
    extends AbsActivity
{

    String domain;
    String urlPrefix;
    EditText emailInput;
    TextView domainView;

    TextView clearView;
 
    EditText passwordInput;

    void afterViews() {
        // If no domain extra arrived, string concatenation shows the text @null.
        domainView.setText(("@"+ domain));
    }
	 
    private void sendBindRequest(){

		  try{
          String email = emailInput.getEditableText().toString().trim();
          String password = passwordInput.getEditableText().toString().trim();
          // Both inputs are trimmed first, so entries of only whitespace count as empty; when both
          // are empty, only the email prompt is shown and nothing is sent.
          if(StringUtils.isEmpty(email)) {
              ToastUtils.showToast(this, "请输入邮箱账号");
          }else if (StringUtils.isEmpty(password)){
              ToastUtils.showToast(this, "请输入密码");
          }else {
		          RequestParams params = new RequestParams();
		          params.put("mailName", email);
		          // the mail password is sent encrypted, with the key shared with the server (meta-data mailKey)
		          params.put("mailPasswd", DesCipher.encrypt(password, AppUtils.getMetaString(this, "mailKey")));
		          params.put("mailDomain", domain);
		          
		          String destUrl = urlPrefix+"/sys/personalCenter/mobile/bindAppMail.do";

  		    HttpRequestManager.getInstance(this).sendRawRequest(destUrl, params, new FHandler(){
  		        @Override
  		        public void handleMessage(Message msg) {
  		        super.handleMessage(msg);
  		        int code = 0;
  		  			JSONObject obj = (JSONObject)msg.obj;
  		  			// A null reply ends the handler silently: no toast is shown and the screen
  		  			// stays open.
  		  			if(obj == null) return;
  		  			code = obj.optInt("code");
  		  			// The server's data text is shown for every non-null reply, success or not;
  		  			// only code 200 finishes the activity.
  		  			ToastUtils.showToast(EmailAddActivity.this,obj.optString("data"));
  		  			if(code == 200) {
  		  				finish();
  		  			}
  		        }
  		        
  		 });
		  	
				}
 		 }catch(Exception e){
			   // Any exception while building or sending the request is only logged;
			   // String.valueOf turns a null message into the text null.
			   Log.e("Exception", String.valueOf(e.getMessage()),e);
		  }
    }

    void submit() {
        sendBindRequest();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_bind_mail);
    }


}
