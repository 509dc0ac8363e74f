/*
 * Holds one book's id, title, genre and publication date. They are set only by the constructor,
 * since there are no setters, and toString returns the title alone, so a list of books prints as
 * titles.
 */
package com.elvabex.infra.bricks.example;

import java.util.Date;

/**
 * A row of the sample site's tables.
 */
public class Book {

	private Integer id;
	private String title;
	private String genre;
	private Date published;

	public Book(Integer iId, String iTitle, String iGenre, Date iPublished) {
		id = iId;
		title = iTitle;
		genre = iGenre;
		published = iPublished;
	}

	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getGenre() {
		return genre;
	}

	public Date getPublished() {
		return published;
	}

	@Override
	public String toString() {
		return title;
	}
}
