/*
 * Drives the sample site's Member and Upload pages over HTTP and checks the HTML they send back.
 * Each test opens a SampleSite Browser, then fetches a page or posts a url-encoded or multipart
 * body to it, and matches exact HTML fragments in the reply. A 302 reply marks an accepted submit,
 * and a 200 reply redisplays the form. Form posts name the submit handler in the _hdl_ parameter
 * and the pressed button in action. The form helper cuts one form out of a page so that assertions
 * can't match text elsewhere. Tests that check stored values reuse one Browser, so later requests
 * see what the earlier post changed.
 */
package com.elvabex.infra.bricks;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import com.elvabex.infra.bricks.SampleSite.Browser;

/**
 * Forms of the sample site's Member and Upload pages.
 */
public class SiteFormsTest {
	/**
	 * Member page URL in edit mode; every form post here is sent to it.
	 */
	static final String EDIT = "/bricks.do/page/Member?edit.mode=edit";
	/**
	 * URL-encoded handler parameter naming /Member/Form_edit/submit; every post body built here
	 * starts with it.
	 */
	static final String HANDLER = "_hdl_=%2FMember%2FForm_edit%2Fsubmit";
	/**
	 * A body suffix that passes every rule. Failing bodies are derived from it with
	 * String.replace, which replaces all matches, so each replaced fragment must pick out only the
	 * one value meant; that is why genre=Essay is replaced rather than Essay, which also appears
	 * in interests. The lastVisit value is split into date, hour, minute and second fields.
	 */
	static final String VALID = "&member.name=Ada+King&member.email=ada%40king.org&member.age=37&member.nickname=countess"
			+ "&member.city=Pau&member.genre=Essay&member.format=it%27s+audio&member.shelf=B&member.interests=Essay"
			+ "&member.languages=fr&member.languages=de&member.birthday=1815-12-11"
			+ "&member.lastVisit=2026-12-01&member.lastVisit_h=9&member.lastVisit_m=5&member.lastVisit_s=7";

	/**
	 * Returns the text from the opening tag of the form named id up to, but not including, the
	 * first </form> after it. It matches only single-quoted names written right after <form. When
	 * no such form exists it fails with the whole page as the message, and a missing closing tag
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	static String form(String page, String id) {
		int i = page.indexOf("<form name='" + id + "'");
		assertTrue(i >= 0, page);
		return page.substring(i, page.indexOf("</form>", i));
	}

	@Test
	public void recordShowsReadOnly() throws Exception {
		// Without edit.mode the member is shown as a card: values in plain divs, the checkbox
		// disabled, the birthday as day, short month and year, and links to edit mode in place of
		// a form.
		String page = new Browser().page("/bricks.do/page/Member");
		assertTrue(page.contains("<p class=info>The member&#39;s card</p>"), page);
		assertTrue(page.contains("<label class=field>Name</label>\n<div class=input>Ada Byron</div>"), page);
		assertTrue(page.contains("<fieldset>\n<legend>Details</legend>"), page);
		assertTrue(page.contains("<label class=field for='card_member.email'>E-mail</label>\n<div class=input>ada@example.org</div>"), page);
		assertTrue(page.contains("name='member.newsletter' checked='checked' disabled='disabled'/>"), page);
		assertTrue(page.contains("<label class=field for='card_member.birthday'>Birthday</label>\n<div class=input>10 Dec 1815</div>"), page);
		assertTrue(page.contains("<table class='Table' id='loans'>"), page);
		assertTrue(page.contains("<a href='/site/bricks.do/page/Member?edit.mode=edit'>Edit the member</a>"), page);
		// Neither the edit form nor any text input may appear in view mode.
		assertFalse(page.contains("<form name='edit'") || page.contains("type='text' class"), page);
		assertTrue(page.contains("<a href='/site/bricks.do/page/Member?edit.mode=edit'>Edit</a>"), page);
		// the section gave back the heading level it took: the tabs below are at level 2
		assertTrue(page.contains("<li><h2 class='Selected'>Novel</h2></li>"), page);
	}

	@Test
	public void invalidSubmitShowsEachErrorAndKeepsWhatWasTyped() throws Exception {
		Browser b = new Browser();
		// Five fields are broken at once: empty name, an e-mail without @, an age above the limit
		// of 120, a nickname the site reports as taken, and a birthday not in yyyy-MM-dd. The
		// format radio and the time fields stay valid.
		HttpResponse<String> res = b.post(EDIT, HANDLER + "&action=submit" + VALID.replace("Ada+King", "").replace("ada%40king.org", "nope")
				.replace("age=37", "age=200").replace("countess", "admin").replace("1815-12-11", "bad"));
		// A rejected submit answers 200 with the form again, not a redirect.
		assertEquals(200, res.statusCode());
		String form = form(res.body(), "edit");
		for (String error : new String[] { "This field is mandatory.", "This is not an e-mail address.", "The value must be at most 120.",
				"This nickname is taken.", "The date must have the form yyyy-MM-dd." })
			assertTrue(form.contains("<li>" + error + "</li>"), error + "\n" + form);
		// Rejected values are echoed back as typed instead of being reset to the bean's values.
		assertTrue(form.contains("name='member.email' value='nope'"), form);
		assertTrue(form.contains("name='member.birthday' size='10' value=\"bad\""), form);
		// The posted radio value comes back HTML-escaped, with the apostrophe as &#39;, and still
		// checked.
		assertTrue(form.contains("value='it&#39;s audio' checked='checked'"), form);
		// The hour select keeps the 9 posted in lastVisit_h.
		assertTrue(form.contains("<option value='9' selected='selected'>9</option>"), form);
		// A second post changes only the nickname so that it holds a digit, so the letters-only
		// pattern is the one check that fails.
		String regexp = form(b.post(EDIT, HANDLER + "&action=submit" + VALID.replace("countess", "c0untess")).body(), "edit");
		assertTrue(regexp.contains("<li>Letters only.</li>"), regexp);
	}

	@Test
	public void validSubmitWritesTheBean() throws Exception {
		Browser b = new Browser();
		// The unchanged VALID body passes, so the bean is written and the reply redirects to view
		// mode.
		HttpResponse<String> res = b.post(EDIT, HANDLER + "&action=submit" + VALID);
		assertEquals(302, res.statusCode());
		assertTrue(res.headers().firstValue("Location").get().endsWith("/site/bricks.do/page/Member?edit.mode=view"));
		// The same Browser is used, so the view shows the values just posted, with the yyyy-MM-dd
		// birthday now shown as day, short month and year.
		String page = b.page("/bricks.do/page/Member?edit.mode=view");
		assertTrue(page.contains("<label class=field>Name</label>\n<div class=input>Ada King</div>"), page);
		assertTrue(page.contains("<div class=input>Essay</div>"), page);
		assertTrue(page.contains("value='Essay' checked='checked'"), page);
		assertTrue(page.contains("<div class=input>11 Dec 1815</div>"), page);
		assertTrue(page.contains("<label class=field for='edit_member.age'>Age</label>\n<div class=input>37</div>"), page);
		// Reopening the edit form shows each posted choice selected: the escaped format radio,
		// both languages, and minute 5 from lastVisit_m.
		String edit = form(b.page(EDIT), "edit");
		assertTrue(edit.contains("value='it&#39;s audio' checked='checked'"), edit);
		assertTrue(edit.contains("<option value='fr' selected='selected'>fr</option>\n<option value='de' selected='selected'>de</option>"), edit);
		assertTrue(edit.contains("<option value='5' selected='selected'>5</option>"), edit);
		// a radio choice that sends nothing keeps the bean's value
		assertEquals(302, b.post(EDIT, HANDLER + "&action=submit" + VALID.replace("&member.format=it%27s+audio", "")).statusCode());
		assertTrue(form(b.page(EDIT), "edit").contains("value='it&#39;s audio' checked='checked'"));
		// an address with a sub-domain and a long top-level domain is an e-mail address
		assertEquals(302, b.post(EDIT, HANDLER + "&action=submit" + VALID.replace("ada%40king.org", "ada%40mail.king.museum")).statusCode());
	}

	@Test
	public void aChoiceChangeReloadsTheForm() throws Exception {
		Browser b = new Browser();
		String before = b.page("/bricks.do/page/Member");
		// action is change:member.genre, URL-encoded, which asks for a reload after the genre
		// select changes rather than a submit. The reply is 200 with the page redrawn and Novel
		// selected.
		HttpResponse<String> res = b.post(EDIT, HANDLER + "&action=change%3Amember.genre" + VALID.replace("genre=Essay", "genre=Novel"));
		assertEquals(200, res.statusCode());
		String page = res.body();
		// The select carries the onchange call that posts this very action.
		assertTrue(page.contains("onchange=\"Form_submit('edit', 'change:member.genre')\""), page);
		assertTrue(page.contains("<option value='Novel' selected='selected'>Novel</option>"), page);
		// After the form, a script focuses the form's first input.
		assertTrue(page.contains("</form>\n</div>\n<script language='javascript' type='text/javascript'>\nForm_focusFirstInput('edit');"), page);
		// The digit between the script and what follows differs between the two renders: 1 on the
		// reloaded page and 0 on the first page fetched.
		assertTrue(page.contains("</script>\n1"), page);
		assertTrue(before.contains("0<div id='shelves'"), before);
		// a change posted to the view mode, with an empty date and no time, shows the record
		assertEquals(200, new Browser().post("/bricks.do/page/Member", HANDLER + "&action=change%3Amember.genre&member.lastVisit=").statusCode());
	}

	@Test
	public void calendarShowsTheMonthAndPicksADay() throws Exception {
		Browser b = new Browser();
		// The edit page is fetched in this Browser before its calendar handler is called.
		b.page(EDIT);
		// The birthday field's renderCalendar handler takes the month as M-yyyy and the selected
		// day as yyyy-MM-dd.
		String cal = b.page("/bricks.do/page/Member?edit.mode=edit&_hdl_=%2FMember%2FForm_edit.member.birthday%2FrenderCalendar&month=1-2022&selected=2022-01-05");
		assertTrue(cal.contains("<title>Calendar: January 2022</title>"), cal);
		// The previous-month link crosses the year boundary, from 1-2022 back to 12-2021, and
		// keeps the selected day. The next-year link moves to 1-2023.
		assertTrue(cal.contains("class='PrevMonth' href='/site/bricks.do/page/Member?edit.mode=edit&amp;month=12-2021&amp;selected=2022-01-05"), cal);
		assertTrue(cal.contains("class='NextYear' href='/site/bricks.do/page/Member?edit.mode=edit&amp;month=1-2023"), cal);
		// The selected day's link passes the form name, the field name and the day to
		// DateField_setDateAndClose.
		assertTrue(cal.contains("Day Selected' href='javascript:void(0)' onclick=\"DateField_setDateAndClose('edit', 'member.birthday', '2022-01-05'); return false;\">5<"), cal);
		// in French weeks start on Monday: the first row starts on Monday 27 December 2021
		Browser fr = new Browser();
		// fr-FR is given both on the page request and on the calendar request.
		fr.page(EDIT + "&lang=fr-FR");
		String frCal = fr.page("/bricks.do/page/Member?edit.mode=edit&lang=fr-FR&_hdl_=%2FMember%2FForm_edit.member.birthday%2FrenderCalendar&month=1-2022");
		// Finds the first day link of the French calendar, whose dates are written dd/MM/yyyy.
		int first = frCal.indexOf("DateField_setDateAndClose(");
		assertTrue(frCal.startsWith("DateField_setDateAndClose('edit', 'member.birthday', '27/12/2021')", first), frCal.substring(first, first + 80));
	}

	@Test
	public void uploadAFile() throws Exception {
		Browser b = new Browser();
		// The upload form is declared multipart, and its action URL already carries the submit
		// handler.
		String page = b.page("/bricks.do/page/Upload?upload.mode=edit");
		assertTrue(page.contains("<form name='upload' method='post' action='/site/bricks.do/page/Upload?upload.mode=edit&amp;_hdl_=%2FUpload%2FForm_upload%2Fsubmit' enctype='multipart/form-data'>"), page);
		// Builds the multipart body by hand. Each part starts with -- and the boundary, its
		// headers end with a blank CRLF line, and the closing boundary adds a trailing --.
		String boundary = "----bricks";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"action\"\r\n\r\nsubmit\r\n"
				+ "--" + boundary + "\r\nContent-Disposition: form-data; name=\"member.name\"\r\n\r\nAda\r\n"
				+ "--" + boundary + "\r\nContent-Disposition: form-data; name=\"member.card\"; filename=\"card.txt\"\r\nContent-Type: text/plain\r\n\r\nMEMBER-42\r\n"
				+ "--" + boundary + "--\r\n";
		// Sent straight through b.client so that the multipart Content-Type header with its
		// boundary can be set.
		HttpResponse<String> res = b.client.send(HttpRequest.newBuilder(URI.create(SampleSite.base
				+ "/bricks.do/page/Upload?upload.mode=edit&_hdl_=%2FUpload%2FForm_upload%2Fsubmit"))
				.header("Content-Type", "multipart/form-data; boundary=" + boundary).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(302, res.statusCode(), res.body());
		// The page reports the file name and size; MEMBER-42 is 9 ASCII bytes.
		assertTrue(b.page("/bricks.do/page/Upload").contains("card.txt (9 bytes: MEMBER-42)"));
		// The same body, but with an empty file part and no filename, which the mandatory check
		// rejects even though the name is still given.
		String empty = body.replace("MEMBER-42", "").replace("card.txt", "");
		res = b.client.send(HttpRequest.newBuilder(URI.create(SampleSite.base
				+ "/bricks.do/page/Upload?upload.mode=edit&_hdl_=%2FUpload%2FForm_upload%2Fsubmit"))
				.header("Content-Type", "multipart/form-data; boundary=" + boundary).POST(HttpRequest.BodyPublishers.ofString(empty)).build(),
				HttpResponse.BodyHandlers.ofString());
		assertTrue(res.body().contains("<li>This field is mandatory.</li>"), res.body());
	}

	@Test
	public void autocompleteOffersValues() throws Exception {
		Browser b = new Browser();
		String page = b.page(EDIT);
		// Typing in the city field calls a function made for that field, and that function fetches
		// values from the field's jsonRequest service URL.
		assertTrue(page.contains("onkeyup='Autocomplete_edit_member_city(this)'"), page);
		assertTrue(page.contains("Autocomplete_getDynValues(textField, '/site/bricks.do/srv/Member/Form_edit.member.city.Autocomplete/jsonRequest/values.json');"), page);
		// Lowercase p returns both capitalized city values as a single-quoted list, and x matches
		// none, giving [].
		HttpResponse<String> res = b.get("/bricks.do/srv/Member/Form_edit.member.city.Autocomplete/jsonRequest/values.json?value=p");
		assertEquals("['Paris','Pau']", res.body());
		assertEquals("[]", b.get("/bricks.do/srv/Member/Form_edit.member.city.Autocomplete/jsonRequest/values.json?value=x").body());
	}
}
