package com.cydarex;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wraps one class and at most one instance, and exposes its constructors, public methods and
 * public fields through string signature keys. Names are upper-cased both when stored and when
 * looked up, so member lookup ignores case.
 */
public class ObjectProxy implements ObjectProxyInterface {
    /**
     * Keyed by the concatenated parameter type names, with primitives mapped to wrappers, e.g.
     * (int, String) gives "java.lang.Integerjava.lang.String".
     */
    private Hashtable mConstructors = new Hashtable();
    private Hashtable mFields = new Hashtable();
    /**
     * Keyed by upper-cased name plus parameter type names. Overloads such as foo(int) and
     * foo(Integer) produce the same key, and whichever getMethods lists later keeps the entry.
     */
    private Hashtable mMethods = new Hashtable();
    /**
     * Positions follow getMethods order; GetMethodSignatures reports these positions as method
     * indexes.
     */
    private Vector mMethodIndex = new Vector();
    private Vector mConstructorIndex = new Vector();
    private Class mClass;
    private boolean mReflectionFlag = false;	// don't reflect a class that has been reflected already
    /**
     * Static, so setting it enables logging for every proxy.
     */
    static public boolean mDebugFlag = false;	// setting this to true generates DEBUG info
    
    /**
     * Stores a reference to the object that is being worked on.
     */
    private Object mObject;

    /**
     * Stores a reference to the dynamic load path.
     */
    private String mDynamicLoadPath;
    /**
     * Stores a reference to the last Exception generated.
     */
    private Exception mException;

    /**
     * Appends to javarunner.log in the working directory only when mDebugFlag is set. The file is
     * opened and closed on every call, and write failures are printed rather than thrown.
     */
    static public void Log(String text)
	{
	    if (mDebugFlag)
		{
		    try{
			FileOutputStream fos = new FileOutputStream("javarunner.log", true);
			try {
			OutputStreamWriter os = new OutputStreamWriter(fos);
			os.write(text);
			os.flush();
			os.close();
			} finally { fos.close(); }
		    }
		    catch (FileNotFoundException fnfe)
			{
			    fnfe.printStackTrace();
			}
		    catch (IOException ioe)
			{
			    ioe.printStackTrace();
			}
		}
	}

     /**
     * Causes the class definition stored in the <code>java.lang.Class mClass</code>
     * class field to be obtained.
     */
    private void CheckReflection() throws ClassNotFoundException
    {
      if (mReflectionFlag)
	CreateClassRep(mObject);
    }

    /**
     * Creates the representation of a class defined by the class name.
     * 
     * @param className the class name.
     */
    public void CreateClassRep(String className) throws ClassNotFoundException
    {
	// Class.forName(String) uses the loader that defined this class. ObjectProxyEx overrides this
	// method to use its own loader.
	mClass = Class.forName(className);
	CreateClassRep(mClass);
    }

    /**
     * Creates a representation of the given class.
     * 
     * @param obj Object to represent.
     */
    public void CreateClassRep(Object obj) throws ClassNotFoundException
    {
	// Binds the instance as well as its runtime class, so later instance calls and field access
	// target obj.
	mObject = obj;
	mClass = obj.getClass();	
	DoReflection();
    }
  
    /**
     * Creates a representation of a class.
     * 
     * @param classRep Java class to represent.
     */
    public void CreateClassRep(java.lang.Class classRep) throws ClassNotFoundException {
	mClass = classRep;
	DoReflection();
    }

    /**
     * Creates the representation of the class and also impements a constructor.
     * 
     * @param className the class name.
     * @param args Arguments to pass to the constructor.
     * 
     * @return A class instance.
     */    
    public Object CreateObject(String className, Object[] args) throws ClassNotFoundException
    {
	CreateClassRep(className);
        // The constructor is chosen by the runtime classes of args, so primitives must arrive
        // boxed.
        mObject = RunConstructor(args);
	return mObject;
    }

    public Object CreateObject(java.lang.Class classRep, Object[] args) throws ClassNotFoundException {
	CreateClassRep(classRep);
	mObject = RunConstructor(args);
	return mObject;
    }

    /**
     * Creates a new class.
     * 
     * @param args Arguments to pass to the constructor.
     * 
     * @return A class instance.
     */
    public Object CreateObject(Object[] args) throws ClassNotFoundException {
	// Reuses the class already represented; DoReflection returns early because the class is
	// already reflected.
	return CreateObject(mClass, args);
    }
  
    /**
     * Clears the class representation.
     */
    public void Reset()
    {
        // Clears the name and index tables and the flag so the next CreateClassRep reflects
        // afresh. mException is not cleared here.
        mMethods.clear();
        mConstructors.clear();
        mMethodIndex.clear();
        mConstructorIndex.clear();
        mFields.clear();
        mClass = null;
	mObject = null;
	mReflectionFlag = false;
    }

    /**
     * Returns a reference to the object.
     * 
     * @return The object instance.
     */
    public Object GetObject()
    {
	return mObject;
    }

    /**
     * Converts Java language primitives to Object wrapper.
     * 
     * @param inString Java language primitive.
     * 
     * @return A Java Object equivalent.
     */
    private final String Primative2Wrapper(String inString)
            {
		// Maps primitive names to wrapper names so reflected signatures match keys built from
		// boxed argument classes, e.g. int becomes java.lang.Integer. Any other name passes
		// through unchanged.
		if (inString.compareTo("float") == 0)
                    return "java.lang.Float";
		if (inString.compareTo("double") == 0)
                    return "java.lang.Double";
		if (inString.compareTo("long") == 0)
                    return "java.lang.Long";
		if (inString.compareTo("short") == 0)
                    return "java.lang.Short";
		if (inString.compareTo("int") == 0)
                    return "java.lang.Integer";
		if (inString.compareTo("char") == 0)
                    return "java.lang.Character";
		if (inString.compareTo("byte") == 0)
                    return "java.lang.Byte";
		if (inString.compareTo("boolean") == 0)
                    return "java.lang.Boolean";
		return inString;
            }

    /**
     * Joins the name and the parameter type names with no separator, e.g. ("FOO", [int, String])
     * gives "FOOjava.lang.Integerjava.lang.String". Array parameters contribute JVM names such as
     * "[I".
     */
    private final String GenerateSignature(String method, Class[] parms)
      {
	String sig = new String();
	sig = sig + method;

	for (int i = 0; i < parms.length; i++)
	  {
	    sig = sig + Primative2Wrapper(parms[i].getName());
	  }
	return sig;
      }
    
    /**
     * Uses reflection to obtain methods, fields and constructors.
     * 
     * @return True if the classes are sucessfully reflected.
     */
    private boolean DoReflection()
    {
	// Call Reset before representing a different class. Otherwise this returns early and the
	// tables still describe the earlier class.
	if (mReflectionFlag) return false; // already reflected
	
	// Declared constructors include non-public ones. getMethods and getFields return only public
	// members, including inherited ones.
	Constructor[] constructors = mClass.getDeclaredConstructors();
        Method[] methods = mClass.getMethods();     
        Field[] fields = mClass.getFields();     

        for (int i=0; i < constructors.length; i++)
        {   
            Constructor c = constructors[i];
          
            String sig = GenerateSignature("", c.getParameterTypes());
            mConstructors.put(sig, c);
            mConstructorIndex.add(c);
	}

        for (int i=0; i < methods.length; i++)
        {   
            Method m = methods[i];
            // Constructors were stored under an empty name, so they never collide with method
            // keys.
            String sig = GenerateSignature(m.getName().toUpperCase(),                                           
					   m.getParameterTypes());
            mMethods.put(sig, m);
            mMethodIndex.add(m);
	}
        
        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];

            // Fields are keyed by name alone, so public fields whose names differ only in case, or
            // a field redeclared in a subclass, keep a single entry.
            mFields.put(field.getName().toUpperCase(), field);
        }
	mReflectionFlag = true; // we have reflected this class
	return true;
    }

    /** Checks if the method beside to the object was declared as static
     * 
     * @param methodName Name of the method to check.
     * @param params Arguments passed into the Java static method.
     * 
     * @return True if and only if the method is static
     */
    
    public boolean IsMethodStatic(String methodName, Object[] params)
    {
	// Runtime classes are used, so a boxed Integer matches an int parameter. A null element, or a
	// signature with no match, throws NullPointerException.
	Class cl[] = new Class[params.length];
	for (int i = 0; i < params.length; i++)
	    {
		cl[i] = params[i].getClass();
	    }
	// Only exact class names match: an argument whose class is a subclass of the declared
	// parameter type is not found.
	Method m = (Method)mMethods.get(GenerateSignature(methodName.toUpperCase(), cl));	
        return Modifier.isStatic(m.getModifiers());
    }
    
    /** Checks to see if a method with the specified name and signature exists.
     * 
     * @param methodName Name of the Java method.
     * @param params Arguments to the Java method.
     * 
     * @return True if and only if the method exists
     */
    
    public boolean IsMethodExist(String methodName, Object[] params)
    {
	Class cl[] = new Class[params.length];
	for (int i = 0; i < params.length; i++)
	    {
		cl[i] = params[i].getClass();
	    }
	Method m = (Method)mMethods.get(GenerateSignature(methodName.toUpperCase(), cl));	
	if(m != null) return true;
	return false;
    }

    
    /**
     * Checks to see if a method exists.  It can handle the case where
     * there is only one method with the method name and number of args.
     * 
     * @param methodName Java methodName.
     * @param numParms number of parms the Java method takes.
     * 
     * @return True if and only if the method exists.
     */
    
    public boolean IsMethodExist(String methodName, int numParms)
    {
    // True if any method with this name, ignoring case, takes numParms parameters. Argument types
    // are not compared.
    boolean ret = false;
    String name;
    if (methodName == null) return ret;
    name = methodName.toUpperCase();
    Vector matchingMethods = new Vector();
        
        // Collect all the methods that have the same name as what's passed in
        Enumeration it = mMethods.elements();
        while (it.hasMoreElements())
        {
            Method m = (Method)it.nextElement();
            if (name.equals(m.getName().toUpperCase()))
            {
                matchingMethods.add(m);
            }
        }
        for (int i = 0; i < matchingMethods.size(); i++)
        {
            Method m = (Method)matchingMethods.get(i);
            Class[] parms = m.getParameterTypes();
            if (parms.length == numParms) { ret = true; break; }
        }
	return ret;
    }
    
    /**
     * Runs a constructor of a class given specified arguments
     * 
     * @param args Arguments for the constructor.
     * 
     * @return The new object.
     */
    private Object RunConstructor(Object[] args) throws ClassNotFoundException
    {       
	// Built like a GenerateSignature key with an empty name, e.g. no args gives "" and selects the
	// no-arg constructor. A null element throws NullPointerException here. A missing or failing
	// constructor is printed and recorded as the Run methods record a failure, and null is returned.
	String sig = new String();
        for (int i = 0; i < args.length; i++)
	  {
	    sig = sig + args[i].getClass().getName();
	  }
        Constructor c = (Constructor)mConstructors.get(sig);
	try {
	  mObject = c.newInstance(args);
	}
	catch(Exception e)
	  {
	    e.printStackTrace();
	    mException = e instanceof InvocationTargetException && e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
	    mObject = null;
	  }            
	return mObject;
    }

    /**
     * Runs a constructor of a class in an array given specified arguments 
     * 
     * @param index Index of the constructor in an array.
     * @param args Arguments for the constructor.
     * 
     * @return A copy of the new object.
     */
     public Object RunConstructor(int index, Object[] args) throws ClassNotFoundException
     {
         // index is a position reported by GetConstructorSignatures; an out-of-range index throws
         // ArrayIndexOutOfBoundsException. Constructor failures are printed and recorded as in
         // RunConstructor(Object[]), and null is returned.
         Constructor c = (Constructor)mConstructorIndex.elementAt(index);
	 try {
	   mObject = c.newInstance(args);
	 }
	 catch(Exception e)
	   {
	     e.printStackTrace();
	     mException = e instanceof InvocationTargetException && e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
	     mObject = null;
	   }            
         return mObject;
     }
    /**
     * Runs a static method indicated by the parameter <code>methodIndex</code> and using the arguments stored in <code>parms</code>. 
     * 
     * @param methodIndex Index of the method in an array.
     * @param parms Arguments to the method.
     * 
     * @return Object containing the return value.
     */
     public Object RunStaticMethod(int methodIndex, Object[] parms) throws Exception
     {
	 Object object = null;
         // invoke ignores the target for static methods, so passing mObject works with or without
         // an instance.
         Method m = (Method)mMethodIndex.elementAt(methodIndex);
         try
	   {
	     object = m.invoke(mObject, parms);
	   }
	 catch(IllegalAccessException iae)
	   {
	     mException = iae;
	     throw iae;
	   }
	 catch(NullPointerException npe)
	   {
	     mException = npe;
	     throw npe;
	   }
	 catch(InvocationTargetException ite)
	   {
	     // Unwraps the method's own exception so that callers and GetException see it rather than
	     // the reflection wrapper. An Error is thrown as it is, and GetException then holds the
	     // wrapper.
	     mException = ite.getTargetException() instanceof Exception ? (Exception)ite.getTargetException() : ite;
	     if (ite.getTargetException() instanceof Error) throw (Error)ite.getTargetException();
	     throw mException;
	   }
	 catch(Exception ex)
	   {
	     mException = ex;
	     throw ex;
	   }

         return object;
     }
    
    /**
     * Runs the static method of the active object instance which is refered to by the parameter <code>methodName</code>.
     * 
     * @param methodName Name of the method.
     * @param parms Arguments to the method.
     * 
     * @return Object containing the return value.
     */
     public Object RunStaticMethod(String methodName, Object[] parms) throws Exception
     {
	 // Matches GenerateSignature keys, e.g. a method max(int, int) called with two Integers is
	 // looked up as "MAXjava.lang.Integerjava.lang.Integer".
	 String sig = methodName.toUpperCase();
        
         for (int i = 0; i < parms.length; i++)
	   {
	     sig = sig + parms[i].getClass().getName();
	   }
	 Method m = (Method)mMethods.get(sig);
	 Object object = null;
         
	 try
	   {
	     object = m.invoke(mObject, parms);
	   }
	 catch(IllegalAccessException iae)
	   {
	     mException = iae;
	     throw iae;
	   }
	 catch(NullPointerException npe)
	   {
	     mException = npe;
	     throw npe;
	   }
	 catch(InvocationTargetException ite)
	   {
	     mException = ite.getTargetException() instanceof Exception ? (Exception)ite.getTargetException() : ite;
	     if (ite.getTargetException() instanceof Error) throw (Error)ite.getTargetException();
	     throw mException;
	   }
	 catch(Exception ex)
	   {
	     mException = ex;
	     throw ex;
	   }

         return object;
     }
    
    /**
     * Gets the Java object type of a field.
     * Java types are referred to by their actual Java class objects.
     * 
     * @param fieldName Name of the field.
     * 
     * @return A string that represents the Java object type of the specified field.
     */
    public String GetFieldSignature(String fieldName)
    {
      // Throws NullPointerException if no public field has this name; check IsFieldExist first.
      Field field = (Field)mFields.get(fieldName.toUpperCase());
      return field.getType().getName();	
    }

    
    /**
     * Returns one line per matching method in the form "|returnType|param...|index\n", e.g.
     * "|int|int|int|3\n" for int max(int, int) at index 3. Type names here are not mapped, so
     * primitives appear as int. The index is what the index-based Run methods expect.
     */
    public String GetMethodSignatures(String methodName, int numParms)
     {
         if (mDebugFlag) Log("GetMethodSignature" + methodName + " argc " + numParms + "\n");
         StringBuffer sigs = new StringBuffer();
	 String name;
	 // A null name yields an empty string.
	 if (methodName == null) return new String(sigs);
	 name = methodName.toUpperCase();
         Vector matchingMethods = new Vector();
        
         // Collect all the methods that have the same name and number of arguments as what's passed in
         Enumeration it = mMethods.elements();
         while (it.hasMoreElements())
         {
             Method m = (Method)it.nextElement();
             if (!name.equals(m.getName().toUpperCase()))
                 continue;
             Class[] parms = m.getParameterTypes();
             if (parms.length == numParms)
                 matchingMethods.add(m);
         }
         for (int i = 0; i < matchingMethods.size(); i++)
         {
             Method m = (Method)matchingMethods.get(i);
             Class retType = m.getReturnType();
             Class[] parms = m.getParameterTypes();
             sigs.append('|');
             sigs.append(retType.getName());
             for (int j = 0; j < parms.length; j++)
             {
                 sigs.append('|');
                 sigs.append(parms[j].getName());
             }
             int methodIndex = mMethodIndex.indexOf(m);
             sigs.append('|');
             sigs.append(methodIndex);
	     sigs.append('\n');
         }
	 if (mDebugFlag) 
	   {
	     Log("GetMethodSignature Returning =>" + sigs + "<=\n");
	   }
         return new String(sigs);
     }
    
     /**
      * Same line format as GetMethodSignatures, with "void" in the return slot, e.g.
      * "|void|java.lang.String|0\n". The index feeds RunConstructor(int, Object[]).
      */
     public String GetConstructorSignatures(int numParms)
     {
         StringBuffer sigs = new StringBuffer();
        
         Vector matchingConstructors = new Vector();
     
         // Collect all the constructors that have the same number of arguments as what's passed in
         Enumeration it = mConstructors.elements();
         while (it.hasMoreElements())
         {
             Constructor c = (Constructor)it.nextElement();
             
             Class[] parms = c.getParameterTypes();
             if (parms.length == numParms)
                 matchingConstructors.add(c);
         }
     
         for (int i = 0; i < matchingConstructors.size(); i++)
         {
	     String retType = "void";
             Constructor c = (Constructor)matchingConstructors.get(i);
             Class[] parms = c.getParameterTypes();
             sigs.append('|');
	     sigs.append(retType);
             for (int j = 0; j < parms.length; j++)
             {
                 sigs.append('|');
                 sigs.append(parms[j].getName());
	     }
             int constructorIndex = mConstructorIndex.indexOf(c);
             sigs.append('|');
             sigs.append(constructorIndex);
	     sigs.append('\n');
         }
         return new String(sigs);
     }
    
    /**
     * Runs NORMAL method indicated by the parameter <code>methodIndex</code> and using the arguments stored in <code>parms</code>.
     * 
     * @param methodIndex Index of the method in an array.
     * @param parms Arguments to the method.
     * 
     * @return A copy of the object that contains the method's return value.
     */
    public Object RunNormalMethod(int methodIndex, Object[] parms) throws Exception
    {
	// parms must not contain null, because each element is printed with toString before the call.
	Log("RunNormalMethodMethodId = " + methodIndex + "\n");
	Log("with " + parms.length + " paramers\n");
	for (int i = 0; i < parms.length; i++)
	  {
	    Log(i + " param=>" + parms[i].toString() + "\n");
	  }
	Object object = null;
	// Without an instance the call still proceeds. Static methods succeed, while instance methods
	// make invoke throw NullPointerException, which is recorded in mException.
	if (mObject != null)
	  {
	    Log("Method is not null, OK to proceed\n");
	    Method m = (Method)mMethodIndex.elementAt(methodIndex);
	    Log("Method name is " + m.getName());
	    try
	      {
		object = m.invoke(mObject, parms);
	      }
	    catch(IllegalAccessException iae)
	      {
		mException = iae;
		throw iae;
	      }
	    catch(NullPointerException npe)
	      {
		mException = npe;
		throw npe;
	      }
	    catch(InvocationTargetException ite)
	      {
		mException = ite.getTargetException() instanceof Exception ? (Exception)ite.getTargetException() : ite;
		if (ite.getTargetException() instanceof Error) throw (Error)ite.getTargetException();
		throw mException;
	      }
	    catch(Exception ex)
	      {
		mException = ex;
		throw ex;
	      }
	  }
	else
	  {
	    Log("embeded object is null, try making the method call anyway as a static method\n");
	    Method m = (Method)mMethodIndex.elementAt(methodIndex);
	    Log("Method name is " + m.getName());
	    if (Modifier.isStatic(m.getModifiers()))
	      Log("Method is Static\n");
	    else
	      Log("Method is not static, method call should fail with null point exception\n");
	    try
	      {
		object = m.invoke(mObject, parms);
	      }
	    catch(IllegalAccessException iae)
	      {
		mException = iae;
		throw iae;
	      }
	    catch(NullPointerException npe)
	      {
		mException = npe;
		throw npe;
	      }
	    catch(InvocationTargetException ite)
	      {
		mException = ite.getTargetException() instanceof Exception ? (Exception)ite.getTargetException() : ite;
		if (ite.getTargetException() instanceof Error) throw (Error)ite.getTargetException();
		throw mException;
	      }
	    catch(Exception ex)
	      {
		mException = ex;
		throw ex;
	      }
	  }

        return object;
    }
    /**
     * Runs the normal method of the active object instance which is refered to by the parameter <code>methodName</code>.
     * 
     * @param methodName Name of the method.
     * @param parms Arguments to the method.
     * 
     * @return Object containing the return value.
     */
    public Object RunNormalMethod(String methodName, Object[] parms) throws Exception
    {
	Log("RunNormalMethod Called with method name = " + methodName + "\n");
	String sig = new String();
	Object object = null;
	// Without an instance nothing is invoked and null is returned, unlike the index-based
	// overload.
	if (mObject != null)
	  {
	    sig = methodName.toUpperCase();
	    for (int i = 0; i < parms.length; i++)
	      {
		sig = sig + parms[i].getClass().getName();
	      }
	    Log("Sig=" + sig + "\n");
	    Method mObj = (Method)mMethods.get(sig);
	    // An unmatched signature is only logged. Invoking the null Method then throws
	    // NullPointerException, which is stored and rethrown.
	    if (mObj == null)
	      Log("Method " + methodName + " failed to match the actual method \n");
	    try {
	    object = mObj.invoke(mObject, parms);
	    }
	    catch(IllegalAccessException iae)
	      {
		mException = iae;
		throw iae;
	      }
	    catch(NullPointerException npe)
	      {
		mException = npe;
		throw npe;
	      }
	    catch(InvocationTargetException ite)
	      {
		mException = ite.getTargetException() instanceof Exception ? (Exception)ite.getTargetException() : ite;
		if (ite.getTargetException() instanceof Error) throw (Error)ite.getTargetException();
		throw mException;
	      }
	    catch(Exception ex)
	      {
		mException = ex;
		throw ex;
	      }
	  }
        return object;
    }
    
    /**
     * Sets the value of the field specified.
     * 
     * @param fieldName Name of the field.
     * @param fieldValue Value of the field.
     */
    public void SetFieldValue(String fieldName, Object fieldValue)
    throws IllegalAccessException
    {
        Field field = (Field)mFields.get(fieldName.toUpperCase());

        // mObject may be null only for static fields. Field.set unboxes wrappers for primitive
        // fields and throws IllegalArgumentException on a type mismatch.
        field.set(mObject, fieldValue);
    }
    
    /**
     * Returns the value of the specified field.
     * 
     * @param fieldName Name of the field.
     * 
     * @return A copy of the object that stores the field's value.
     */
    public Object GetFieldValue(String fieldName)
    throws IllegalAccessException
    {
	Field field = (Field)mFields.get(fieldName.toUpperCase());

	// Values of primitive fields come back boxed.
	return field.get(mObject);
    }
    
    /**
     * Checks if the field referenced by <code>fieldName</code> stores a Static object type. 
     * 
     * @param fieldName Name of the field to check.
     * 
     * @return True if the field is Static object type and false otherwise.
     */
     public boolean IsFieldStatic(String fieldName)
     {
        Field field = (Field)mFields.get(fieldName.toUpperCase());

        return Modifier.isStatic(field.getModifiers());
    }
    
    /**
     * Checks to see if a field exists.
     * 
     * @param fieldName Name of the field.
     * 
     * @return True if the field exists.
     */
     public boolean IsFieldExist(String fieldName)
     {
        Field field = (Field)mFields.get(fieldName.toUpperCase());

        return field != null;
    }

    public void SetDynamicLoadPath(String loadPath) {
        ClassLoaderManager manager = ClassLoaderManager.getInstance();

        // The path is stored on the shared manager and applies only to loaders created after this
        // call.
        manager.SetDynamicPath(loadPath);
    }

    public void SetClassPath(String classPath) {
        ClassLoaderManager manager = ClassLoaderManager.getInstance();

        manager.SetClassPath(classPath);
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
        Class object1 = Class.forName(inObject1);			
        Class object2 = Class.forName(inObject2);			
        
	// True if an inObject2 instance can be assigned to an inObject1 variable, e.g.
	// (java.lang.Number, java.lang.Integer) is true and the reverse is false.
	return object1.isAssignableFrom(object2);
    }

    public java.lang.Exception GetException()
      {
	// Call only after a Run method has thrown: mException starts out null and keeps the last
	// failure.
	Log("Exception Message: " + mException.getMessage());
	return mException;
      }

    public String GetExceptionSignature()
      {
	return mException.getClass().getName();
      }

    public Class FindClass(String className) throws ClassNotFoundException
      {
	return Class.forName(className);
      }

    /**
     * Main method.
     */

     public static void main(String args[]) throws Exception
     {
	
     }

}
