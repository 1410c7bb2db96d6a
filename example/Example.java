import com.cydarex.ClassLoaderManager;
import com.cydarex.ObjectProxyEx;

/**
 * Does the host's part: sets the paths, creates CLASS with no arguments, lists the signatures of
 * METHOD for the number of ARGs given, and runs it with the ARGs as Strings.
 */
public class Example
{
    public static void main(String[] args)
    {
        if (args.length < 4)
        {
            System.out.println("usage: java -cp target/classes example/Example.java DYNAMIC_DIR CLASS_PATH CLASS METHOD [ARG...]");
            System.exit(2);
        }
        ClassLoaderManager.SetDynamicPath(args[0]);
        ClassLoaderManager.SetClassPath(args[1]);
        ObjectProxyEx proxy = new ObjectProxyEx();
        Object[] params = new Object[args.length - 4];
        System.arraycopy(args, 4, params, 0, params.length);
        try
        {
            if (proxy.CreateObject(args[2], new Object[0]) == null)
            {
                System.out.println(proxy.GetExceptionSignature() + ": " + proxy.GetException().getMessage());
                System.exit(1);
            }
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("class not found: " + args[2]);
            System.exit(1);
        }
        System.out.print(proxy.GetMethodSignatures(args[3], params.length));
        try
        {
            System.out.println(proxy.RunNormalMethod(args[3], params));
        }
        catch (Exception e)
        {
            System.out.println(proxy.GetExceptionSignature() + ": " + e.getMessage());
            System.exit(1);
        }
    }
}
