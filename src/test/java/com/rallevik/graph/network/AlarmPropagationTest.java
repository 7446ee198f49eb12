/*
 * Checks how alarm severity and count move up a tree of DefaultNE elements and how they show.
 * Bindings on the element class carry each element's SEVERITY and ALARMCOUNT into its parent's
 * P_SEVERITY and P_ALARMCOUNT, joined by MinPropertyValue and SumPropertyValue, so a lower number
 * is the more severe level. The other tests turn the severity into a colour and balloon text, and
 * a role count into a short text.
 */
package com.rallevik.graph.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallevik.graph.base.PassByParameter;
import com.rallevik.graph.plugin.addon.AlarmTextDisplay;
import com.rallevik.graph.plugin.addon.MinPropertyValue;
import com.rallevik.graph.plugin.addon.RoleTextDisplay;
import com.rallevik.graph.plugin.addon.SumPropertyValue;
import com.rallevik.graph.util.AlarmColorText;
import com.rallevik.graph.util.PropertyDisplayEnum;

import org.junit.Test;

/**
 * Alarms of an element and how they show: the most severe level and the count pass up the tree
 * (minimum and sum of the children), and the severity picks the colour and balloon text.
 */
public class AlarmPropagationTest {

	@Test
	public void severityIsTheMinimumAndCountTheSumBelowAnElement() {
		// ClassManager is a singleton, so these bindings stay registered for every element of
		// class PROPAGATION_TEST.
		ClassManager.getInstance().addClassBind("PROPAGATION_TEST",
				new PassByParameter("SEVERITY", "P_SEVERITY", true, true, new MinPropertyValue()));
		ClassManager.getInstance().addClassBind("PROPAGATION_TEST",
				new PassByParameter("ALARMCOUNT", "P_ALARMCOUNT", true, true, new SumPropertyValue()));
		DefaultNE shelf = new DefaultNE("PROPAGATION_TEST", "shelf");
		DefaultNE card = new DefaultNE("PROPAGATION_TEST", "card");
		DefaultNE port1 = new DefaultNE("PROPAGATION_TEST", "port1");
		DefaultNE port2 = new DefaultNE("PROPAGATION_TEST", "port2");
		shelf.add(card);
		card.add(port1);
		card.add(port2);

		// setSeverityCount takes a severity level and the number of alarms at it.
		// UpdateAlarmSeverity then sets the element's SEVERITY and ALARMCOUNT from those counts.
		port1.getAlarmSeverity().setSeverityCount(new Integer(3), new Integer(2));
		port1.getAlarmSeverity().UpdateAlarmSeverity();
		port2.getAlarmSeverity().setSeverityCount(new Integer(2), new Integer(1));
		// port2 now has 1 alarm at level 2 and 4 at level 4. Its SEVERITY is the lowest level, 2,
		// and its ALARMCOUNT the total, 5.
		port2.getAlarmSeverity().setSeverityCount(new Integer(4), new Integer(4));
		port2.getAlarmSeverity().UpdateAlarmSeverity();
		card.getAlarmSeverity().setSeverityCount(new Integer(4), new Integer(1));
		card.getAlarmSeverity().UpdateAlarmSeverity();

		assertEquals(new Integer(2), port2.getProperty("SEVERITY"));
		assertEquals(new Integer(5), port2.getProperty("ALARMCOUNT"));
		// The card's parent properties come from its children only: the minimum of 3 and 2 is 2,
		// and the sum of 2 and 5 is 7. Its own level 4 alarm is not in them.
		assertEquals(new Integer(2), card.getProperty("P_SEVERITY"));
		assertEquals(new Integer(7), card.getProperty("P_ALARMCOUNT"));
		// the card's own alarm counts once at the shelf, the ports' through the card
		assertEquals(new Integer(2), shelf.getProperty("P_SEVERITY"));
		// For the shelf, severity is min(card's own 4, card's P_SEVERITY 2) = 2, and count is 1 +
		// 7 = 8.
		assertEquals(new Integer(8), shelf.getProperty("P_ALARMCOUNT"));

		port2.getAlarmSeverity().clearAlarm();
		// Clearing port2 reaches the shelf without another update: min(card 4, port1 3) = 3, and
		// the count is 1 + 2 = 3.
		assertEquals(new Integer(3), shelf.getProperty("P_SEVERITY"));
		assertEquals(new Integer(3), shelf.getProperty("P_ALARMCOUNT"));
	}

	@Test
	public void severityShowsAsColourAndBalloonText() {
		DefaultNE ne = new DefaultNE("ne");
		ne.getAlarmSeverity().setSeverityCount(new Integer(1), new Integer(3));
		// Three alarms at level 1 and two at level 3 give SEVERITY 1, which is shown in the
		// critical colour.
		ne.getAlarmSeverity().setSeverityCount(new Integer(3), new Integer(2));
		ne.getAlarmSeverity().UpdateAlarmSeverity();

		PropertyDisplayEnum colour = new AlarmSeverityDisplayEnum("SEVERITY", "backgroundColor");
		assertEquals(AlarmColorText.CRITICAL_ALARM.color,
				colour.getValueDisplay(ne, ne.getProperty("SEVERITY")));
		PropertyDisplayEnum text = new PropertyDisplayEnum("ALARMCOUNT", "ALARM_BALLOON_TEXT",
				new AlarmTextDisplay("SEVERITY"));
		// 3 critical alarms, with lower ones besides
		assertEquals("3C+", text.getValueDisplay(ne, ne.getProperty("ALARMCOUNT")));

		ne.getAlarmSeverity().clearAlarm();
		// With no alarms left, SEVERITY is removed rather than set to a level, and the balloon
		// text is null.
		assertNull(ne.getProperty("SEVERITY"));
		assertNull(new AlarmTextDisplay("SEVERITY").getValue(new Object[] { ne, null }));
	}

	@Test
	public void onlyRootRolesGetABalloonText() {
		DefaultNE ne = new DefaultNE("ne");
		RoleTextDisplay role = new RoleTextDisplay("ROLECOUNT");
		// ROLECOUNT is read as text. Only some counts give a balloon text, and 4 gives none.
		ne.setProperty("ROLECOUNT", "2");
		assertEquals("R", role.getValue(new Object[] { ne, null }));
		ne.setProperty("ROLECOUNT", "3");
		assertEquals("BR", role.getValue(new Object[] { ne, null }));
		ne.setProperty("ROLECOUNT", "4");
		assertNull(role.getValue(new Object[] { ne, null }));
	}
}
