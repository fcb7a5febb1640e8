/*
 * Checks JsonMapper.fromJson on beans whose public fields hold nested beans, lists, sets, maps,
 * enums and a Date. It also checks that JsonEncoder.encode output maps back to equal values, and
 * that OpenApiCache keeps an entry in shared preferences without its plain text.
 */
package com.alipay.json.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {
	public enum Level { LOW, HIGH }

	public static class Item {
		public String name;
		public Level level;
	}

	public static class Order {
		public String id;
		public double total;
		public Date created;
		public Item main;
		public List<Item> items;
		public Set<String> tags;
		public Map<String, Item> byName;
	}

	@Test
	public void mapsNestedBeansListsSetsMapsEnumsAndDates() {
		// created is a millisecond count and must equal a Date of the same count. tags lists "x"
		// twice, so a size of 2 shows the values go into a Set.
		String json = "{\"id\":\"o1\",\"total\":9.5,\"created\":1700000000000,\"main\":{\"name\":\"a\",\"level\":\"HIGH\"},"
				+ "\"items\":[{\"name\":\"b\",\"level\":\"LOW\"}],\"tags\":[\"x\",\"y\",\"x\"],"
				+ "\"byName\":{\"c\":{\"name\":\"c\",\"level\":\"HIGH\"}}}";
		Order order = (Order) JsonMapper.fromJson(json, Order.class);
		assertEquals("o1", order.id);
		assertEquals(9.5, order.total, 0);
		assertEquals(new Date(1700000000000L), order.created);
		assertEquals(Level.HIGH, order.main.level);
		assertEquals("b", order.items.get(0).name);
		assertEquals(2, order.tags.size());
		assertEquals(Level.HIGH, order.byName.get("c").level);
	}

	@Test
	public void encodedBeanMapsBackToTheSameValues() throws Exception {
		Item item = new Item();
		item.name = "d";
		item.level = Level.LOW;
		// JSONObject.wrap turns whatever encode returns into JSON text, so the round trip passes
		// through the same string form that fromJson reads.
		String json = org.json.JSONObject.wrap(JsonEncoder.encode(item)).toString();
		Item back = (Item) JsonMapper.fromJson(json, Item.class);
		assertEquals("d", back.name);
		assertEquals(Level.LOW, back.level);
	}

	@Test
	public void openApiCacheKeepsAnEntryEncryptedAndReadsItBack() {
		Context context = RuntimeEnvironment.getApplication();
		OpenApiCache.putCachedApi(context, "7", "{\"api\":\"pay\"}");
		String stored = context.getSharedPreferences("openapi_file_pri", Context.MODE_PRIVATE).getString("openApi7", "");
		// The entry sits under "openApi" plus the id. Non-empty text without "pay" in it shows the
		// entry is stored transformed, and an id never stored reads back as "".
		assertTrue(stored.length() > 0 && !stored.contains("pay"));
		assertEquals("{\"api\":\"pay\"}", OpenApiCache.getCachedApi(context, "7"));
		assertEquals("", OpenApiCache.getCachedApi(context, "8"));
	}
}
