package elraTec;

public class Project {
    // private variables
    private int _id;
    private String _pName;
    private String _pDescription;

    // Empty constructor
    public Project() {
    }

    // Constructor for a project read back from the database
    public Project(int id, String pName, String pDescription) {
        this._id = id;
        this._pName = pName;
        this._pDescription = pDescription;
    }

    // Constructor for a new project; the database assigns its id
    public Project(String pName, String pDescription) {
        this._pName = pName;
        this._pDescription = pDescription;
    }

    public int get_id() {
        return this._id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public String get_pName() {
        return this._pName;
    }

    public void set_pName(String pName) {
        this._pName = pName;
    }

    public String get_pDescription() {
        return this._pDescription;
    }

    public void set_pDescription(String pDescription) {
        this._pDescription = pDescription;
    }
}
