/*
 * Tests ObjectProxy on classes from the JVM's own class path. It covers creating an object by
 * class name and then another one from the same class, wrapping an existing object so calls change
 * that object, and checking assignability. It also covers Reset to switch to a class used only
 * statically, and the static debug flag that writes javarunner.log.
 */
package com.cydarex;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

/**
 * ObjectProxy on classes of the JVM's own class path.
 */
public class ObjectProxyTest
{
    @Test
    public void createsByNameThenAnotherInstance() throws Exception
    {
        ObjectProxy proxy = new ObjectProxy();
        Object first = proxy.CreateObject("java.lang.StringBuilder", new Object[] {"ab"});
        // With no name given, the StringBuilder class from the first call is reused, and GetObject
        // then returns the newest instance.
        Object second = proxy.CreateObject(new Object[] {"cd"});
        assertEquals("ab", first.toString());
        assertEquals("cd", second.toString());
        assertSame(second, proxy.GetObject());
    }

    @Test
    public void wrapsAnExistingObject() throws Exception
    {
        StringBuilder text = new StringBuilder("a");
        ObjectProxy proxy = new ObjectProxy();
        // The cast picks the overload that wraps this instance, so append changes text itself.
        proxy.CreateClassRep((Object)text);
        proxy.RunNormalMethod("append", new Object[] {"b"});
        assertEquals("ab", text.toString());
    }

    @Test
    public void checksCompatibilityAndFindsJvmClasses() throws Exception
    {
        ObjectProxy proxy = new ObjectProxy();
        assertTrue(proxy.IsClassCompatible("java.lang.Number", "java.lang.Integer"));
        assertFalse(proxy.IsClassCompatible("java.lang.Integer", "java.lang.Number"));
        assertSame(Integer.class, proxy.FindClass("java.lang.Integer"));
    }

    @Test
    public void resetLetsTheProxyRepresentAnotherClass() throws Exception
    {
        ObjectProxy proxy = new ObjectProxy();
        proxy.CreateObject("java.lang.StringBuilder", new Object[] {"ab"});
        proxy.Reset();
        proxy.CreateClassRep("java.lang.Math");
        // CreateClassRep by name creates no instance, which leaves GetObject null.
        assertNull(proxy.GetObject());
        assertEquals(7, proxy.RunStaticMethod("max", new Object[] {3, 7}));
    }

    @Test
    public void debugFlagWritesTheLog() throws Exception
    {
        File log = new File("javarunner.log");
        log.delete();
        ObjectProxy.mDebugFlag = true;
        try
        {
            ObjectProxy proxy = new ObjectProxy();
            proxy.CreateClassRep("java.lang.Math");
            proxy.GetMethodSignatures("abs", 1);
        }
        finally
        {
            // The flag is static, so it is cleared in finally to keep other tests from logging.
            ObjectProxy.mDebugFlag = false;
        }
        assertTrue(log.length() > 0);
        assertTrue(log.delete());
    }
}
