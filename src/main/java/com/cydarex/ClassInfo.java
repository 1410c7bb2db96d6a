/*
 * Reads a class's compiled bytes from under a load directory and records the file's modification
 * time beside a Class. Dots in the class name become path separators with ".class" appended;
 * loadClassData stores the time in mTimeStamp, while getTimeStamp only reports it.
 */
package com.cydarex;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class ClassInfo
{
  public long mTimeStamp;
  public Class mClass;

  public ClassInfo() {mTimeStamp = 0; mClass = null; }
  public ClassInfo(long ts, Class inClass) { mTimeStamp = ts; mClass = inClass; }

  public long getTimeStamp(String dynamicLoadPath, String className) throws IOException
  {
    // For example, "a.b.C" under "/d" resolves to "/d/a/b/C.class".
    String fullPath = className.replace('.', '/') + ".class";

    File classFile = new File(dynamicLoadPath, fullPath);

    // lastModified returns 0 for a missing file instead of throwing.
    return classFile.lastModified();
      }

  public byte[] loadClassData(String dynamicLoadPath, String className) throws IOException
  {
    String fullPath = className.replace('.', '/') + ".class";

    File classFile = new File(dynamicLoadPath, fullPath);

    byte[] buffer = new byte[(int)classFile.length()];

    FileInputStream fis = new FileInputStream(classFile);
    DataInputStream dis = new DataInputStream(fis);

    try {
    // readFully throws EOFException if the file holds fewer bytes than its earlier length.
    dis.readFully(buffer);
    } finally {
    dis.close();
    }
    mTimeStamp = classFile.lastModified();
    return buffer;
  }
}
