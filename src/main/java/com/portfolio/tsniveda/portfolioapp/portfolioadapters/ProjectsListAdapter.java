/*
 * Adapts a list of Project objects to a ListView, with one row per project showing its name and
 * description. getView reuses a recycled row when the list supplies one and inflates the row
 * layout otherwise. It then fills both text views from the item at that position.
 */
package com.portfolio.tsniveda.portfolioapp.portfolioadapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.R;

import java.util.List;

import elraTec.Project;

public class ProjectsListAdapter extends BaseAdapter {
    private Context _context;
    /**
     * The caller's list is held by reference, so later changes to it show up on the next getCount
     * or getView call.
     */
    private List<Project> _projects;

    public ProjectsListAdapter(Context context, List<Project> projects) {
        this._context = context;
        this._projects = projects;
    }

    @Override
    public int getCount() {
        return _projects.size();
    }

    @Override
    public Project getItem(int position) {
        return _projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not stay with a project if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Project projectItem = getItem(position);

        // A row is inflated only when there is none to recycle. A reused row keeps its old texts
        // until they are overwritten below.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    _context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.lv_projects_item_layout, null);
        }

        TextView projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
        TextView projectDescription = (TextView) convertView.findViewById(R.id.tv_project_description);

        projectName.setText(projectItem.get_pName());
        projectDescription.setText(projectItem.get_pDescription());

        return convertView;
    }
}
