package com.cydarex;

/**
 * ObjectProxyEx is an ObjectProxy that loads classes dynamically
 * through a SmartLoader.
 */

public class ObjectProxyEx extends ObjectProxy
{
    /**
     * Instance of class loader used by this object.
     */
    private SmartLoader mLoader;
    
    /**
     * Constructor.
     */
    public ObjectProxyEx()
    {
	// Shares the manager's current loader, which is created on first use.
	mLoader = ClassLoaderManager.getInstance().getClassLoader();
    }
    
    /**
     * Creates the representation of a class defined by the class name.
     * 
     * @param className the class name. 
     */
    public void CreateClassRep(String className)
    throws ClassNotFoundException
    {
	// When the class file has changed, a new shared loader is built so the new definition is
	// loaded. Classes already defined by the old loader stay as they are.
	if (mLoader.IsClassUpdated(className)) 
	    {
	      mLoader = ClassLoaderManager.getInstance().CreateClassLoader();
	    }
	
        super.CreateClassRep(Class.forName(className, true, mLoader));
    }

    public Object CreateObject(String className, Object[] args)
    throws ClassNotFoundException
    {
        // No update check is made here; only CreateClassRep(String) rebuilds the loader.
        return super.CreateObject(Class.forName(className, true, mLoader), args);
    }

    // =========================================================================

    /**
     * Clears the class representation.
     * 
     */
    public void Reset()
    {
        // Takes the manager's current loader again, as the constructor does.
        mLoader = ClassLoaderManager.getInstance().getClassLoader();
        super.Reset();
    }
    
    /**
     * Checks if object1 is compatable to receive a copy of a instance in object2.
     * 
     * @param inObject1 First object's name.
     * @param inObject2 Second object's name.
     * 
     * @return True if object1 is compatible with object2.
     */
    public boolean IsClassCompatible(String inObject1, String inObject2)
    throws ClassNotFoundException
    {
        Class object1 = Class.forName(inObject1, true, mLoader);			
        Class object2 = Class.forName(inObject2, true, mLoader);			
        
	return object1.isAssignableFrom(object2);
    }

    /**
     * Main method.
     */
     
    public static void main(String args[]) throws Exception
    {
    }

    /**
     * Finds the definition for a class.
     * 
     * @param className The class name.
     * 
     * @return Instance of a class represented by <code>className</code>
     */
    public Class FindClass(String className) throws ClassNotFoundException
      {
	// Uses the manager's current loader rather than mLoader, so it sees a loader rebuilt by any
	// proxy.
	return Class.forName(className, true, ClassLoaderManager.getInstance().getClassLoader());
      }
}
