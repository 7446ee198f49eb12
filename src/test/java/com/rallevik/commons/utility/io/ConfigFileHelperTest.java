/*
 * Tests ConfigFileHelper's two ways of reading XML. parserConstantDef copies each child of the
 * root into the static field of the same name in a class. parserObjectArray builds one object per
 * child element, with nested and repeated elements filling fields and arrays. OptGUIConfig's
 * fields are static and shared, so tearDown restores those the test changes; write keeps each
 * temporary file in file for tearDown to delete.
 */
package com.rallevik.commons.utility.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

import com.rallevik.commons.utility.XmlHandler;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventClassObject;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventClass;

/**
 * Config files filled into classes: EmsGui.xml into OptGUIConfig's static fields (as
 * OptGUIConfig.load does), its write-back as EmsViewConfig.modifyandsave does, and the event
 * templates into object arrays.
 */
public class ConfigFileHelperTest {

	private File file;

	/**
	 * Writes the text as UTF-8, the encoding the XML declares, and returns the path.
	 */
	private String write(String xml) throws Exception {
		file = File.createTempFile("cfg", ".xml");
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		out.write(xml);
		out.close();
		return file.getPath();
	}

	@After
	public void tearDown() {
		file.delete();
		OptGUIConfig.setUILanguage("English");
		OptGUIConfig.setDistance(100);
		OptGUIConfig.setMasterFlag(false);
	}

	@Test
	public void guiConfigIsReadAndWrittenBack() throws Exception {
		// The file holds padded numeric text, a boolean and a node that matches no field.
		String path = write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EmsGui>"
				+ "<UILanguage>Chinese</UILanguage><FontSize> 14 </FontSize><Distance>120</Distance>"
				+ "<MasterFlag>true</MasterFlag><Unknown>x</Unknown></EmsGui>");
		// Parsing must pass over Unknown, which has no field in OptGUIConfig, without throwing.
		ConfigFileHelper.parserConstantDef(path, OptGUIConfig.class);
		assertEquals("Chinese", OptGUIConfig.getUILanguage());
		// The spaces around 14 are trimmed before the int is parsed.
		assertEquals(14, OptGUIConfig.getFontSize());
		assertEquals(120, OptGUIConfig.getDistance());
		assertTrue(OptGUIConfig.isMasterFlag());
		// absent from the file: keeps its initial value
		assertEquals(2000, OptGUIConfig.getLogLineNum());

		// READ_WRITE_MODE lets write() save the changed tree back to the same path.
		XmlHandler xh = new XmlHandler(path, XmlHandler.READ_WRITE_MODE);
		Element root = xh.getRootNode();
		// Removing the node's children first leaves only the new text in it.
		xh.removeAllChilds(XmlHandler.findNode(root, "Distance"));
		xh.addText(XmlHandler.findNode(root, "Distance"), "150");
		xh.removeAllChilds(XmlHandler.findNode(root, "MasterFlag"));
		xh.addText(XmlHandler.findNode(root, "MasterFlag"), "false");
		xh.write();

		// Reading the same file again shows that the saved values replaced the old ones in the
		// static fields.
		ConfigFileHelper.parserConstantDef(path, OptGUIConfig.class);
		assertEquals(150, OptGUIConfig.getDistance());
		assertFalse(OptGUIConfig.isMasterFlag());
		// the other nodes are written back unchanged
		XmlHandler reread = new XmlHandler(path);
		assertEquals("Chinese", reread.getElementText(reread.getRootNode(), "UILanguage"));
	}

	@Test
	public void templatesBecomeObjectArrays() throws Exception {
		// The two subClass entries are in descending key order, so sorting has something to
		// change.
		String path = write("<EmsEventCode><EmsEventClass><key>7</key><display>Event.Cfg</display>"
				+ "<subClass><key>5</key><baseEventCode>500</baseEventCode></subClass>"
				+ "<subClass><key>2</key><baseEventCode>200</baseEventCode></subClass>"
				+ "</EmsEventClass></EmsEventCode>");
		// The array's element type follows the class passed in, so the result can be cast to
		// EmsEventClass[].
		EmsEventClass[] classes = (EmsEventClass[]) ConfigFileHelper.parserObjectArray(path, EmsEventClass.class);
		assertEquals(1, classes.length);
		assertEquals(7, classes[0].getKey());
		// After sorting, key 2 with base code 200 comes before key 5 with 500.
		classes[0].sortEventClassObject();
		assertEquals(200, classes[0].getEventClassObject()[0].getBaseEventCode());
		assertEquals(500, classes[0].getEventClassObject()[1].getBaseEventCode());
		// Deleted here because write stores the next temporary file in file, and tearDown deletes
		// only the last one.
		file.delete();

		// The first object repeats eventcode, which must fill a String array in order. The second
		// lists nothing but its key.
		path = write("<AgentEventCode><AgentEventClassObject><key>3</key><olt>true</olt>"
				+ "<eventcode>A$B.C</eventcode><eventcode>A$B.D</eventcode></AgentEventClassObject>"
				+ "<AgentEventClassObject><key>4</key></AgentEventClassObject></AgentEventCode>");
		AgentEventClassObject[] agents = (AgentEventClassObject[]) ConfigFileHelper.parserObjectArray(path,
				AgentEventClassObject.class);
		assertEquals(2, agents.length);
		// The fields are read directly, and the text true has become a boolean.
		assertEquals(3, agents[0].key);
		assertTrue(agents[0].olt);
		assertEquals("A$B.D", agents[0].eventcode[1]);
		// an array the file does not list is empty, which getAllEventCodeObject relies on
		assertEquals(0, agents[0].agenteventcodeobject.length);
		assertEquals(0, agents[1].eventcode.length);
		assertEquals(null, agents[1].getAllEventCodeObject());
	}
}
