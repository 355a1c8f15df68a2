/*
 * Locates a classpath resource named in dotted form plus a suffix and returns it as a URL, an open
 * stream or a decoded file path. The current thread's context class loader is preferred, with the
 * caller object's class loader as the fallback.
 */
package com.hs.ja.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public class ResourceUtil {
  /**
   * Returns null when the resource is not found; encode names the charset used for
   * percent-decoding.
   */
  public static String getResourcePath(String resourceName, String suffix, Object caller, String encode)
      throws UnsupportedEncodingException {
    String resourcePath = null;
    URL resourceURL = getResourceUrl(resourceName, suffix, caller);

    if (null != resourceURL) {
      // The URL file part is percent-encoded, so decoding turns sequences such as "%20" back into
      // spaces. A literal "+" is kept, since URLDecoder would read it as a space.
      resourcePath = URLDecoder.decode(resourceURL.getFile().replace("+", "%2B"), encode);
    }

    return resourcePath;
  }

  public static InputStream getResourceStream(String resourceName, String suffix, Object caller) {
    // Every dot becomes a slash before the suffix is added: ("conf.app", ".xml") gives
    // "conf/app.xml", so an extension must be passed as the suffix.
    String name = resourceName.replace('.', '/');
    name = name + suffix;

    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

    if (classLoader == null) {
      classLoader = caller.getClass().getClassLoader();
    }

    InputStream is = null;

    URL resource = classLoader.getResource(name);

    try {
      is = resource.openStream();
    } catch (IOException ex) {
      String msg =
          "Fail to open Stream for resource : " + resource + ".  Resource Name is " +
          resourceName + ", suffix is " + suffix;

      throw new RuntimeException(msg, ex);
    }

    // The returned stream is open, and closing it is left to the caller.
    return is;
  }

  public static URL getResourceUrl(String resourceName, String suffix, Object caller) {
    String name = resourceName.replace('.', '/');
    name = name + suffix;

    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

    if (classLoader == null) {
      classLoader = caller.getClass().getClassLoader();
    }

    return classLoader.getResource(name);
  }
}
