/*
 * Starts one embedded Tomcat over the test JSPs, then fetches pages with a shared HtmlUnit client.
 * The tests check the select markup made from each kind of source, how nested options are output,
 * the error text on misused pages, that one script serves several lists, and that the up and down
 * buttons reorder the selected option in the browser.
 */
package com.cj.sorted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.apache.catalina.startup.Tomcat;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class seltagTest {

	private static Tomcat tomcat;
	private static WebClient client;
	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, so the next line reads the port actually bound.
		tomcat = server.start("src/test/jsp", 0);
		url = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/";
		client = new WebClient();
		// Error pages come back as content instead of exceptions, which lets
		// failsThePageWithoutAnAncestorOrAProperty read their text.
		client.getOptions().setThrowExceptionOnFailingStatusCode(false);
	}

	@AfterClass
	public static void stop() throws Exception {
		client.close();
		tomcat.stop();
		tomcat.destroy();
	}

	private static String text(String page) throws Exception {
		return client.getPage(url + page).getWebResponse().getContentAsString();
	}

	@Test
	public void listFromEachKindOfSource() throws Exception {
		String page = text("sources.jsp");
		assertTrue(page, page.contains("<select name=\"array\" id=\"a\" style=\"width:9em\" class=\"c\" size=\"3\">\n"
				+ "<option value=\"7\">&lt;b&gt; &amp; &quot;c&quot;</option>\n"
				+ "<option value=\"m\">from a map</option>\n</select>"));
		String[] kinds = {"vector", "enumeration", "iterator", "collection"};
		for (int i = 0; i < kinds.length; i++) {
			// Expected ids use the index plus one, so "vector" at index 0 expects id srttgcj20051.
			assertTrue(kinds[i], page.contains("<select name=\"" + kinds[i] + "\" id=\"srttgcj2005" + (i + 1)
					+ "\" size=\"5\">\n<option>x</option>\n<option>y</option>\n</select>"));
		}
	}

	@Test
	public void nestedOptionsFollowTheSource() throws Exception {
		String page = text("options.jsp");
		assertTrue(page, page.contains(">\n<option>a</option>\n<option value=\"v\">first</option>\n<option selected>second</option>\n</select>"));
	}

	@Test
	public void failsThePageWithoutAnAncestorOrAProperty() throws Exception {
		assertTrue(text("orphan.jsp").contains("Could not find ancestor sortedList"));
		assertTrue(text("lacking.jsp").contains("Could not get option"));
	}

	@Test
	public void severalListsShareOneScript() throws Exception {
		String page = text("lists.jsp");
		// Splitting yields exactly two pieces only when "function upSorted" occurs once in the
		// page.
		assertEquals(2, page.split("function upSorted").length);
		for (String id : new String[] {"srttgcj20050", "srttgcj20051", "mine"}) {
			assertTrue(id, page.contains("<select name=\"" + (id.equals("mine") ? "m" : "n") + "\" id=\"" + id + "\""));
			assertTrue(id, page.contains("onclick=\"return upSorted(document.getElementById('" + id + "'))\""));
			assertTrue(id, page.contains("onclick=\"return downSorted(document.getElementById('" + id + "'))\""));
		}
	}

	private static String order(HtmlSelect list) {
		String s = "";
		for (HtmlOption o : list.getOptions()) {
			// Builds text, value and a star if selected, for example "b2* a1 c3".
			s += o.getText() + o.getValueAttribute() + (o.isSelected() ? "* " : " ");
		}
		return s.trim();
	}

	@Test
	public void buttonsMoveTheSelectedOption() throws Exception {
		HtmlPage page = client.getPage(url + "lists.jsp");
		HtmlSelect list = page.getHtmlElementById("srttgcj20050");
		List<HtmlElement> buttons = page.getDocumentElement().getElementsByTagName("button");
		HtmlElement up = buttons.get(0);
		HtmlElement down = buttons.get(1);
		// Getting the same page back shows the click did not navigate.
		assertSame(page, up.click());
		assertSame(page, down.click());
		// With nothing selected, both buttons leave the order unchanged.
		assertEquals("a1 b2 c3", order(list));
		list.getOption(1).setSelected(true);
		up.click();
		assertEquals("b2* a1 c3", order(list));
		up.click();
		// Up on the first option keeps it first.
		assertEquals("b2* a1 c3", order(list));
		down.click();
		down.click();
		assertEquals("a1 c3 b2*", order(list));
		// Down on the last option neither navigates nor moves it.
		assertSame(page, down.click());
		assertEquals("a1 c3 b2*", order(list));
	}
}
