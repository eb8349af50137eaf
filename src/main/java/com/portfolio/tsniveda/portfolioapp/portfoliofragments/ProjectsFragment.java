/*
 * Lists the projects stored in the local database. onCreateView loads every project through
 * PortfolioDBHandler, hands the list to a ProjectsListAdapter, and shows a placeholder text when
 * there are none.
 */
package com.portfolio.tsniveda.portfolioapp.portfoliofragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.R;
import com.portfolio.tsniveda.portfolioapp.portfolioadapters.ProjectsListAdapter;

import java.util.List;

import elraTec.PortfolioDBHandler;
import elraTec.Project;

public class ProjectsFragment extends Fragment {

    List<Project> projects;
    ListView projectsListView;
    ProjectsListAdapter projectsAdapter;
    TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        projectsListView = (ListView) view.findViewById(R.id.lv_projects_list);
        emptyText = (TextView) view.findViewById(R.id.tv_projects_list_empty);
        // Must run before the adapter is built, because the adapter is handed the projects field.
        prepareProjectsData();

        projectsAdapter = new ProjectsListAdapter(getContext(), projects);
        projectsListView.setAdapter(projectsAdapter);

        // The placeholder is only switched on here; nothing in this class hides it again.
        if (projects.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void prepareProjectsData() {
        // method to retrieve all the projects
        PortfolioDBHandler dbHandler = new PortfolioDBHandler(getContext());
        Log.d("Database:", "Retrieving values..");
        // The database is read on the calling thread each time the view is created.
        projects = dbHandler.getAllProjects();
    }
}
