/*
 * Starts an application from a directory of jars. It builds a class loader over that directory,
 * loads the named class through it and calls a method taking the String array on a new instance.
 * The setters must be called before lanunch, because the lib directory, main class and method name
 * are read only there; main does this from the launcher's own options. The returned Integer
 * becomes the process exit code.
 */
package com.hs.ja.apps;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

public class Launcher {
  
  private String homeDir = null;
  
  private String libDir = null;
  
  private String mainFunction = "run";
  
  private String mainClass = null;
  
  private URL[] getEngineClassPath() throws IOException {
    ArrayList jars = new ArrayList();
    File engineLibPath = getEngineLibPath();
    File[] list = engineLibPath.listFiles();
    // The directory itself goes first on the class path, so loose class files and resources there
    // are found. Each entry whose name ends in "jar" follows it.
    jars.add(engineLibPath.toURL());
    for (int i = 0; i < list.length; i++) {
      if (list[i].getName().endsWith("jar")) {
        jars.add(list[i].toURL());
      }
    }
    return (URL[]) jars.toArray(new URL[jars.size()]);
  }

  // homeDir/lib takes precedence over libDir
  private File getEngineLibPath() throws IOException {
    File engineLibPath = null;
    if (null != homeDir) {
      engineLibPath = new File(homeDir + File.separator + "lib");
    }
    else if (null != libDir) {
      engineLibPath = new File(libDir);
    }
    if (null == engineLibPath) {
      throw new IOException("The lib directory is not specified");
    }
    if (!engineLibPath.exists()) {
      throw new IOException("There is no such path as " + engineLibPath.getPath());
    }
    return engineLibPath;
  }

  public String getHomeDir() {
    return homeDir;
  }

  public String getLibDir() {
    return libDir;
  }

  public int lanunch(String[] args) throws IOException, ClassNotFoundException, NoSuchMethodException,
  IllegalAccessException, InvocationTargetException, InstantiationException {
    URL[] jars = getEngineClassPath();
    // The current context loader is the parent, so classes already visible to the caller are
    // looked up there before the jars.
    URLClassLoader engineClassLoader = new URLClassLoader(jars, Thread.currentThread().getContextClassLoader());
    // Installing the new loader as the context loader lets launched code that relies on the
    // context loader find its own jars.
    Thread.currentThread().setContextClassLoader(engineClassLoader);
    Class classToInvoke = engineClassLoader.loadClass(mainClass);
    Method invoMethod = classToInvoke.getMethod(mainFunction, new Class[] { String[].class });
    // The class needs a public no-argument constructor. An int result arrives boxed, and a void
    // method yields null, which is reported as 0.
    Integer rc = (Integer) invoMethod.invoke(classToInvoke.newInstance(), new Object[] { args });
    return (null == rc) ? 0 : rc.intValue();
  }
  
  public void setHomeDir(String homeDir) {
    this.homeDir = homeDir;
  }

  public void setLibDir(String libDir) {
    this.libDir = libDir;
  }
  
  public void setMainClass(String mainClass) {
    this.mainClass = mainClass;
  }
  
  public void setMainFunction(String mainFunction) {
    this.mainFunction = mainFunction;
  }

  // -homedir, -libdir, -mainclass and -mainfunction set the launcher; the whole command line goes
  // on to the main class, and its result is the exit code
  public static void main(String[] args) throws Exception {
    // Keys are lower-cased, so -HomeDir and -homedir both set the home directory.
    AppParameters params = new AppParameters(args);
    Launcher launcher = new Launcher();
    launcher.setHomeDir(params.getParameter("homedir"));
    launcher.setLibDir(params.getParameter("libdir"));
    launcher.setMainClass(params.getParameter("mainclass"));
    // Falls back to the field's current value, which is "run" unless changed.
    launcher.setMainFunction(params.getParameter("mainfunction", launcher.mainFunction));
    System.exit(launcher.lanunch(args));
  }

}
