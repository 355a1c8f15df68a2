/*
 * Tests the command-line and properties-file parameter classes. AppParameters reads -name value
 * pairs from an argument array, AppProperties reads a properties file written into a JUnit
 * temporary folder, and AppPropertyParameters puts command-line values over a file named by an
 * option. The assertions expect keys to match regardless of case and repeated keys to keep every
 * value in order, with the single-value getters returning the last one.
 */
package com.hs.ja.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hs.ja.file.FileIOUtil;
import com.hs.ja.lang.constants.StringCase;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppParametersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the content into a fresh app.properties and returns its path; TemporaryFolder.newFile
	 * fails if the name already exists, so each test calls this at most once.
	 */
	private String writeProperties(String content) throws IOException {
		File file = tmp.newFile("app.properties");
		FileIOUtil.write(file.getPath(), content);
		return file.getPath();
	}

	@Test
	public void repeatedKeysFlagsAndPositions() {
		// getParameter(int) counts from 1, so 1 gives -Name, -1 gives the last token and 7, past
		// the six tokens, gives null; -v is followed by another option, so its value is the flag
		// text itself.
		AppParameters params = new AppParameters(new String[] { "-Name", "a", "-v", "-name", "b", "last" });
		assertArrayEquals(new String[] { "a", "b" }, params.getParameters("NAME"));
		assertEquals("b", params.getParameter("name"));
		assertEquals("-v", params.getParameter("v"));
		assertEquals("-Name", params.getParameter(1));
		assertEquals("last", params.getParameter(-1));
		assertNull(params.getParameter(7));
		assertEquals(3, params.getParameterInt("missing", 3));
	}

	@Test
	public void propertiesFileWithCommentsAndRepeatedKeys() throws IOException {
		// CRLF line ends, a comment line that itself contains '=', spaces around '=' and the same
		// key in two cases.
		String path = writeProperties("# comment=x\r\nHost = one\r\nhost=two\r\nport=80\r\n");
		// With TO_LOWER_CASE, HOST and host reach the same two values.
		AppProperties properties = new AppProperties(path, StringCase.TO_LOWER_CASE);
		assertArrayEquals(new String[] { "one", "two" }, properties.getPropertis("HOST"));
		assertEquals("two", properties.getProperty("host"));
		assertEquals(80, properties.getPropertyInt("port", 0));
		assertNull(properties.getProperty("# comment"));
		assertEquals("two", PropertiesUtil.get(path).getProperty("host"));
	}

	@Test
	public void commandLineHidesPropertiesFile() throws IOException {
		String path = writeProperties("port=80\nhost=file-host\n");
		// The conf option names the file; a key on the command line wins over the file, a key only
		// in the file comes from it, and an unknown key gives the default.
		AppPropertyParameters params = new AppPropertyParameters(
				new String[] { "-conf", path, "-port", "8080" }, StringCase.TO_LOWER_CASE, "conf");
		assertEquals("8080", params.getParameter("port"));
		assertEquals("file-host", params.getParameter("host"));
		assertEquals("d", params.getParameter("none", "d"));
	}
}
