/*
 * TopoLinkPropertiesHelper keeps link properties in a file per user name. One test saves a link,
 * reloads the file and reads it back. The other shows that a helper for a different user name does
 * not see that link. After each test the current user's file is deleted, so each test starts
 * without saved data.
 */
package rallevik.ems.common.template.topo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * The port offsets of the topology links that SaveTopo saves per user are read back after a
 * reload of the file.
 */
public class TopoLinkPropertiesHelperTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh helper for the same
	 * user name and file.
	 */
	private final TopoLinkPropertiesHelper helper = new TopoLinkPropertiesHelper("glue-test");

	@After
	public void removeFile() {
		new File(helper.get_CurrentUser_ConfigFileName()).delete();
	}

	@Test
	public void offsetsSurviveSaveAndReload() {
		TopoLinkProperties link = new TopoLinkProperties();
		link.setLinkDN("link=1");
		link.setLinkName("链路1");
		link.setSourcePortOffset(new PortOffsetObject(12.5, -3.0));
		helper.save(new TopoLinkProperties[] { link });

		// loadDatas rereads the file just written and gives 0 on success.
		assertEquals(0, helper.loadDatas());
		TopoLinkProperties read = helper.getTopoLinkProperties("link=1");
		assertEquals("链路1", read.getLinkName());
		assertEquals(12.5, read.getSourcePortOffset().getX(), 0);
		assertEquals(-3.0, read.getSourcePortOffset().getY(), 0);
		// Only the source offset was set, and the target offset is still null after the reload.
		assertNull(read.getTargetPortOffset());
	}

	@Test
	public void anotherUserDoesNotSeeTheseLinks() {
		TopoLinkProperties link = new TopoLinkProperties();
		link.setLinkDN("link=1");
		link.setLinkName("链路1");
		helper.save(new TopoLinkProperties[] { link });

		// For a link it does not hold, the other user's helper still returns an object, but one
		// with no name.
		assertNull(new TopoLinkPropertiesHelper("glue-test-other").getTopoLinkProperties("link=1").getLinkName());
	}
}
