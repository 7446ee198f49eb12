package rallevik.ems.gui.model.topo;

import rallevik.ems.gui.model.install.equipNe.NEObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * Holds dn, user and subnetID in its own private fields; the no-argument constructor leaves all
 * three null.
 */
public class SubnetManagerObject extends NEObject implements NodeInfoIf{

    public SubnetManagerObject(){
        super();
    }

    public SubnetManagerObject(String dn, String user, String subnetID){
        super();
        // getDn reads this class's field, which only this constructor or setDn fills.
        this.dn = dn;
        this.user = user;
        this.subnetID = subnetID;
    }
    
    private String dn;
    
    private String user;
    
    private String subnetID;
    
    
    public String getDn () {
        return dn;
    }

    
    
    /**
     * @param dn the dn to set
     */
    public void setDn (String dn) {
        this.dn = dn;
    }

    
    
    /**
     * @return the subnetID
     */
    public String getSubnetID () {
        return subnetID;
    }

    
    
    /**
     * @param subnetID the subnetID to set
     */
    public void setSubnetID (String subnetID) {
        this.subnetID = subnetID;
    }

    
    
    /**
     * @return the user
     */
    public String getUser () {
        return user;
    }

    
    
    /**
     * @param user the user to set
     */
    public void setUser (String user) {
        this.user = user;
    }


   
}
