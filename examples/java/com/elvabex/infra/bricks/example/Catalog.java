package com.elvabex.infra.bricks.example;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import com.elvabex.infra.bricks.table.TableRenderingContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The bean of the sample site: a small catalog of books, with what its pages call.
 */
public class Catalog {

	private static final List<Book> BOOKS = Arrays.asList(
		new Book(1, "Dune", "Novel", new GregorianCalendar(1965, 7, 1).getTime()),
		new Book(2, "Emma", "Novel", new GregorianCalendar(1815, 11, 23).getTime()),
		new Book(3, "Walden", "Essay", new GregorianCalendar(1854, 7, 9).getTime()),
		new Book(4, "Ulysses", "Novel", new GregorianCalendar(1922, 1, 2).getTime()),
		new Book(5, "Silent Spring", "Essay", new GregorianCalendar(1962, 8, 27).getTime()),
		new Book(6, "Beloved", "Novel", new GregorianCalendar(1987, 8, 2).getTime()),
		new Book(7, "Cosmos", "Essay", new GregorianCalendar(1980, 9, 12).getTime()));

	private List<Integer> selectedIds = new ArrayList<Integer>();

	private int loads;
	private int quits;

	private String owner = "City library";
	private int visits;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String iOwner) {
		owner = iOwner;
	}

	public List<String> getTitles() {
		return Arrays.asList("Dune", "Emma", "Ulysses");
	}

	public String[] getGenres() {
		return new String[] { "Novel", "Essay" };
	}

	public List<Book> getBooks() {
		return BOOKS;
	}

	public List<Book> getNoBooks() {
		return Collections.emptyList();
	}

	public Book getTotal() {
		return new Book(0, BOOKS.size() + " books", "", null);
	}

	/**
	 * The books sorted by the application, as the table's rendering context asks: by title (column
	 * 0), either way.
	 */
	public List<Book> sortedBooks(TableRenderingContext iContext) {
		List<Book> res = new ArrayList<Book>(BOOKS);
		if (iContext.hasSortedColumn()) {
			Comparator<Book> byTitle = Comparator.comparing(Book::getTitle);
			res.sort(iContext.getSortDirection() ? byTitle : byTitle.reversed());
		}
		return res;
	}

	/**
	 * @return the titles of a genre, e.g. "Essay: Walden, Silent Spring, Cosmos".
	 */
	public String describe(String iGenre) {
		StringBuilder sb = new StringBuilder(iGenre).append(":");
		for (Book book : BOOKS)
			if (book.getGenre().equals(iGenre))
				sb.append(sb.charAt(sb.length() - 1) == ':' ? " " : ", ").append(book.getTitle());
		return sb.toString();
	}

	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(List<Integer> iIds) {
		selectedIds = iIds;
	}

	public String getSelection() {
		return "Selected: " + selectedIds;
	}

	public boolean isOpen() {
		return true;
	}

	public Date getUpdated() {
		return new Date(1830297599000L);
	}

	/**
	 * @return the locale named by the parameter "lang" of the request (a language tag such as fr or fr-FR), else the browser's.
	 */
	public Locale chooseLocale(HttpServletRequest iRequest) {
		String lang = iRequest.getParameter("lang");
		return lang != null ? Locale.forLanguageTag(lang) : iRequest.getLocale();
	}

	/**
	 * @return how many times this instance was asked; shows the life scope of the bean.
	 */
	public int visit() {
		return ++visits;
	}

	public String greet(String iWho, int iTimes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < iTimes; i++)
			sb.append(i == 0 ? "" : " ").append("Hello ").append(iWho).append('!');
		return sb.toString();
	}

	public String join(String[] iParts) {
		return String.join("+", iParts);
	}

	/**
	 * @return the case that DoAndForward follows: "even" or "odd" number of visits.
	 */
	public String next() {
		return ++visits % 2 == 0 ? "even" : "odd";
	}

	public void load() {
		loads++;
	}

	public void quit() {
		quits++;
	}

	public String getContextEvents() {
		return loads + " load(s), " + quits + " quit(s)";
	}

	public String fail() throws Exception {
		throw new IllegalStateException("The catalog is closed for inventory.");
	}

	public void download(HttpServletResponse iResponse) throws Exception {
		iResponse.setContentType("text/plain");
		PrintWriter writer = iResponse.getWriter();
		for (String title : getTitles())
			writer.println(title);
		writer.flush();
	}
}
