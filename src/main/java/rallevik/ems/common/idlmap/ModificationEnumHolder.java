/*
 * Holder for a ModificationEnum that a method can fill in through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class ModificationEnumHolder
{
    public ModificationEnum value;

    public ModificationEnumHolder()
    {
        // Defaults to the code 0 singleton, which is Replace unless a no-arg subclass instance has
        // been registered since.
        this.value = ModificationEnum.from_int(0);
    }

    public ModificationEnumHolder(ModificationEnum initialValue)
    {
        this.value = initialValue;
    }
}
