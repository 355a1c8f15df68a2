/*
 * Runs a class's static method that takes a String array on its own thread. It appends
 * "-threadindex" and the thread's index to the arguments so each thread can tell itself apart. Any
 * failure, from the class lookup to the call itself, is printed and ends the thread quietly.
 */
package com.hs.ja.apps;

import java.lang.reflect.Method;

public class MultiThreadExecutor extends Thread {

  public static final String THREAD_INDEX_PARAM = "-threadindex";
  
  public static final int THREAD_INDEX_START_NUMBER = 1;
  
  private String[] args = null;
  
  private String mainFunction = "main";
  
  private String mainClass = null;
  
  private int threadIndex;

  public MultiThreadExecutor(String[] args, String mainClassName, String mainFunction) {
    // Without an explicit index, the appended value is -1.
    this(args, mainClassName, mainFunction, -1);
  }

  public MultiThreadExecutor(String[] args, String mainClassName, String mainFunction, int threadIndex) {
    this.args = args;
    this.mainClass = mainClassName;
    this.mainFunction = mainFunction;
    this.threadIndex = threadIndex;
  }
  
  // invokes the static main function with the thread index appended to the arguments
  @Override
  public void run() {
    try {
      // For args {"-a", "x"} and index 2, the call receives {"-a", "x", "-threadindex", "2"}.
      String[] threadArgs = new String[args.length + 2];
      System.arraycopy(args, 0, threadArgs, 0, args.length);
      threadArgs[args.length] = THREAD_INDEX_PARAM;
      threadArgs[args.length + 1] = Integer.toString(threadIndex);
      Class classToInvoke = Class.forName(mainClass);
      Method invoMethod = classToInvoke.getMethod(mainFunction, new Class[] { String[].class });
      // A null target means the named method must be static.
      invoMethod.invoke(null, new Object[] { threadArgs });
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
