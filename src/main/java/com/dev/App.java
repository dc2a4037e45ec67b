/*
 * Prints a fixed greeting to standard output when run as the program's entry point.
 */
package com.dev;

public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
