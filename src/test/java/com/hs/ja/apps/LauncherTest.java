/*
 * Tests Launcher by compiling a one-method class into a temporary lib directory with the system
 * Java compiler, then starting it both as a separate JVM and in-process. The compiled class
 * returns its last argument as an Integer, and the test expects that number as the process exit
 * status or as the return value.
 */
package com.hs.ja.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.hs.ja.file.FileIOUtil;

import java.io.File;
import java.io.IOException;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Runs Launcher as a program in its own JVM, with only the main classes on its class path.
	private int launch(String... args) throws IOException, InterruptedException {
		// Four fixed slots come first: the running JVM's java binary, -cp, the main classes
		// directory and Launcher's class name; the test arguments follow them.
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		// A relative path resolved against the working directory, so the test must run from the
		// project root after the main classes are compiled.
		command[2] = new File("target/classes").getAbsolutePath();
		command[3] = Launcher.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		// inheritIO sends the child's output to the test log; waitFor returns the child's exit
		// status.
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}

	@Test
	public void runsTheMainClassFromTheLibDirectoryAndExitsWithItsResult() throws Exception {
		File lib = tmp.newFolder("lib");
		File source = new File(tmp.getRoot(), "ExitCode.java");
		FileIOUtil.write(source.getPath(), "public class ExitCode { public Integer run(String[] args) {"
				+ " return Integer.valueOf(args[args.length - 1]); } }");
		// The compiler returns 0 on success; getSystemJavaCompiler gives null on a runtime that
		// has no compiler.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", lib.getPath(), source.getPath()));

		assertEquals(7, launch("-libdir", lib.getPath(), "-mainclass", "ExitCode", "7"));
		// A lib directory that does not exist must end the process with a non-zero status.
		assertNotEquals(0, launch("-libdir", new File(tmp.getRoot(), "missing").getPath(), "-mainclass", "ExitCode", "7"));

		// A caller that sets the launcher up itself starts the class the same way.
		Launcher launcher = new Launcher();
		launcher.setLibDir(lib.getPath());
		launcher.setMainClass("ExitCode");
		// The call may replace the thread's context class loader, so the original is saved here
		// and put back in finally for later tests.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			assertEquals(5, launcher.lanunch(new String[] { "5" }));
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
}
