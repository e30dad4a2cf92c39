/*
 * Empty class with no fields, constructors or methods.
 */
package com.belbevo.demotransport;

public class BR {
}
