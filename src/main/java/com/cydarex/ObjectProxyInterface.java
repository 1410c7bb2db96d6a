package com.cydarex;

/**
 * Operations for working with one proxied class: build its representation, create instances, and
 * reach members by name or by index. The index values come from the signature listing methods.
 */
public interface ObjectProxyInterface
{
    /**
    * Creates an instance specified by the full name.
    * 
    * @param fullName Fully qualified name of a Java class (in dot seperated format).
    * @param args Arguments for the constructor.
    */    
    public Object CreateObject(String fullName, Object[] args)
    throws ClassNotFoundException;

    /**
    * Creates an instance specified by the Class object instance.
    * 
    * @param classRep Class representation.
    * @param args Arguments for the constructor.
    * 
    */    
    public Object CreateObject(Class classRep, Object[] args)
    throws ClassNotFoundException;

    /**
    * Creates an instance of the class that is already represented.
    * 
    * @param args Arguments for the constructor.
    * 
    */    
    public Object CreateObject(Object[] args)
    throws ClassNotFoundException;

    /**
     * Creates a representation of the class with the given name.
     *
     * @param fullName Fully qualified name of a Java class.
     */
    public void CreateClassRep(String fullName)
    throws ClassNotFoundException;
    
    /**
     * Creates a representation of the given class.
     * The only difference between this function and its 
     * overloaded counterpart is the input parameter type.
     * 
     * @param classRep Java class to represent.
     */
    public void CreateClassRep(Object classRep)
    throws ClassNotFoundException;

    /**
     * constructorIndex is the last field of a GetConstructorSignatures line.
     */
    public Object RunConstructor(int constructorIndex, Object[] params) throws ClassNotFoundException;
    public boolean IsMethodStatic(String methodName, Object[] params);
    public boolean IsFieldStatic(String fieldName);
    /**
     * params are matched by their runtime classes, so no element may be null.
     */
    public boolean IsMethodExist(String methodName, Object[] params);
    public boolean IsFieldExist(String fieldName);
    /**
     * Returns one "|void|paramType...|index" line for each constructor taking numParms parameters;
     * the result is empty if none does.
     */
    public String GetConstructorSignatures(int numParms);
     /**
     * Gets the signatures of the methods with the given name and number of arguments.
     * @return the signatures, one per line
     */
    public String GetMethodSignatures(String methodName, int numParms);
    /**
     * Returns the Java class name of the field's type, e.g. int or java.lang.String.
     */
    public String GetFieldSignature(String fieldName);
    public Object GetObject();
    public Object GetFieldValue(String fieldName) throws IllegalAccessException;
    public void SetFieldValue(String fieldName, Object fieldValue) throws IllegalAccessException;
    /**
     * methodIndex is the last field of a GetMethodSignatures line. The index form skips the name
     * lookup, which matches only exact runtime argument classes.
     */
    public Object RunStaticMethod(int methodIndex, Object[] params) throws Exception;
    public Object RunStaticMethod(String methodName, Object[] params) throws Exception;
    public Object RunNormalMethod(String methodName, Object[] params) throws Exception;
    public Object RunNormalMethod(int methodIndex, Object[] params) throws Exception;
    /**
     * Applies to class loaders created after the call.
     */
    public void SetDynamicLoadPath(String dynamicLoadPath);
    public void SetClassPath(String classPath);
    public void Reset();
    public boolean IsClassCompatible(String Object1Name, String Object2Name)
    throws ClassNotFoundException;
    /**
     * Describes the exception recorded by the last failed Run method.
     */
    public String GetExceptionSignature();
    public Exception GetException();
    public Class FindClass(String fullName) throws ClassNotFoundException;
}
