/*
 * Adapter backed by a single list that setListInfo replaces wholesale before it refreshes the
 * attached view. A row is inflated only when no recycled view is offered, and every bind refills
 * all four fields from the entity at that position.
 */
package com.belnevia.solrifen.activity.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.AssessMentsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The assessments shown under an app's detail: user, stars, time and text.
 */
public class AppDetailAssessAdapter extends BaseAdapter {

    private Context context;
    private List<AssessMentsEntity> list = new ArrayList<AssessMentsEntity>();

    public AppDetailAssessAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows no rows.
     */
    public void setListInfo(List<AssessMentsEntity> assessments) {
        // The caller's list is stored, not copied, so later changes to it appear on the next
        // refresh. Null becomes a new empty list, so getCount and getItem never see null.
        list = assessments == null ? new ArrayList<AssessMentsEntity>() : assessments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the list adds the row itself, while the parent's
            // layout params still apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_assess, parent, false);
        }
        // Recycled views keep their old contents, so every field is set on each bind and none is
        // skipped.
        AssessMentsEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.assess_user)).setText(item.getUserName());
        ((RatingBar) convertView.findViewById(R.id.assess_mark)).setRating(item.getMark());
        ((TextView) convertView.findViewById(R.id.assess_time)).setText(item.getAssessTime());
        ((TextView) convertView.findViewById(R.id.assess_text)).setText(item.getAssessment());
        return convertView;
    }
}
