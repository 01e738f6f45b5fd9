package vrts.nbu.admin.icache;

/**
 * Provides a means of associating a name with an integer id
 */
public interface IName extends Cloneable {

    /**
     * Gets the ID
     * 
     * @return int The ID of the object
     */
    public int getId();

    /**
     * sets the ID
     * 
     * @param id The ID of the object
     *  
     */
    public void setId(int id);

    /**
     * Gets the name Name is a label that corresponds to an ID
     * 
     * @return String The name of this object
     */
    public String getName();

    /**
     * Sets the name Name is a label that corresponds to an ID
     * 
     * @param name The name of the object
     */
    public void setName(String name);

}
