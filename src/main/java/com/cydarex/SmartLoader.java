/*
 * Loads a class by trying the system class loader first, then by defining it from bytes that
 * ClassInfo reads from DynamicLoadPath, and last through URLClassLoader's own lookup. Only classes
 * defined from that path go into the name-keyed table. Later loadClass and findClass calls answer
 * from that table, and IsClassUpdated compares a freshly read timestamp with the one stored in the
 * entry. Search URLs start from the static URLArray and grow through AddPath. Log writes only
 * while the static Debug flag is set.
 */
package com.cydarex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

// Class loader that loads classes from a monitored path and caches them so updated class files can be detected.
public class SmartLoader extends URLClassLoader {
  /**
   * Holds ClassInfo entries keyed by class name. System classes and classes found by delegation
   * are never stored, so they are looked up again on every call.
   */
  private Hashtable classes = new Hashtable();
  
  private String DynamicLoadPath;
  public static URL URLArray[] = {};
  
  public static boolean Debug=false;
  
  public SmartLoader(){
  	super(URLArray);
  }
  
  public SmartLoader(String path){
  	super(URLArray);
	DynamicLoadPath=new String(path);
  }
  public static void Log(String szMessage){
  	if (Debug){
  		try{
  			// Opens in append mode, so every message adds to the file; callers put their own
  			// newlines in the text.
  			FileOutputStream _s = new FileOutputStream("SmartLoader.log",true);
  			try {
  			OutputStreamWriter _w = new OutputStreamWriter(_s);
  			_w.write(szMessage);
  			_w.flush();
  			_w.close();
  			} finally { _s.close(); }
  		} catch (FileNotFoundException g){g.printStackTrace();}
  		catch (IOException e){e.printStackTrace();  		}
      }
  }
  public void AddPath(String szPath) throws MalformedURLException{
  	super.addURL(new File(szPath).toURL());
  	Log("Adding Path "+szPath+" Converted to URL Format "+ new File(szPath).toURL()+"\t\n");
  }
  protected Class findClass(String name) throws ClassNotFoundException{
  	Log("findClass "+name+"\n");
  	ClassInfo _info = (ClassInfo)classes.get(name);
  	Class _tempClass = _info != null ? _info.mClass : null;

	if (_tempClass != null){
  		// Both branches return the cached class; this check changes only the log message.
  		if (_tempClass.getClassLoader() == getSystemClassLoader()){
			Log("findClass: class "+name+" is loaded via the System Class Loader");
  			return _tempClass;
  		} else{
			Log("findClass: class "+name+" is not loaded via the System Class Loader");
  			return _tempClass;
		}
  	}
	try{
		_tempClass = super.findClass(name);

  	} catch (ClassNotFoundException g){ Log(g.getMessage()+"\t\n");
		throw g;
	} catch (Exception f){Log(f.getMessage()+"\t\n");	}

	if (_tempClass != null) return _tempClass;

	// Reached when super.findClass failed with something other than ClassNotFoundException; the
	// name then takes the full loadClass route.
	return loadClass(name,true);
  } 
  public Class loadClass(String name) throws ClassNotFoundException {
  	Log("LoadClass "+name+"\n");
    return loadClass(name, true);
  } 
  public boolean IsClassUpdated(String name){
    ClassInfo _info=null;
    boolean retval=false;
    if (((_info = (ClassInfo)classes.get(name))) != null){
	try{
	    	// Only a strictly newer timestamp counts as updated. An equal or older one, an
	    	// IOException, or a name never cached gives false.
	    	if (_info.getTimeStamp(DynamicLoadPath,name) >  _info.mTimeStamp){
		Log("detected updated Class file for "+name);
                retval=true;
            }
        }catch(IOException e){
		Log("IO Exception "+e.getLocalizedMessage());
	}
    }

    return retval;
  }
	
  protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
    boolean readData = false;
  	Log("Protected LoadClass "+name+"\n");
    Class _tempClass = null;
    ClassInfo _info = (ClassInfo)classes.get(name);
    if (_info != null){
      Log("Returning Class from Cache \t\n");
      _tempClass=_info.mClass;
    }
    else {
	    try {
		    // Because the system loader is asked first, a class it can find wins over any copy in
		    // the monitored path.
		    _tempClass = super.findSystemClass(name);
		    Log("returning system class "+name+"\t\n");

		    super.resolveClass(_tempClass);

	    } catch (ClassNotFoundException exc){
		Log(name+" is not a System Class found exception \t\n");
		_info=new ClassInfo();
		try{
                	byte _b[] = _info.loadClassData(DynamicLoadPath,name);
			//try to load the data ourselves.
			_info.mClass = defineClass(name,_b,0,_b.length);
			if (_info.mClass != null){
				_tempClass = _info.mClass;
				readData = true;
		        	Log("Loaded class "+name+" From the monitored path method\t\n");
				classes.put(name,_info);
			}
		}catch (ClassFormatError e){
			// A bad class file surfaces as ClassNotFoundException; a missing one goes on to the
			// parent and the class path. Neither changes the cache.
			Log("caught ClassFormat Exception when loading "+DynamicLoadPath+name);
			throw new ClassNotFoundException("ClassFormatError for class  "+name);
		}catch(IOException e){
			Log("caught IO Exception when loading "+DynamicLoadPath+name);
			Log(e.getLocalizedMessage());
		}
		// readData stays false after an IOException or a null result from defineClass, so only
		// those cases fall through to delegation.
		if (readData == false){
			//link to default class loader.
			_tempClass = super.loadClass(name,true);
		}
		if (_tempClass != null){
			Log("Loaded class "+name+" using URLCLassLoader method\t\n");
		}
            } 
    }
   return _tempClass;
  }
}
