package rallevik.ems.gui.draw.optlistener;

import java.awt.event.KeyAdapter;

/**
 * 仅override需要的键盘事件
 */
public class OptKeyListener extends KeyAdapter {
}
