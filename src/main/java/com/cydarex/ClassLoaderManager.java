package com.cydarex;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;

/**
 * ClassLoaderManager is a singleton class that instantiate the <code>SmartLoader</code>.
 * <code>SmartLoader</code> is controlled by the contents of the <code>mPath</code>
 * and <code>mClassPath</code> fields.
 * The <code>mLoader</code> field contains the current instance of <code>SmartLoader</code>.
 */
public class ClassLoaderManager {
    // dynamic path - where classes are automatically reloaded whenever they change from an old state
    String mPath = new String();

    // class path - jars or directories that are used for loading dependent jars but are not autoreloaded
    String mClassPath = new String();

    // reference to a SmartLoader instance
    SmartLoader mLoader;

    /**
     * Protect constructor to implement a singleton class
     */
    private ClassLoaderManager() {}

    /**
     * Configure logging.
     * 
     *  @param lpath Log path.
     */
    public void SetLogOption(String lpath)
    {
	// The file is opened before either stream is installed, so if opening fails neither stream is
	// replaced. Both write through the one stream, so their lines stand in the order written.
	try
	    {
		FileOutputStream fos = new FileOutputStream(lpath);
		System.setErr(new PrintStream(fos));
		System.setOut(new PrintStream(fos));
	    }
	catch (FileNotFoundException fnfe)
	    {
	    }
    }

    /**
     * Singleton method for creating the instances of <code>ClassLoaderManager</code>.
     * 
     * @return an instance of <code>ClassLoaderManager</code>.
     */
    public static ClassLoaderManager getInstance() {
	// mInstance is created when the class is initialized, so this never returns null.
	return mInstance;
    }

    public static void SetLogPath(String newpath)
    {
	ClassLoaderManager manager = getInstance();
	manager.SetLogOption(newpath);
    }
    public static void SetClassPath(String classPath) {
        ClassLoaderManager manager = getInstance();

        // Read only by CreateClassLoader, so it applies to loaders created after this call.
        manager.mClassPath = classPath;
    }

    public static void SetDynamicPath(String loadPath) {
        ClassLoaderManager manager = getInstance();

        manager.mPath = loadPath;
    }

    public String GetDynamicPath(String loadPath) {
        return mPath;
    }

    /**
     * Each call replaces the shared mLoader with a new SmartLoader over the current mPath and
     * mClassPath, so callers that later use getClassLoader get the new one.
     */
    public synchronized SmartLoader CreateClassLoader() {
        mLoader = new SmartLoader(mPath);
        try {
            // A malformed class path is dropped and the loader is returned anyway.
            mLoader.AddPath(mClassPath);
        }
        catch (MalformedURLException mfue) {
        }

        return mLoader;
    }

    public synchronized SmartLoader getClassLoader() {
	// The loader is created on first use and reused until CreateClassLoader runs again; both
	// methods hold the manager's lock, so concurrent first calls get the same loader.
	if (mLoader == null)
	    mLoader = CreateClassLoader();

        return mLoader;
    }
    
    // a reference to the singleton object.
    private static ClassLoaderManager mInstance = new ClassLoaderManager();    
}
