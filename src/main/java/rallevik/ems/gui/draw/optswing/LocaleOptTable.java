/*
 * Builds an OptTable whose column headers come from translator elements, pairing a
 * LocaleOptTableSortModel with an OptTableColumnModel and an optional mouse handler.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.TranslatorElement;

import rallevik.ems.gui.draw.optlistener.OptMouseListener;

public class LocaleOptTable extends OptTable {
	public LocaleOptTable(TranslatorElement[] names, int rowCount, boolean isSortable) {
		// The shorter constructors delegate with all columns locked; this one also passes no mouse
		// handler.
		this(names, rowCount, isSortable, true, null);
	}

	public LocaleOptTable(TranslatorElement[] columnNames, int rowCount, boolean isSortable, boolean lockAllColumns,
	    OptMouseListener tableMouseHandler) {
		super(new LocaleOptTableSortModel(columnNames, rowCount, isSortable), new OptTableColumnModel(lockAllColumns),
		    tableMouseHandler);
	}

	public LocaleOptTable(TranslatorElement[] columnNames, int rowCount, boolean isSortable,
	    OptMouseListener tableMouseHandler) {
		this(columnNames, rowCount, isSortable, true, tableMouseHandler);
	}
}
