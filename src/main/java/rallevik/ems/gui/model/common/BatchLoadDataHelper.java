/*
 * Builds an SQL filter string that matches records whose dn begins with any given OLT's DN
 * followed by a colon. Both overloads turn each OLT into a LIKE filter, fold those filters into
 * one OR chain, and return its SQL text. One overload reads DNs from OltObject entries, and the
 * other resolves numeric ids through OLTEquipRMInfo.
 */
package rallevik.ems.gui.model.common;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import java.util.Vector;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class BatchLoadDataHelper
{

	private BatchLoadDataHelper()
	{
	}

	public static String getDBFilterStr(Vector olts)
	{
		DBFilter[] dbFilter = new DBFilter[olts.size()];
		for (int i = 0; i < olts.size(); i++) {
			// Every element must be an OltObject or the cast fails; the ":%" suffix matches any dn
			// under that OLT's DN.
			dbFilter[i] = new DBFilter("dn",
					((OltObject) olts.get(i)).getDn() + ":%", RelationType.LIKE);

		}

		// Chain all filters into a single OR expression held in the first slot
		for (int i = 1; i < dbFilter.length; i++) {
			dbFilter[0] = new DBFilter(dbFilter[0], dbFilter[i],
					RelationType.OR);

		}

		// With no OLTs there is no filter, so an empty string comes back.
		if (dbFilter.length > 0) {
			return dbFilter[0].getSqlFilter();
		}
		else {
			return "";
		}
	}

	public static String getDBFilterStr(int[] oltIds)
	{
		DBFilter[] dbFilter = new DBFilter[oltIds.length];
		for (int i = 0; i < oltIds.length; i++) {
			// Each id is turned into a DN through the shared OLTEquipRMInfo instance before the
			// pattern is built.
			dbFilter[i] = new DBFilter("dn", DNHelper.DNToString(
					OLTEquipRMInfo.getInstance().getDN(oltIds[i]))
					+ ":%", RelationType.LIKE);
		}

		// Chain all filters into a single OR expression held in the first slot
		for (int i = 1; i < dbFilter.length; i++) {
			dbFilter[0] = new DBFilter(dbFilter[0], dbFilter[i],
					RelationType.OR);

		}

		if (dbFilter.length > 0) {
			return dbFilter[0].getSqlFilter();
		}
		else {
			return "";
		}
	}

}
