/*
 * Checks that MultiThreadExecutor calls a named static method with the given arguments plus a
 * threadindex option holding the index it was built with.
 */
package com.hs.ja.apps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiThreadExecutorTest {

	private static String[] received;

	public static void main(String[] args) {
		received = args;
	}

	@Test
	public void runsTheStaticMainWithTheThreadIndex() throws Exception {
		MultiThreadExecutor executor = new MultiThreadExecutor(new String[] { "-name", "x" },
				MultiThreadExecutorTest.class.getName(), "main", 3);
		executor.start();
		// join waits at most five seconds; if the thread has not run by then, received stays null
		// and the next line fails.
		executor.join(5000);

		AppParameters params = new AppParameters(received);
		assertEquals("x", params.getParameter("name"));
		assertEquals(3, params.getParameterInt("threadindex", -1));
	}
}
