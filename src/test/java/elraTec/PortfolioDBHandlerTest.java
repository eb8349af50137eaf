package elraTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PortfolioDBHandlerTest {

    @Test
    public void storeAddsReadsUpdatesAndDeletesProjects() {
        PortfolioDBHandler dbHandler = new PortfolioDBHandler(RuntimeEnvironment.getApplication());
        dbHandler.addProject(new Project("Portfolio", "Introduces me"));
        dbHandler.addProject(new Project("Weather", "Forecasts"));

        List<Project> projects = dbHandler.getAllProjects();
        assertEquals(2, dbHandler.getProjectsCount());
        assertEquals(Arrays.asList("Portfolio", "Weather"), dbHandler.getAllProjectNames());
        Project weather = dbHandler.getProject(projects.get(1).get_id());
        assertEquals("Weather", weather.get_pName());
        assertEquals("Forecasts", weather.get_pDescription());

        weather.set_pDescription("Forecasts for the week");
        assertEquals(1, dbHandler.updateProject(weather));
        assertEquals("Forecasts for the week", dbHandler.getProject(weather.get_id()).get_pDescription());
        assertEquals(0, dbHandler.updateProject(new Project(99, "Missing", "No such row")));
        assertNull(dbHandler.getProject(99));

        dbHandler.deleteProject(projects.get(0));
        assertEquals(1, dbHandler.getProjectsCount());
        assertEquals(Arrays.asList("Weather"), dbHandler.getAllProjectNames());
    }
}
