package com.elvabex.infra.bricks.example;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The bean of the sample site: a small catalog of books, with what its pages call.
 */
public class Catalog {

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

	public boolean isOpen() {
		return true;
	}

	public Date getUpdated() {
		return new Date(1830297599000L);
	}

	/**
	 * @return the locale named by the parameter "lang" of the request, else the browser's.
	 */
	public Locale chooseLocale(HttpServletRequest iRequest) {
		String lang = iRequest.getParameter("lang");
		return lang != null ? new Locale(lang) : iRequest.getLocale();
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
