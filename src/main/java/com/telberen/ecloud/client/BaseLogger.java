/*
 * Prints each message to standard output, prefixed with a level tag and a millisecond timestamp.
 * It is the default logger held by TelberenClientEnvironment, and it can be replaced there.
 */
package com.telberen.ecloud.client;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseLogger
{
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private String localDate()
    {
        // SimpleDateFormat is not thread-safe, so formatting is serialized on the shared instance.
        synchronized (sdf)
        {
            return sdf.format(new Date());
        }
    }
    
    public void d(String msg)
    {
        System.out.println("[debug]" + " " + localDate() + " " + msg);
    }
    
    public void e(String msg)
    {
        System.out.println("[error]" + " " + localDate() + " " + msg);
    }
    
    public void i(String msg)
    {
        System.out.println("[info]" + " " + localDate() + " " + msg);
    }
    
    public void v(String msg)
    {
        System.out.println("[verbose]" + " " + localDate() + " " + msg);
    }
    
    public void w(String msg)
    {
        System.out.println("[warn]" + " " + localDate() + " " + msg);
    }
}
