package elraTec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PortfolioDBHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "portfolioDB";
    // Projects table name
    private static final String TABLE_PROJECTS = "projectsTable";

    // Constructor for the PortfolioDBHandler class
    // Input: reference to the application context
    // Output: PortfolioDBHandler object
    public PortfolioDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    // Method: onCreate - this method is called when the database is created
    // Input: a reference to the SQLiteDatabase
    // Output: null
    public void onCreate(SQLiteDatabase db) {
        // The column order pid, pname, pdesc fixes the cursor indexes 0, 1 and 2 read in
        // getProject and getAllProjects; reordering the columns breaks those reads.
        String CREATE_PROJECTS_TABLE = "CREATE TABLE " + TABLE_PROJECTS + "("
                + "pid INTEGER PRIMARY KEY,pname TEXT,pdesc TEXT)";
        db.execSQL(CREATE_PROJECTS_TABLE);
    }

    /**
     * Raising DATABASE_VERSION triggers this method, which drops and recreates the table, so every
     * stored project is lost.
     */
    @Override
    // Method: onUpgrade - this method is called when the database needs to be upgraded
    // Input: a reference to the SQLiteDatabse,old version number and new version number
    // Output: null
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROJECTS);
        // Create tables again
        onCreate(db);
    }

    // Adding a new project to the table
    // Input: an instance of the Project class
    // Output: null
    public void addProject(Project project) {
        SQLiteDatabase db = this.getWritableDatabase();

        // pid is not set, so SQLite assigns it because an INTEGER PRIMARY KEY column is an alias
        // for the rowid.
        ContentValues values = new ContentValues();
        values.put("pname", project.get_pName());
        values.put("pdesc", project.get_pDescription());

        // Inserting Row
        db.insert(TABLE_PROJECTS, null, values);
        db.close(); // Closing database connection
    }

    // Getting one project from the database by providing its id
    // Input: int value specifying the id of the project to be retrieved
    // Output: Project class reference to one project, or null when no project has that id
    public Project getProject(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PROJECTS, new String[]{"pid",
                        "pname", "pdesc"}, "pid=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // pid is read back as text and parsed to an int; no row with that id gives null.
        Project project = null;
        if (cursor.moveToFirst())
            project = new Project(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), cursor.getString(2));
        cursor.close();
        // return Project
        return project;
    }

    // Getting all Projects
    // Input: null
    // Output: a list of references to all the projects in the table
    public List<Project> getAllProjects() {
        List<Project> projectList = new ArrayList<Project>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PROJECTS;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order: index 0 is pid, 1 is pname and 2 is pdesc.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Project project = new Project();
                project.set_id(Integer.parseInt(cursor.getString(0)));
                project.set_pName(cursor.getString(1));
                project.set_pDescription(cursor.getString(2));
                // Adding project to list
                projectList.add(project);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return Project list
        return projectList;
    }

    // Method: getAllProjectNames - this method returns
    // a list of the names of all the projects in the table
    // Input: null
    // Output: a list of strings containing the names of all the projects in the table
    public List<String> getAllProjectNames() {
        List<String> pNames = new ArrayList<String>();
        List<Project> projects = getAllProjects();
        for (Project p : projects) {
            // Names keep the row order of getAllProjects and duplicates are not removed, so two
            // projects with the same name both appear.
            pNames.add(p.get_pName());
        }
        return pNames;
    }

    // Getting projects Count
    // Input: null
    // Output: an integer value specifying the number of projects in the table
    public int getProjectsCount() {
        // The count comes from fetching every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_PROJECTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // Updating single project in the database
    // Input: a reference to the project to be updated
    // Output: an integer value specifying the number of rows that were updated
    public int updateProject(Project project) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The row is matched by pid; the result is 0 when no row has that id.
        ContentValues values = new ContentValues();
        values.put("pname", project.get_pName());
        values.put("pdesc", project.get_pDescription());

        // updating row
        return db.update(TABLE_PROJECTS, values, "pid = ?",
                new String[]{String.valueOf(project.get_id())});
    }

    // Method: deleteProject - this method deletes the specified project from the table
    // Input: project - reference to the project to be deleted
    // Output: null
    public void deleteProject(Project project) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched by pid only; if no row has that id, nothing is deleted.
        db.delete(TABLE_PROJECTS, "pid = ?",
                new String[]{String.valueOf(project.get_id())});
        db.close();
    }
}
