package com.a.a;

/**
 * Stands in for the crash-reporting kit (short name): reports nothing.
 */
public class a_2 {
}
