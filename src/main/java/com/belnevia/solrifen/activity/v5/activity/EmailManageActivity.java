/*
 * Screen showing the mail accounts already bound. Once the views exist it asks the server for the
 * bound accounts and the list of bindable domains. The title bar action switches every row into or
 * out of unbind mode, and an unbind request is sent for a chosen row. comMailJson caches the
 * domain list from the last successful load, and openMailList hands it to the domain list screen.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.os.Message;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.entity.EmailInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EmailManageAdapter;
import unnamed.HttpRequestManager;

public class EmailManageActivity
    extends AbsActivity implements EmailManageAdapter.Listener
{
	

    private List<EmailInfo> list = new ArrayList<EmailInfo>();
    /**
     * Starts empty, so opening the domain list before the first reply passes an empty string,
     * which the list screen treats as having no domains.
     */
    private String comMailJson="";
    /**
     * Holds the title bar action text and also acts as the mode flag that onGoAction checks.
     */
    private String actionText = "编辑";
    String urlPrefix;
    ListView mailListView;
    EmailManageAdapter listAdapter;

    private void loadBoundMails(){
        String destUrl = urlPrefix+"/sys/personalCenter/mobile/getAppMailAccountInfo.do";
        HttpRequestManager.getInstance(this).sendRawRequest(destUrl, new FHandler(){
            @Override
            public void handleMessage(Message msg) {
            super.handleMessage(msg);
            	  int code = 0;
            	  EmailInfo info;
            	  JSONObject obj = (JSONObject)msg.obj;
        			// A null reply counts as code 0, so nothing changes and the current list
        			// stays.
        			code = obj == null ? 0 : obj.optInt("code");
        			if(code==200){
        		    	  JSONObject obj2 = obj.optJSONObject("data");
        				  comMailJson = obj2.optString("mailDescDomainList");
        		    	  JSONArray arr = obj2.optJSONArray("mailAccountsList");
        		    	  // The list is cleared and rebuilt in place, so the adapter built on this
        		    	  // same list sees the server's accounts; each array element's text
        		    	  // becomes a domain with unbind off.
        		    	  list.clear();
        		    	  for(int i=0;i<arr.length();i++) {
                            info = new EmailInfo();
                            info.setDomain(String.valueOf(arr.opt(i)));
                            info.setUnbind(false);
                            list.add(info);
        		    	  }
        		    	  listAdapter.setListInfo(list);
        			}
            }
            
     });


    }

  void afterViews() {
      // The adapter must exist before loadBoundMails, because the reply handler calls setListInfo
      // on it.
      listAdapter = new EmailManageAdapter(this, list);
      mailListView.setAdapter(listAdapter);
      listAdapter.setListener(this);
      loadBoundMails();
  }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(7);
        titleBar.setTitleName(R.string.tab_new_main_hot_login);
        // Starts from the initial action text, so the first press enters unbind mode.
        titleBar.setRightActionText(actionText);
    }

    // toggles the unbind mode of all entries between "edit" and "cancel"
    @Override
    public void onGoAction() {
        super.onGoAction();
        if("编辑".equals(actionText)) {
            	for(int i=0;i<list.size();i++) {
            		list.get(i).setUnbind(true);
            	}
            	actionText = "取消";
            	mTitleBar.setRightActionText(actionText);
        }else{
        		for(int i=0;i<list.size();i++) {
               	list.get(i).setUnbind(false);
        		}
        		actionText = "编辑";
        		mTitleBar.setRightActionText(actionText);
        }
        listAdapter.setListInfo(list);
    }

    @Override
    public void onUnbind(final int position) {
        RequestParams params = new RequestParams();
        // The entry is captured before the request, so the reply removes that object and not
        // whatever sits at this position by then.
        final EmailInfo target = list.get(position);
        params.put("unbindList", target.getDomain());
        HttpRequestManager.getInstance(this).sendRawRequest(urlPrefix + "/sys/personalCenter/mobile/unAppBindMail.do", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // checkStatus decides success; if it rejects the reply, the row stays in the list.
                if (checkStatus(msg)) {
                    list.remove(target);
                    listAdapter.setListInfo(list);
                }
            }
        });
    }

    void openMailList() {
        // Passes the domain list saved by the last successful loadBoundMails, or an empty string
        // before one.
        EmailListActivity_.newBuilder(this).setPrefix(urlPrefix).setComMail(comMailJson).start();

    }
}
