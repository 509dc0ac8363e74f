/*
 * Checks how the sample site's Books and Tabs pages render tables, tabs and menus, using plain
 * HTTP requests. Table state travels in query parameters named after the table id, such as
 * books.sort, books.page, books.filter.N and _books.exp. Posting filter or selection fields to the
 * Table_books submit handler answers with a redirect that carries that state. The cells helper
 * pulls the plain-text cells of one table so that rows can be compared by position, three cells
 * per book row. The books table shows seven rows, five on the first page.
 */
package com.elvabex.infra.bricks;

import static org.junit.jupiter.api.Assertions.*;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.elvabex.infra.bricks.SampleSite.Browser;

/**
 * Tables, tabs and menus of the sample site's Books and Tabs pages.
 */
public class SiteTablesTest {

	/**
	 * Returns, in document order, the text of every attribute-less <td> in the table with the
	 * given id. Cells with a class, such as the bottom row's Details and Select cells, are
	 * skipped, so the bottom row's count follows the last data row. If the table is absent,
	 * substring(-1) throws.
	 */
	static List<String> cells(String page, String tableId) {
		String table = page.substring(page.indexOf("<table class='Table' id='" + tableId + "'>"));
		table = table.substring(0, table.indexOf("</table>"));
		List<String> res = new ArrayList<String>();
		// [^<]* stops at the first tag, so a cell holding markup doesn't match and is left out.
		Matcher m = Pattern.compile("<td>([^<]*)</td>").matcher(table);
		while (m.find())
			res.add(m.group(1));
		return res;
	}

	@Test
	public void tableListsRowsWithCaptionRangeBottomRowAndNoData() throws Exception {
		String page = new Browser().page("/bricks.do/page/Books");
		assertTrue(page.contains("<caption>All books</caption>"), page);
		// Seven rows exist and five are shown on the first page; each row gives a title, a genre
		// and a published date.
		assertTrue(page.contains("<div class='range'>1-5 of 7</div>"), page);
		assertEquals(List.of("Dune", "Novel", "1 Aug 1965", "Emma", "Novel"), cells(page, "books").subList(0, 5));
		// The bottom row leaves the Details and Select columns blank and puts the book count under
		// the first data column.
		assertTrue(page.contains("<tr class=bottom><td class=Details>&nbsp;</td>\n<td class=Select>&nbsp;</td>\n<td>7 books</td>"), page);
		assertTrue(page.contains("<span class=title>Title :</span> Dune"), page);
		// A table with no rows shows a single no-data cell.
		assertTrue(page.contains("<td colspan=1>No data.</td>"), page);
	}

	@Test
	public void sortBothWaysLocallyAndByTheApplication() throws Exception {
		Browser b = new Browser();
		// books.sort=N sorts by column N ascending, with column 1 being the title, and -N sorts
		// descending. With sort=3, index 2 is the first row's date cell.
		assertEquals("Beloved", cells(b.page("/bricks.do/page/Books?books.sort=1"), "books").get(0));
		assertEquals("Walden", cells(b.page("/bricks.do/page/Books?books.sort=-1"), "books").get(0));
		assertEquals("23 Dec 1815", cells(b.page("/bricks.do/page/Books?books.sort=3"), "books").get(2));
		// The table with id sorted is ordered by the application, so its order is checked by where
		// the titles fall in the page.
		String app = b.page("/bricks.do/page/Books?sorted.sort=-1");
		assertTrue(app.indexOf("</span> Walden") < app.indexOf("</span> Beloved"), app);
	}

	@Test
	public void pageThroughTheRows() throws Exception {
		// books.page counts from zero: page 1 is the second page, rows 6 to 7, and the bottom
		// row's count cell follows them.
		String page = new Browser().page("/bricks.do/page/Books?books.page=1");
		assertTrue(page.contains("<div class='range'>6-7 of 7</div>"), page);
		assertEquals(List.of("Beloved", "Novel", "2 Sep 1987", "Cosmos", "Essay", "12 Oct 1980", "7 books"), cells(page, "books").subList(0, 7));
	}

	@Test
	public void filterAndClear() throws Exception {
		Browser b = new Browser();
		// With an empty redirect_href, the redirect goes back to the Books page with each filter
		// in the query; filter 0 holds text and filter 1 holds a genre value.
		HttpResponse<String> res = b.post("/bricks.do/page/Books",
				"_hdl_=%2FBooks%2FTable_books%2Fsubmit&books.filter.0=s&books.filter.1=Essay&redirect_href=");
		assertEquals(302, res.statusCode());
		String location = res.headers().firstValue("Location").get();
		assertTrue(location.endsWith("/site/bricks.do/page/Books?books.filter.0=s&books.filter.1=Essay"), location);
		// Only the part from /bricks.do on is kept, the path form that the other requests here
		// use.
		String page = b.page(location.substring(location.indexOf("/bricks.do")));
		// Indexes 0 and 3 are the titles of the first two rows, at three cells per row.
		assertEquals(List.of("Silent Spring", "Cosmos"), List.of(cells(page, "books").get(0), cells(page, "books").get(3)));
		// The genre option's label differs from its value: Essays is shown for Essay.
		assertTrue(page.contains("<option value='Essay' selected='selected'>Essays</option>"), page);
		assertTrue(page.contains("<form name='form.books' method='post' action='/site/bricks.do/page/Books'>"), page);
		// An emptied filter is left out of the redirect query rather than kept as books.filter.0=.
		String cleared = b.post("/bricks.do/page/Books", "_hdl_=%2FBooks%2FTable_books%2Fsubmit&books.filter.0=&books.filter.1=Essay")
				.headers().firstValue("Location").get();
		assertTrue(cleared.endsWith("/site/bricks.do/page/Books?books.filter.1=Essay"), cleared);
	}

	@Test
	public void filterTextKeepsTheLocaleCharset() throws Exception {
		// %C3%A9 is é in UTF-8; the redirect must carry the same bytes rather than encoding them
		// in another charset.
		HttpResponse<String> res = new Browser().post("/bricks.do/page/Books", "_hdl_=%2FBooks%2FTable_books%2Fsubmit&books.filter.0=%C3%A9");
		assertTrue(res.headers().firstValue("Location").get().endsWith("books.filter.0=%C3%A9"), res.headers().toString());
	}

	@Test
	public void selectRowsAndActFromTheToolbar() throws Exception {
		Browser b = new Browser();
		String page = b.page("/bricks.do/page/Books");
		// Toolbar entries submit the table form and then navigate, and Go to is a submenu with one
		// entry per genre tab.
		assertTrue(page.contains("onclick=\"Table_submitAndNavigate('form.books', '/site/bricks.do/page/Books'); return false;\">Show selection</a>"), page);
		assertTrue(page.contains("<li><hr/></li>"), page);
		assertTrue(page.contains("<li class=submenu><a class=submenu onfocus='Menu_focus(this)' onblur='Menu_blur(this)' href='javascript:void(0)'>Go to</a>"), page);
		assertTrue(page.contains("'/site/bricks.do/page/Tabs?tab_genres=Essay'); return false;\">Essay</a>"), page);
		assertTrue(page.contains("'/site/bricks.do/page/Tabs?tab_genres=Novel'); return false;\">Novel</a>"), page);
		// Two selected rows and a redirect_href: the redirect goes to that href, and the next
		// render in the same Browser lists the selection and keeps row 2's checkbox checked.
		HttpResponse<String> res = b.post("/bricks.do/page/Books",
				"_hdl_=%2FBooks%2FTable_books%2Fsubmit&selection=2&selection=5&redirect_href=%2Fsite%2Fbricks.do%2Fpage%2FBooks");
		assertTrue(res.headers().firstValue("Location").get().endsWith("/site/bricks.do/page/Books"));
		page = b.page("/bricks.do/page/Books");
		assertTrue(page.contains("Selected: [2, 5]"), page);
		assertTrue(page.contains("name='selection' value='2' checked='checked'"), page);
	}

	@Test
	public void openAndCloseARowDetails() throws Exception {
		// _books.exp expands one row's details in a cell spanning three columns; without the
		// parameter no details cell is rendered.
		String page = new Browser().page("/bricks.do/page/Books?_books.exp=1");
		assertTrue(page.contains("<td class=DetailsView colspan=3>Novel</td>"), page);
		assertTrue(page.contains("onclick=\"Table_submitAndNavigate('form.books', '/site/bricks.do/page/Books'); return false;\" title='Collapse'>Collapse</a>"), page);
		assertFalse(new Browser().page("/bricks.do/page/Books").contains("DetailsView"));
	}

	@Test
	public void exportTheRowsAsCsvWithTheCurrentSortAndFilters() throws Exception {
		Browser b = new Browser();
		String page = b.page("/bricks.do/page/Books?books.sort=-1&books.filter.1=Essay");
		// The export link sits inside a single-quoted script argument, so its &amp; entities are
		// unescaped before the URL is requested.
		Matcher m = Pattern.compile("'(/site/bricks.do/srv/Books/books/Export/invoke/books.csv[^']*)'").matcher(page);
		assertTrue(m.find(), page);
		String url = m.group(1).replace("&amp;", "&");
		// The export URL carries the current descending title sort and the Essay filter, so the
		// CSV holds only essays with titles in descending order.
		assertTrue(url.contains("books.sort=-1") && url.contains("books.filter.1=Essay"), url);
		// The leading /site is cut to match the path form that the other requests use.
		HttpResponse<String> csv = b.get(url.substring("/site".length()));
		assertEquals("Title,Genre,Published\nWalden,Essay,9 Aug 1854\nSilent Spring,Essay,27 Sep 1962\nCosmos,Essay,12 Oct 1980\n", csv.body());
		assertEquals("attachment; filename=\"books.csv\"", csv.headers().firstValue("Content-Disposition").get());
		assertEquals("text/csv;charset=UTF-8", csv.headers().firstValue("Content-Type").get());
	}

	@Test
	public void tabsSwitchAndFallBack() throws Exception {
		Browser b = new Browser();
		// Without tab_genres the first tab, Novel, is selected and shown as a level-1 heading, and
		// the other tabs are links.
		String first = b.page("/bricks.do/page/Tabs");
		assertTrue(first.contains("<li><h1 class='Selected'>Novel</h1></li>"), first);
		assertTrue(first.contains("<li><a href='/site/bricks.do/page/Tabs?tab_genres=Essay'>Essay</a></li>"), first);
		assertTrue(first.contains("Novel: Dune, Emma, Ulysses, Beloved"), first);
		String essay = b.page("/bricks.do/page/Tabs?tab_genres=Essay");
		assertTrue(essay.contains("<li><h1 class='Selected'>Essay</h1></li>") && essay.contains("Essay: Walden, Silent Spring, Cosmos"), essay);
		// An unknown tab value falls back to the first tab.
		String stale = b.page("/bricks.do/page/Tabs?tab_genres=Poetry");
		assertTrue(stale.contains("<li><h1 class='Selected'>Novel</h1></li>"), stale);
	}
}
