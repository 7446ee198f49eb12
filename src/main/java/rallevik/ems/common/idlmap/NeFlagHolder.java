/*
 * Holder for a NeFlag that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class NeFlagHolder
{ public NeFlag value;

  public NeFlagHolder()
  {
    // Defaults to the code 0 entry, which is OLT.
    this.value = NeFlag.from_int(0);
  }

  public NeFlagHolder(NeFlag initialValue)
  {
    this.value = initialValue;
  }
}
