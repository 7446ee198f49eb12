package rallevik.ems.server.alarm.trap;

import rallevik.ems.server.alarm.queue.AlarmReceiveQue;

/**
 * One delayed slot per name: after about two seconds it sends its latest state, if any, and then
 * removes itself.
 */
public class Wobbler implements Runnable
{

    /** The name. */
    private String name;

    /** The me. */
    private Thread me = null;

    /** The obj. */
    private Object obj = new Object();

    /** The state. */
    private Object state = null;

    /**
     * New wobbler.
     * @param name the name
     */
    public Wobbler(String name)
    {
        this.name = name;
        // added to the Reposity
        WobblerReposity.getInstance().add(this);
        // Registered before the thread starts. A second Wobbler with the same name replaces the
        // first's entry, and the first one's removal then clears it.
        me = new Thread(this);
        me.start();
    }


    /**
     * Sets the state.
     * @param state the new state
     */
    public void setState(Object state)
    {
        this.state = state;
    }


    /**
     * Gets thestate.
     * @return thestate
     */
    public Object getState(){
        return state;
    }

    /**
     * Gets the name.
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Waits for release.
     *
     */
    public void waitAndRelease()
    {
        // obj is private and never notified, so this waits the full 2000 ms unless interrupted.
        synchronized (obj)
        {
            try
            {
                // wait for 2 seconds
                obj.wait(2000);
            } catch (InterruptedException e)
            {
            }
        }
    }


    public void run()
    {
        waitAndRelease();
        // Sends only the last state set during the wait; a null state sends nothing.
        sendstate();
        removeMe();
    }

    /**
     * Sendstate.
     */
    public void sendstate() {
        if(getState()!=null){
            AlarmReceiveQue.getInstance().getAlarmReceiveQue().send(state);
        }
    }

    /**
     * Removes the me.
     */
    public void removeMe() {
        WobblerReposity.getInstance().remove(this);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        // Equality is by name only; null throws NullPointerException and a non-Wobbler throws
        // ClassCastException.
        if(this.name.equals(((Wobbler)obj).name))
            return true;
        else
            return false;
    }
}
