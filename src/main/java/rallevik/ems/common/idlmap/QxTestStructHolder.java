package rallevik.ems.common.idlmap;

/**
 *<P>
 * The holder class of QxTestStruct.
 */
public final class QxTestStructHolder
{
	/**
	 * Null until it is set through the constructor or directly.
	 */
	public QxTestStruct value = null;
	public QxTestStructHolder()
	{
	}
	public QxTestStructHolder(QxTestStruct value)
	{
		this.value = value;
	}
}
