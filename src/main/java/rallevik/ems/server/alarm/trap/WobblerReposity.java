package rallevik.ems.server.alarm.trap;

import java.util.Hashtable;

/**
 * Process-wide map from Wobbler name to Wobbler. Hashtable synchronizes each call and rejects a
 * null name with NullPointerException.
 */
public class WobblerReposity {

	/** The instance. */
    private static WobblerReposity instance = new WobblerReposity();

    /** The reposity. */
    private Hashtable reposity = new Hashtable();

    /**
     * This is a void method, not a constructor; the singleton is built with the default
     * constructor.
     */
    public void WobblerReposity()
    {

    }

    /**
     * Gets the single instance of WobblerReposity.
     * @return single instance of WobblerReposity
     */
    public static WobblerReposity getInstance()
    {
        return instance;
    }

    /**
     * Adds the.
     * @param obj the obj
     */
    public void add(Wobbler obj)
    {
        reposity.put(obj.getName(), obj);

    }

    /**
     * Contains.
     * @param obj the obj
     * @return true, if successful
     */
    public boolean contains(Wobbler obj)
    {
        // Checks the name only, so any Wobbler with the same name counts as contained.
        return(reposity.get(obj.getName())!=null);
    }

    /**
     * Contains key.
     * @param key the key
     * @return true, if successful
     */
    public boolean containsKey(Object key) {
        return reposity.containsKey(key);
    }

    /**
     * Gets the.
     * @param key the key
     * @return the object
     */
    public Object get(Object key) {
        return reposity.get(key);
    }

    /**
     * Removes the.
     * @param obj the obj
     */
    public void remove(Wobbler obj){
        reposity.remove(obj.getName());
    }

    /**
     * Size.
     * @return the int
     */
    public int size() {

        return reposity.size();
    }

}
