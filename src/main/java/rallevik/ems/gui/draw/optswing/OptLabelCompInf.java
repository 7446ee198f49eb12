/*
 * Exposes a component's title label and optional unit label.
 */
package rallevik.ems.gui.draw.optswing;

public interface OptLabelCompInf {
  OptLabel getOptLabel();

  OptLabel getOptUnit();
}
