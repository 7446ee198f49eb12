/*
 * Sort model that reads column names from translator elements on every call, so headers follow the
 * current translation.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.TranslatorElement;

public class LocaleOptTableSortModel extends OptTableSortModel {
	private TranslatorElement[] trs;

	public LocaleOptTableSortModel(TranslatorElement[] trs, int rowCount, boolean isSortable2) {
		super(translatorToString(trs), rowCount, isSortable2);
		this.trs = trs;
	}

	/**
	 * Static because it feeds the super constructor call, which runs before any instance field
	 * exists.
	 */
	private static String[] translatorToString(TranslatorElement[] trs) {
		String[] ss = new String[trs.length];
		for (int i = 0; i < trs.length; i++) {
			ss[i] = trs[i].getString();
		}
		return ss;
	}

	public String getColumnName(int columnIndex) {
		return trs[columnIndex].getString();
	}
}
