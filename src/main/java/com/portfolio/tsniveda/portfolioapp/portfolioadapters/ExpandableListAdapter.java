package com.portfolio.tsniveda.portfolioapp.portfolioadapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.R;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader;
    private List<Integer> _iconIDs;
    private List<List<String>> _listData;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 List<Integer> iconIDs, List<List<String>> listData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._iconIDs = iconIDs;
        this._listData = listData;
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return _listData.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return _listData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.lv_qualifications_group_layout, null);
        }

        ImageView groupIcon = (ImageView) convertView.findViewById(R.id.iv_qualification_icon);
        TextView groupHeader = (TextView) convertView.findViewById(R.id.tv_qualification_header);

        groupIcon.setImageResource(_iconIDs.get(groupPosition));
        groupHeader.setText(getGroup(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.lv_qualifications_item_layout, null);
        }

        TextView childText = (TextView) convertView.findViewById(R.id.tv_qualification_text);
        childText.setText(getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
