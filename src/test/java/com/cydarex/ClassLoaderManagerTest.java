/*
 * Checks that after SetLogPath, lines printed to System.out and System.err land in one log file in
 * the order they were written, even when the two streams alternate.
 */
package com.cydarex;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassLoaderManagerTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void logPathKeepsOutAndErrInWrittenOrder() throws Exception
    {
        File log = new File(temp.getRoot(), "host.log");
        // The original streams are kept so the finally block can put them back; otherwise later
        // tests would keep printing into this temporary log.
        PrintStream out = System.out;
        PrintStream err = System.err;
        try
        {
            ClassLoaderManager.SetLogPath(log.getPath());
            System.out.println("first line to out");
            System.err.println("a line to err");
            System.out.println("second line to out");
            // Both streams are flushed before the file is read, so no line is still waiting in a
            // buffer when the order is compared.
            System.out.flush();
            System.err.flush();
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals(Arrays.asList("first line to out", "a line to err", "second line to out"),
                     Files.readAllLines(log.toPath()));
    }
}
