/*
 * A Robolectric shadow that replaces ClassUtils.getFileNameByPackageName: it lists the classes
 * directly inside a package by scanning every class-path root that contains the package's
 * directory. It reads both directory roots and jar roots, and collects the results in a set, so a
 * class found in two roots appears only once.
 */
package com.ralvolor.cn;
import android.content.Context;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
/** The device lists an installed app's classes from its dex files; on this JVM host they come from the class path. */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    Set<String> names = new HashSet<>();
    // Turns a package name into the resource path of its directory, e.g. a.b becomes a/b.
    String path = packageName.replace('.', '/');
    Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        // list() does not recurse, so only direct children are seen; the 6 characters stripped are
        // ".class", and nested classes such as Outer$Inner are kept.
        for (String fileName : new File(url.toURI()).list()) if (fileName.endsWith(".class")) names.add(packageName + "." + fileName.substring(0, fileName.length() - 6));
      } else if ("jar".equals(url.getProtocol())) {
        Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
        // The check for a second '/' keeps only entries that sit directly in the package, e.g.
        // a/b/C.class but not a/b/c/D.class.
        while (entries.hasMoreElements()) { String entryName = entries.nextElement().getName(); if (entryName.startsWith(path + "/") && entryName.endsWith(".class") && entryName.indexOf('/', path.length() + 1) < 0) names.add(entryName.substring(0, entryName.length() - 6).replace('/', '.')); }
      }
    }
    return names;
  }
}
