/*
 * Empty class whose only member is an empty main method.
 */
package rallevik.ems.gui.model.install.cos;

public class CosObject
{
	public static void main(String[] args){
	}
}
