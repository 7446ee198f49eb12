/*
 * Caches card type records parsed from CardType.xml in the template folder, keyed by the decimal
 * string of each card type code. Every public lookup loads the cache lazily when it is empty.
 * Unknown codes resolve to CardTypeObject.NULL rather than null, so callers can chain getters
 * without a null check.
 */
package rallevik.ems.common.template;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

public class CardTypeHelper {
	private static Map reposity = new HashMap();

	private CardTypeHelper() {
	}

	/**
	 * Clears the map and then refills it. A parse exception is dropped, and a map left empty makes
	 * the next lookup try loading again.
	 */
	private static void loadDatas() {
		reposity.clear();

		try {
			CardTypeObject[] obj = (CardTypeObject[]) ConfigFileHelper
					.parserObjectArray(ConfigFilePath.getTemplateFilePath()
							+ "CardType.xml", CardTypeObject.class);

			for (int i = 0; i < obj.length; i++) {
				reposity.put(obj[i].getCardType() + "", obj[i]);
			}

		} catch (Exception ex) {
		}
	}

	public static CardTypeObject getCardTypeObject(final short cardType) {
		if (reposity.isEmpty()) {
			loadDatas();
		}
		// The key is built the same way as in loadDatas, so code 5 looks up "5", and a negative
		// short gives a string such as "-1".
		CardTypeObject obj = (CardTypeObject) reposity.get(String
				.valueOf(cardType));
		return obj == null ? CardTypeObject.NULL : obj;
	}

	public static Object from_int(final int cardType) {
		if (reposity.isEmpty()) {
			loadDatas();
		}
		return getCardTypeObject((short) cardType);
	}

	public static PortTypeObject[] getAllPortType(final short cardType) {
		if (reposity.isEmpty()) {
			loadDatas();
		}

		return getCardTypeObject(cardType).getPortTypes();
	}

	public static CardTypeObject[] getONTCardTypes() {
		if (reposity.isEmpty()) {
			loadDatas();
		}

		return new CardTypeObject[] {
				CardTypeHelper.getCardTypeObject((short) 0x177b),
				CardTypeHelper.getCardTypeObject((short) 0x17df),
		};
	}

	public static void main(String[] args) {
		PortTypeHelper.loadDatas();
		
		CardTypeObject card = CardTypeHelper.getCardTypeObject((short) 0x08A3);
		card = CardTypeHelper.getCardTypeObject((short) 0x0000);
		assert CardTypeHelper.getAllPortType((short) 0x08A3).length == 3;
		System.out.println(card);
		assert card.isBridge();
		int[] ontTypes = card.getSupportOntTypes();
		assert ontTypes.length == 2;
		assert ontTypes[0] == 0x300;
		assert ontTypes[1] == 0x400;
	}
}
