package com.portfolio.tsniveda.portfolioapp.portfolioactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.portfolio.tsniveda.portfolioapp.AppScreens;
import com.portfolio.tsniveda.portfolioapp.R;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.AboutFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ContactFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ProjectsFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.QualificationsFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ReviewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elraTec.PortfolioDBHandler;
import elraTec.Project;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppScreens {

    @Test
    public void opensOnAboutMeAndEachBottomItemShowsItsScreenThroughARotation() {
        goOffline();
        launch();
        assertTrue(shownScreen() instanceof AboutFragment);
        assertEquals(main().getString(R.string.about_me_text),
                ((TextView) ((ViewGroup) shownScreen().getView()).getChildAt(0)).getText().toString());

        int[] items = {R.id.action_qualifications, R.id.action_projects, R.id.action_review,
                R.id.action_contact, R.id.action_about_me};
        Class<?>[] screens = {QualificationsFragment.class, ProjectsFragment.class, ReviewsFragment.class,
                ContactFragment.class, AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            assertEquals(screens[i], shownScreen().getClass());
        }

        select(R.id.action_projects);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownScreen() instanceof ProjectsFragment);
        assertEquals(R.id.action_projects,
                ((BottomNavigationView) main().findViewById(R.id.bottom_navigation_menu)).getSelectedItemId());
    }

    @Test
    public void qualificationsShowTheirIconsAndAGroupOpensToItsText() {
        launch();
        select(R.id.action_qualifications);
        ExpandableListView list = main().findViewById(R.id.lv_qualifications);
        int[] icons = {R.mipmap.ic_education, R.mipmap.ic_work_exp, R.mipmap.ic_certifications};
        String[] headers = {"Education", "Work Experience", "Certifications"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(headers[i], ((TextView) row.findViewById(R.id.tv_qualification_header)).getText().toString());
            ImageView icon = row.findViewById(R.id.iv_qualification_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(2));
        TextView text = list.getChildAt(3).findViewById(R.id.tv_qualification_text);
        assertEquals("Microsoft Certified Professional in .NET fundamentals", text.getText().toString());
    }

    @Test
    public void projectsListTheStoredProjects() {
        launch();
        new PortfolioDBHandler(main()).addProject(new Project("Weather", "Forecasts for the week"));
        select(R.id.action_projects);

        ListView list = main().findViewById(R.id.lv_projects_list);
        assertEquals(2, list.getAdapter().getCount());
        String[][] rows = {{"Portfolio", "A small portfolio application to introduce myself"},
                {"Weather", "Forecasts for the week"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_project_name)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_project_description)).getText().toString());
        }
        assertFalse(shows(R.id.tv_projects_list_empty));
    }

    @Test
    public void projectsShowTheEmptyTextWhenNoneAreStored() {
        launch();
        Project portfolio = new PortfolioDBHandler(main()).getAllProjects().get(0);
        new PortfolioDBHandler(main()).deleteProject(portfolio);
        select(R.id.action_projects);

        assertEquals(0, ((ListView) main().findViewById(R.id.lv_projects_list)).getAdapter().getCount());
        assertTrue(shows(R.id.tv_projects_list_empty));
    }
}
