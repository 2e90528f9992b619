/*
 * Screen that lists mail domains to pick from. afterViews turns the comMailJson array into
 * EmailInfo entries for the list, and tapping one opens the bind screen for that domain with the
 * same URL prefix.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.entity.EmailInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EmailListAdapter;
import unnamed.StringUtils;

public class EmailListActivity
    extends AbsActivity implements AdapterView.OnItemClickListener
{

    String comMailJson;
    String urlPrefix;
    private List<EmailInfo> emailInfos = new ArrayList<EmailInfo>();
    ListView mailListView;
    EmailListAdapter listAdapter;


	  void afterViews() {
		    try {
		    	  // An empty or missing string leaves the list empty but still attaches the
		    	  // adapter; for example, [{"domain":"a","desc":"b"}] yields one entry with domain
		    	  // a and desc b.
		    	  if(!StringUtils.isEmpty(comMailJson)) {		    	  	
			    		JSONArray arr = new JSONArray(comMailJson);
			    	  for(int i=0;i<arr.length();i++) {
			    		    JSONObject obj = arr.optJSONObject(i);
			    		    EmailInfo info = new EmailInfo();
			    		    info.setDomain(obj.optString("domain"));
			    		    info.setDesc(obj.optString("desc"));
			    		    emailInfos.add(info);
			    	  }
		    	  }
		    	  listAdapter = new EmailListAdapter(this, emailInfos);
		    	  mailListView.setAdapter(listAdapter);
            mailListView.setOnItemClickListener(this);
			    
		    }catch(Exception e) {
		    	Log.e("Exception", String.valueOf(e.getMessage()),e);
		    }		    
	  }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_bind_mail);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tap position indexes emailInfos directly, matching the order given to the adapter;
        // finish removes this screen, so leaving the bind screen does not return to the list.
        EmailAddActivity_.newBuilder(this).setPrefix(urlPrefix).setDomain(emailInfos.get(i).getDomain()).start();
        finish();
    }
}
