/*
 * Each test calls new Browser(), which starts the shared sample site on first use, then asserts on
 * the exact HTML, status codes and headers that come back. Tests that need one session reuse one
 * Browser, since its cookies carry the session; tests that need separate users or sessions build
 * new ones. The helpers visits and between pull numbers and text out of a page, and fail the test
 * when the marker is missing.
 */
package com.elvabex.infra.bricks;

import static org.junit.jupiter.api.Assertions.*;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.elvabex.infra.bricks.SampleSite.Browser;

/**
 * The jobs of the web framework core, through BricksServlet in Jetty on the sample site.
 */
public class SiteCoreTest {

	@Test
	public void homePageShowsInItsFrame() throws Exception {
		// No page name in the path; the assertions show that Home is rendered.
		String home = new Browser().page("/bricks.do/page");
		assertTrue(home.contains("<title>Home</title>"), home);
		assertTrue(home.contains("<link rel='stylesheet' type='text/css' href='/site/css/site.css'>"), home);
		assertTrue(home.contains("<div class=Frame id='Main'>"), home);
		assertTrue(home.contains("<p class=\"brand\">Sample library</p>"), home);
		assertTrue(home.contains("<div class=PageContainer>\nWelcome to the City library"), home);
		assertTrue(home.contains("<div id='expressions' class='box'>"), home);
		assertTrue(home.contains("Included from /fragments/footer.html"), home);
		// Resource links carry the mime type as a query parameter, percent-encoded as
		// text%2Fjavascript.
		assertTrue(home.contains("src='/site/bricks.do/res/com/elvabex/infra/bricks/js/Menu.js?mime-type=text%2Fjavascript'"), home);
	}

	@Test
	public void modelWithErrorsShowsTheInitErrorPage() throws Exception {
		String page = new Browser().page("/broken.do/page");
		assertTrue(page.contains("<h1>Web Site Model has errors.</h1>"), page);
		// The init error page lists each model error under its element; these two are a missing
		// required attribute and an unknown object.
		assertTrue(page.contains("b:msg.Text]:\n+ Instanciation Error: Attribute 'Text' required."), page);
		assertTrue(page.contains("Compilation error: Unknown object: 'catalog'."), page);
	}

	@Test
	public void unknownPageIs404() throws Exception {
		assertEquals(404, new Browser().get("/bricks.do/page/Nowhere").statusCode());
	}

	@Test
	public void viewsAndImagesRender() throws Exception {
		String home = new Browser().page("/bricks.do/page");
		assertTrue(home.contains("<img src='/site/img/book.png' alt=''/>Details"), home);
		// The logo changes with the locale: logo-en here, logo-fr in the French test below.
		assertTrue(home.contains("<img src='/site/img/logo-en.png' alt=''/>Reload"), home);
		assertTrue(home.contains("<img src='/site/img/flag-en.png' alt=''/>Library portal"), home);
		assertTrue(home.contains("<img src='/site/img/logo-en.png' alt=''/>Next step"), home);
	}

	@Test
	public void localeComesFromTheSelectorAndPicksMessagesAndCode() throws Exception {
		String fr = new Browser().page("/bricks.do/page?lang=fr");
		assertTrue(fr.contains("<html lang='fr'>"), fr);
		assertTrue(fr.contains("<title>Accueil</title>"), fr);
		assertTrue(fr.contains("Bienvenue a la City library"), fr);
		assertTrue(fr.contains("<p class=\"brand\">Bibliotheque exemple</p>"), fr);
		assertTrue(fr.contains("<img src='/site/img/flag-fr.png' alt=''/>"), fr);
		assertTrue(fr.contains("<img src='/site/img/logo-fr.png' alt=''/>Reload"), fr);
		// de is requested but the page comes out in English, with lang='en'.
		String de = new Browser().page("/bricks.do/page?lang=de");
		assertTrue(de.contains("<html lang='en'>") && de.contains("Welcome to the City library"), de);
		// fixed.do renders French with no lang parameter, while client.do follows the
		// Accept-Language header.
		String fixed = new Browser().page("/fixed.do/page");
		assertTrue(fixed.contains("<html lang='fr'>") && fixed.contains("Bienvenue a la City library"), fixed);
		String client = new Browser().get("/client.do/page", "Accept-Language", "en-GB,en;q=0.8").body();
		assertTrue(client.contains("<html lang='en'>") && client.contains("Welcome to the City library"), client);
		client = new Browser().get("/client.do/page", "Accept-Language", "fr-FR").body();
		assertTrue(client.contains("<html lang='fr'>") && client.contains("Bienvenue a la City library"), client);
	}

	@Test
	public void messagesAndExpressions() throws Exception {
		String box = between(new Browser().page("/bricks.do/page"), "<div id='expressions' class='box'>", "</div>");
		// startsWith pins the exact concatenated output of the expressions, with no separators
		// between them.
		assertTrue(box.startsWith("\nHello reader! Hello reader!Emmaa+b+NoveltrueenGET"), box);
		assertTrue(box.contains("ContactNo data."), box);
	}

	@Test
	public void beansLiveInTheirScopes() throws Exception {
		// one loads Home twice in a single session; two is a new session.
		Browser one = new Browser(), two = new Browser();
		int[] first = visits(one.page("/bricks.do/page"));
		int[] second = visits(one.page("/bricks.do/page"));
		int[] other = visits(two.page("/bricks.do/page"));
		// session, request, application, page context
		assertArrayEquals(new int[] { 1, 1, first[2] + 1, 2 }, new int[] { first[0], second[1], second[2], second[3] });
		assertEquals(2, second[0]);
		// A new browser starts its own session and page context at 1 but shares the application
		// counter, one above second's.
		assertArrayEquals(new int[] { 1, 1, second[2] + 1, 1 }, other);
	}

	/**
	 * Groups 1 to 4 hold the session, request, application and page-context counts, in that order;
	 * only the first match in the page is read.
	 */
	static int[] visits(String page) {
		Matcher m = Pattern.compile("\\[Visits: session (\\d+), request (\\d+), application (\\d+), page context (\\d+)\\]").matcher(page);
		assertTrue(m.find(), page);
		return new int[] { Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)) };
	}

	static String between(String s, String from, String to) {
		int i = s.indexOf(from);
		assertTrue(i >= 0, s);
		// Returns the text strictly between the first from and the next to after it; if to is
		// missing, indexOf gives -1 and substring throws.
		return s.substring(i + from.length(), s.indexOf(to, i + from.length()));
	}

	@Test
	public void rulesAuthorizePages() throws Exception {
		// With no credentials at all the page answers 401.
		assertEquals(401, new Browser().get("/bricks.do/page/Secured").statusCode());
		// alice may see Secured, whose page body prints the user name.
		assertTrue(new Browser().as("alice").page("/bricks.do/page/Secured").contains("<div class=PageContainer>\nalice</div>"));
		assertEquals(401, new Browser().as("alice").get("/bricks.do/page/Admin").statusCode());
		assertTrue(new Browser().as("bob").page("/bricks.do/page/Admin").contains("Administration"));
		// an action sent to a page that the user may not see is not run
		assertEquals(401, new Browser().as("alice").get("/bricks.do/page/Admin?_hdl_=%2FHome%2FDo_%2Finvoke").statusCode());
	}

	@Test
	public void pageContextsLoadShareAndQuit() throws Exception {
		Browser b = new Browser();
		String home = b.page("/bricks.do/page");
		assertTrue(home.contains("1 load(s), 0 quit(s)"), home);
		// Detail extends Home: the page-context bean "local" is Home's
		String detail = b.page("/bricks.do/page/Detail?book=Emma");
		assertTrue(detail.contains("<title>Book Emma</title>"), detail);
		assertTrue(detail.contains("<div class=PageContainer>\nEmma2"), detail);
		// back to Home: Detail's context quits (OnQuit), Home's stays
		home = b.page("/bricks.do/page");
		assertTrue(home.contains("1 load(s), 1 quit(s)"), home);
		// Third load in Home's shared context: Home, Detail, Home.
		assertEquals(3, visits(home)[3]);
		// Contact shares Home's context
		assertTrue(b.page("/bricks.do/page/Contact").contains("<div class=PageContainer>\n4</div>"));
	}

	@Test
	public void actionsLeadWhereTheySay() throws Exception {
		Browser b = new Browser();
		String home = b.page("/bricks.do/page");
		// The from parameter carries the current page path percent-encoded, and & appears as &amp;
		// inside the attribute.
		assertTrue(home.contains("<a href='/site/bricks.do/page/Detail?book=Dune&amp;from=%2Fsite%2Fbricks.do%2Fpage'>"), home);
		assertTrue(home.contains("<a href='/site/bricks.do/page'><img"), home);
		// Absolute links are left as given, without the /site prefix.
		assertTrue(home.contains("<a href='http://localhost/portal'>"), home);
		assertTrue(home.contains("<a href='/site/bricks.do/page/Detail'>Switch</a>"), home);
		String detail = b.page("/bricks.do/page/Detail?book=Dune&from=%2Fsite%2Fbricks.do%2Fpage");
		assertTrue(detail.contains("<a href='/site/bricks.do/page'>Back</a>"), detail);
		// Invoking the Do_ action answers with a 302, not a page; Browser does not follow it, so
		// Location can be read.
		HttpResponse<String> forward = b.get("/bricks.do/page?_hdl_=%2FHome%2FDo_%2Finvoke");
		assertEquals(302, forward.statusCode());
		String first = forward.headers().firstValue("Location").get();
		String second = b.get("/bricks.do/page?_hdl_=%2FHome%2FDo_%2Finvoke").headers().firstValue("Location").get();
		// Two invocations of the same action redirect to different places, so its target is not
		// fixed.
		assertNotEquals(first, second);
		HttpResponse<String> download = b.get("/bricks.do/srv/Home/Download/invoke/titles.txt");
		// The srv path ending in a file name returns the action's output as the body, one title
		// per line.
		assertEquals("Dune\nEmma\nUlysses\n", download.body());
		// An unknown service gives 500, unlike an unknown page, which gives 404.
		assertEquals(500, b.get("/bricks.do/srv/Nowhere").statusCode());
	}

	@Test
	public void resourcesAreServedWithTheirMarkerOnly() throws Exception {
		Browser b = new Browser();
		HttpResponse<String> js = b.get("/bricks.do/res/com/elvabex/infra/bricks/js/Form.js");
		assertEquals(200, js.statusCode());
		assertTrue(js.body().contains("function Form_submit(formId, action)"));
		// max-age=86400 lets clients cache the resource for a day.
		assertTrue(js.headers().allValues("Cache-Control").toString().contains("max-age=86400"), js.headers().toString());
		String lastModified = js.headers().firstValue("Last-Modified").get();
		// Sending Last-Modified back as If-Modified-Since yields 304.
		assertEquals(304, b.get("/bricks.do/res/com/elvabex/infra/bricks/js/Form.js", "If-Modified-Since", lastModified).statusCode());
		// A properties file under the same package path is refused with 403, so not every
		// classpath file is served.
		assertEquals(403, b.get("/bricks.do/res/com/elvabex/infra/bricks/BaseMessages.properties").statusCode());
	}

	@Test
	public void errorsShowTheErrorPageWithItsContinueLink() throws Exception {
		Browser b = new Browser();
		String page = b.page("/bricks.do/page/Fail");
		assertTrue(page.contains("<div id='errorbox'>"), page);
		assertTrue(page.contains("java.lang.IllegalStateException: The catalog is closed for inventory."), page);
		// After a page fails, Continue leads to the servlet root.
		assertTrue(page.contains("<li><a href='/site/bricks.do'>Continue</a></li>"), page);
		String action = b.page("/bricks.do/page?_hdl_=%2FHome%2FDo_Failing%2Finvoke");
		assertTrue(action.contains("The catalog is closed for inventory."), action);
		// After a failing action, Continue leads to Contact instead of the root.
		assertTrue(action.contains("<li><a href='/site/bricks.do/page/Contact'>Continue</a></li>"), action);
	}
}
