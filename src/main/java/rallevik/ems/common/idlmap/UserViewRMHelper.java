package rallevik.ems.common.idlmap;

public abstract class UserViewRMHelper {
// variables

  public static _UserViewRMStub value = new _UserViewRMStub();

// methods

  /**
   * narrow()
   * 
   * @param obj
   *          Object
   * @return UserViewRM
   */
  public static UserViewRM narrow(final org.omg.CORBA.Object obj) {
    // obj is ignored; every caller binds and receives the one shared stub.
    value.bind();
    return value;
  }
}
