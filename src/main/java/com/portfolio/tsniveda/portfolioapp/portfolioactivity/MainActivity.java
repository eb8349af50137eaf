/*
 * Hosts one content fragment at a time in the main screen container and swaps it when a bottom
 * navigation item is chosen. On a fresh start onCreate shows the About screen. Each later
 * selection builds a new fragment for the chosen menu ID, stores it in mainScreenFragment, and
 * then calls commitCurrentFragment, which replaces whatever the container held. The highlighted
 * item ID is written to the saved state bundle and read back after recreation through
 * setCurrentFragment. Menu IDs that match no case fall back to the About screen in both switches.
 */
package com.portfolio.tsniveda.portfolioapp.portfolioactivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.portfolio.tsniveda.portfolioapp.R;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.AboutFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ContactFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ProjectsFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.QualificationsFragment;
import com.portfolio.tsniveda.portfolioapp.portfoliofragments.ReviewsFragment;

public class MainActivity extends AppCompatActivity {
    private int NUM_OF_SCREENS = 5;
    BottomNavigationView bottomNavigationView;
    private FragmentManager fManager;
    /**
     * Fragment most recently chosen for the container. commitCurrentFragment reads this field, so
     * it must be assigned before that call.
     */
    private Fragment mainScreenFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_menu);

        fManager = getSupportFragmentManager();
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // that was in the container, and committing here would replace it with a new About screen.
        if(savedInstanceState==null) {
            mainScreenFragment = new AboutFragment();
            commitCurrentFragment();
        }
        // The listener is registered on every creation because it belongs to the newly inflated
        // navigation view.
        setBottomNavigationClickEvent();
    }

    /**
     * Maps a navigation menu ID to a new fragment instance in mainScreenFragment but does not
     * commit it. Any ID that matches no case yields an About fragment.
     */
    private void setCurrentFragment(int actionID) {
        switch (actionID){
            case R.id.action_about_me:
                mainScreenFragment = new AboutFragment();
                break;
            case R.id.action_qualifications:
                mainScreenFragment = new QualificationsFragment();
                break;
            case R.id.action_projects:
                mainScreenFragment = new ProjectsFragment();
                break;
            case R.id.action_review:
                mainScreenFragment = new ReviewsFragment();
                break;
            case R.id.action_contact:
                mainScreenFragment = new ContactFragment();
                break;
            default:
                mainScreenFragment = new AboutFragment();
        }
    }

    /**
     * replace removes whatever fragment the container holds and adds mainScreenFragment, so the
     * container shows one screen at a time. commit schedules the change rather than running it at
     * once.
     */
    private void commitCurrentFragment() {
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.replace(R.id.main_screen_container, mainScreenFragment).commit();
    }

    private void setBottomNavigationClickEvent() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_about_me:
                        mainScreenFragment = new AboutFragment();
                        break;
                    case R.id.action_qualifications:
                        mainScreenFragment = new QualificationsFragment();
                        break;
                    case R.id.action_projects:
                        mainScreenFragment = new ProjectsFragment();
                        break;
                    case R.id.action_review:
                        mainScreenFragment = new ReviewsFragment();
                        break;
                    case R.id.action_contact:
                        mainScreenFragment = new ContactFragment();
                        break;
                    default:
                        mainScreenFragment = new AboutFragment();
                }
                commitCurrentFragment();
                // Returning true lets the bottom bar mark the tapped item as selected.
                return true;
            }
        });
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);
        // Stores the menu ID of the highlighted tab. onRestoreInstanceState passes it back into
        // setCurrentFragment.
        savedInstanceState.putInt("currentFragment", bottomNavigationView.getSelectedItemId());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        // This only assigns mainScreenFragment and does not commit a transaction.
        setCurrentFragment(savedInstanceState.getInt("currentFragment"));
    }


}
