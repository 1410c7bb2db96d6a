/*
 * Tests ObjectProxyEx against classes compiled at test time with the system Java compiler. Calc
 * goes into the dynamic path and calls Helper, which exists only in the separate class path. Ver
 * is rebuilt with a later modification time to check that changed classes are loaded again. setUp
 * compiles the classes and sets both paths before calling CreateClassLoader, and every test then
 * builds its proxies on that loader. The tests cover creating objects, choosing constructors and
 * methods by name or by signature index, reading and setting fields, recording exceptions, and
 * which proxy type can see the dynamic path.
 */
package com.cydarex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ObjectProxyEx on classes compiled at test time into a dynamic path and a class path that the
 * JVM's own class path does not have.
 */
public class ObjectProxyExTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File dynamicPath;

    /**
     * The source is written to dir and compiled into the same dir, with classPath passed as -cp.
     * The null arguments leave the compiler on its default streams. The result must be 0, so a
     * source that does not compile fails the test at once.
     */
    private static void compile(File dir, String classPath, String name, String source) throws Exception
    {
        File file = new File(dir, name + ".java");
        Files.writeString(file.toPath(), source);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-d", dir.getPath(), "-cp", classPath, file.getPath()));
    }

    /** Replaces Ver.class with one whose version() returns version, dated later than the last. */
    private void writeVersion(int version) throws Exception
    {
        compile(dynamicPath, "", "Ver",
            "public class Ver { public static int version() { return " + version + "; } }");
        File classFile = new File(dynamicPath, "Ver.class");
        // Each version is dated version minutes after now. For example, version 2 gets now +
        // 120000 ms, which is always later than version 1's now + 60000 ms.
        assertTrue(classFile.setLastModified(System.currentTimeMillis() + version * 60000L));
    }

    @Before
    public void setUp() throws Exception
    {
        // Helper goes into a folder of its own so that Calc can resolve it only through the class
        // path set below.
        File classPath = temp.newFolder("cp");
        dynamicPath = temp.newFolder("dyn");
        compile(classPath, "", "Helper",
            "public class Helper { public static String tag() { return \"from helper\"; } }");
        compile(dynamicPath, classPath.getPath(), "Calc",
            "public class Calc {\n"
            + " public int base; public static String label = \"calc\";\n"
            + " public Calc() {}\n"
            + " public Calc(int b) { if (b < 0) throw new IllegalArgumentException(\"negative\"); base = b; }\n"
            + " public int add(int x) { return base + x; }\n"
            + " public static int twice(int x) { return 2 * x; }\n"
            + " public void fail() { throw new IllegalStateException(\"boom\"); }\n"
            + " public String greet(String n) { return \"hi \" + n + \" \" + Helper.tag(); }\n"
            + "}\n");
        writeVersion(1);
        ClassLoaderManager.SetDynamicPath(dynamicPath.getPath());
        ClassLoaderManager.SetClassPath(classPath.getPath());
        // The paths are set first because the loader is created from them.
        ClassLoaderManager.getInstance().CreateClassLoader();
    }

    /**
     * Signature lines end in "|index\n". For "|int|int|3\n", the text after the last '|' is "3\n",
     * which trims to 3.
     */
    private static int index(String line)
    {
        return Integer.parseInt(line.substring(line.lastIndexOf('|') + 1).trim());
    }

    /**
     * The nameless CreateObject reuses the class from the named call and builds a new instance,
     * which GetFieldValue then reads. A constructor that throws makes CreateObject return null and
     * records the exception type.
     */
    @Test
    public void createsDynamicClassByNameThenAnotherInstance() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        Object first = proxy.CreateObject("Calc", new Object[] {5});
        assertEquals("Calc", first.getClass().getName());
        assertEquals(5, proxy.GetFieldValue("base"));
        Object second = proxy.CreateObject(new Object[] {6});
        assertNotSame(first, second);
        assertEquals(6, proxy.GetFieldValue("base"));
        assertNull(proxy.CreateObject(new Object[] {-1}));
        assertEquals("java.lang.IllegalArgumentException", proxy.GetExceptionSignature());
    }

    /**
     * A constructor is listed with return type "void". A name with no matching arity gives an
     * empty string. RunConstructor returns null when the constructor throws and keeps that
     * exception for GetException.
     */
    @Test
    public void listsSignaturesAndRunsByIndex() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateClassRep("Calc");
        String constructor = proxy.GetConstructorSignatures(1);
        assertTrue(constructor.matches("\\|void\\|int\\|\\d+\n"));
        proxy.RunConstructor(index(constructor), new Object[] {4});
        assertEquals(4, proxy.GetFieldValue("base"));

        String add = proxy.GetMethodSignatures("add", 1);
        assertTrue(add.matches("\\|int\\|int\\|\\d+\n"));
        assertEquals(5, proxy.RunNormalMethod(index(add), new Object[] {1}));
        assertEquals(6, proxy.RunStaticMethod(index(proxy.GetMethodSignatures("twice", 1)), new Object[] {3}));
        assertEquals("", proxy.GetMethodSignatures("add", 2));
        assertNull(proxy.RunConstructor(index(constructor), new Object[] {-1}));
        assertEquals("negative", proxy.GetException().getMessage());
    }

    /**
     * Methods are found by name without regard to case, for both instance and static calls.
     */
    @Test
    public void runsByNameIgnoringCase() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateObject("Calc", new Object[] {5});
        assertEquals(7, proxy.RunNormalMethod("ADD", new Object[] {2}));
        assertEquals(8, proxy.RunStaticMethod("tWiCe", new Object[] {4}));
    }

    /**
     * Given arguments, IsMethodExist matches parameter types, so a String is rejected for
     * add(int). Given a count, it checks only the arity.
     */
    @Test
    public void tellsWhichMethodsExistAndAreStatic() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateClassRep("Calc");
        assertTrue(proxy.IsMethodExist("Add", new Object[] {1}));
        assertFalse(proxy.IsMethodExist("add", new Object[] {"1"}));
        assertTrue(proxy.IsMethodExist("add", 1));
        assertFalse(proxy.IsMethodExist("add", 2));
        assertTrue(proxy.IsMethodStatic("twice", new Object[] {1}));
        assertFalse(proxy.IsMethodStatic("add", new Object[] {1}));
    }

    /**
     * Field lookup ignores case, as "BASE" shows. GetFieldSignature gives the field's type name.
     * SetFieldValue changes the same instance that RunNormalMethod then uses: base 9 plus 1 gives
     * 10.
     */
    @Test
    public void readsAndSetsFields() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateObject("Calc", new Object[] {5});
        assertTrue(proxy.IsFieldExist("BASE"));
        assertFalse(proxy.IsFieldExist("missing"));
        assertTrue(proxy.IsFieldStatic("label"));
        assertFalse(proxy.IsFieldStatic("base"));
        assertEquals("int", proxy.GetFieldSignature("base"));
        assertEquals("java.lang.String", proxy.GetFieldSignature("label"));
        proxy.SetFieldValue("base", 9);
        assertEquals(10, proxy.RunNormalMethod("add", new Object[] {1}));
    }

    /**
     * The method's own exception reaches the caller unwrapped, and it is the very object that
     * GetException returns afterwards.
     */
    @Test
    public void recordsTheMethodsOwnException() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateObject("Calc", new Object[0]);
        try
        {
            proxy.RunNormalMethod("fail", new Object[0]);
            fail("no exception");
        }
        catch (IllegalStateException e)
        {
            assertSame(e, proxy.GetException());
        }
        assertEquals("java.lang.IllegalStateException", proxy.GetExceptionSignature());
    }

    /**
     * IsClassCompatible(a, b) holds when b can be assigned to a. That is why Calc to Object is
     * true and the reverse is false.
     */
    @Test
    public void onlyTheExProxySeesTheDynamicPath() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        assertEquals("Calc", proxy.FindClass("Calc").getName());
        assertTrue(proxy.IsClassCompatible("java.lang.Object", "Calc"));
        assertFalse(proxy.IsClassCompatible("Calc", "java.lang.Object"));
        try
        {
            new ObjectProxy().FindClass("Calc");
            fail("ObjectProxy found a dynamic-path class");
        }
        catch (ClassNotFoundException expected)
        {
        }
    }

    /**
     * A proxy created after Ver.class was replaced loads the new file and returns 2.
     */
    @Test
    public void newProxyPicksUpAReplacedClassFile() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateClassRep("Ver");
        assertEquals(1, proxy.RunStaticMethod("version", new Object[0]));
        writeVersion(2);
        ObjectProxyEx next = new ObjectProxyEx();
        next.CreateClassRep("Ver");
        assertEquals(2, next.RunStaticMethod("version", new Object[0]));
    }

    /**
     * Reset lets the same proxy load the replaced Ver again. After a second Reset it can also
     * represent a different class.
     */
    @Test
    public void resetProxyLoadsDynamicClassesAgain() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateClassRep("Ver");
        writeVersion(2);
        proxy.Reset();
        proxy.CreateClassRep("Ver");
        assertEquals(2, proxy.RunStaticMethod("version", new Object[0]));
        proxy.Reset();
        proxy.CreateObject("Calc", new Object[] {5});
        assertEquals(6, proxy.RunNormalMethod("add", new Object[] {1}));
    }

    /**
     * The class path serves Calc's dependency. A name found in neither path makes CreateObject
     * throw ClassNotFoundException rather than return null.
     */
    @Test
    public void dependentClassesComeFromTheClassPath() throws Exception
    {
        ObjectProxyEx proxy = new ObjectProxyEx();
        proxy.CreateObject("Calc", new Object[] {5});
        assertEquals("hi bob from helper", proxy.RunNormalMethod("greet", new Object[] {"bob"}));
        try
        {
            proxy.CreateObject("Nowhere", new Object[0]);
            fail("a class found nowhere was created");
        }
        catch (ClassNotFoundException expected)
        {
        }
    }

    /**
     * With the static flag on, loading writes SmartLoader.log in the working directory. The flag
     * is cleared in finally so other tests write no log.
     */
    @Test
    public void debugFlagWritesTheLoaderLog() throws Exception
    {
        File log = new File("SmartLoader.log");
        log.delete();
        SmartLoader.Debug = true;
        try
        {
            new ObjectProxyEx().CreateClassRep("Calc");
        }
        finally
        {
            SmartLoader.Debug = false;
        }
        assertTrue(log.length() > 0);
        assertTrue(log.delete());
    }
}
