/*
 * Runs MockupGenerator.main with command-line arguments and checks the static HTML files it writes
 * into a temporary directory, along with two pieces the generator's output depends on. run swaps
 * System.out for a UTF-8 buffer, so each test can read what the generator printed, and restores
 * the original stream even when main throws. The tests cover a full generation run, the mapping of
 * an escaped page link to its file name, FakeResponse mixing characters and bytes in one file, and
 * the messages for bad arguments.
 */
package com.elvabex.infra.bricks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.elvabex.infra.bricks.impl.UrlWatcher;
import com.elvabex.infra.bricks.impl.file.MockupGenerator;
import com.elvabex.infra.bricks.impl.file.fake_j2ee.FakeResponse;
import com.elvabex.infra.bricks.util.UrlBuilder;

public class MockupGeneratorTest {
	/**
	 * JUnit gives each test method a fresh empty directory and deletes it afterwards, so every run
	 * starts from known files.
	 */
	@TempDir
	Path dir;

	static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer before it is decoded below.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			MockupGenerator.main(args);
		} finally {
			System.setOut(out);
		}
		// Decodes with the same charset the PrintStream encoded with; any other charset would
		// garble non-ASCII output.
		return buffer.toString("UTF-8");
	}

	@Test
	public void generatesEveryReachablePageWithLinksBetweenTheFiles() throws Exception {
		// A leftover file that follows the generator's page naming and an unrelated file; the
		// assertions below require the run to delete the first and keep the second.
		Files.writeString(dir.resolve("bricks.do!page!Old.html"), "stale");
		Files.writeString(dir.resolve("notes.txt"), "kept");
		String out = run("-xml", "examples/site/WEB-INF/site.xml", "-outputdir", dir.toString(), "-userctx", "examples/mockup.properties");
		assertTrue(out.contains("making page for url 'bricks.do'"), out);
		assertTrue(Files.readString(dir.resolve("summary.html")).contains("<li>Locale: en</li>"));
		assertFalse(Files.exists(dir.resolve("bricks.do!page!Old.html")));
		assertTrue(Files.exists(dir.resolve("notes.txt")));
		String home = Files.readString(dir.resolve("bricks.do.html"));
		assertTrue(home.contains("<title>Home</title>") && home.contains("Welcome to the City library"), home);
		assertTrue(home.contains("<!-- include /fragments/footer.html -->"), home);
		// Collects every relative link to a generated page; each one must name a file that exists
		// in the output directory.
		Matcher links = Pattern.compile("href='(bricks\\.do[^']*\\.html)'").matcher(home);
		int count = 0;
		while (links.find()) {
			count++;
			// Links are HTML-escaped, so &amp; is turned back into & first; URI.getPath then drops
			// any query and decodes percent escapes, leaving the file name on disk.
			String file = URI.create(links.group(1).replace("&amp;", "&")).getPath();
			assertTrue(Files.exists(dir.resolve(file)), file);
		}
		// Requiring at least three links stops the loop above from passing with no links found.
		assertTrue(count >= 3, home);
		assertTrue(Files.readString(dir.resolve("bricks.do!page!Detail.html")).contains("<div class=PageContainer>"));
	}

	@Test
	public void aPageLinkWithAnEscapeLeadsToItsFile() throws Exception {
		new UrlWatcher().install();
		UrlBuilder url = new UrlBuilder("bricks.do/page/Detail");
		url.setParameter("from", "/bricks.do/page/Caf\u00e9");
		// The hand-escaped form of the from parameter: é in UTF-8 becomes %C3%A9 and each slash
		// becomes %2F. toStaticFile of that URL plus .html must equal the decoded path of the link
		// the builder produces.
		String file = MockupGenerator.toStaticFile("bricks.do/page/Detail?from=%2Fbricks.do%2Fpage%2FCaf%C3%A9") + ".html";
		assertEquals(file, URI.create(url.toUrl("UTF-8", false)).getPath());
	}

	@Test
	public void theResponseWritesTextAndBytesInOrderAndKeepsLinks() throws Exception {
		FileOutputStream file = new FileOutputStream(dir.resolve("page.html").toFile());
		// The response writes straight into this file, encoding text as utf-8.
		FakeResponse response = new FakeResponse(file, "utf-8", Locale.ENGLISH);
		ServletOutputStream output = response.getOutputStream();
		output.print("caf\u00e9 ");
		output.write(new byte[] { 1, 2 });
		// write(int) emits the single byte 0xE9 as is, whereas print above encoded é as the two
		// bytes C3 A9.
		output.write(0xE9);
		// The writer's text must land after the stream's bytes in the same file; the test expects
		// the flush on the output stream to be enough to push it out before the file closes.
		response.getWriter().print("end");
		output.flush();
		file.close();
		// print gives C3 A9 for é, the raw bytes 1, 2 and 0xE9 pass through untouched, and the
		// writer's text follows in call order.
		byte[] expected = { 'c', 'a', 'f', (byte) 0xC3, (byte) 0xA9, ' ', 1, 2, (byte) 0xE9, 'e', 'n', 'd' };
		assertArrayEquals(expected, Files.readAllBytes(dir.resolve("page.html")));
		// encodeURL must return the link unchanged, so links in generated pages stay as written.
		assertEquals("bricks.do/page/Detail?book=Dune", response.encodeURL("bricks.do/page/Detail?book=Dune"));
	}

	@Test
	public void reportsMissingAndUnknownArguments() throws Exception {
		// With no arguments the generator asks for the nav model file; an unknown flag is reported
		// by name even when -xml is also given.
		assertTrue(run().contains("specify the nav model file."));
		assertTrue(run("-bogus", "-xml", "nowhere.xml").contains("Unknown argument '-bogus'."));
	}
}
