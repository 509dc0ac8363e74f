/*
 * Holds the member that the sample forms show and edit. Each property starts with a default and
 * has a plain getter and setter, except card, which only upload sets, and changes, which only
 * changed raises. checkNickname rejects one reserved nickname with a localized validation error.
 * cities filters a fixed list by prefix. upload reads the whole uploaded stream into memory before
 * recording it as the card.
 */
package com.elvabex.infra.bricks.example;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import com.elvabex.infra.bricks.impl.multiparts.IFileUploadPart;
import com.elvabex.infra.bricks.validation.LocalizedValidationError;

/**
 * The member that the sample site's forms show and edit.
 */
public class Member {

	private static final List<String> CITIES = Arrays.asList("Grenoble", "Lyon", "Lille", "Paris", "Pau");

	private String name = "Ada Byron";
	private String email = "ada@example.org";
	private int age = 36;
	private String nickname = "ada";
	private String city = "Lyon";
	private Boolean newsletter = Boolean.TRUE;
	/**
	 * Starts null, unlike newsletter, so getReminder returns null until a form sets it.
	 */
	private Boolean reminder;
	private String genre = "Novel";
	private String format = "paper";
	private String shelf = "A";
	private List<String> interests = new ArrayList<String>(Arrays.asList("Novel"));
	private List<String> languages = new ArrayList<String>(Arrays.asList("en"));
	/**
	 * GregorianCalendar counts months from 0, so 11 is the twelfth month. The same holds for
	 * lastVisit, whose time of day is taken in the default time zone.
	 */
	private Date birthday = new GregorianCalendar(1815, 11, 10).getTime();
	private Date lastVisit = new GregorianCalendar(2026, 11, 17, 10, 30, 15).getTime();
	private String card;
	private int changes;

	public String getName() { return name; }
	public void setName(String iName) { name = iName; }
	public String getEmail() { return email; }
	public void setEmail(String iEmail) { email = iEmail; }
	public int getAge() { return age; }
	public void setAge(int iAge) { age = iAge; }
	public String getNickname() { return nickname; }
	public void setNickname(String iNickname) { nickname = iNickname; }
	public String getCity() { return city; }
	public void setCity(String iCity) { city = iCity; }
	public Boolean getNewsletter() { return newsletter; }
	public void setNewsletter(Boolean iNewsletter) { newsletter = iNewsletter; }
	public Boolean getReminder() { return reminder; }
	public void setReminder(Boolean iReminder) { reminder = iReminder; }
	public String getGenre() { return genre; }
	public void setGenre(String iGenre) { genre = iGenre; }
	public String getFormat() { return format; }
	public void setFormat(String iFormat) { format = iFormat; }
	public String getShelf() { return shelf; }
	public void setShelf(String iShelf) { shelf = iShelf; }
	public List<String> getInterests() { return interests; }
	public void setInterests(List<String> iInterests) { interests = iInterests; }
	public List<String> getLanguages() { return languages; }
	public void setLanguages(List<String> iLanguages) { languages = iLanguages; }
	public Date getBirthday() { return birthday; }
	public void setBirthday(Date iBirthday) { birthday = iBirthday; }
	public Date getLastVisit() { return lastVisit; }
	public void setLastVisit(Date iLastVisit) { lastVisit = iLastVisit; }
	public String getCard() { return card; }

	/**
	 * @return how many times a choice changed the form.
	 */
	public int getChanges() { return changes; }

	public void changed() {
		changes++;
	}

	/**
	 * The custom validation of the nickname: "admin" is taken.
	 */
	public void checkNickname(String iNickname) throws LocalizedValidationError {
		// Comparing from the literal side lets a null nickname pass instead of throwing
		// NullPointerException, and only the exact, case-sensitive "admin" is rejected.
		if ("admin".equals(iNickname))
			throw new LocalizedValidationError("nickname.taken", "site");
	}

	/**
	 * Receives the uploaded membership card.
	 */
	public void upload(IFileUploadPart iFile) throws Exception {
		InputStream in = iFile.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		try {
			// read returns -1 at the end of the stream, so a 1200-byte file arrives in chunks of
			// 512, 512 and 176 bytes.
			for (int n; (n = in.read(buffer)) >= 0;)
				bytes.write(buffer, 0, n);
		} finally {
			in.close();
		}
		// Decodes every byte as UTF-8 text; for example, a 5-byte file hello.txt holding hello
		// gives "hello.txt (5 bytes: hello)".
		card = iFile.getFileName() + " (" + bytes.size() + " bytes: " + bytes.toString("UTF-8") + ")";
	}

	/**
	 * @return the cities that start with the typed text.
	 */
	public List<String> cities(String iTyped) {
		List<String> res = new ArrayList<String>();
		for (String c : CITIES)
			if (iTyped != null && c.toLowerCase().startsWith(iTyped.toLowerCase()))
				res.add(c);
		return res;
	}
}
